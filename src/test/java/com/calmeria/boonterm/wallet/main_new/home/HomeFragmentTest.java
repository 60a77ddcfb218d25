/*
 * Logs a member in, closes the start promotion, and then drives the home screen: the hot row's
 * first service item, every service item in the scroll view, and a promotion banner in the pager.
 * views collects matches by id depth first, so the order checked follows layout order. The
 * catalogue test reads each intent the app starts instead of following it, recording the label,
 * the target activity and the sub-category passed as the data extra.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.home.promotion.NewsDetail;
import com.calmeria.boonterm.wallet.service.news.bean.NewsModel;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.SubCategoryListModel;
import com.calmeria.boonterm.wallet.topup.TopupActivity;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home service rows, and reading a promotion from the home pager. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static final String PIN = "112233";

    /**
     * Each test passes its own phone number; the member starts with 300.
     */
    private Activity logIn(Host host, String phone) throws Exception {
        Host.server().addMember(phone, Utils.encryptPin(PIN), "Home Tester", 300);
        Activity main = host.logIn(phone, PIN);
        // The promotion is closed so that later clicks reach the home screen.
        Host.topWindow(main).findViewById(R.id.btn_close).performClick();
        return main;
    }

    @Test
    public void theMobileTopUpRowOpensItsProviders() throws Exception {
        Host host = new Host();
        Activity main = logIn(host, "0815000031");

        // Item 0 of the hot row is expected to be the mobile top-up.
        views(main.findViewById(R.id.linear_item_hot), R.id.viewItemService).get(0).performClick();
        Activity topup = host.settle();

        assertTrue(topup instanceof TopupActivity);
        List<String> texts = Host.visibleTexts(topup.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("เติมเงินมือถือ", "AIS", "TrueMove H")));
    }

    @Test
    public void eachServiceRowOpensItsScreenWithItsCatalogueGroup() throws Exception {
        Activity main = logIn(new Host(), "0815000032");
        List<String> opened = new ArrayList<>();

        for (View item : views(main.findViewById(R.id.scroll), R.id.viewItemService)) {
            item.performClick();
            // getNextStartedActivity removes each intent from the queue as it is read, so every
            // item is paired with the launch its own click queued.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            SubCategoryListModel group = next.getParcelableExtra("data");
            // Each entry is the label, then > and the short class name, then : and the group name
            // when a SubCategoryListModel is passed. The short name is relative to the app
            // package, hence the leading dot, as in the first expected entry.
            opened.add(((TextView) item.findViewById(R.id.txtName)).getText() + ">" + next.getComponent().getShortClassName()
                    + (group == null ? "" : ":" + group.getSubCategoryName()));
        }

        // The expected entries follow layout order; the labels taken from string resources are
        // compared through getString, the rest as literal text.
        assertEquals(Arrays.asList(
                "เติมเงินมือถือ>.topup.TopupActivity:เติมเงินมือถือ", "จ่ายบิลมือถือ>.bill.BillingActivity:บิลมือถือ",
                "บัตรเติมเกม>.topup.TopupActivity:บัตรเติมเงินเกม", "อินเทอร์เน็ต>.topup.TopupActivity:อินเทอร์เน็ต",
                "เติมเงินมือถือ>.topup.TopupActivity:เติมเงินมือถือ", "บัตรเติมเกม>.topup.TopupActivity:บัตรเติมเงินเกม",
                "บัตรเงินสด>.topup.TopupActivity:บัตรเงินสด", "อินเทอร์เน็ต>.topup.TopupActivity:อินเทอร์เน็ต",
                "iflix>.main_new.home.IflixActivity:เพลงและวิดีโอ", "JOOX>.main_new.home.JooxActivity:เพลงและวิดีโอ",
                "ค่าน้ำ ค่าไฟ>.bill.BillingActivity:ค่าสาธารณูปโภค", "บิลมือถือ>.bill.BillingActivity:บิลมือถือ",
                "บิลอื่นๆ>.bill.BillingActivity:บัตรเครดิต", "ตั๋ว>.main_new.home.CommingSoonActivity",
                main.getString(R.string.text_wallet_qr_be_pay) + ">.wallet.bepay.BePayActivity",
                main.getString(R.string.text_wallet_location) + ">.wallet.location.LocationActivity",
                "The 1>.main_new.home.RegisterThe1Activity", "EV>.main_new.home.ev.EvMenuActivity",
                "บริจาค>.main_new.home.CommingSoonActivity", "สติกเกอร์ไลน์>.main_new.home.CommingSoonActivity"), opened);
    }

    @Test
    public void aPromotionBannerOpensItsNewsPageUntilClosed() throws Exception {
        Host host = new Host();
        Activity main = logIn(host, "0815000033");

        // Each banner carries its NewsModel as tag, and only the one whose title matches is
        // clicked.
        for (View banner : views(main.findViewById(R.id.pagerPromotion), R.id.imgPromotion)) {
            if ("เติมเงินรับเงินคืน".equals(((NewsModel) banner.getTag()).getTitle())) {
                banner.performClick();
            }
        }
        Activity news = host.settle();

        assertTrue(news instanceof NewsDetail);
        WebView page = news.findViewById(R.id.web_view);
        // The news body is given to the WebView through loadDataWithBaseURL, so the check reads
        // the data passed there.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("รับเงินคืนทันที 2 บาท"));
        news.findViewById(R.id.btn_close).performClick();
        // The close button finishes the activity.
        assertTrue(news.isFinishing());
    }

    /**
     * Pre-order and depth first: a matching parent comes before its children, and siblings come in
     * child order.
     */
    private static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }
}
