/*
 * Inflates the fragment_register_the1_has layout and binds its open-app button and message text
 * through ButterKnife. The class itself sets no text and attaches no click listener.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;

/**
 * The "already a The 1 member" view.
 */
public class RegisterThe1HasFragment extends Fragment {

    @BindView(R.id.btnOpenApp)
    Button btnOpenApp;
    @BindView(R.id.textMsg)
    TextView textMsg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_the1_has, container, false);
        // Binding has to follow inflation, because btnOpenApp and textMsg stay null until
        // ButterKnife fills them from this view.
        ButterKnife.bind(this, view);
        return view;
    }
}
