package com.calmeria.boonterm.wallet.service.weightscale.bean;

/**
 * The weigher's profile: birth year and height in centimetres.
 */
public class Profile {

    private int birth;
    private int height;

    public int getBirth() {
        return birth;
    }

    public int getHeight() {
        return height;
    }
}
