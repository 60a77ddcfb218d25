package com.calmeria.boonterm.wallet.topup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopupActivityTest {

    private static final String PHONE = "0818000101";

    @Test
    public void explore() throws Exception {
        Host.server().addMember(PHONE, Utils.encryptPin("123456"), "Top Upper", 5000);
        Host host = new Host();
        com.calmeria.boonterm.wallet.main.ApplicationConfigData.prefs().setIsFirstOpen(true);
        com.calmeria.boonterm.wallet.main.ApplicationConfigData.prefs().setTelephone(PHONE);
        long t0 = System.currentTimeMillis();
        Activity l = host.launch();
        System.out.println("LAUNCH " + (System.currentTimeMillis() - t0) + " " + l + " " + Host.visibleTexts(Host.topWindow(l)));
        Activity main = host.logIn(PHONE, "123456");
        System.out.println("MAIN " + main);
        click(main.getWindow().getDecorView(), "เติมเงินมือถือ");
        Activity a = host.settle();
        System.out.println("TOPUP " + a + " " + Host.visibleTexts(a.getWindow().getDecorView()));
        click(a.getWindow().getDecorView(), "AIS");
        host.settle();
        System.out.println("DETAIL " + Host.visibleTexts(a.getWindow().getDecorView()));
        ((android.widget.EditText) a.findViewById(R.id.edittext_telephone)).setText("0899999999");
        GridView grid = a.findViewById(R.id.gridview);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        host.settle();
        click(a.getWindow().getDecorView(), a.getString(R.string.text_confirm_payment));
        host.settle();
        System.out.println("CAMPAIGN " + Host.visibleTexts(a.getWindow().getDecorView()));
        System.out.println("CAMPAIGNTOP " + Host.visibleTexts(Host.topWindow(a)));
        View last = null;
        clickLast(a.getWindow().getDecorView(), a.getString(R.string.text_confirm_payment));
        host.settle();
        System.out.println("PIN " + Host.visibleTexts(a.getWindow().getDecorView()));
        for (int id : new int[]{R.id.btn_number_1, R.id.btn_number_2, R.id.btn_number_3, R.id.btn_number_4, R.id.btn_number_5, R.id.btn_number_6}) {
            a.findViewById(id).performClick();
        }
        Activity slip = host.settle();
        System.out.println("SLIP " + slip + Host.visibleTexts(slip.getWindow().getDecorView()));
        System.out.println("SLIPTOP " + Host.visibleTexts(Host.topWindow(slip)));
        System.out.println("BAL " + Host.server().balanceOf(PHONE));
    }

    static List<View> found = new java.util.ArrayList<>();
    static void clickLast(View root, String text) {
        found.clear();
        collect(root, text);
        View v = found.get(found.size() - 1);
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }
    static void collect(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) found.add(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), text);
    }

    static boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (v != null && !v.isClickable()) {
                v = (View) v.getParent();
            }
            return (v != null ? v : root).performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
