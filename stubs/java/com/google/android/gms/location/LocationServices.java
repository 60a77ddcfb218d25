/*
 * Stand-in for Google Play services' location entry point, which needs the Google Play services
 * app: it hands out the fused location client below.
 */
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
