/*
 * Changes the avatar from the profile tab and checks both ends agree. setUp makes sure the member
 * exists on the shared fake server. The test then opens the profile tab, taps the picture and
 * expects exactly one list chooser. It picks an entry and answers the started picker with a
 * generated photo. Finally it compares the server's avatar link with the link kept in the local
 * account data.
 */
package com.calmeria.boonterm.wallet.main_new.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.model.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the profile picture. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentPictureTest {
    private static final String PHONE = "0814000004";

    @Before
    public void setUp() throws Exception {
        // The consent flag is set on the AccountHelper singleton before each login.
        AccountHelper.getInstance().setCheckConsent(true);
        try {
            // memberInfo throws for an unknown phone, so the member is added only when the server
            // does not hold it yet.
            Host.server().memberInfo(PHONE);
        } catch (RuntimeException unknown) {
            Host.server().addMember(PHONE, com.calmeria.boonterm.wallet.utility.Utils.encryptPin("142536"), "ชูใจ ดีงาม", 10);
        }
    }

    @Test
    public void aPickedImageIsUploadedAndBecomesTheAvatar() throws Exception {
        Host host = new Host();
        Activity main = host.logIn(PHONE, "142536");
        main.findViewById(R.id.tab_4).performClick();
        host.settle();
        main.findViewById(R.id.img_profile).performClick();
        host.settle();
        // Only AppCompat alert dialogs that are still showing and have a list view count, so
        // dialogs closed earlier cannot raise the count.
        int choosers = 0;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof androidx.appcompat.app.AlertDialog && ((androidx.appcompat.app.AlertDialog) d).getListView() != null) {
                choosers++;
            }
        }
        assertEquals(1, choosers);
        Host.choose(1);
        // The chooser's started request is answered with its own intent, so the result reaches the
        // request that asked for it.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        File mine = Host.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg"));
        // A file URI to the generated photo stands in for the gallery's answer.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mine)));
        host.settle();

        String avatar = (String) Host.server().memberInfo(PHONE).get("avatarImageLink");
        // The link must point into the server's avatar files; the failure message prints the value
        // found.
        assertTrue(String.valueOf(avatar), avatar != null && avatar.startsWith(Host.server().url() + "files/avatar-"));
        assertEquals(avatar, AccountHelper.getInstance().getAccountData().getFileUrl());
    }
}
