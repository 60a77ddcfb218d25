package com.calmeria.boonterm.wallet.main_new.home.weightscale.dummy;

/**
 * One food of a food type, with its energy in kilocalories.
 */
public class FoodListItem {

    private String foodName;
    private int kcal;

    public String getFoodName() {
        return foodName;
    }

    public int getKcal() {
        return kcal;
    }
}
