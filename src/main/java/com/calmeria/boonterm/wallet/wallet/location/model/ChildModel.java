/*
 * Holds one selectable child row of the location criteria list: a display name, a code fixed at
 * construction, and a selected flag that the child view holder flips on each tap.
 */
package com.calmeria.boonterm.wallet.wallet.location.model;

public class ChildModel {
    private String criteriaName;
    /**
     * Flipped by each checkbox tap and read again on every bind, so the row redraws with the
     * latest state.
     */
    private boolean isSelect;
    private String code;

    public ChildModel(String criteriaName, boolean isSelect, String code) {
        this.criteriaName = criteriaName;
        this.isSelect = isSelect;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getCriteriaName() {
        return criteriaName;
    }

    public void setCriteriaName(String criteriaName) {
        this.criteriaName = criteriaName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
