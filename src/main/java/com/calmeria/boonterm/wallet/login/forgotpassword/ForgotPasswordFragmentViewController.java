/*
 * Hosts the forgot-password steps in a ViewPagerCustom and moves between them. Steps post
 * ForgotPasswordNextEvent on RxBus to advance, and the back button walks the pages in reverse.
 * Pages come from FragmentPageAdapter through the child fragment manager and are all kept alive by
 * the offscreen limit. At index 3, a next event no longer moves the pager; instead it posts the
 * clear-stack events of both login activities.
 */
package com.calmeria.boonterm.wallet.login.forgotpassword;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ViewPagerCustom;
import com.calmeria.boonterm.wallet.login_new.NewLoginActivity;
import com.calmeria.boonterm.wallet.login_new.NewLoginPinActivity;
import com.calmeria.boonterm.wallet.rxjava.RxBus;

import rx.subscriptions.CompositeSubscription;

public class ForgotPasswordFragmentViewController extends BaseFragment {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.view_pager_custom)
    ViewPagerCustom viewPagerCustom;

    /**
     * Created in onActivityCreated; its count also sets the offscreen page limit.
     */
    private FragmentPageAdapter fragmentPageAdapter;

    private CompositeSubscription compositeSubscription;

    public static ForgotPasswordFragmentViewController newInstance() {
        ForgotPasswordFragmentViewController fragment = new ForgotPasswordFragmentViewController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed from onStart, then unsubscribed in onStop and again in onDestroy;
        // unsubscribing the same composite a second time has no effect.
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(RxBus.getInstance().toObserverable()
                .subscribe(event -> {
                    if (event instanceof ForgotPasswordNextEvent) {
                        // Trace: 0 to 1 and 1 to 2 scroll smoothly, 2 to 3 jumps without
                        // animation, and at 3 the else branch runs.
                        if (viewPagerCustom.getCurrentItem() < 3) {
                            viewPagerCustom.setCurrentItem(viewPagerCustom.getCurrentItem() + 1, viewPagerCustom.getCurrentItem() != 2);
                        } else {
                            // Both events are posted; this fragment does not check which login
                            // activity it sits in.
                            RxBus.getInstance().send(new NewLoginActivity.LoginClearStackEvent());
                            RxBus.getInstance().send(new NewLoginPinActivity.LoginClearStackEvent());
                        }
                    }
                }));
    }

    @Override
    public void onStop() {
        super.onStop();
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeSubscription.unsubscribe();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_forgot_password, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fragmentPageAdapter = new FragmentPageAdapter(getChildFragmentManager());
        viewPagerCustom.setAdapter(fragmentPageAdapter);
        // A limit equal to the page count keeps every page's fragment alive while the user moves
        // between pages, so state held in a page survives paging.
        viewPagerCustom.setOffscreenPageLimit(fragmentPageAdapter.getCount());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.btn_back)
    public void onClickBtnBack() {
        // The activity back press happens only when onClickBack reports that there was no earlier
        // page to show.
        if (onClickBack()) getActivity().onBackPressed();
    }

    /**
     * Returns false after moving the pager back one page, and true on page 0 so the caller can
     * leave the screen.
     */
    public boolean onClickBack() {
        hideKeyboard();
        // Pages 2 and 3 (and any higher) go back one page; the move from 3 is not animated and the
        // move from 2 is. Page 1 is handled by the next branch, which scrolls smoothly to 0.
        if (viewPagerCustom.getCurrentItem() != 0 && viewPagerCustom.getCurrentItem() != 1) {
            viewPagerCustom.setCurrentItem(viewPagerCustom.getCurrentItem() - 1, viewPagerCustom.getCurrentItem() != 3);
        } else if (viewPagerCustom.getCurrentItem() == 1) {
            viewPagerCustom.setCurrentItem(viewPagerCustom.getCurrentItem() - 1, viewPagerCustom.getCurrentItem() != 3);
        } else if (viewPagerCustom.getCurrentItem() == 2) {
            viewPagerCustom.setCurrentItem(0, viewPagerCustom.getCurrentItem() != 3);
        } else {
            // Only page 0 reaches here.
            return true;
        }
        return false;
    }

    private void hideKeyboard() {
        // Hides the soft keyboard using the pager's window token, so a field on the page being
        // left does not keep it open.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(viewPagerCustom.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Marker event with no data; posting it on RxBus advances the pager one page.
     */
    public static class ForgotPasswordNextEvent {

    }
}
