/*
 * Row kinds that select which section a criteria parent row displays.
 */
package com.calmeria.boonterm.wallet.wallet.location.model;

public enum ParentViewType {
    HEADER,
    MACHINE_ALL,
    MACHINE_NORMAL,
    SERVICE_ALL,
    SERVICE_NORMAL
}
