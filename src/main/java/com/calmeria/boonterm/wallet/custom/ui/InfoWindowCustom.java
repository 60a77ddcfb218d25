/*
 * Google Maps info window adapter that keeps the default window frame and fills it with a padded,
 * dark text view holding the marker's title.
 */
package com.calmeria.boonterm.wallet.custom.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Map info window that shows the marker's title (the place name) on one line.
 */
public class InfoWindowCustom implements GoogleMap.InfoWindowAdapter {

    private final Context context;

    public InfoWindowCustom(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null here makes the map call getInfoContents and draw its default frame around
        // that view.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        TextView textView = new TextView(context);
        // 8dp of padding, which at density 3.0 is 24 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(0xFF212121);
        textView.setText(marker.getTitle());
        return textView;
    }
}
