/*
 * Gson holder for a job entry; UserDataModel reads only its title.
 */
package com.calmeria.boonterm.wallet.service.login.bean;

import com.google.gson.annotations.SerializedName;

public class Job {

    @SerializedName("title")
    public String title;

    public String getTitle() {
        return title;
    }

}
