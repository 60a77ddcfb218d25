/*
 * Checks the kiosk map. Each test adds and logs in its own member, sets a location fix, opens the
 * finder from the wallet screen and waits until pins exist. Pins are read by reflection from the
 * activity's map object, since the test has no other access to them. The filter test taps the
 * all-types box and then one type's box and searches again, expecting a single pin.
 */
package com.calmeria.boonterm.wallet.wallet.location;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The kiosks near the member's location, as pins on the map, nearest first, and the machine-type filter. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    private static final String PIN = "123456";

    @Test
    public void theKiosksNearTheFixArePinned() throws Exception {
        // Each test uses its own phone because openFinder adds the member every time it runs.
        LocationActivity finder = openFinder(new Host(), "0847000001");
        List<String> pins = new ArrayList<>();
        for (Marker marker : markers(finder)) {
            pins.add(marker.getTitle());
        }
        // The first pin is the kiosk nearest the fix, and five pins come back in all.
        assertEquals("บุญเติม สถานีจตุจักร", pins.get(0));
        assertEquals(5, pins.size());
    }

    @Test
    public void theFilterPinsOnlyTheMachineTypeThatIsLeftTicked() throws Exception {
        LocationActivity finder = openFinder(new Host(), "0847000002");
        finder.findViewById(R.id.btn_filter).performClick();
        RecyclerView criteria = finder.findViewById(R.id.recycleview);
        // The all-types box is tapped first and the locker box second, so only lockers stay ticked
        // for the search.
        tick(criteria, "ทุกประเภทตู้", R.id.checkbox_criteria_parent_machine_all);
        tick(criteria, "ตู้ล็อกเกอร์", R.id.checkbox_criteria_parent_machine);
        Host.tap(finder, "ค้นหา");

        // Waits for the new search's pins before counting them.
        Host.waitUntil(() -> !markers(finder).isEmpty());
        assertEquals(1, markers(finder).size());
        assertEquals("ตู้ล็อกเกอร์ สถานีสยาม", markers(finder).get(0).getTitle());
    }

    /** Logs in, opens the kiosk finder from the wallet tab with a fix near Chatuchak, and waits for its pins. */
    private static LocationActivity openFinder(Host host, String phone) throws Exception {
        Host.server().addMember(phone, Utils.encryptPin(PIN), "Kiosk Finder", 0);
        Activity main = host.logIn(phone, PIN);
        Host.answerStartDialogs();
        // Set before the finder opens so its first search uses these coordinates.
        Host.fixAt(13.80, 100.55);

        Host.tap(main, main.getString(R.string.text_wallet_location));
        LocationActivity finder = host.settleOn(LocationActivity.class);
        Host.waitUntil(() -> !markers(finder).isEmpty()); // the app shows the answer after five seconds
        return finder;
    }

    /** Taps the check box on the filter row that shows this name. */
    private static void tick(RecyclerView criteria, String name, int checkbox) {
        // Idles the main looper for a second so this tap lands a second after the previous one,
        // letting pending work run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a second since the last tap
        // Only rows attached to the RecyclerView are searched, so a row scrolled out of view is
        // not found and the AssertionError is thrown.
        for (int i = 0; i < criteria.getChildCount(); i++) {
            View row = criteria.getChildAt(i);
            if (Host.visibleTexts(row).contains(name)) {
                row.findViewById(checkbox).performClick();
                return;
            }
        }
        throw new AssertionError("no filter row " + name);
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(LocationActivity finder) throws Exception {
        // Both fields are private, so setAccessible is needed; renaming either one makes
        // getDeclaredField throw NoSuchFieldException.
        Field map = LocationActivity.class.getDeclaredField("mGoogleMap");
        map.setAccessible(true);
        Field markers = GoogleMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        return (List<Marker>) markers.get(map.get(finder));
    }
}
