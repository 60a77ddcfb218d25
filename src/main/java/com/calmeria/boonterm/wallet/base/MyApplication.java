/*
 * Application subclass that stores itself in a static field on creation and configures the Parse
 * client from AppConfig values. Other code can then reach the application and its context without
 * one being passed in. The four tracking overloads all funnel into one method that builds a
 * Firebase Analytics event. The action becomes the event name, and the category, label, optional
 * dimensions and optional value become its parameters. The static getters only work once onCreate
 * has run.
 */
package com.calmeria.boonterm.wallet.base;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.calmeria.boonterm.wallet.utility.AppConfig;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.parse.Parse;

/**
 * The application. It gives static access to the application context, sets up Parse (push
 * installation) at start, and sends the app's analytics events.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate and null before that, so getAppContext would throw a NullPointerException if
     * it were called earlier.
     */
    private static MyApplication mInstance;

    public static Context getAppContext() {
        return mInstance.getApplicationContext();
    }

    public static MyApplication getApplication() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        // Parse is configured once here, before any activity runs, with the id, client key and
        // server taken from AppConfig.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(AppConfig.getParseApplicationId())
                .clientKey(AppConfig.getParseClientKey())
                .server(AppConfig.getParseServerUrl())
                .build());
    }

    public void trackingEventWithDimension(String category, String action, String label) {
        logEvent(category, action, label, null, null, null);
    }

    public void trackingEventWithDimension(String category, String action, String label, double value) {
        // The double is boxed into a Double, so a value of 0 is still sent; only the overloads
        // without a value pass null, which leaves the parameter out.
        logEvent(category, action, label, null, null, value);
    }

    public void trackingEventWithDimension(String category, String action, String label, String dimension1, String dimension2) {
        logEvent(category, action, label, dimension1, dimension2, null);
    }

    public void trackingEventWithDimension(String category, String action, String label, String dimension1, String dimension2, double value) {
        logEvent(category, action, label, dimension1, dimension2, value);
    }

    /**
     * One event named after the action; parts that were not given are left out.
     */
    private void logEvent(String category, String action, String label, String dimension1, String dimension2, Double value) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("label", label);
        if (dimension1 != null) {
            params.putString("dimension1", dimension1);
        }
        if (dimension2 != null) {
            params.putString("dimension2", dimension2);
        }
        if (value != null) {
            params.putDouble("value", value);
        }
        FirebaseAnalytics.getInstance(this).logEvent(action, params);
    }
}
