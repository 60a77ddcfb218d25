/*
 * Shows the register success layout with one Next button. Tapping it opens NewMainActivity and
 * calls finish, so this screen is removed and Back from the main screen does not return here.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;

/**
 * End of registration. The new member is already logged in when this opens, so Next goes on to
 * the main screen.
 */
public class NewRegisterSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_register_success);

        ButtonOrange btnNext = findViewById(R.id.btn_next);
        btnNext.setContent(getString(R.string.text_regis_next), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(NewRegisterSuccessActivity.this, NewMainActivity.class));
                finish();
            }
        });
    }
}
