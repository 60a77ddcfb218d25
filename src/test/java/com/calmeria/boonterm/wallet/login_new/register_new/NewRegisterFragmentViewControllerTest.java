/*
 * Walks the registration pager that opens from the login screen, with registerScreen and
 * personalDataStep reaching the early pages. Each page's root view is found by fragment class,
 * filled in and sent on with its next button, and onPage waits for the ViewPager to show the
 * expected index. Screens the pager opens for a result, such as the address picker and the
 * signature pad, are driven directly, and answer hands their results back. Because server answers
 * arrive asynchronously, until settles the host repeatedly within a 40 s limit, and refusal checks
 * read the texts visible after a tap.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.Manifest;
import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.kycdata.SignatureActivity;
import com.calmeria.boonterm.wallet.login_new.NewLoginActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register a wallet from the login screen through every step of the pager. */
@RunWith(RobolectricTestRunner.class)
public class NewRegisterFragmentViewControllerTest {

    private static final String PHONE = "0813000002";

    @Test
    public void aNewMemberRegistersWithTheOneGetsTheSignUpCashbackAndLogsIn() throws Exception {
        // Camera and storage are granted up front for the ID card image step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host host = new Host();
        Activity login = personalDataStep(host, PHONE);

        // Page 2 holds the personal data; entry 3 of the title spinner is chosen and every field
        // on it is filled.
        View third = view(login, NewRegisterThirdFragmentViewController.class);
        ((Spinner) third.findViewById(R.id.spinnerTitle)).setSelection(3);
        ((EditText) third.findViewById(R.id.edittext_name)).setText("สมศักดิ์");
        ((EditText) third.findViewById(R.id.edittext_lastname)).setText("มั่นคง");
        ((EditText) third.findViewById(R.id.edittext_name_en)).setText("Somsak");
        ((EditText) third.findViewById(R.id.edittext_last_name_en)).setText("Mankong");
        ((EditText) third.findViewById(R.id.edittext_identification_number)).setText("1300000000022");
        ((EditText) third.findViewById(R.id.edittext_back_id)).setText("ab1234567890");
        ((EditText) third.findViewById(R.id.edittext_email)).setText("somsak@example.com");
        // The birth date is set through the picker dialog the row opens; its month is zero-based,
        // so 4 is May.
        third.findViewById(R.id.view_birthdate).performClick();
        host.settle();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        ((CheckBox) third.findViewById(R.id.btn_accept_condition)).setChecked(true);
        ((CheckBox) third.findViewById(R.id.btnthe1)).setChecked(true);
        // The second box's conditions are waited for before their own box is ticked.
        until(host, () -> third.findViewById(R.id.layout_condition_the1).isShown());
        ((CheckBox) third.findViewById(R.id.btn_accept_condition_the1)).setChecked(true);
        third.findViewById(R.id.btn_next).performClick();
        onPage(host, login, 3);

        View fourth = view(login, NewRegisterThirdOrdinalyFragmentViewController.class);
        // Tapping next on the empty address page is refused with a message.
        assertTrue(tapNext(host, fourth).contains("กรุณากรอกข้อมูลให้ครบถ้วน"));
        // The address picker is one activity that steps through province, district and
        // sub-district; row 0 is taken at the first two steps.
        fourth.findViewById(R.id.province_1).performClick();
        Activity address = host.settle();
        pick(address, 0);
        pick(host.settle(), 0);
        host.settle();
        address.onBackPressed(); // back to the districts, to take another one
        // District row 1 and then sub-district row 0 are taken, and the picker's result goes back
        // to the login activity.
        pick(host.settle(), 1);
        pick(host.settle(), 0);
        host.settle();
        answer(login, address);
        // The chosen names are joined as province, district, sub-district, with commas.
        assertEquals("กรุงเทพมหานคร,จตุจักร,ลาดยาว", ((TextView) fourth.findViewById(R.id.province_1_text)).getText().toString());
        ((EditText) fourth.findViewById(R.id.edittext_address_1)).setText("99/1 ถนนสุขุมวิท");
        fourth.findViewById(R.id.switch_address).performClick();
        fourth.findViewById(R.id.work).performClick();
        // pick returns the picker, so its result can be handed straight back once the row tap
        // finishes it.
        answer(login, pick(host.settle(), 0));
        fourth.findViewById(R.id.subWork).performClick();
        answer(login, pick(host.settle(), 0));
        ((EditText) fourth.findViewById(R.id.edittext_work_name)).setText("Calm Co");
        ((EditText) fourth.findViewById(R.id.edittext_work_income)).setText("25000");
        ((EditText) fourth.findViewById(R.id.edittext_address_work)).setText("1 ถนนพระราม 4");
        // The work address uses the same three-step picker, with row 0 each time.
        pickAddress(host, login, fourth.findViewById(R.id.province_3));
        fourth.findViewById(R.id.btn_next).performClick();
        onPage(host, login, 4);

        View photo = view(login, RegisterUploadImageFragment.class);
        // Without an ID card image the page is refused.
        assertTrue(tapNext(host, photo).contains(login.getString(R.string.text_add_image_please_upload_personal_id)));
        photo.findViewById(R.id.view_img_idcard).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Other activities may have been started first; they are skipped until the chooser intent
        // is found, and its result carries the PNG written by image.
        Intent chooser = shadowOf(login).getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(login).getNextStartedActivityForResult().intent;
        }
        shadowOf(login).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(login))));
        host.settle();
        // Next is tapped again now that the image is set.
        tapNext(host, photo);
        onPage(host, login, 5);

        View signature = view(login, SignatureRegisterFragment.class);
        // Next is refused until a signature exists.
        assertTrue(tapNext(host, signature).contains("กรุณาเซ็นลายเซ็น"));
        signature.findViewById(R.id.signatureImg).performClick();
        Activity pad = host.settle();
        assertTrue(pad instanceof SignatureActivity);
        View surface = pad.findViewById(R.id.signaturePad);
        // One stroke is drawn as down, move and up events 10 ms apart at three points of the pad.
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 20, 0));
        pad.findViewById(R.id.btn_save).performClick();
        // Saving finishes the pad, possibly after background work, so the test waits for that
        // before handing its result back.
        Host.waitUntil(pad::isFinishing);
        answer(login, pad);
        signature.findViewById(R.id.btn_next).performClick();
        onPage(host, login, 6);

        // Page 6 takes the PIN and page 7 its confirmation. A different confirmation sends the
        // user back to page 6 with the mismatch alert, and the matching pair then completes the
        // registration.
        typePin(login, NewRegisterFourthFragmentViewController.class, "246810");
        onPage(host, login, 7);
        typePin(login, NewRegisterFifthFragmentViewController.class, "135790");
        onPage(host, login, 6);
        assertTrue(Host.visibleTexts(Host.topWindow(login)).contains(login.getString(R.string.text_alert_pin_not_match)));
        typePin(login, NewRegisterFourthFragmentViewController.class, "246810");
        onPage(host, login, 7);
        typePin(login, NewRegisterFifthFragmentViewController.class, "246810");
        until(host, () -> host.current() instanceof NewRegisterSuccessActivity);
        // The new member's balance is 20.0 once registered.
        assertEquals(20.0, Host.server().balanceOf(PHONE), 0.001);
        // A second Host logs the new member in to check the profile page under tab 4.
        Host member = new Host();
        Activity main = member.logIn(PHONE, "246810");
        assertTrue(main instanceof NewMainActivity);
        main.findViewById(R.id.tab_4).performClick();
        member.settle();
        main.findViewById(R.id.viewDetailProfile).performClick();
        assertTrue(Host.visibleTexts(member.settle().getWindow().getDecorView()).contains("ประเทศ : ไทย"));
    }

    @Test
    public void thePhoneStepRefusesAnEmptyWrongOrTakenNumberAndTheOtpStepAWrongCode() throws Exception {
        Host host = new Host();
        Activity login = registerScreen(host);
        View first = view(login, NewRegisterFirstFragmentViewController.class);

        // Each refusal types into the phone field and reads the texts after next: an empty number,
        // a short one, and one already registered.
        assertTrue(refusal(host, first, R.id.edittext_telephone, "").contains(login.getString(R.string.text_alert_enter_telephone_number)));
        assertTrue(refusal(host, first, R.id.edittext_telephone, "12345").contains(login.getString(R.string.text_alert_invalid_input_value)));
        assertTrue(refusal(host, first, R.id.edittext_telephone, "0811111111").contains("หมายเลขโทรศัพท์นี้ลงทะเบียนแล้ว"));
        // A free number passes, so its refusal list is ignored and the pager moves on to page 1.
        refusal(host, first, R.id.edittext_telephone, "0813000021");
        onPage(host, login, 1);
        String otp = Host.server().lastOtp("0813000021");
        View second = view(login, NewRegisterSecondFragmentViewController.class);
        // A code that differs from the server's is chosen in the same way as in the login test.
        assertTrue(refusal(host, second, R.id.edittext_otp_code, otp.equals("000000") ? "111111" : "000000").contains("รหัส OTP ไม่ถูกต้อง"));
        // The wrong code keeps the pager on page 1.
        assertEquals(1, ((ViewPager) login.findViewById(R.id.view_pager_custom)).getCurrentItem());
    }

    @Test
    public void thePersonalDataStepChecksItsFieldsThenThatTheIdIsNotTaken() throws Exception {
        Host host = new Host();
        Activity login = personalDataStep(host, "0813000022");
        View third = view(login, NewRegisterThirdFragmentViewController.class);

        // The empty ID number is refused first, before the remaining fields are filled.
        assertTrue(refusal(host, third, R.id.edittext_identification_number, "").contains(login.getString(R.string.text_alert_enter_identification_number)));
        ((Spinner) third.findViewById(R.id.spinnerTitle)).setSelection(4);
        ((EditText) third.findViewById(R.id.edittext_name)).setText("สมใจ");
        ((EditText) third.findViewById(R.id.edittext_lastname)).setText("ดีงาม");
        ((EditText) third.findViewById(R.id.edittext_name_en)).setText("Somjai");
        ((EditText) third.findViewById(R.id.edittext_last_name_en)).setText("Dee-ngam");
        ((EditText) third.findViewById(R.id.edittext_back_id)).setText("CD1234567890");
        // This ID number is refused by the ID check. The next one passes it, and the refusal moves
        // on to the birth date, which is then accepted with the picker's default date.
        assertTrue(refusal(host, third, R.id.edittext_identification_number, "1300000000040").contains(login.getString(R.string.text_alert_check_identification_number)));
        assertTrue(refusal(host, third, R.id.edittext_identification_number, "1101700203450").contains("กรุณากรอกข้อมูลวันเกิด"));
        third.findViewById(R.id.view_birthdate).performClick();
        host.settle();
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // An email with nothing after the at sign is refused; then the terms box is checked.
        assertTrue(refusal(host, third, R.id.edittext_email, "somjai@").contains(login.getString(R.string.text_alert_enter_email)));
        ((CheckBox) third.findViewById(R.id.btn_accept_condition)).setChecked(true);
        // With every field valid, the server's answer that the ID number is taken is shown and the
        // pager stays on page 2.
        assertTrue(refusal(host, third, R.id.edittext_email, "somjai@example.com").contains("เลขบัตรประชาชนนี้ลงทะเบียนแล้ว"));
        assertEquals(2, ((ViewPager) login.findViewById(R.id.view_pager_custom)).getCurrentItem());
    }

    /** The login screen of a fresh install, and its register link tapped. */
    public static Activity registerScreen(Host host) throws Exception {
        // A first open with no saved phone, so the launch is expected to reach the full login,
        // which until waits for.
        ApplicationConfigData.prefs().setIsFirstOpen(true);
        ApplicationConfigData.prefs().setTelephone(null);
        host.launch();
        until(host, () -> host.current() instanceof NewLoginActivity);
        Activity login = host.current();
        // The register button opens the pager inside this same activity, which is why it is
        // returned and searched for page fragments.
        login.findViewById(R.id.btn_register).performClick();
        host.settle();
        return login;
    }

    /** The phone and its OTP given, on to the personal data step. */
    public static Activity personalDataStep(Host host, String phone) throws Exception {
        Activity login = registerScreen(host);
        View first = view(login, NewRegisterFirstFragmentViewController.class);
        ((EditText) first.findViewById(R.id.edittext_telephone)).setText(phone);
        // Next on page 0 sends the code; the server's last code for this phone is typed on page 1.
        first.findViewById(R.id.btn_next).performClick();
        onPage(host, login, 1);
        View second = view(login, NewRegisterSecondFragmentViewController.class);
        ((EditText) second.findViewById(R.id.edittext_otp_code)).setText(Host.server().lastOtp(phone));
        second.findViewById(R.id.btn_next).performClick();
        onPage(host, login, 2);
        return login;
    }

    /** Types into the field and taps next, as a user tries again a while later; the texts then shown. */
    private static List<String> refusal(Host host, View page, int field, String text) throws Exception {
        ((EditText) page.findViewById(field)).setText(text);
        return tapNext(host, page);
    }

    private static List<String> tapNext(Host host, View page) throws Exception {
        // Moves the main looper's clock 2 s on before each tap, so repeated taps in one test are
        // spaced apart in app time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.findViewById(R.id.btn_next).performClick();
        // Reads the texts Host finds in the top window of the activity left after settling.
        return Host.visibleTexts(Host.topWindow(host.settle()));
    }

    /** Runs the app until the condition holds: network answers may take a while. */
    public static void until(Host host, Callable<Boolean> condition) throws Exception {
        // The 40 s limit is on wall-clock time, and each failing round settles the host again. On
        // timeout, the assertion message lists the texts on screen to show where the flow stopped.
        long end = System.currentTimeMillis() + 40000;
        while (!condition.call()) {
            assertTrue(String.valueOf(Host.visibleTexts(Host.topWindow(host.current()))), System.currentTimeMillis() < end);
            host.settle();
        }
    }

    public static void onPage(Host host, Activity login, int page) throws Exception {
        // Waits for the pager's current index, counted from 0, to equal page.
        until(host, () -> ((ViewPager) login.findViewById(R.id.view_pager_custom)).getCurrentItem() == page);
    }

    /** The three steps of the address picker: province, district, sub-district. */
    private static void pickAddress(Host host, Activity login, View row) throws Exception {
        // The row opens the picker as the next activity, which settle returns.
        row.performClick();
        Activity picker = host.settle();
        // Row 0 is taken at each of the three steps.
        for (int step = 0; step < 3; step++) {
            pick(picker, 0);
            host.settle();
        }
        // The result goes back to login, the activity that started the picker.
        answer(login, picker);
    }

    /** Taps a row of the picker's list, once it has loaded. */
    private static Activity pick(Activity picker, int row) throws Exception {
        // The list is measured and laid out at a fixed 480 by 800 on every poll, so the
        // RecyclerView creates child views; the wait ends once the wanted row exists among them.
        Host.waitUntil(() -> {
            RecyclerView list = picker.findViewById(R.id.list);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.getChildCount() > row;
        });
        ((RecyclerView) picker.findViewById(R.id.list)).getChildAt(row).performClick();
        // Returned so that a call can be nested inside answer.
        return picker;
    }

    /** Hands a finished activity's result to the screen that started it, as Android does. */
    private static void answer(Activity caller, Activity finished) {
        // Fails if the screen has not finished, so a result is never handed over early.
        assertTrue(finished.isFinishing());
        // The finished activity's own intent is the request the caller made, which receiveResult
        // uses to match it with its request code.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    private static File image(Activity activity) throws Exception {
        // Written to the app's cache directory under a fixed name, so each call overwrites the
        // last.
        File file = new File(activity.getCacheDir(), "idcard.png");
        // A 64 by 40 bitmap filled with one colour, saved losslessly as PNG.
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Returns the root view of the first fragment of the given class, or null when none is
     * attached or it has no view yet.
     */
    public static View view(Activity activity, Class<?> cls) {
        Fragment f = find(((FragmentActivity) activity).getSupportFragmentManager(), cls);
        return f == null ? null : f.getView();
    }

    /**
     * Searches depth first: each fragment is tested, then its child fragment manager is searched
     * before the next sibling.
     */
    private static Fragment find(FragmentManager fm, Class<?> cls) {
        for (Fragment f : fm.getFragments()) {
            Fragment found = cls.isInstance(f) ? f : find(f.getChildFragmentManager(), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Each character becomes the resource name btn_number_ plus that character, and the matching
     * key is clicked, so the string must hold only characters that have such a key.
     */
    static void typePin(Activity activity, Class<?> page, String pin) {
        View pad = view(activity, page);
        for (char digit : pin.toCharArray()) {
            pad.findViewById(activity.getResources().getIdentifier("btn_number_" + digit, "id", activity.getPackageName())).performClick();
        }
    }
}
