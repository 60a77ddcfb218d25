package com.calmeria.boonterm.wallet.service.weightscale.bean;

/**
 * One weighing: the weight in kilograms as text and when it was taken.
 */
public class WeightListItem {

    private String weight;
    private String datetime;

    public String getWeight() {
        return weight;
    }

    public String getDatetime() {
        return datetime;
    }
}
