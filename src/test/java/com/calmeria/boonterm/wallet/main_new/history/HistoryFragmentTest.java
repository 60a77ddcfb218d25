/*
 * Pays top-ups straight through WalletService with the logged-in session, then checks the history
 * tab. The list shows transactions newest first, and a slip opened from a row offers save,
 * favourite and how-to actions. The date range chosen on the picker bounds what the list shows.
 * pickEndDate drives the end-date DatePickerDialog and lets the list reload, and the server's
 * dateNewest moves the newest transaction back in time so a range can leave it out.
 */
package com.calmeria.boonterm.wallet.main_new.history;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.favorite.adapter.FavoriteRealmUtill;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.OptionsModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.TransactionParamModel;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The history tab lists the member's transactions newest first and opens a slip. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    private static final String PHONE = "0819190001";

    @Before
    public void setUp() throws Exception {
        // The balance of 2000 covers every top-up these tests make.
        Host.server().addMember(PHONE, Utils.encryptPin("191919"), "Hist Member", 2000);
    }

    /** A top-up paid on the stand-in with the logged-in session, as the top-up screens would. */
    static void topUp(String phone, String serviceId, String amount) throws Exception {
        // Options carry the mobile number and the encrypted PIN; execute runs the call
        // synchronously, and a result other than success fails the test here.
        TransactionParamModel param = new TransactionParamModel();
        param.setServiceId(serviceId);
        param.setAmount(amount);
        param.setChannel("BEWALLET");
        param.setOptions(Arrays.asList(new OptionsModel("Mobile", phone), new OptionsModel("password", Utils.encryptPin("191919"))));
        assertTrue(ServiceGenerator.createServiceWithSession(WalletService.class).transaction(param).execute().body().isSuccess());
    }

    @Test
    public void historyTabListsNewestFirstAndTheSlipSavesAddsAFavouriteAndShowsHowToAddMoney() throws Exception {
        Host host = new Host();
        Activity main = host.logIn(PHONE, "191919");
        // Service 102 is paid after 101, so its row is expected above the other.
        topUp(PHONE, "101", "50");
        topUp(PHONE, "102", "100");

        main.findViewById(R.id.tab_3).performClick();
        host.settle();
        StickyListHeadersListView list = main.findViewById(R.id.recycleview_history);
        // The list loads asynchronously, so the test polls until both rows are in the adapter.
        Host.waitUntil(() -> list.getAdapter().getCount() == 2);
        List<String> texts = Host.visibleTexts(list);
        assertTrue(texts.indexOf("TrueMove H") < texts.indexOf("AIS"));
        assertTrue(texts.contains("-95.00"));

        ListView rows = list.getWrappedList();
        // Position 1 of the wrapped ListView is clicked; the slip checked below belongs to the
        // later top-up.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        Activity slip = host.settle();
        assertEquals(NewHistoryDetailActivity.class, slip.getClass());
        assertTrue(Host.visibleTexts(slip.getWindow().getDecorView()).containsAll(Arrays.asList("TrueMove H", "0819190001", "95.00")));

        slip.findViewById(R.id.btn_save).performClick();
        host.settle();
        // Saving the slip image reports success by toast.
        assertEquals(slip.getString(R.string.text_alert_save_image_success), ShadowToast.getTextOfLatestToast());
        slip.findViewById(R.id.btn_favorite).performClick();
        // The favourite is stored under the provider name shown on the slip.
        assertNotNull(FavoriteRealmUtill.getByName("TrueMove H"));

        slip.findViewById(R.id.btn_how_to).performClick(); // how to add money
        host.settle();
        // The how-to page opens in a WebView inside a dialog, loaded from the server's page path.
        assertEquals(Host.server().url() + "page/how-to-add-bank", shadowOf((WebView) Host.inDialogs(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theEndDateChosenOnThePickerBoundsTheListAndAnEndBeforeTheStartMovesTheStart() throws Exception {
        Host host = new Host();
        Activity main = host.logIn(PHONE, "191919");
        // The day is fixed before any top-up so the same date can be picked later.
        Calendar fortyDaysAgo = Calendar.getInstance();
        fortyDaysAgo.add(Calendar.DAY_OF_MONTH, -40);
        topUp(PHONE, "101", "50");
        // The first top-up is dated forty days back and the second stays today; the list's
        // starting range holds only today's, one row.
        Host.server().dateNewest(PHONE, fortyDaysAgo.getTime());
        topUp(PHONE, "101", "50");
        main.findViewById(R.id.tab_3).performClick();
        host.settle();
        StickyListHeadersListView list = main.findViewById(R.id.recycleview_history);
        Host.waitUntil(() -> list.getAdapter().getCount() == 1);

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickEndDate(host, list, yesterday);
        // Yesterday as the end day shows in eDay as two digits and leaves today's top-up out, so
        // no rows remain.
        assertEquals(String.format("%02d", yesterday.get(Calendar.DAY_OF_MONTH)), ((TextView) list.findViewById(R.id.eDay)).getText().toString());
        Host.waitUntil(() -> list.getAdapter().getCount() == 0);

        // An end forty days back falls before the start, so the start moves to that day too, and
        // only the older top-up is in range.
        pickEndDate(host, list, fortyDaysAgo);
        assertEquals(String.format("%02d", fortyDaysAgo.get(Calendar.DAY_OF_MONTH)), ((TextView) list.findViewById(R.id.sDay)).getText().toString());
        Host.waitUntil(() -> list.getAdapter().getCount() == 1);
    }

    private static void pickEndDate(Host host, StickyListHeadersListView list, Calendar day) throws Exception {
        list.findViewById(R.id.btnEdate).performClick();
        DatePickerDialog picker = null;
        // The last DatePickerDialog in the shown list is taken, since dialogs shown earlier stay
        // in that list.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DatePickerDialog) {
                picker = (DatePickerDialog) dialog;
            }
        }
        picker.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button applies the date; settle lets the list reload with the new range.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
    }
}
