package com.calmeria.boonterm.wallet.service.charger.bean;

/**
 * Reply of the charger history call. The app never makes that call, so nothing is read from it.
 */
public class ChargerHistoryResponse {
}
