/*
 * Covers the battery-swap screens reached from the EV entry on the home screen. Each test seeds a
 * member with a GPS fix through logIn, taps EV and settles on EvMenuActivity. From there the tests
 * feed the scanner zbar results built by qr, tap the booking list by its visible texts, or reach
 * into the map through field. Some checks rely on server-side state that outlives a screen. An
 * open slot or a pending booking makes a later EV tap skip the menu and land on the booking detail
 * or the scanner.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.app.Activity;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A battery swap started by scanning a station's QR code, a slot booked from the station list and cancelled, and the stations' map. */
@RunWith(RobolectricTestRunner.class)
public class EvMenuActivityTest {

    private static final String PIN = "123456";

    /**
     * Builds the result the scanner's handleResult receives, as if the camera had decoded a QR
     * code carrying this text.
     */
    private static Result qr(String text) {
        Result result = new Result();
        result.setContents(text);
        result.setBarcodeFormat(BarcodeFormat.QRCODE);
        return result;
    }

    /** A member with 100 baht and a GPS fix at Lat Phrao, logged in on the home screen. */
    private static Activity logIn(Host host, String phone) throws Exception {
        // The fix is set before login, so the station map later measures distances from it.
        Host.fixAt(13.81, 100.56);
        Host.server().addMember(phone, Utils.encryptPin(PIN), "Ev Rider", 100);
        Activity main = host.logIn(phone, PIN);
        Host.answerStartDialogs();
        return main;
    }

    @Test
    public void aScannedStationSwapsTheBatteryOfAFreeSlot() throws Exception {
        Host host = new Host();
        Activity main = logIn(host, "0845000001");
        Host.tap(main, "EV");
        Activity menu = host.settleOn(EvMenuActivity.class);

        menu.findViewById(R.id.btnScan).performClick();
        ScannerQrEvActivity scanner = host.settleOn(ScannerQrEvActivity.class);
        // The code for a station is handed straight to the scanner, which should open the detail
        // for that station's free slot 1.
        scanner.handleResult(qr("EV0002"));
        Activity detail = host.settleOn(EvDetailActivity.class);
        // The scanner's result goes back to the menu, which must then finish itself.
        Host.returnResult(menu, scanner);
        assertTrue(menu.isFinishing());
        assertEquals("รหัสช่อง : 1", ((TextView) detail.findViewById(R.id.slotID)).getText().toString());

        // Next on the detail opens the booking detail for the same slot.
        detail.findViewById(R.id.btnNext).performClick();
        Activity booked = host.settleOn(EvBookingDetailActivity.class);
        assertTrue(Host.visibleTexts(booked.getWindow().getDecorView()).toString(),
                Host.visibleTexts(booked.getWindow().getDecorView()).contains("รหัสช่อง : 1"));

        booked.finish();
        host.settle();
        Host.tap(main, "EV"); // the slot stands open, so the menu goes straight back to it
        Activity again = host.settleOn(EvBookingDetailActivity.class);
        // Requiring a different instance proves a new booking screen was opened rather than the
        // finished one reused.
        assertTrue(again != booked && Host.visibleTexts(again.getWindow().getDecorView()).contains("รหัสช่อง : 1"));
    }

    @Test
    public void aFullSlotIsBookedFromTheStationListAndCancelledAndAChargingOneIsNot() throws Exception {
        Host host = new Host();
        Activity main = logIn(host, "0845000003");
        Host.tap(main, "EV");
        Activity menu = host.settleOn(EvMenuActivity.class);
        menu.findViewById(R.id.btnBooking).performClick();
        host.settle();
        // Tapping the station's title in the list opens its slots.
        Host.tap(menu, "ตู้สลับแบตเตอรี่ 4 ช่อง");
        host.settle();

        Host.tap(menu, "รหัสช่อง : 3"); // its battery is at 40%
        host.settle();
        // A slot that is not ready must show the not-available dialog instead of opening a
        // booking.
        assertTrue(Host.visibleTexts(Host.shownDialog().getWindow().getDecorView()).contains("ช่องนี้ไม่พร้อมให้บริการ"));
        Host.shownDialog().dismiss();

        Host.tap(menu, "รหัสช่อง : 1");
        Activity booked = host.settleOn(EvBookingDetailActivity.class);
        assertTrue(Host.visibleTexts(booked.getWindow().getDecorView()).toString(),
                Host.visibleTexts(booked.getWindow().getDecorView()).contains("ชื่อตู้ : ตู้สลับแบตเตอรี่ 4 ช่อง"));

        booked.finish();
        menu.finish();
        host.settle();
        Host.tap(main, "EV"); // the booking is pending, so the menu opens the scanner with it
        Activity scanner = host.settleOn(ScannerQrEvActivity.class);
        // Cancel in the scanner asks for confirmation, OK in that dialog cancels the booking, and
        // a cancellation notice must follow.
        scanner.findViewById(R.id.btnCancel).performClick();
        Host.inDialogs(R.id.btn_ok).performClick();
        host.settle();
        assertTrue(Host.visibleTexts(Host.shownDialog().getWindow().getDecorView()).contains("ยกเลิกการจองเรียบร้อย"));
    }

    /**
     * The markers list is read by reflection as a raw object, so casting it to List<Marker> is
     * unchecked.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void theStationsNearTheFixArePinnedAndAPinOpensItsSlots() throws Exception {
        Host host = new Host();
        Activity main = logIn(host, "0845000004");
        Host.tap(main, "EV");
        host.settleOn(EvMenuActivity.class).findViewById(R.id.btnSearch).performClick();
        EvLocationActivity map = host.settleOn(EvLocationActivity.class);

        // The map and its markers and click listener are private, so each is read through field.
        GoogleMap googleMap = (GoogleMap) field(EvLocationActivity.class, "mGoogleMap").get(map);
        List<Marker> pins = (List<Marker>) field(GoogleMap.class, "markers").get(googleMap);
        // Pins are added asynchronously, so the test waits until at least one exists before
        // counting them.
        Host.waitUntil(() -> !pins.isEmpty());
        assertEquals(2, pins.size()); // both stations lie within 20 km
        ((GoogleMap.OnMarkerClickListener) field(GoogleMap.class, "onMarkerClickListener").get(googleMap)).onMarkerClick(pins.get(0));
        map.findViewById(R.id.btnBooking).performClick();
        Activity slots = host.settleOn(EvBatteryItemActivity.class);
        assertTrue(Host.visibleTexts(slots.getWindow().getDecorView()).contains("รหัสช่อง : 4"));
    }

    /**
     * getDeclaredField finds only fields declared on owner itself, not inherited ones, so owner
     * must be the declaring class.
     */
    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void aCodeThatIsNotABatteryStationIsRefused() throws Exception {
        Host host = new Host();
        Activity main = logIn(host, "0845000002");
        Host.tap(main, "EV");
        host.settleOn(EvMenuActivity.class).findViewById(R.id.btnScan).performClick();
        ScannerQrEvActivity scanner = host.settleOn(ScannerQrEvActivity.class);

        // An empty code must be refused as an invalid QR code.
        scanner.handleResult(qr(""));
        host.settle();
        assertTrue(Host.visibleTexts(Host.shownDialog().getWindow().getDecorView()).contains("คิวอาร์โค้ดไม่ถูกต้อง"));
        Host.shownDialog().dismiss();

        // A readable code that names no battery station gets a different refusal from the empty
        // one.
        scanner.handleResult(qr("BT0001"));
        host.settle();
        assertTrue(Host.visibleTexts(Host.shownDialog().getWindow().getDecorView()).toString(),
                Host.visibleTexts(Host.shownDialog().getWindow().getDecorView()).contains("คิวอาร์โค้ดไม่ใช่ตู้สลับแบตเตอรี่"));
        // After both refusals the scanner stays in front and is not finishing, so the member can
        // scan again.
        assertTrue(host.current() == scanner && !scanner.isFinishing());
    }
}
