package com.calmeria.boonterm.wallet.model;

import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString.
 */
@Data
public class MainMenu {
    String menuName;

    int resIcon;
}
