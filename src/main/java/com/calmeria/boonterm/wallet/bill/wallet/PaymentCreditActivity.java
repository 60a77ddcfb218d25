package com.calmeria.boonterm.wallet.bill.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;

/**
 * Stand-in for the card payment channel that BillingDetailFragmentViewController starts (request
 * code 200, "title" extra). The card payment gateway is an outside payment service and is not
 * rebuilt: this screen shows the title, says the channel is not available and returns
 * RESULT_CANCELED, so no bill is paid.
 */
public class PaymentCreditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_credit);
        ((TextView) findViewById(R.id.textview_title)).setText(getIntent().getStringExtra("title"));
        setResult(RESULT_CANCELED);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
