package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.content.Intent;
import android.os.Bundle;

import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.service.ev.bean.LocationEv;

/**
 * Shows the battery slots of the station in the "locationEv" extra (from an EvLocationActivity
 * marker). It closes once a booking made there is confirmed (request code 1007).
 */
public class EvBatteryItemActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, EvBatteryItemFragment.newInstance((LocationEv) getIntent().getSerializableExtra("locationEv")))
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1007 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
