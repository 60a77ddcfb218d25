/*
 * Inflates the activity_ev_detail layout as a fragment view and binds its toolbar and next button.
 * The class sets no text and attaches no listeners, so it shows only the layout's static content.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;

/**
 * Fragment form of the booking detail view; the screens use EvDetailActivity.
 */
public class EvDetailFragment extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnNext)
    Button btnNext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ev_detail, container, false);
        // Fields are null until this bind runs on the inflated view.
        ButterKnife.bind(this, view);
        return view;
    }
}
