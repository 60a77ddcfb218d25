/*
 * Shows one profile value in a text view and loads an image from a URL into an image view, as a
 * screen inside the BaseFragment shell. Callers pick one of two factories: one stores a DataType
 * key with the current value, the other a URL path with the current value. onCreate reads all
 * three arguments back, so whichever of key or url was not supplied stays null. The view fields
 * are bound in onContentViewCreated and are only used in onActivityCreated, which depends on that
 * earlier binding having run.
 */
package com.calmeria.boonterm.wallet.setting.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;

public class UpdateProfileFragmentViewController extends BaseFragment {
    /**
     * Pairs each gender with its lowercase string form, held in value.
     */
    private enum Gender {
        MALE("male"),
        FEMALE("female");

        String value;
        Gender(String value) {
            this.value = value;
        }
    }

    /**
     * Each constant carries an int in value. NAME through COUNTRY run from 0 to 6, while
     * IMAGEVERIFY, IMAGESIGNATURE and PERSONALID all hold 0, so value alone does not tell those
     * three apart from NAME.
     */
    public enum DataType {
        NAME(0),
        ADDRESS(1),
        SEX(2),
        BIRTHDATE(3),
        EMAIL(4),
        JOB(5),
        COUNTRY(6),
        IMAGEVERIFY(0),
        IMAGESIGNATURE(0),
        PERSONALID(0);
        int value;
        DataType(int value) {
            this.value = value;
        }
    }

    @BindView(R.id.container_imageVerify)
    LinearLayout containerImageVerify;
    @BindView(R.id.text_imageVerify)
    TextView textviewImageVerify;
    @BindView(R.id.image_imageVerify)
    ImageView imageVerify;

    private UpdateProfileFragmentViewController.DataType key;
    private String currentValue;
    private String url;

    public UpdateProfileFragmentViewController() {
    }

    /**
     * Stores the enum as a Serializable under "key" and writes no "url" entry, so url reads back
     * as null in onCreate.
     */
    public static UpdateProfileFragmentViewController newInstance(UpdateProfileFragmentViewController.DataType key, String currentValue) {
        UpdateProfileFragmentViewController fragment = new UpdateProfileFragmentViewController();
        Bundle args = new Bundle();
        args.putSerializable("key", key);
        args.putString("currentValue", currentValue);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes "url" but no "key", so key reads back as null in onCreate.
     */
    public static UpdateProfileFragmentViewController newInstance(String path, String currentValue) {
        UpdateProfileFragmentViewController fragment = new UpdateProfileFragmentViewController();
        Bundle args = new Bundle();
        args.putString("url", path);
        args.putString("currentValue", currentValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null here only because both factories set a Bundle; an instance made
        // through the empty constructor alone would throw on these calls.
        key = (UpdateProfileFragmentViewController.DataType) getArguments().getSerializable("key");
        currentValue = getArguments().getString("currentValue");
        url = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_update_profile, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // currentValue may be null if a caller passed null, and is shown as given.
        textviewImageVerify.setText(currentValue);
        // A null or empty url is replaced with an empty string before loading; asBitmap makes
        // Glide decode the result as a bitmap for imageVerify.
        Glide.with(this).load(TextUtils.isEmpty(url) ? "" : url).asBitmap().into(imageVerify);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept, in the mActivity field inherited from the base class.
        if (context instanceof Activity){
            this.mActivity =(Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
