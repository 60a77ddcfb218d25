package com.calmeria.boonterm.wallet.service.papapay.bean;

/**
 * Reply of the Papapay status check. The app never makes that call, so nothing is read from it.
 */
public class ResponseCheckStatusPapapay {
}
