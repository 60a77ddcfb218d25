package com.calmeria.boonterm.wallet.service;

import com.google.gson.Gson;

/**
 * One Gson instance shared by the app, also used by ServiceGenerator's converter.
 */
public class GsonHelper {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
