/*
 * Opens WeightScaleActivity from the home banner and checks three of its features. A member is
 * seeded with one weight reading, and tapBanner clicks the promotion banner whose tag title
 * matches. The test checks the last-weight label, accepts the dialog shown on entry and advances
 * the clock until the privilege-code dialog appears. It then opens the food types, picks one and
 * narrows its list by typed text.
 */
package com.calmeria.boonterm.wallet.main_new.home.weightscale;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.service.news.bean.NewsModel;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The weight history from the home banner, the month's privilege code, and the food list by type. */
@RunWith(RobolectricTestRunner.class)
public class WeightScaleActivityTest {

    private static final String PIN = "123456";

    @Test
    public void theBannerShowsTheLastWeightAndClaimsThePrivilegeOnce() throws Exception {
        Host host = new Host();
        Host.server().addMember("0846000001", Utils.encryptPin(PIN), "Scale User", 0);
        // The member gets a single reading, so the label below must show 61.5 with its unit.
        Host.server().addWeight("0846000001", "2025-05-20T08:00:00+0700", "61.5");
        Activity main = host.logIn("0846000001", PIN);
        Host.answerStartDialogs();
        tapBanner(main.findViewById(R.id.pagerPromotion), "WEIGHTSCALE");
        WeightScaleActivity scale = host.settleOn(WeightScaleActivity.class);
        assertEquals("61.5 กิโลกรัม", ((TextView) scale.findViewById(R.id.textLastWeight)).getText().toString());

        // Accepting the entry dialog starts the privilege claim whose result is checked after the
        // wait.
        Host.inDialogs(R.id.btn_dialog_ok).performClick();
        host.settle();
        // Advancing the main looper's clock by ten seconds runs any task posted with a delay in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(Host.visibleTexts(Host.shownDialog().getWindow().getDecorView()).toString(),
                Host.visibleTexts(Host.shownDialog().getWindow().getDecorView()).toString().contains("รหัสชั่งน้ำหนักฟรีของคุณคือ"));

        scale.findViewById(R.id.btnFood).performClick();
        host.settle();
        assertEquals("ประเภทอาหาร", ((TextView) scale.findViewById(R.id.textview_title)).getText().toString());
        // Tapping a food type must replace the types title with that type's name.
        Host.tap(scale, "ก๋วยเตี๋ยว");
        host.settle();
        assertEquals("ก๋วยเตี๋ยว", ((TextView) scale.findViewById(R.id.textview_title)).getText().toString());
        ((EditText) scale.findViewById(R.id.editTextCalories)).setText("ผัด");
        host.settle();
        List<String> foods = Host.visibleTexts(scale.getWindow().getDecorView());
        assertTrue(foods.toString(), foods.contains("ผัดไทยกุ้งสด") && !foods.contains("ราดหน้าหมู"));
    }

    /**
     * Walks the view tree depth first and clicks every imgPromotion view whose NewsModel tag has
     * this title. Any view with that id must carry a NewsModel tag, or the cast fails.
     */
    private static void tapBanner(android.view.View root, String title) {
        if (root.getId() == R.id.imgPromotion && title.equals(((NewsModel) root.getTag()).getTitle())) {
            root.performClick();
        }
        // The loop keeps going after a match and re-checks for a ViewGroup on each pass, so plain
        // views end the walk at once.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            tapBanner(((android.view.ViewGroup) root).getChildAt(i), title);
        }
    }
}
