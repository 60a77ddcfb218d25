/*
 * Shows one promotion picture, given as a URL, in a fullscreen dialog with a close button.
 * newInstance stores the URL in the fragment's arguments, so it survives recreation of the
 * fragment. onViewCreated reads it back, loads it into imgPromotion through ImageUtil together
 * with a drawable, and wires the close button to close().
 */
package com.calmeria.boonterm.wallet.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.FullscreenDialogFragment;
import com.calmeria.boonterm.wallet.lib.ImageUtil;

/**
 * The highlight message's picture, shown over the main screen at start. NewMainActivity makes it
 * not cancelable, so its close button is the way out.
 */
public class PromotionDialogFragmentViewController extends FullscreenDialogFragment {

    public static PromotionDialogFragmentViewController newInstance(String url) {
        PromotionDialogFragmentViewController fragment = new PromotionDialogFragmentViewController();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_promotion, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the URL back from the arguments, which exist only if the fragment was built
        // through newInstance.
        ImageUtil.loadString(getContext(), getArguments().getString("url"), (ImageView) view.findViewById(R.id.imgPromotion), R.drawable.bg_bewallet_empty);
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }
}
