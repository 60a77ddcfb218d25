/*
 * Runs the withdraw-money screens end to end under Robolectric against the Host test server, which
 * is seeded once for the class with members, PINs, balances and bank accounts. Each test logs in
 * through open(), which waits for the app config and accepts the data-consent dialog if it
 * appears. open() then goes from the main screen to WithdrawMoneyActivity and lays out its account
 * list so its rows can be clicked. withdraw() then picks the row at adapter position 3 and submits
 * an amount and a note. Tests continue through the detail, OTP and PIN pages and check the
 * resulting slip or refusal dialog, and the balance the server holds.
 */
package com.calmeria.boonterm.wallet.wallet.withdrawMoney;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main.ApplicationConfigDataPreference;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.main_new.home.withdraw.WithdrawActivity;
import com.calmeria.boonterm.wallet.setting.addBankAccount.fragment.PolicyFragmentViewController;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.WithdrawConfirmOTPFragmentViewController;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.WithdrawConfirmPinFragmentViewController;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.WithdrawDetailFragmentViewController;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.WithdrawInputFragmentViewController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Withdraw wallet money to an approved bank account. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawMoneyActivityTest {

    /**
     * Each test but the two using PHONE has its own member, so one test's debits cannot shift
     * another's balance assertions. Every member starts at 3000 with PIN 262626.
     */
    private static final String PHONE = "0816000002", COMMA_PHONE = "0816000004", NO_ACCOUNT_PHONE = "0816000005",
            LEAVING_PHONE = "0816000006";
    /**
     * Index i holds the keypad button for digit i, so NUMBERS[digit - '0'] turns a PIN character
     * into the button to click.
     */
    private static final int[] NUMBERS = {R.id.btn_number_0, R.id.btn_number_1, R.id.btn_number_2, R.id.btn_number_3,
            R.id.btn_number_4, R.id.btn_number_5, R.id.btn_number_6, R.id.btn_number_7, R.id.btn_number_8, R.id.btn_number_9};

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Host, while
     * Host.server() is static and shared.
     */
    private final Host host = new Host();

    /**
     * Runs once before all tests, so the seeded members and accounts persist across the whole
     * class.
     */
    @BeforeClass
    public static void seed() throws Exception {
        Host.server().addMember(PHONE, Utils.encryptPin("262626"), "Wanna Withdraw", 3000);
        Host.server().addBankAccount(PHONE, "1", "0021234567", true);
        // This account is added as not approved, and the first test asserts that the list hides
        // it.
        Host.server().addBankAccount(PHONE, "4", "0069999999", false);
        Host.server().addMember(COMMA_PHONE, Utils.encryptPin("262626"), "Komma Withdraw", 3000);
        Host.server().addBankAccount(COMMA_PHONE, "1", "0021234568", true);
        Host.server().addBankAccount(COMMA_PHONE, "4", "0069999998", false);
        Host.server().addMember(NO_ACCOUNT_PHONE, Utils.encryptPin("262626"), "Nobank Withdraw", 3000);
        Host.server().addMember(LEAVING_PHONE, Utils.encryptPin("262626"), "Leaving Withdraw", 3000);
        Host.server().addBankAccount(LEAVING_PHONE, "1", "0021234569", true);
    }

    private WithdrawMoneyActivity open() throws Exception {
        return open(PHONE);
    }

    private WithdrawMoneyActivity open(String phone) throws Exception {
        host.logIn(phone, "262626");
        NewMainActivity main = host.settleOn(NewMainActivity.class);
        // On the first login a consent dialog can appear before the config status is set, so the
        // wait ends on whichever comes first.
        Host.waitUntil(() -> ApplicationConfigDataPreference.getInstance().getStatus() != null || consent() != null);
        if (consent() != null) { // the first login of the app asks for the data consent
            consent().performClick();
        }
        // After the consent click the config still has to arrive before the tab can be used.
        Host.waitUntil(() -> ApplicationConfigDataPreference.getInstance().getStatus() != null);
        main.findViewById(R.id.tab_4).performClick();
        host.settle();
        main.findViewById(R.id.viewWithdrawMoney).performClick();
        WithdrawMoneyActivity withdraw = host.settleOn(WithdrawMoneyActivity.class);
        RecyclerView list = withdraw.findViewById(R.id.recycleview);
        Host.waitUntil(() -> list.getAdapter().getItemCount() > 2);
        // Robolectric does not lay views out by itself. Without this measure and layout, the
        // RecyclerView creates no view holders and findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return withdraw;
    }

    /**
     * Gives the consent "yes" button of any showing dialog that has one, or null when none is
     * showing.
     */
    private static View consent() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btnConsentYes) != null) {
                return d.findViewById(R.id.btnConsentYes);
            }
        }
        return null;
    }

    private static View page(WithdrawMoneyActivity activity, Class<? extends Fragment> cls) {
        return fragment(activity, cls).getView();
    }

    /**
     * Gives the first attached fragment of the class. It throws AssertionError naming the class,
     * so a missing page fails the test with a clear message.
     */
    private static Fragment fragment(WithdrawMoneyActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(cls);
    }

    private void withdraw(WithdrawMoneyActivity activity, String amount) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycleview);
        // The row at position 3 is the approved account in the seeded cases. For a member without
        // accounts, the same row opens WithdrawActivity instead, as the last-but-one test checks.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        host.settle();
        View input = page(activity, WithdrawInputFragmentViewController.class);
        ((EditText) input.findViewById(R.id.edittext_money)).setText(amount);
        ((EditText) input.findViewById(R.id.edittext_note)).setText("school fee");
        input.findViewById(R.id.btn_confirm).performClick();
        host.settle();
    }

    @Test
    public void withdrawToAnApprovedAccountTakesAmountAndFee() throws Exception {
        WithdrawMoneyActivity activity = open();
        List<String> rows = Host.visibleTexts(activity.findViewById(R.id.recycleview));
        assertTrue(rows.contains("เลขที่บัญชี : 0021234567"));
        assertFalse(rows.contains("เลขที่บัญชี : 0069999999")); // not approved
        withdraw(activity, "1200");
        View detail = page(activity, WithdrawDetailFragmentViewController.class);
        // A typed 1200 shows as 1,210.00, so a fee of 10 is added to the amount.
        assertTrue(Host.visibleTexts(detail).contains("1,210.00"));
        detail.findViewById(R.id.btn_confirm).performClick();
        host.settle();
        View otp = page(activity, WithdrawConfirmOTPFragmentViewController.class);
        ((EditText) otp.findViewById(R.id.edittext_otp_code)).setText(Host.server().lastOtp(PHONE));
        otp.findViewById(R.id.btn_next).performClick();
        host.settle();
        View pin = page(activity, WithdrawConfirmPinFragmentViewController.class);
        // No confirm button is pressed; the test expects the sixth digit alone to lead on to the
        // slip.
        for (char digit : "262626".toCharArray()) {
            pin.findViewById(NUMBERS[digit - '0']).performClick();
        }

        List<String> slip = Host.visibleTexts(Host.topWindow(host.settleOn(NewHistoryDetailActivity.class)));
        assertTrue(slip.contains("ถอนเงินเข้าธนาคารกรุงเทพ"));
        assertTrue(slip.contains("1,210.00"));
        // 3000 minus the 1,210.00 total leaves 1790. The refusal test debits nothing, so this
        // holds in either test order.
        assertEquals(1790, Host.server().balanceOf(PHONE), 0.001);
    }

    @Test
    public void aPhoneSetToADecimalCommaLocaleWithdrawsTheAmountTyped() throws Exception {
        Locale locale = Locale.getDefault();
        // The German locale formats numbers with a decimal comma. The finally block restores the
        // old default so later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            WithdrawMoneyActivity activity = open(COMMA_PHONE);
            double before = Host.server().balanceOf(COMMA_PHONE);
            withdraw(activity, "12");
            // This flow has no OTP step: the PIN page is expected right after the detail confirm.
            page(activity, WithdrawDetailFragmentViewController.class).findViewById(R.id.btn_confirm).performClick();
            host.settle();
            View pin = page(activity, WithdrawConfirmPinFragmentViewController.class);
            for (char digit : "262626".toCharArray()) {
                pin.findViewById(NUMBERS[digit - '0']).performClick();
            }
            host.settleOn(NewHistoryDetailActivity.class);
            // 12 plus the fee of 10 is 22. The typed amount must be read as twelve under the comma
            // locale.
            assertEquals(before - 22, Host.server().balanceOf(COMMA_PHONE), 0.001);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void theSlipOpensWhenThePinPageIsLeftBeforeTheWithdrawalAnswers() throws Exception {
        WithdrawMoneyActivity activity = open(LEAVING_PHONE);
        withdraw(activity, "12");
        page(activity, WithdrawDetailFragmentViewController.class).findViewById(R.id.btn_confirm).performClick();
        host.settle();
        Fragment pin = fragment(activity, WithdrawConfirmPinFragmentViewController.class);
        for (char digit : "262626".toCharArray()) {
            pin.getView().findViewById(NUMBERS[digit - '0']).performClick();
        }
        // The PIN page is removed at once, right after the last digit and before the withdrawal
        // request can answer; the slip is still expected to open.
        activity.getSupportFragmentManager().beginTransaction().remove(pin).commitNow();

        host.settleOn(NewHistoryDetailActivity.class);
        // 3000 minus 22 (12 plus the fee of 10) gives 2978.
        assertEquals(2978, Host.server().balanceOf(LEAVING_PHONE), 0.001);
    }

    @Test
    public void addingAnAccountWithNoneYetOpensTheAccountPolicy() throws Exception {
        WithdrawMoneyActivity activity = open(NO_ACCOUNT_PHONE);
        RecyclerView list = activity.findViewById(R.id.recycleview);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        FragmentActivity add = (FragmentActivity) host.settleOn(WithdrawActivity.class);
        Fragment bankList = add.getSupportFragmentManager().findFragmentById(R.id.viewContent);
        // The policy fragment sits in the child fragment manager of the bank-list fragment, not in
        // the activity's own manager.
        assertTrue(bankList.getChildFragmentManager().findFragmentById(R.id.content_fragment) instanceof PolicyFragmentViewController);
    }

    @Test
    public void aWithdrawalOverTheBalanceOrTheLimitIsRefused() throws Exception {
        WithdrawMoneyActivity activity = open();
        double before = Host.server().balanceOf(PHONE);
        // 4000 is above the seeded balance of 3000, so the not-enough-balance dialog is expected.
        withdraw(activity, "4000");
        assertTrue(Host.visibleTexts(Host.topWindow(activity)).contains(activity.getString(R.string.text_account_balance_not_enouge)));

        ShadowDialog.getLatestDialog().dismiss();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        View input = page(activity, WithdrawInputFragmentViewController.class);
        ((EditText) input.findViewById(R.id.edittext_money)).setText("60000");
        input.findViewById(R.id.btn_confirm).performClick();
        host.settle();
        assertTrue(Host.visibleTexts(Host.topWindow(activity)).contains("จำนวนเงินต้องอยู่ระหว่าง 1.00 ถึง 50,000.00 บาท"));
        // Neither refused attempt may change the balance on the server.
        assertEquals(before, Host.server().balanceOf(PHONE), 0.001);
    }
}
