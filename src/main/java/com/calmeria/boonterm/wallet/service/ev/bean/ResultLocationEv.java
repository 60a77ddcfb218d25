/*
 * Wraps a list of LocationEv entries; the field is named location while its accessors say
 * LocationEv, so field-based and getter-based mappers see different property names.
 */
package com.calmeria.boonterm.wallet.service.ev.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ResultLocationEv implements Serializable {
    private ArrayList<LocationEv> location;

    public ArrayList<LocationEv> getLocationEv() {
        return location;
    }

    public void setLocationEv(ArrayList<LocationEv> location) {
        this.location = location;
    }
}
