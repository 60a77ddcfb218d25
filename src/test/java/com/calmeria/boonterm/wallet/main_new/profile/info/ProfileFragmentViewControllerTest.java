/*
 * Checks the profile and KYC detail screen against a member record seeded on the fake server.
 * setUp adds the full record only if memberInfo does not know the phone, with the image links
 * built from the server URL. The test opens the detail from the profile tab and checks the visible
 * lines. It then opens the ID photo and the signature in turn, using assertShown to check the top
 * fragment's title and url argument.
 */
package com.calmeria.boonterm.wallet.main_new.profile.info;

import android.app.Activity;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.setting.profile.UpdateProfileFragmentViewController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile and KYC detail, with the ID photo and the signature. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentViewControllerTest {
    private static final String PHONE = "0814000003";

    @Before
    public void setUp() throws Exception {
        AccountHelper.getInstance().setCheckConsent(true);
        try {
            // memberInfo throws for an unknown phone, which is the signal to add the record.
            Host.server().memberInfo(PHONE);
        } catch (RuntimeException unknown) {
            // The image links are built from the server URL so the fragments' url arguments can be
            // compared exactly.
            String img = Host.server().url() + "img/kyc/";
            // The record is given as one lenient JSON string. Province, subprovince and district
            // are nested objects, and the district also carries the postcode.
            Host.server().addMember("{phone:'" + PHONE + "', pin:'142536', firstname:'สุดา', lastname:'ใจงาม', personalID:'1101700203450',"
                    + " birthdate:'1990-05-20', gender:'female', email:'suda@example.com', status:'verified', currentAddress:'99/1',"
                    + " currentProvince:{id:'1', description:'กรุงเทพมหานคร'}, currentSubprovince:{id:'101', description:'พระนคร'},"
                    + " currentDistrict:{id:'10102', description:'วังบูรพาภิรมย์', postcode:'10200'}, country:'ไทย',"
                    + " imageVerifyMember:'" + img + "card.png', imageSignature:'" + img + "sign.png'}");
        }
    }

    @Test
    public void theDetailShowsTheRecordAndOpensTheIdPhotoAndTheSignature() throws Exception {
        Host host = new Host();
        Activity main = host.logIn(PHONE, "142536");
        main.findViewById(R.id.tab_4).performClick();
        host.settle();
        main.findViewById(R.id.viewDetailProfile).performClick();
        FragmentActivity detail = (FragmentActivity) host.settle();

        assertEquals(ProfileFragmentViewController.class, detail.getClass());
        // The expected address line joins the address, province, subprovince and district
        // descriptions and the postcode, in that order.
        List<String> texts = Host.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("ชื่อ : สุดา ใจงาม",
                "ที่อยู่ : 99/1 กรุงเทพมหานคร พระนคร วังบูรพาภิรมย์ 10200", "หมายเลขบัตรประชาชน : 1101700203450",
                "อีเมล : suda@example.com", "ประเทศ : ไทย")));

        detail.findViewById(R.id.menu_ImageVerify).performClick();
        host.settle();
        assertShown(detail, "รูปถ่ายบัตรประชาชน", Host.server().url() + "img/kyc/card.png");
        // Back removes the photo view, so the signature menu can be tapped next.
        detail.onBackPressed();
        host.settle();
        detail.findViewById(R.id.menu_ImageSignature).performClick();
        host.settle();
        assertShown(detail, "ลายเซ็น", Host.server().url() + "img/kyc/sign.png");
    }

    /**
     * Takes the last fragment in the manager's list as the one on top. It must be
     * UpdateProfileFragmentViewController, carry the given url argument and show the given title.
     */
    private static void assertShown(FragmentActivity detail, String title, String url) {
        List<Fragment> shown = detail.getSupportFragmentManager().getFragments();
        Fragment top = shown.get(shown.size() - 1);
        assertTrue(top instanceof UpdateProfileFragmentViewController);
        assertEquals(url, top.getArguments().getString("url"));
        assertTrue(Host.visibleTexts(top.getView()).contains(title));
    }
}
