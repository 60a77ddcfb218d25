/*
 * Full-screen dialog that shows a title and an image loaded from a URL, with a close button.
 * newInstance stores both strings in the arguments bundle and onCreate reads them back.
 * onViewCreated binds the views and plays the enter animation, and onActivityCreated then fills
 * them and wires the close button. Views are bound before onActivityCreated runs, so that step can
 * use the fields.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.dialog;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.FullscreenDialogFragment;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class ViewImageDialogFragmentViewController extends FullscreenDialogFragment {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.textview_title)
    TextView textviewTitle;
    @BindView(R.id.btn_close)
    AdjustableImageView btnClose;

    private String title, imageUrl;

    /**
     * Passing the strings as arguments rather than through a constructor lets the fragment get
     * them back in onCreate after the system recreates it.
     */
    public static ViewImageDialogFragmentViewController newInstance(String titleStr, String imageUrl) {
        Bundle args = new Bundle();
        args.putString("title", titleStr);
        args.putString("imageUrl", imageUrl);
        ViewImageDialogFragmentViewController fragment = new ViewImageDialogFragmentViewController();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the dialog must be built through
        // newInstance.
        title = getArguments().getString("title");
        imageUrl = getArguments().getString("imageUrl");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_view_image, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The zero check lets an override of getEnterAnimation skip the animation; here it is
        // slide_in_bottom.
        int animation = this.getEnterAnimation();
        if (animation != 0) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), animation));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                close();
            }
        });
        // A null title leaves the text view empty.
        textviewTitle.setText(title);
        // With a null or empty URL nothing is loaded and the image keeps its layout content; a
        // failed load shows ic_logo_transparent_slip.
        if (!TextUtils.isEmpty(imageUrl))
            Glide.with(getContext()).load(Uri.parse(imageUrl))
                    .error(R.drawable.ic_logo_transparent_slip)
                    .into(image);

    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getEnterAnimation() {
        return R.anim.slide_in_bottom;
    }

    @Override
    public int getExitAnimation() {
        return R.anim.slide_out_bottom;
    }
}
