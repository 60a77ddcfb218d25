package com.calmeria.boonterm.wallet.main_new.home.weightscale.dummy;

import java.io.Serializable;

/**
 * One food of a food type, with its energy in kilocalories.
 */
public class FoodListItem implements Serializable {

    private String foodName;
    private int kcal;

    public String getFoodName() {
        return foodName;
    }

    public int getKcal() {
        return kcal;
    }
}
