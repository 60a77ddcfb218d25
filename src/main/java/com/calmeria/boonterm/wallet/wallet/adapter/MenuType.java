/*
 * Enumerates the values a HomeMenu entry can carry as its type; both adapters hand the tapped
 * entry's constant to their OnClickMenu callbacks.
 */
package com.calmeria.boonterm.wallet.wallet.adapter;

public enum MenuType {
    TYPE_TOPUP,
    TYPE_BILL,
    ADD_MONEY,
    TRANSFER,
    WITHDRAW,
    SCAN_QR,
    HISTORY,
    LOCATION,
    CHARGER,
    BE_PAY,
    WIFI,
    ADD_GAME_MONEY,
    ADD_CREDIT,
    BILL_WATER,
    BILL_MOBILE,
    BILL_TICKET,
    BOONTERM,
    DONATE,
    ETC,
    LINE_STICKER,
    IFLIX,
    JOOX,
    TYPE_TVDMOMO,
    TYPE_GIVING,

    TYPE_THE_1,
    TYPE_EV,
    TYPE_WEIGHT,
    TYPE_PAPAPAY,
}
