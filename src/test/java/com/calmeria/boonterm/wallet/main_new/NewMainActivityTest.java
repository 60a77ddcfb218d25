/*
 * Drives the main screen after a real log in through Host against the backend from Host.server().
 * It checks the balance header, then the start-up highlight promotion, then the consent, identity
 * and fingerprint prompts, each shown only after the one before is answered. It also checks the
 * bottom tabs and the back key. Member state the app cannot set or show, such as status and
 * recorded consents, is reached by reflection through member, consents and set, so the field names
 * used there must match the server's record class. Each test adds its own phone number, so members
 * never share a key.
 */
package com.calmeria.boonterm.wallet.main_new;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.fingerprint.FingerprintActivity;
import com.calmeria.boonterm.wallet.kycdata.NewKycActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main.PromotionDialogFragmentViewController;
import com.calmeria.boonterm.wallet.main_new.bemallshop.ShopFragment;
import com.calmeria.boonterm.wallet.main_new.favorite.FavoriteFragment;
import com.calmeria.boonterm.wallet.main_new.history.HistoryFragment;
import com.calmeria.boonterm.wallet.main_new.home.HomeFragment;
import com.calmeria.boonterm.wallet.main_new.profile.ProfileFragment;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.WalletFragmentViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.lang.reflect.Field;
import java.util.Map;

import backend.WalletServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen after log in, and the highlight promotion at start. */
@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    /**
     * The same PIN serves every test: addMember stores it through Utils.encryptPin, while logIn
     * takes it as typed.
     */
    private static final String PIN = "112233";

    @Test
    public void logInShowsTheBalanceThenAsksConsentKycAndFingerprintInTurn() throws Exception {
        String phone = "0815000011";
        // A balance of 750.5 is expected back on txtBalanch as "750.50", formatted to two
        // decimals. The status is then cleared by reflection, which with no consent recorded leads
        // to the consent, identity and fingerprint prompts in turn.
        Host.server().addMember(phone, Utils.encryptPin(PIN), "Mana Jaidee", 750.5);
        set(member(phone), "status", "");
        Application app = RuntimeEnvironment.getApplication();
        // The fingerprint feature and detected hardware are both set through Robolectric shadows
        // before log in, so the device reports a usable sensor when the fingerprint prompt is
        // decided.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        Host host = new Host();

        // logIn returns the activity on top once log in has settled, here the main screen with the
        // highlight promotion shown over it.
        Activity main = host.logIn(phone, PIN);

        assertEquals("750.50", ((TextView) main.findViewById(R.id.txtBalanch)).getText().toString());
        assertTrue(content(main) instanceof HomeFragment);
        // The promotion's close button comes first; only the dialogs reached after it are answered
        // below.
        Host.topWindow(main).findViewById(R.id.btn_close).performClick();
        Host.shownDialog().findViewById(R.id.btnConsentYes).performClick();
        // settle lets the consent request reach the server and the next dialog open before the
        // checks read them.
        host.settle();
        // pdpa is the key under which the server records the consent answer, Y for the yes button.
        assertEquals("Y", consents(phone).get("pdpa"));
        assertTrue(Host.visibleTexts(Host.shownDialog().getWindow().getDecorView()).contains("กรุณากรอกข้อมูลเพื่อยืนยันตัวตน"));
        // Cancelling the identity prompt moves on to the fingerprint prompt instead of opening the
        // KYC screen.
        Host.shownDialog().findViewById(R.id.btn_cancel).performClick();
        host.settle();
        assertTrue(Host.visibleTexts(Host.shownDialog().getWindow().getDecorView()).contains("ตั้งค่า Fingerprint"));
        Host.shownDialog().findViewById(R.id.btn_dialog_ok).performClick();
        // settle returns the activity now on top, and OK on the fingerprint prompt is expected to
        // have started FingerprintActivity.
        assertEquals(FingerprintActivity.class, host.settle().getClass());
    }

    @Test
    public void consentNoIsSentAndAVerifiedMemberGetsNoFurtherPrompt() throws Exception {
        String phone = "0815000012";
        Host.server().addMember(phone, Utils.encryptPin(PIN), "Mana Jaidee", 10);
        Host host = new Host();
        Activity main = host.logIn(phone, PIN);
        Host.topWindow(main).findViewById(R.id.btn_close).performClick();

        Host.shownDialog().findViewById(R.id.btnConsentNo).performClick();
        host.settle();

        assertEquals("N", consents(phone).get("pdpa"));
        // With the status addMember gives by default, answering consent leaves no further dialog
        // showing.
        assertNull(Host.shownDialog());
    }

    @Test
    public void kycPromptOkOpensTheKycScreen() throws Exception {
        String phone = "0815000013";
        Host.server().addMember(phone, Utils.encryptPin(PIN), "Mana Jaidee", 10);
        set(member(phone), "status", "fail");
        // Status fail with consent already Y skips the consent dialog, so the first dialog after
        // the promotion is the identity prompt, whose OK opens NewKycActivity.
        consents(phone).put("pdpa", "Y");
        Host host = new Host();
        Activity main = host.logIn(phone, PIN);
        Host.topWindow(main).findViewById(R.id.btn_close).performClick();

        Host.shownDialog().findViewById(R.id.btn_ok).performClick();

        assertEquals(NewKycActivity.class, host.settle().getClass());
    }

    @Test
    public void eachBottomTabShowsItsScreenAndBackGoesHomeThenAsksToExit() throws Exception {
        String phone = "0815000014";
        Host.server().addMember(phone, Utils.encryptPin(PIN), "Mana Jaidee", 10);
        Host host = new Host();
        Activity main = host.logIn(phone, PIN);
        // tabs and screens are parallel arrays: the tab id at each index must leave the fragment
        // class at the same index in R.id.content, visited in this order.
        int[] tabs = {R.id.tab_2, R.id.tab_3, R.id.tab_5, R.id.tab_4, R.id.tab_wallet};
        Class<?>[] screens = {ShopFragment.class, HistoryFragment.class, FavoriteFragment.class, ProfileFragment.class,
                WalletFragmentViewController.class};

        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            host.settle();
            assertEquals(screens[i], content(main).getClass());
        }
        // The header is hidden on the last tab visited; the home screen shows it again.
        assertEquals(View.GONE, main.findViewById(R.id.viewHeader).getVisibility());
        // The first back press from a non-home tab returns to HomeFragment; a second press, now on
        // home, brings up the exit confirmation instead.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.settle();
        assertTrue(content(main) instanceof HomeFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewHeader).getVisibility());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(Host.visibleTexts(Host.shownDialog().getWindow().getDecorView()).contains(main.getString(R.string.text_confirm_exit_app)));
    }

    @Test
    public void theHighlightPromotionPopsUpAtStartUntilItsCloseButton() throws Exception {
        String phone = "0815000015";
        Host.server().addMember(phone, Utils.encryptPin(PIN), "Mana Jaidee", 10);
        Activity main = new Host().logIn(phone, PIN);

        // The promotion is a dialog fragment found by the tag promotion; it is not cancelable, so
        // its close button is the way to dismiss it.
        PromotionDialogFragmentViewController promotion = (PromotionDialogFragmentViewController)
                ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("promotion");
        assertTrue(promotion.getDialog().isShowing());
        assertFalse(promotion.isCancelable());
        // The image url is built on the server's base url, and the id of the highlight shown is
        // saved in the app's prefs.
        assertEquals(Host.server().url() + "img/highlight/1.png", promotion.getArguments().getString("url"));
        assertEquals("HL-2025-01", ApplicationConfigData.prefs().getMessageHighlightId());

        Host.topWindow(main).findViewById(R.id.btn_close).performClick();
        // Dismissal may complete after the click, so waitUntil polls until the dialog is gone or
        // no longer showing.
        Host.waitUntil(() -> promotion.getDialog() == null || !promotion.getDialog().isShowing());
    }

    /**
     * The fragment now in the R.id.content container, which each bottom tab replaces.
     */
    private static Fragment content(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The stand-in's record of a member, to set up or read what the app can't show. */
    private static Object member(String phone) throws Exception {
        // members is a private map on WalletServer keyed by phone number; an unknown phone gives
        // null.
        Field members = WalletServer.class.getDeclaredField("members");
        members.setAccessible(true);
        return ((Map<?, ?>) members.get(Host.server())).get(phone);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> consents(String phone) throws Exception {
        Object member = member(phone);
        // Returns the member's own consents map object, so a put here changes what the server
        // holds for that member.
        Field consents = member.getClass().getDeclaredField("consents");
        consents.setAccessible(true);
        return (Map<String, String>) consents.get(member);
    }

    private static void set(Object member, String name, Object value) throws Exception {
        // Writes a private field of the member record by name, throwing NoSuchFieldException when
        // no field of that name is declared on its class.
        Field field = member.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(member, value);
    }
}
