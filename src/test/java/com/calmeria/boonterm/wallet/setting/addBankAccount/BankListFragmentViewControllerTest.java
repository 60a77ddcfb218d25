/*
 * Runs the profile's bank-account flow under Robolectric: the policy page, then name and number
 * input, two photo uploads and the result page, then back to the bank list, where the new entry is
 * opened and deleted. Both tests add a member on Host's backend, log in, and reach the policy page
 * through openPolicy. Every step is a fragment inside one InfoActivity, and find looks each one up
 * in the fragment tree. later moves the main looper two seconds ahead before a button is tapped
 * again, and pick answers the photo chooser with a PNG it writes itself.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.profile.info.InfoActivity;
import com.calmeria.boonterm.wallet.setting.addBankAccount.fragment.AddAccountInputFragmentViewController;
import com.calmeria.boonterm.wallet.setting.addBankAccount.fragment.AddAccountResultFragmentViewController;
import com.calmeria.boonterm.wallet.setting.addBankAccount.fragment.AddAccountUploadImageFragmentViewController;
import com.calmeria.boonterm.wallet.setting.addBankAccount.fragment.BankAccountDetailFragmentViewController;
import com.calmeria.boonterm.wallet.setting.addBankAccount.fragment.PolicyFragmentViewController;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add a bank account with its photos from the profile, then delete it. */
@RunWith(RobolectricTestRunner.class)
public class BankListFragmentViewControllerTest {

    /**
     * The two tests use different numbers, so they never register or log in as the same member.
     */
    private static final String PHONE = "0820000008";
    private static final String PHONE_FORM = "0820000009";

    /** From the main screen: the profile's bank accounts, the bank list and its add button, up to the policy page. */
    private static Activity openPolicy(Host host, Activity main) throws Exception {
        Host.answerStartDialogs();
        // tab_4 opens the profile page, whose viewAddBank entry starts the InfoActivity returned
        // below.
        main.findViewById(R.id.tab_4).performClick();
        host.settle();
        main.findViewById(R.id.viewAddBank).performClick();
        Activity info = host.settleOn(InfoActivity.class);
        RecyclerView rows = find(info, BankAccountListFragmentViewController.class).getView().findViewById(R.id.recycleview);
        // Row 1 of the account list leads to the bank list; the first test uses the same row again
        // when it reopens the screen.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.settle();
        // btn_add_bank leads to the policy page, and the returned activity hosts every later step
        // as a fragment.
        find(info, BankListFragmentViewController.class).getView().findViewById(R.id.btn_add_bank).performClick();
        host.settle();
        return info;
    }

    @Test
    public void anAddedAccountIsListedAndCanBeDeleted() throws Exception {
        // The member is stored with the PIN as Utils.encryptPin returns it, while logIn types the
        // plain six digits.
        Host.server().addMember(PHONE, Utils.encryptPin("171717"), "Bank Owner", 10);
        // Camera and storage are granted before any screen opens; the second test never reaches a
        // photo picker and grants none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host host = new Host();
        Activity main = host.logIn(PHONE, "171717");
        Activity info = openPolicy(host, main);

        View policy = find(info, PolicyFragmentViewController.class).getView();
        // The box is still unticked, so confirm must raise the please-accept dialog, which is
        // dismissed before the box is ticked.
        policy.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Host.visibleTexts(Host.shownDialog().getWindow().getDecorView()).contains(info.getString(R.string.text_please_accept)));
        Host.shownDialog().dismiss();
        ((CheckBox) policy.findViewById(R.id.btn_accept_condition)).setChecked(true);
        // Two seconds of looper time pass before the same confirm button is tapped a second time.
        later();
        policy.findViewById(R.id.btn_confirm).performClick();
        host.settle();

        View input = find(info, AddAccountInputFragmentViewController.class).getView();
        ((EditText) input.findViewById(R.id.edittext_account_name)).setText("Bank Owner");
        ((EditText) input.findViewById(R.id.edittext_account_number)).setText("1234567890");
        // A name and a ten-digit number are enough to move on to the upload step.
        input.findViewById(R.id.btn_confirm).performClick();
        host.settle();

        View upload = find(info, AddAccountUploadImageFragmentViewController.class).getView();
        upload.findViewById(R.id.btn_upload_bookbank).performClick();
        pick(host, info, "book");
        // Unlike the bank-book button, the identity button first shows a consent dialog; only
        // after btnConsentYes is tapped does the chooser appear for pick to answer.
        upload.findViewById(R.id.btn_upload_identity).performClick();
        Host.inDialogs(R.id.btnConsentYes).performClick();
        pick(host, info, "id");
        // With both photos set, confirm must reach the result fragment.
        upload.findViewById(R.id.btn_confirm).performClick();
        host.settle();
        assertNotNull(find(info, AddAccountResultFragmentViewController.class));

        // Confirming the result goes back to the bank list, which must now show the account-number
        // line for 1234567890.
        find(info, AddAccountResultFragmentViewController.class).getView().findViewById(R.id.btn_confirm).performClick();
        host.settle();
        assertTrue(Host.visibleTexts(info.findViewById(R.id.content)).contains("เลขที่บัญชี : 1234567890"));

        RecyclerView list = find(info, BankListFragmentViewController.class).getView().findViewById(R.id.recycleview);
        // Position 0 is the account just added; opening it shows the detail page with its delete
        // button.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();
        find(info, BankAccountDetailFragmentViewController.class).getView().findViewById(R.id.btn_delete).performClick();
        // Deleting needs the dialog's btn_ok; after settling, the account line must be gone.
        Host.inDialogs(R.id.btn_ok).performClick();
        host.settle();
        assertFalse(Host.visibleTexts(info.findViewById(R.id.content)).contains("เลขที่บัญชี : 1234567890"));

        // The screen is closed and built again from the main activity, so the deletion is checked
        // on a new list and not only on the screen that ran it.
        info.finish();
        main.findViewById(R.id.viewAddBank).performClick();
        Activity again = host.settle();
        RecyclerView header = find(again, BankAccountListFragmentViewController.class).getView().findViewById(R.id.recycleview);
        header.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.settle();
        assertNotNull(find(again, BankListFragmentViewController.class));
        assertFalse(Host.visibleTexts(again.findViewById(R.id.content)).contains("เลขที่บัญชี : 1234567890"));
    }

    @Test
    public void theFormStopsAtAMissingNameAShortNumberAndMissingPhotos() throws Exception {
        // The member has its own number and PIN, so nothing added in the first test can show up
        // here.
        Host.server().addMember(PHONE_FORM, Utils.encryptPin("181818"), "Form Filler", 10);
        Host host = new Host();
        Activity main = host.logIn(PHONE_FORM, "181818");
        Activity info = openPolicy(host, main);
        View policy = find(info, PolicyFragmentViewController.class).getView();
        ((CheckBox) policy.findViewById(R.id.btn_accept_condition)).setChecked(true);
        policy.findViewById(R.id.btn_confirm).performClick();
        host.settle();

        View input = find(info, AddAccountInputFragmentViewController.class).getView();
        ((EditText) input.findViewById(R.id.edittext_account_number)).setText("1234567890");
        assertAlert(host, input, "กรุณากรอกชื่อบัญชี");
        ((EditText) input.findViewById(R.id.edittext_account_name)).setText("Form Filler");
        ((EditText) input.findViewById(R.id.edittext_account_number)).setText("123456789");
        assertAlert(host, input, "เลขที่บัญชีไม่ถูกต้อง");
        ((EditText) input.findViewById(R.id.edittext_account_number)).setText("1234567890");
        // assertAlert has just tapped this button, so looper time is moved on before the tap that
        // should go through.
        later();
        input.findViewById(R.id.btn_confirm).performClick();
        host.settle();

        View upload = find(info, AddAccountUploadImageFragmentViewController.class).getView();
        // Confirming with no photo must show the personal-ID message, and the result step must
        // never appear.
        assertAlert(host, upload, info.getString(R.string.text_add_image_please_upload_personal_id));
        assertNull(find(info, AddAccountResultFragmentViewController.class));
    }

    /**
     * Waits, taps the screen's btn_confirm, settles, and requires the shown dialog to contain
     * message; the dialog is then dismissed so it does not cover the next step.
     */
    private static void assertAlert(Host host, View screen, String message) throws Exception {
        later();
        screen.findViewById(R.id.btn_confirm).performClick();
        host.settle();
        assertTrue(Host.visibleTexts(Host.shownDialog().getWindow().getDecorView()).contains(message));
        Host.shownDialog().dismiss();
    }

    private static void later() {
        // Moves Robolectric's paused main looper two seconds ahead, running every task posted with
        // a delay up to that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The user picks a photo of their own from the gallery. */
    private static void pick(Host host, Activity info, String name) throws Exception {
        // Settling shows the chooser dialog that the upload button just asked for.
        host.settle();
        ((AlertDialog) Host.shownDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        // A 40 by 30 PNG filled with one colour is written to the cache directory, so the returned
        // URI points at a real image that can be decoded.
        File photo = new File(info.getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The captured request is answered with RESULT_OK and the file URI as its data, as a
        // gallery pick would be.
        shadowOf(info).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        host.settle();
        later();
    }

    /**
     * Walks the fragment tree breadth-first, appending each fragment's children to the list as it
     * goes. An index loop is used because the list grows during the walk, which a for-each would
     * not allow. When several fragments match, the last one in walk order is returned, and null
     * when none matches.
     */
    private static Fragment find(Activity activity, Class<?> cls) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        Fragment found = null;
        for (int i = 0; i < all.size(); i++) {
            if (cls.isInstance(all.get(i))) {
                found = all.get(i);
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return found;
    }
}
