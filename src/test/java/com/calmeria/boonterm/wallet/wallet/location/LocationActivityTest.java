package com.calmeria.boonterm.wallet.wallet.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J47 the kiosks near the member's location, as pins on the map, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    private static final String PIN = "123456";

    @Test
    public void theKiosksNearTheFixArePinned() throws Exception {
        Host host = new Host();
        Host.server().addMember("0847000001", Utils.encryptPin(PIN), "Kiosk Finder", 0);
        Activity main = host.logIn("0847000001", PIN);
        Host.answerStartDialogs();
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.80);
        fix.setLongitude(100.55);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        Host.tap(main, main.getString(R.string.text_wallet_location));
        LocationActivity finder = host.settleOn(LocationActivity.class);

        Host.waitUntil(() -> !markers(finder).isEmpty()); // the app shows the answer after five seconds
        List<String> pins = new ArrayList<>();
        for (Marker marker : markers(finder)) {
            pins.add(marker.getTitle());
        }
        assertEquals("บุญเติม สถานีจตุจักร", pins.get(0));
        assertEquals(5, pins.size());
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(LocationActivity finder) throws Exception {
        Field map = LocationActivity.class.getDeclaredField("mGoogleMap");
        map.setAccessible(true);
        Field markers = GoogleMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        return (List<Marker>) markers.get(map.get(finder));
    }
}
