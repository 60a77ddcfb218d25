/*
 * Describes one top-level row of the expandable criteria list and exposes its ChildModel items to
 * the expandable adapter through Parent. The view type decides which section the parent view
 * holder shows, textValue supplies its label, and isSelected is the checkbox state that holder
 * toggles on tap. The four constructors differ only in whether code and the initial selection are
 * supplied.
 */
package com.calmeria.boonterm.wallet.wallet.location.model;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.List;

public class ParentModel implements Parent<ChildModel> {
    private ParentViewType viewType;
    private String textValue;
    private boolean isSelected;
    private List<ChildModel> listChild;
    private String code;


    /**
     * Without these arguments, isSelected starts false and code stays null.
     */
    public ParentModel(ParentViewType viewType, String textValue, List<ChildModel> listChild) {
        this.viewType = viewType;
        this.textValue = textValue;
        this.listChild = listChild;
    }

    public ParentModel(ParentViewType viewType, String textValue, List<ChildModel> listChild, boolean isSelected) {
        this.viewType = viewType;
        this.textValue = textValue;
        this.listChild = listChild;
        this.isSelected = isSelected;
    }

    public ParentModel(ParentViewType viewType, String textValue, List<ChildModel> listChild, String code) {
        this.textValue = textValue;
        this.listChild = listChild;
        this.viewType = viewType;
        this.code = code;
    }

    public ParentModel(ParentViewType viewType, String textValue, List<ChildModel> listChild, String code, boolean isSelected) {
        this.textValue = textValue;
        this.listChild = listChild;
        this.viewType = viewType;
        this.code = code;
        this.isSelected = isSelected;
    }

    @Override
    public List<ChildModel> getChildList() {
        // The field holds the list passed to the constructor, so later changes to the caller's
        // list show up here.
        return listChild;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Every parent starts collapsed, whatever its view type or child count.
        return false;
    }

    public String getTextValue() {
        return textValue;
    }

    public ParentViewType getViewType() {
        return viewType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getCode(){
        return code;
    }
}
