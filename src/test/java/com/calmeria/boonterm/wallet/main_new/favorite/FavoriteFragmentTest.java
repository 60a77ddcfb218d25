/*
 * Adds a favourite by opening the services list from the favourites tab's floating button and
 * tapping a service row, then checks that it is stored through FavoriteRealmUtill, listed on the
 * tab, and opens FavoriteActivity. One test pays a top-up from it through the confirm dialog and
 * the PIN pad, ending on a slip with a lower balance; the other enters a bill number and checks
 * the amount shown. The helpers find views by text or by id by walking the view tree depth first,
 * since list rows and dialog views are reached without a fixed reference.
 */
package com.calmeria.boonterm.wallet.main_new.favorite;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.favorite.adapter.FavoriteRealmUtill;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Favourites: add one from the services list, see it on the tab, and top up or pay a bill from it. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {

    private static final String PHONE = "0819190003";

    @Before
    public void setUp() throws Exception {
        // Each test logs in as this member with a balance of 500; stored favourites are cleared,
        // so the tab lists only what the test adds.
        Host.server().addMember(PHONE, Utils.encryptPin("191919"), "Fav Member", 500);
        FavoriteRealmUtill.Clear();
    }

    /** Taps the row that shows this text, as a finger would: the nearest view that takes clicks. */
    private static void tap(View view, String text) {
        // Climbs from the text view with that text to its first ancestor with a click listener,
        // since a row's label is usually not the clickable view itself.
        View hit = find(view, text);
        while (!hit.hasOnClickListeners()) {
            hit = (View) hit.getParent();
        }
        hit.performClick();
    }

    /**
     * Depth first, in child order: returns the first TextView whose text equals the given string
     * exactly, or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The last view in layout order with this id: the one on the screen on top. */
    private static View last(View view, int id) {
        // Each later match in child order replaces the one before, so a view added last in the
        // tree, such as a dialog's button over the screen's own, is returned.
        View hit = view.getId() == id ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View below = last(((ViewGroup) view).getChildAt(i), id);
            hit = below != null ? below : hit;
        }
        return hit;
    }

    /** Opens the favourites tab's service list, taps the service at that row, and goes back up. */
    private static void addFromTheServiceList(Host host, Activity main, int row, String service) throws Exception {
        main.findViewById(R.id.tab_5).performClick();
        host.settle();
        main.findViewById(R.id.fab).performClick();
        Activity services = host.settle();
        StickyListHeadersListView all = services.findViewById(R.id.recyclerViewListService);
        // setSelection scrolls the list so that the row at that index gets a view; rows never laid
        // out cannot be tapped.
        all.setSelection(row);
        host.settle();
        tap(all, service);
        // The toolbar's up arrow is an ImageButton child without an id, so each ImageButton in it
        // is clicked to go back.
        ViewGroup toolbar = services.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Going up must land back on the main activity, whose favourites tab now holds the new
        // entry.
        assertEquals(main, host.settle());
    }

    @Test
    public void aFavouriteAddedFromTheServiceListIsListedAndPaysItsTopUp() throws Exception {
        Host host = new Host();
        Activity main = host.logIn(PHONE, "191919");
        // Row 0 of the services list.
        addFromTheServiceList(host, main, 0, "AIS");
        assertNotNull(FavoriteRealmUtill.getByName("AIS"));

        RecyclerView favourites = main.findViewById(R.id.recycleview_favorite);
        assertEquals(Arrays.asList("AIS"), Host.visibleTexts(favourites));
        tap(favourites, "AIS");
        Activity topUp = host.settle();
        assertEquals(FavoriteActivity.class, topUp.getClass());
        View screen = topUp.getWindow().getDecorView();
        ((TextView) screen.findViewById(R.id.edittext_telephone)).setText("0819190003");
        tap(screen, "ยืนยันการชำระเงิน");
        host.settle();
        // Confirming by text opens a dialog, and last picks that dialog's btn_confirm over any
        // other with the same id.
        last(screen, R.id.btn_confirm).performClick();
        host.settle();
        // Six presses alternate: i = 0, 2, 4 press 1 and i = 1, 3, 5 press 9, typing 191919, the
        // member's PIN.
        for (int i = 0; i < 6; i++) {
            last(screen, i % 2 == 0 ? R.id.btn_number_1 : R.id.btn_number_9).performClick();
        }
        Activity slip = host.settle();
        assertEquals(NewHistoryDetailActivity.class, slip.getClass());
        assertTrue(Host.visibleTexts(slip.getWindow().getDecorView()).containsAll(Arrays.asList("คุณได้ทำรายการสำเร็จ", "AIS", "50.00")));
        // 500 less the 50.00 top-up shown on the slip leaves 450.
        assertEquals(450, Host.server().balanceOf(PHONE), 0.001);
    }

    @Test
    public void aBillFavouriteOpensTheBillFormOfItsService() throws Exception {
        Host host = new Host();
        Activity main = host.logIn(PHONE, "191919");
        addFromTheServiceList(host, main, 7, "การไฟฟ้านครหลวง"); // the bills come after the top-ups

        tap(main.findViewById(R.id.recycleview_favorite), "การไฟฟ้านครหลวง");
        Activity bill = host.settle();
        assertEquals(FavoriteActivity.class, bill.getClass());
        ((TextView) bill.findViewById(R.id.edittext_number)).setText("1234567890");
        Host.tap(bill, bill.getString(R.string.text_confirm));
        host.settle();
        // The message lists every visible text when the bill amount is missing.
        assertTrue(Host.visibleTexts(bill.getWindow().getDecorView()).toString(),
                Host.visibleTexts(bill.getWindow().getDecorView()).contains("523.50"));
    }
}
