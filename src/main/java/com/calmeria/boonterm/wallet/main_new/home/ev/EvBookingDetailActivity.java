/*
 * Displays a booking's number, machine name, slot id and battery type from the intent extras, and
 * closes with RESULT_OK when the button is pressed. EvBatteryItemFragment starts it with request
 * code 1007 through its host activity, and that activity finishes when it receives this result.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.service.ev.bean.ResultVerifySlot;

import pl.droidsonroids.gif.GifImageView;

/**
 * Shows the booking carried in the "resultVerifySlot" and "machineTypeDetail" extras. The button
 * closes it with RESULT_OK, which EvMenuActivity (request code 1007) takes as a reason to drop its
 * added screens and check the swap status again.
 */
public class EvBookingDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.textview_title)
    TextView textviewTitle;
    @BindView(R.id.bookingNumber)
    TextView bookingNumber;
    @BindView(R.id.machineName)
    TextView machineName;
    @BindView(R.id.slotID)
    TextView slotID;
    @BindView(R.id.slotType)
    TextView slotType;
    @BindView(R.id.layoutBookingNumber)
    LinearLayout layoutBookingNumber;
    @BindView(R.id.imgBooking)
    ImageView imgBooking;
    @BindView(R.id.imgPull)
    GifImageView imgPull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ev_booking_detail);
        // Must follow setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        ResultVerifySlot resultVerifySlot = (ResultVerifySlot) getIntent().getSerializableExtra("resultVerifySlot");
        // Without the extra, the labels keep the layout's own text; the button still returns a
        // result.
        if (resultVerifySlot != null) {
            bookingNumber.setText("รหัสการจอง : " + resultVerifySlot.getBookingNumber());
            machineName.setText("ชื่อตู้ : " + getIntent().getStringExtra("machineTypeDetail"));
            // EvBatteryItemFragment always sets the slot item before starting this screen, so
            // getSlotItem is non-null on that path.
            slotID.setText("รหัสช่อง : " + resultVerifySlot.getSlotItem().getSlotID());
            slotType.setText("ประเภทแบตเตอรี่ : " + resultVerifySlot.getSlotItem().getSlotType());
        }

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only result the screen sets. Leaving by back returns
                // RESULT_CANCELED, so the caller's 1007 handler does not finish it.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
