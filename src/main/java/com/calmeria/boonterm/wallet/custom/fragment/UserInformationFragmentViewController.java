/*
 * Shows the signed-in user's name, wallet balance and avatar inside the BaseFragment content area,
 * and lets the user request a refresh. Views are bound to the content view in
 * onContentViewCreated, the refresh listener is set in onActivityCreated, and each onResume
 * subscribes to AccountHelper's user data stream. onPause and onDestroyView pass that observable
 * back to AccountHelper.unSubscribe. A refresh starts a spin on the refresh button, which stops
 * when data arrives or the fragment pauses.
 */
package com.calmeria.boonterm.wallet.custom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.login.bean.UserDataModel;

import rx.Observable;

public class UserInformationFragmentViewController extends BaseFragment {
    @BindView(R.id.btn_refresh_account_info)
    ImageView btnRefreshInfo;
    @BindView(R.id.textview_name)
    TextView textviewName;
    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.textview_balance)
    TextView textviewBalance;

    /**
     * Spin animation, loaded on the first accepted refresh and reused after that.
     */
    private Animation rotation;

    /**
     * Observable from the latest onResume, kept so that the pause and destroy steps can pass the
     * same one to unSubscribe.
     */
    private Observable<UserDataModel> observable;

    public static UserInformationFragmentViewController newInstance(){
        UserInformationFragmentViewController fragment = new UserInformationFragmentViewController();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root takes the touches that land on it, so they are not passed to views
        // behind this fragment.
        view.setClickable(true);
        return view;

    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_total_balance, container, false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        // Binds against the content view, where these ids live, rather than the outer
        // fragment_base view.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new observable and subscription are created on every resume.
        observable = AccountHelper.getInstance().subscribeUserData();
        observable.subscribe(userDataModel -> {
            // Any emission, even a null one, stops the refresh spin.
            btnRefreshInfo.clearAnimation();
            if(userDataModel != null){
                if(userDataModel.getWallet() != null) {
                    // An empty balance string shows as "0.00"; when the wallet is null the balance
                    // text is left unchanged.
                    textviewBalance.setText(TextUtils.isEmpty(userDataModel.getWallet().getBalanceAmountStr()) ? "0.00" : userDataModel.getWallet().getBalanceAmountStr());
                }
                // An empty full name is passed as "" into the text_name_balance format.
                textviewName.setText(String.format(getString(R.string.text_name_balance), TextUtils.isEmpty(userDataModel.getFullName()) ? "" : userDataModel.getFullName()));
                // Without a URL the avatar keeps its current image; a URL that fails to load shows
                // ic_user.
                if(!TextUtils.isEmpty(userDataModel.getFileUrl())){
                    Glide.with(getContext())
                            .load(TextUtils.isEmpty(userDataModel.getFileUrl()) ? "" : userDataModel.getFileUrl())
                            .asBitmap()
                            .error(R.drawable.ic_user)
                            .into(userAvatar);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view may not be bound at this point, hence the null check before clearing the spin.
        if(btnRefreshInfo != null)
            btnRefreshInfo.clearAnimation();

        AccountHelper.getInstance().unSubscribe(observable);

    }

    @Override
    public void onDestroyView() {
        if(btnRefreshInfo != null)
            btnRefreshInfo.clearAnimation();

        AccountHelper.getInstance().unSubscribe(observable);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set here because the views are bound during onViewCreated, which runs before this.
        btnRefreshInfo.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The spin starts only when loadUserByRefresh returns true.
                if(AccountHelper.getInstance().loadUserByRefresh(getActivity())){
                    if(rotation == null)
                        rotation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
                    btnRefreshInfo.startAnimation(rotation);
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
