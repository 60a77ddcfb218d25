/*
 * Walks the four identity-verification pages (personal, info, job and confirm), which are
 * fragments inside one FragmentActivity, and checks what the fake server then holds. page and
 * fragment find a page by its class. pick and address drive cascading spinners whose lists load in
 * the background. sign draws a stroke on the signature pad, and DeviceMediaStore answers the
 * camera's insert and the path lookup. The first test enters from the prompt after log-in and ends
 * verified. The second enters from the profile and stays on the page when fields are missing or
 * the registry refuses the ID.
 */
package com.calmeria.boonterm.wallet.kycdata;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main.ApplicationConfigDataPreference;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Verify identity, from the main screen's prompt or from the profile. */
@RunWith(RobolectricTestRunner.class)
public class NewKycActivityTest {
    /**
     * Each phone gets its own member, so the two tests do not share state on the server.
     */
    private static final String PHONE = "0814000001";
    private static final String BAD_ID = "0814000002";

    /**
     * JUnit builds a new test instance for each test, so every test gets a fresh Host.
     */
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        // AccountHelper is a singleton, so the flag is reset before each test to stop one test's
        // value carrying into the next. The second test then sets it to true.
        AccountHelper.getInstance().setCheckConsent(false); // a fresh start of the app
    }

    private static void member(String phone, String personalId) throws Exception {
        try {
            // memberInfo throws for an unknown phone, and that is the cue to add the member. The
            // empty status leaves the new member unverified.
            Host.server().memberInfo(phone);
        } catch (RuntimeException unknown) {
            Host.server().addMember("{phone:'" + phone + "', pin:'142536', firstname:'มานี', lastname:'มีนา', personalID:'"
                    + personalId + "', birthdate:'1992-03-04', gender:'female', status:''}");
        }
    }

    @Test
    public void thePromptAfterLoginLeadsThroughTheFourPagesAndTheStatusChanges() throws Exception {
        member(PHONE, "1101700203450");
        // MediaStore URIs use the "media" authority, so registering DeviceMediaStore there lets
        // the camera's output row and its path lookup resolve.
        Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
        Activity main = host.logIn(PHONE, "142536");
        Host.showing(main, R.id.btnConsentYes).performClick();
        host.settle();
        Host.showing(main, R.id.btn_ok).performClick(); // "please verify your identity"
        // settle returns the activity on top, here the verification screen the prompt started.
        FragmentActivity kyc = (FragmentActivity) host.settle();

        View personal = page(kyc, KycPersonalFragment.class);
        ((EditText) personal.findViewById(R.id.edittext_personalIDCode)).setText("JT1234567890");
        // The code typed here is later stored split 3-7-2 as JT1-2345678-90, which the final
        // assertion checks.
        personal.findViewById(R.id.btnNext).performClick();

        View info = page(kyc, KycInfoFragment.class);
        // Entry 4 of the title spinner is picked, because entry 0 is the prompt. The chosen title
        // later leads the stored full name.
        pick(info, R.id.spinnerTitle, 4);
        ((EditText) info.findViewById(R.id.edittext_fname_en)).setText("Manee");
        ((EditText) info.findViewById(R.id.edittext_lname_en)).setText("Meena");
        ((EditText) info.findViewById(R.id.text_email)).setText("manee@example.com");
        ((EditText) info.findViewById(R.id.edittextCurrentAddress)).setText("99/1");
        // Each address picks a province, then the first sub-province, then a district. Province 1
        // with district 2 fills in the 10200 postcode asserted below.
        address(info, R.id.spinnerCurrentProvince, R.id.spinnerCurrentSubProvince, R.id.spinnerCurrentDistrict, 1, 2);
        ((EditText) info.findViewById(R.id.edittextAddress)).setText("99/1");
        address(info, R.id.spinnerProvince, R.id.spinnerSubProvince, R.id.spinnerDistrict, 1, 2);
        assertEquals("10200", ((EditText) info.findViewById(R.id.edittextCurrentPostcode)).getText().toString());
        info.findViewById(R.id.btnNext).performClick(); // the ID-number check with the registry
        // Settling waits for the registry's answer before the job page is looked up.
        host.settle();

        View job = page(kyc, KycJobFragment.class);
        pick(job, R.id.spinnerJob, 2);
        pick(job, R.id.spinnerSubJob, 1);
        ((EditText) job.findViewById(R.id.edittext_work_income)).setText("25000");
        ((EditText) job.findViewById(R.id.edittext_work_name)).setText("ร้านมานี");
        ((EditText) job.findViewById(R.id.edittextAddress)).setText("5 ถนนช้างคลาน");
        address(job, R.id.spinnerProvince, R.id.spinnerSubProvince, R.id.spinnerDistrict, 1, 2);
        pick(job, R.id.spinnerSubProvince, 2); // another district: the one picked before no longer counts
        job.findViewById(R.id.btnNext).performClick();
        // Changing the sub-province clears the district, so Next shows the incomplete-address
        // message and the page stays.
        assertTrue(Host.visibleTexts(Host.topWindow(kyc)).contains("กรุณากรอกข้อมูลที่อยู่ให้ครบถ้วน"));
        Host.shownDialog().dismiss();
        pick(job, R.id.spinnerProvince, 2);
        // Province 2 is picked to reload the lists. Waiting for exactly two sub-province entries
        // (the prompt plus one) makes sure the list belongs to that province before it is picked.
        Host.waitUntil(() -> ((Spinner) job.findViewById(R.id.spinnerSubProvince)).getCount() == 2);
        pick(job, R.id.spinnerSubProvince, 1);
        Host.waitUntil(() -> ((Spinner) job.findViewById(R.id.spinnerDistrict)).getCount() > 1);
        pick(job, R.id.spinnerDistrict, 2);
        job.findViewById(R.id.btnNext).performClick();
        host.settle();
        // The decor view shows the personal-data heading once the confirm page has been reached.
        assertTrue(Host.visibleTexts(kyc.getWindow().getDecorView()).contains("ข้อมูลส่วนบุคคล"));

        View confirm = page(kyc, KycConfirmFragment.class);
        confirm.findViewById(R.id.view_img_idcard).performClick();
        host.settle();
        Host.showing(kyc, R.id.btnConsentYes).performClick(); // photo consent, then the permission dialog
        host.settle();
        // The second tap opens the source chooser, and choice 0 is the camera.
        confirm.findViewById(R.id.view_img_idcard).performClick();
        Host.choose(0);
        ShadowActivity.IntentForResult camera = shadowOf(kyc).getNextStartedActivityForResult();
        Uri row = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera intent carries the row URI that DeviceMediaStore inserted. Its path is
        // resolved through getRealPathFromURI and a photo is written there before the OK result is
        // delivered.
        Host.photo(new File(((KycConfirmFragment) fragment(kyc, KycConfirmFragment.class)).getRealPathFromURI(kyc, row)));
        shadowOf(kyc).receiveResult(camera.intent, Activity.RESULT_OK, null);
        host.settle();

        confirm.findViewById(R.id.view_img_personal_id).performClick();
        // Choice 1 is the gallery, whose result carries a file URI as its data.
        Host.choose(1);
        ShadowActivity.IntentForResult gallery = shadowOf(kyc).getNextStartedActivityForResult();
        File mine = Host.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg"));
        shadowOf(kyc).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mine)));
        host.settle();

        confirm.findViewById(R.id.signatureImg).performClick();
        Activity signature = host.settle();
        // The pending request is captured before signing so that the signature screen's result
        // code and intent can be copied onto it by hand below.
        ShadowActivity.IntentForResult signing = shadowOf(kyc).getNextStartedActivityForResult();
        sign(signature.findViewById(R.id.signaturePad));
        signature.findViewById(R.id.btn_save).performClick();
        host.settle();
        // Robolectric does not forward results between activities by itself, so the signature
        // screen's result is delivered to the verification screen explicitly.
        shadowOf(kyc).receiveResult(signing.intent, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
        host.settle();

        confirm.findViewById(R.id.btnConfirm).performClick();
        host.settle();
        assertTrue(Host.visibleTexts(Host.topWindow(kyc)).contains("บันทึกข้อมูลเรียบร้อย"));
        // The cancel button of the success dialog finishes the verification screen and returns to
        // the main screen.
        Host.showing(kyc, R.id.btn_cancel).performClick();
        assertEquals(NewMainActivity.class, host.settle().getClass());
        assertTrue(kyc.isFinishing());

        Map<String, Object> saved = Host.server().memberInfo(PHONE);
        assertEquals("verified", saved.get("status"));
        assertEquals("verified", ApplicationConfigDataPreference.getInstance().getStatus());
        // The full name joins the title, first name and last name with spaces.
        assertEquals("นางสาว มานี มีนา", saved.get("fullName"));
        String record = saved.get("member").toString();
        // The record must hold the formatted code, the job's district name and both image names
        // with their kind prefixes. The record itself is the assertion message, so a failure
        // prints it.
        assertTrue(record, record.contains("\"personalIDCode\":\"JT1-2345678-90\"") && record.contains("\"description\":\"ช้างคลาน\"")
                && record.contains("imageVerifyMember\":\"verify-") && record.contains("imageSignature\":\"signature-"));
    }

    @Test
    public void fromTheProfileEmptyFieldsAndAnIdNumberTheRegistryRefusesKeepTheUserOnThePage() throws Exception {
        member(BAD_ID, "1101700203451");
        // Consent is already set, so no consent dialog shows here. The verification prompt may
        // still appear, which is why the tap below is guarded.
        AccountHelper.getInstance().setCheckConsent(true);
        Activity main = host.logIn(BAD_ID, "142536");
        if (Host.showing(main, R.id.btn_cancel) != null) {
            Host.showing(main, R.id.btn_cancel).performClick(); // not now, at the prompt
        }
        main.findViewById(R.id.tab_4).performClick();
        host.settle();
        main.findViewById(R.id.viewEditKyc).performClick();
        FragmentActivity kyc = (FragmentActivity) host.settle();

        View personal = page(kyc, KycPersonalFragment.class);
        // An empty code and a seven-character code both get the same message. Appending five
        // characters gives twelve, which passes.
        personal.findViewById(R.id.btnNext).performClick();
        assertTrue(Host.visibleTexts(Host.topWindow(kyc)).contains("กรุณากรอกรหัสหลังบัตรประชาชน"));
        ((EditText) personal.findViewById(R.id.edittext_personalIDCode)).setText("JT12345");
        personal.findViewById(R.id.btnNext).performClick();
        assertTrue(Host.visibleTexts(Host.topWindow(kyc)).contains("กรุณากรอกรหัสหลังบัตรประชาชน"));
        ((EditText) personal.findViewById(R.id.edittext_personalIDCode)).append("67890");
        personal.findViewById(R.id.btnNext).performClick();

        View info = page(kyc, KycInfoFragment.class);
        info.findViewById(R.id.btnNext).performClick();
        // With every field empty, the title is the first field reported.
        assertTrue(Host.visibleTexts(Host.topWindow(kyc)).contains("กรุณาเลือกคำนำหน้า"));
        pick(info, R.id.spinnerTitle, 3);
        ((EditText) info.findViewById(R.id.edittext_fname_en)).setText("Manee");
        ((EditText) info.findViewById(R.id.edittext_lname_en)).setText("Meena");
        ((EditText) info.findViewById(R.id.text_email)).setText("manee2@example.com");
        info.findViewById(R.id.btnNext).performClick();
        // Names and email are filled but the address is not, so the incomplete-address message
        // shows.
        assertTrue(Host.visibleTexts(Host.topWindow(kyc)).contains("กรุณากรอกข้อมูลที่อยู่ให้ครบถ้วน"));
        ((EditText) info.findViewById(R.id.edittextCurrentAddress)).setText("1");
        address(info, R.id.spinnerCurrentProvince, R.id.spinnerCurrentSubProvince, R.id.spinnerCurrentDistrict, 2, 1);
        ((EditText) info.findViewById(R.id.edittextAddress)).setText("1");
        address(info, R.id.spinnerProvince, R.id.spinnerSubProvince, R.id.spinnerDistrict, 2, 1);
        info.findViewById(R.id.btnNext).performClick();
        host.settle();

        // This member's ID differs from the first test's only in its last digit, and the registry
        // refuses it. The refusal message shows, the contact page stays and the server status
        // remains empty.
        assertTrue(Host.visibleTexts(Host.topWindow(kyc)).toString().contains("ข้อมูลไม่ตรงกับกรมการปกครอง"));
        assertTrue(Host.visibleTexts(kyc.getWindow().getDecorView()).contains("ข้อมูลการติดต่อ"));
        assertEquals("", Host.server().memberInfo(BAD_ID).get("status"));
    }

    /**
     * Throws AssertionError rather than returning null, so a missing page fails with its type
     * named.
     */
    private static Fragment fragment(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type);
    }

    static View page(FragmentActivity activity, Class<?> type) {
        return fragment(activity, type).getView();
    }

    /** Picks a spinner entry (0 is the prompt) and lets the lists it loads arrive. */
    static void pick(View page, int spinner, int position) throws Exception {
        ((Spinner) page.findViewById(spinner)).setSelection(position);
        // Three rounds of idling the main looper with 150 ms sleeps, about 450 ms in all, give
        // background loads time to post their lists. A final idle runs whatever arrived last.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(150);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the province and district positions vary, and the sub-province is always entry 1. Each
     * wait needs more than the prompt entry before the next pick.
     */
    static void address(View page, int province, int subProvince, int district, int provinceAt, int districtAt) throws Exception {
        pick(page, province, provinceAt);
        Host.waitUntil(() -> ((Spinner) page.findViewById(subProvince)).getCount() > 1);
        pick(page, subProvince, 1);
        Host.waitUntil(() -> ((Spinner) page.findViewById(district)).getCount() > 1);
        pick(page, district, districtAt);
    }

    private static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        int[][] stroke = {{10, 10}, {60, 40}, {120, 20}};
        // The loop runs stroke.length + 1 = 4 times, 20 ms apart: i=0 sends DOWN at (10,10), i=1
        // and i=2 send MOVE, and i=3 sends UP at the last point (120,20).
        for (int i = 0; i <= stroke.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int[] p = stroke[Math.min(i, stroke.length - 1)];
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, p[0], p[1], 0));
        }
    }

    /** The device's media store, which the camera writes into: a row per insert, its file under DCIM. */
    public static class DeviceMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Each inserted row is named by the current uptime in milliseconds.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(SystemClock.uptimeMillis()));
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any query returns one row whose DATA column is DCIM/<last path segment>.jpg, so the
            // path follows the id that insert returned.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), uri.getLastPathSegment() + ".jpg").getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Delete and update change nothing and report zero rows.
         */
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
