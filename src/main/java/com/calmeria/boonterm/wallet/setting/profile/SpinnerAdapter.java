package com.calmeria.boonterm.wallet.setting.profile;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.calmeria.boonterm.wallet.R;

import java.util.List;

/**
 * Spinner adapter over a list of labels, using the app's spinner row for both the closed spinner
 * and the drop-down. It is backed by the given list, so notifyDataSetChanged shows later changes.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, List<String> items) {
        super(context, R.layout.spinner_item, items);
        setDropDownViewResource(R.layout.spinner_item);
    }
}
