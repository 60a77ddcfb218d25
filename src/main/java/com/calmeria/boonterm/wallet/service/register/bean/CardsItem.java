package com.calmeria.boonterm.wallet.service.register.bean;

/**
 * A card of a The1 member. The app reads nothing from it.
 */
public class CardsItem {
}
