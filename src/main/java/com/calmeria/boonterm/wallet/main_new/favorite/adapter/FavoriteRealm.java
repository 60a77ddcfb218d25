/*
 * Is the Realm record of one favorite service, holding only its name and image path.
 */
package com.calmeria.boonterm.wallet.main_new.favorite.adapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class FavoriteRealm extends RealmObject implements Serializable {
    @SerializedName("imagePath")
    @Expose
    private String imagePath;

    @SerializedName("serviceName")
    @Expose
    private String serviceName;

    public FavoriteRealm() {
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Writes the serviceName field, the field name that every FavoriteRealmUtill query filters on.
     */
    public void setName(String name) {
        this.serviceName = name;
    }

    public String getName() {
        return this.serviceName;
    }
}
