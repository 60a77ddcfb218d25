/*
 * Reads the app's Parse, API and weather settings from string resources through the application
 * context, and supplies a fixed notification id.
 */
package com.calmeria.boonterm.wallet.utility;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;

public class AppConfig {

    public static String getParseApplicationId() {
        return MyApplication.getAppContext().getString(R.string.parse_appication_id);
    }

    public static String getParseClientKey() {
        return MyApplication.getAppContext().getString(R.string.parse_client_key);
    }

    /**
     * Reads the production entry; this class offers no other server choice.
     */
    public static String getParseServerUrl() {
        return MyApplication.getAppContext().getString(R.string.production_parse_server_url);

    }

    public static String getBaseAPI() {
        return MyApplication.getAppContext().getString(R.string.production_api_base_url);
    }

    public static String getDefaultTokenAPI() {
        return MyApplication.getAppContext().getString(R.string.production_api_default_token);
    }

    public static String getWeatherAPI() {
        return MyApplication.getAppContext().getString(R.string.weather_url);
    }

    public static String getWeatherAPITH() {
        return MyApplication.getAppContext().getString(R.string.weather_url_th);
    }

    /**
     * A fixed id: Android replaces a shown notification when another one is posted with the same
     * id and tag.
     */
    public static int getNotificationId() {
        return 100;
    }

}
