/*
 * Inflates the coming-soon layout and holds no state or logic; newInstance takes no arguments, so
 * every instance is the same.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calmeria.boonterm.wallet.R;

/**
 * Placeholder page for a service that is not open yet.
 */
public class CommingSoonFragment extends Fragment {

    public static CommingSoonFragment newInstance() {
        return new CommingSoonFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_comming_soon, container, false);
    }
}
