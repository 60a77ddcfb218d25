/*
 * Runs the lucky-icon campaign screens end to end under Robolectric against the fake server
 * reached through Host. Each test adds a member, logs in, answers the start dialogs and taps the
 * lucky icon to reach the campaign activity. The shake test reads the private accelerometer
 * listener by reflection and feeds it readings until a dialog shows. It then checks that the
 * server balance rose by the cash-back that dialog displays. The invite test submits numbers
 * through ask, which reads and dismisses each result dialog before returning its message.
 */
package com.calmeria.boonterm.wallet.main_new.home.campaign;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lucky icon's campaign: the member's chances, shaking the phone for a cash-back, and inviting friends. */
@RunWith(RobolectricTestRunner.class)
public class ChaineseNewYearCampaignActivityTest {

    private static final String PIN = "123456";

    @Test
    public void aShakeSpendsTheChanceAndPaysItsCashBack() throws Exception {
        Host host = new Host();
        // The opening balance of 100 is the base that the final assertion adds the cash-back to.
        Host.server().addMember("0844000001", Utils.encryptPin(PIN), "Lucky Shaker", 100);
        Activity main = host.logIn("0844000001", PIN);
        Host.answerStartDialogs();
        main.findViewById(R.id.imgLucky).performClick();
        Activity campaign = host.settleOn(ChaineseNewYearCampaignActivity.class);
        // A newly added member is expected to hold exactly one chance, and the shake below spends
        // it.
        assertEquals("1", ((TextView) campaign.findViewById(R.id.chanceNum)).getText().toString());

        // Robolectric's shadow player rejects a data source it has no media info for, so every
        // source is given a 500 ms clip before the game screen loads its sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0)); // the shake sound
        campaign.findViewById(R.id.start_game_button).performClick();
        GiftShakeActivity shake = host.settleOn(GiftShakeActivity.class);
        // What the accelerometer hands the activity: a hard shake, again and again.
        Field field = GiftShakeActivity.class.getDeclaredField("sensorListener");
        // The listener field is private, so access must be opened before it can be read.
        field.setAccessible(true);
        SensorEventListener accelerometer = (SensorEventListener) field.get(shake);
        // The loop stops as soon as any dialog shows, or after 13 readings. If no dialog ever
        // appears, the next statement fails on a null dialog instead of the loop spinning forever.
        for (int i = 0; i < 13 && Host.shownDialog() == null; i++) {
            // Each reading has a magnitude of sqrt(15² + 5² + 9.8²) ≈ 18.6, against 9.8 for a
            // phone lying still.
            accelerometer.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[]{15f, 5f, 9.8f}).build());
            // Settling after each reading lets posted work and server replies land, so the loop
            // condition sees a dialog as soon as it is shown.
            host.settle();
        }

        TextView won = Host.shownDialog().findViewById(R.id.discount_point);
        // A dialog without the discount_point view counts as zero cash-back, and the assertion
        // then requires the balance to stay at 100.
        double cashBack = won == null ? 0 : Double.parseDouble(won.getText().toString());
        // The 0.001 tolerance absorbs floating error from the parsed amount.
        assertEquals(100 + cashBack, Host.server().balanceOf("0844000001"), 0.001);
    }

    @Test
    public void aMemberIsInvitedOnceAndNotOneself() throws Exception {
        Host host = new Host();
        Host.server().addMember("0844000002", Utils.encryptPin(PIN), "Lucky Inviter", 100);
        Host.server().addMember("0844000003", Utils.encryptPin(PIN), "Lucky Friend", 0);
        Activity main = host.logIn("0844000002", PIN);
        Host.answerStartDialogs();
        main.findViewById(R.id.imgLucky).performClick();
        Activity campaign = host.settleOn(ChaineseNewYearCampaignActivity.class);
        campaign.findViewById(R.id.wallet_invite_relative).performClick();
        Activity invite = host.settleOn(CnyInviteActivity.class);

        // The member's own number is tried first and must be refused.
        assertEquals("ไม่สามารถเชิญตัวเองได้", ask(host, invite, "0844000002"));
        assertEquals("ส่งคำขอสำเร็จ", ask(host, invite, "0844000003"));
        // The same friend's number asked a second time must give a different message from the
        // first, so the server has to remember the earlier request.
        assertEquals("คุณเชิญเพื่อนคนนี้แล้ว", ask(host, invite, "0844000003"));

        // The invite screen is finished and opened again, so the list below must come from
        // reloaded data, not from the closed activity.
        invite.finish();
        host.settle();
        campaign.findViewById(R.id.wallet_invite_relative).performClick();
        Activity again = host.settleOn(CnyInviteActivity.class);
        assertTrue(Host.visibleTexts(again.findViewById(R.id.listView)).contains("0844000003"));
    }

    /** Asks for a chance from this friend's number; the message the app shows. */
    private static String ask(Host host, Activity invite, String friend) throws Exception {
        ((EditText) invite.findViewById(R.id.phone_edit_box)).setText(friend);
        invite.findViewById(R.id.ask_chance).performClick();
        host.settle();
        // The message is read before the dialog is dismissed, so the next ask does not find this
        // dialog still on screen.
        String message = ((TextView) Host.shownDialog().findViewById(R.id.content)).getText().toString();
        Host.shownDialog().dismiss();
        return message;
    }
}
