/*
 * Callbacks that criteria list rows invoke when a type, service, sub-service or "all" option is
 * toggled.
 */
package com.calmeria.boonterm.wallet.wallet.location;

public interface CriteriaController {
    void selectTypeAt(int position);

    void selectedTypeAll(boolean isAll);

    void selectedService(boolean isAll, int parentPos);

    void selectedServiceSub(boolean isSelected, int parentPos, int childPos);

    void selectedServiceAll(boolean isSelected);
}
