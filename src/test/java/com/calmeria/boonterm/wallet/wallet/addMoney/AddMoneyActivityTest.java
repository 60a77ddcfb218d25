/*
 * Drives the add-money screen end to end under Robolectric against the test server reached through
 * Host. One member with a linked debit account is seeded once for the class. Each test logs in,
 * opens the screen from the main page and acts on its lists, forms, dialogs and web pages. Money
 * moves are checked twice, on the slip screen and in the server's balance. The row helpers are
 * package-visible statics, and they force a layout pass so the lists bind view holders without a
 * real screen.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.OptionsModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.TransactionParamModel;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add money from a linked bank, link a bank for deposits, how to add money elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class AddMoneyActivityTest {

    private static final String PHONE = "0816000001";
    /**
     * Indexed by digit value, so NUMBERS['7' - '0'] is NUMBERS[7], the id of the 7 key; the ids
     * must stay in the order 0 to 9.
     */
    static final int[] NUMBERS = {R.id.btn_number_0, R.id.btn_number_1, R.id.btn_number_2, R.id.btn_number_3,
            R.id.btn_number_4, R.id.btn_number_5, R.id.btn_number_6, R.id.btn_number_7, R.id.btn_number_8, R.id.btn_number_9};

    /**
     * A new Host for each test instance, while the server is reached statically through
     * Host.server(), so the seeded member is set up only once per class in seed().
     */
    private final Host host = new Host();

    @BeforeClass
    public static void seed() throws Exception {
        // Starting balance 500, so the 1500 deposit in the first test must leave 2000.
        Host.server().addMember(PHONE, Utils.encryptPin("161616"), "Dara Deposit", 500);
        // The account number ends in 4567, which the confirm page must show masked as XXXXXX4567.
        Host.server().addDebitAccount(PHONE, "004", "0041234567");
    }

    /**
     * Logs in with the seeded PIN, taps the add-money tile and returns only once the
     * linked-account list has an adapter; tests that tap row 0 right away depend on this wait.
     */
    private AddMoneyActivity open() throws Exception {
        host.logIn(PHONE, "161616");
        host.settleOn(NewMainActivity.class).findViewById(R.id.viewAddCashWallet).performClick();
        AddMoneyActivity add = host.settleOn(AddMoneyActivity.class);
        Host.waitUntil(() -> add.<RecyclerView>findViewById(R.id.recyclerViewListAccount).getAdapter() != null);
        return add;
    }

    /** The rows of a list as laid out on the screen. */
    static RecyclerView rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // A MeasureSpec of 0 is UNSPECIFIED, and the explicit 2000 by 1000 layout makes the list
        // bind view holders for the rows that fit; without it findViewHolderForAdapterPosition has
        // nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 1000);
        return list;
    }

    static View row(Activity activity, int listId, int position) {
        // rows is called again after scrolling so a second layout pass binds the scrolled-to
        // position; a position past the adapter's end yields no holder and the .itemView access
        // fails.
        rows(activity, listId).scrollToPosition(position);
        return rows(activity, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(Activity activity, int listId, int position) {
        row(activity, listId, position).performClick();
    }

    private static void typeAmount(Activity add, String amount, String note) {
        ((EditText) add.findViewById(R.id.edittext_money)).setText(amount);
        ((EditText) add.findViewById(R.id.edittext_note)).setText(note);
        // The same btn_confirm id is pressed again later in a flow to go on from the summary to
        // the OTP step.
        add.findViewById(R.id.btn_confirm).performClick();
    }

    /** The page the in-app web view shows; the user opening it is the bank's side of the job. */
    private static String webPage(Activity activity) throws Exception {
        // The web view sits in whatever window is on top, often a dialog, so the helper waits for
        // it there rather than in the activity's own layout.
        Host.waitUntil(() -> Host.topWindow(activity).findViewById(R.id.webview) != null);
        // The shadow only records the requested URL, so that URL is fetched directly and its body
        // returned as UTF-8 text.
        String url = shadowOf((WebView) Host.topWindow(activity).findViewById(R.id.webview)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    private List<String> accountsAfterRefresh(AddMoneyActivity add) throws Exception {
        // Closes the web page window first so the list underneath is the one refreshed.
        Host.topWindow(add).findViewById(R.id.btn_close).performClick();
        int before = rows(add, R.id.recyclerViewListAccount).getAdapter().getItemCount();
        add.onRefresh();
        // Waits for the row count to grow past the count taken before the refresh, so a refresh
        // that adds no account never satisfies this wait.
        Host.waitUntil(() -> rows(add, R.id.recyclerViewListAccount).getAdapter().getItemCount() > before);
        List<String> texts = new ArrayList<>();
        // Gathers the visible texts of every row, scrolling each into place, so a caller can look
        // for a bank name or a masked number anywhere in the list.
        for (int i = 0; i < rows(add, R.id.recyclerViewListAccount).getAdapter().getItemCount(); i++) {
            texts.addAll(Host.visibleTexts(row(add, R.id.recyclerViewListAccount, i)));
        }
        return texts;
    }

    @Test
    public void addMoneyFromALinkedAccountRaisesTheBalanceAndShowsTheSlip() throws Exception {
        AddMoneyActivity add = open();
        tap(add, R.id.recyclerViewListAccount, 0);
        host.settle();
        typeAmount(add, "1500", "rent");
        host.settle();
        // The summary must show the linked account with only its last four digits, taken from the
        // seeded 0041234567.
        assertTrue(Host.visibleTexts(add.findViewById(R.id.content)).contains("XXXXXX4567"));
        add.findViewById(R.id.btn_confirm).performClick();
        // The second confirm leads to the OTP step; the code typed is whatever the server last
        // issued for this phone.
        Host.waitUntil(() -> add.findViewById(R.id.edittext_otp_code) != null);
        ((EditText) add.findViewById(R.id.edittext_otp_code)).setText(Host.server().lastOtp(PHONE));
        add.findViewById(R.id.btn_next).performClick();
        Host.waitUntil(() -> add.findViewById(R.id.btn_number_0) != null);
        for (char digit : "161616".toCharArray()) {
            // digit - '0' turns the char into 0 to 9; for "161616" the keys pressed are 1, 6, 1,
            // 6, 1, 6.
            add.findViewById(NUMBERS[digit - '0']).performClick();
        }

        List<String> slip = Host.visibleTexts(Host.topWindow(host.settleOn(NewHistoryDetailActivity.class)));
        assertTrue(slip.contains("เติมเงินจากธนาคารกสิกรไทย"));
        assertTrue(slip.contains("1,500.00"));
        assertTrue(slip.contains("rent"));
        // 500 seeded plus 1500 deposited.
        assertEquals(2000, Host.server().balanceOf(PHONE), 0.001);
    }

    @Test
    public void aBillPaymentThatFailsAfterItsDepositSendsOnlyThePaymentOnTheNextPin() throws Exception {
        // A member of its own so the class-wide member's balance is left alone.
        String phone = "0816000007";
        Host.server().addMember(phone, Utils.encryptPin("161616"), "Bill Depositor", 1000);
        Host.server().addDebitAccount(phone, "004", "0041234599");
        Activity main = host.logIn(phone, "161616");
        Host.tap(main, "ค่าน้ำ ค่าไฟ");
        Activity billing = host.settle();
        Host.tap(billing, "การไฟฟ้านครหลวง");
        host.settle();
        ((EditText) billing.findViewById(R.id.edittext_number)).setText("3234567890");
        Host.tap(billing, billing.getString(R.string.text_confirm));
        host.settle();
        billing.findViewById(R.id.view_bank).performClick();
        Host.tap(billing, billing.getString(R.string.text_confirm_payment));
        // Choosing bank payment for the bill must land on AddMoneyActivity, with the list of
        // linked accounts filled.
        AddMoneyActivity add = host.settleOn(AddMoneyActivity.class);
        Host.waitUntil(() -> rows(add, R.id.recyclerViewListAccount).getAdapter().getItemCount() > 0);
        tap(add, R.id.recyclerViewListAccount, 0);
        host.settle();
        add.findViewById(R.id.btn_confirm).performClick();
        Host.waitUntil(() -> add.findViewById(R.id.edittext_otp_code) != null);
        ((EditText) add.findViewById(R.id.edittext_otp_code)).setText(Host.server().lastOtp(phone));
        add.findViewById(R.id.btn_next).performClick();
        Host.waitUntil(() -> add.findViewById(R.id.btn_number_0) != null);

        TransactionParamModel elsewhere = new TransactionParamModel(); // the bill is paid from another phone meanwhile
        elsewhere.setServiceId("201");
        elsewhere.setAmount("400");
        elsewhere.setChannel("BEWALLET");
        elsewhere.setOptions(Arrays.asList(new OptionsModel("Ref1", "3234567890"), new OptionsModel("password", Utils.encryptPin("161616"))));
        // Pays the same bill reference through the service with this app's session while the PIN
        // pad is open; the assertion requires the server to accept it.
        assertTrue(ServiceGenerator.createServiceWithSession(WalletService.class).transaction(elsewhere).execute().body().isSuccess());
        // The PIN is entered twice with a settle after each, covering a second attempt after the
        // first one.
        for (int pin = 0; pin < 2; pin++) {
            for (char digit : "161616".toCharArray()) {
                add.findViewById(NUMBERS[digit - '0']).performClick();
            }
            host.settle();
        }
        // The balance must be back at the seeded 1000 once the outside payment, the deposit and
        // both PIN entries have gone through.
        assertEquals(1000, Host.server().balanceOf(phone), 0.001);
    }

    @Test
    public void theDepositFormRefusesAnEmptyAmountABadNoteAndAnAmountUnderTheMinimum() throws Exception {
        AddMoneyActivity add = open();
        tap(add, R.id.recyclerViewListAccount, 0);
        host.settle();
        // Each row is amount, note and expected alert: "" and "." both count as no amount, "a<b>"
        // is refused as a note, and 50 falls under the minimum of 100.
        String[][] cases = {{"", "", add.getString(R.string.text_alert_enter_money)},
                {".", "", add.getString(R.string.text_alert_enter_money)},
                {"500", "a<b>", add.getString(R.string.text_alert_transfer_note)},
                {"50", "", "เติมเงินขั้นต่ำ 100 บาท"}};
        for (String[] c : cases) {
            // Moves the clock on two seconds before every attempt so each confirm tap is spaced
            // from the one before.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            typeAmount(add, c[0], c[1]);
            host.settle();
            assertTrue(Host.visibleTexts(Host.topWindow(add)).contains(c[2]));
            // Dismisses the alert so the next case's alert is the one found on top.
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertTrue(add.findViewById(R.id.edittext_money).isShown()); // still on the form
    }

    @Test
    public void linkingABankThroughItsRegistrationPageListsTheAccount() throws Exception {
        AddMoneyActivity add = open();
        tap(add, R.id.recycleview_list_bank, 1); // SCB: registration reference, then its page

        // The linking page is fetched and must report success before the refreshed list is checked
        // for the new bank.
        assertTrue(webPage(add).contains("ผูกบัญชีสำเร็จ"));
        assertTrue(accountsAfterRefresh(add).contains("Siam Commercial Bank"));

        tap(add, R.id.recycleview_list_bank, 0); // K-Bank: the direct-debit page
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        host.settle();
        assertTrue(webPage(add).contains("ผูกบัญชีสำเร็จ"));
        // The newly linked account appears only as its masked number.
        assertTrue(accountsAfterRefresh(add).contains("XXXXXXX0001"));
    }

    @Test
    public void howToAddMoneyOpensEachChannelsGuide() throws Exception {
        AddMoneyActivity add = open();
        // Row 0 of the channels list opens a guide window whose own text and loaded page must both
        // name the channel.
        tap(add, R.id.recycleview_add_money_by, 0);
        host.settle();
        assertTrue(Host.visibleTexts(Host.topWindow(add)).contains("7-Eleven"));
        assertTrue(webPage(add).contains("7-Eleven"));

        // Closes the guide window before reaching the bank list underneath.
        Host.topWindow(add).findViewById(R.id.btn_close).performClick();
        tap(add, R.id.recycleview_list_bank, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        host.settle();
        assertTrue(webPage(add).contains("เติมเงินจากบัญชีธนาคารที่ผูกไว้"));
    }
}
