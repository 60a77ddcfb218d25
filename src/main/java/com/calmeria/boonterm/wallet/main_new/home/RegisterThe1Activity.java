/*
 * Sets up the The 1 screen's toolbar and register button once in onCreate. The toolbar arrow
 * routes to onBackPressed, so it behaves like the system back key: a back-stack fragment is popped
 * before the activity finishes.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;

/**
 * Host of the The 1 membership form: the register button puts RegisterThe1Fragment on top, and
 * back takes it off again.
 */
public class RegisterThe1Activity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.textTiltle)
    TextView textTiltle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_the1);
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add, not replace, keeps the screen underneath; every press adds another fragment
                // with its own back-stack entry, so two presses need two backs.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content_fragment, new RegisterThe1Fragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
    }
}
