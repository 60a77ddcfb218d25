/*
 * Stand-in for Google Play services' fused location client, which needs the Google Play services
 * app: the last location is the platform location manager's last fix.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The last fix of the GPS, else the network, provider; null when neither has one. */
    @SuppressWarnings("MissingPermission")
    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return Tasks.forResult(gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
    }
}
