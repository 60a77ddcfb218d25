package com.calmeria.boonterm.wallet.splashscreen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;

/**
 * Shown instead of the app while remote config's key_maintance is "0": the service is closed or
 * this version must be updated from the download link on screen. Closing it leaves the app.
 */
public class UpdateActivity extends AppCompatActivity {

    @BindView(R.id.btnClose)
    TextView btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
