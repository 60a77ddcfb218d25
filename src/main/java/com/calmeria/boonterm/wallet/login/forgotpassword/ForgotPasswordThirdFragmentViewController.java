/*
 * Hosts a PIN entry child page and passes its result on over the app's RxBus. onActivityCreated
 * finds or adds the VerifyFragmentViewController in R.id.content, and onStart subscribes to the
 * bus so a clear event can reset that child; onStop drops the subscription. When the child reports
 * a PIN through onClickNext, two bus events go out in order: the PIN first, then the advance.
 */
package com.calmeria.boonterm.wallet.login.forgotpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.fragment.VerifyFragmentViewController;
import com.calmeria.boonterm.wallet.rxjava.RxBus;

import rx.subscriptions.CompositeSubscription;

/**
 * New-PIN page of the forgot-password flow. The PIN goes to the confirm page in a
 * ForgetPasswordNewPinEvent before the pager moves on; ForgotPasswordClearEvent empties the entry.
 */
public class ForgotPasswordThirdFragmentViewController extends BaseFragment implements VerifyFragmentViewController.VerifyListener {
    private CompositeSubscription compositeSubscription;
    private VerifyFragmentViewController fragment;

    public static ForgotPasswordThirdFragmentViewController newInstance() {
        ForgotPasswordThirdFragmentViewController fragment = new ForgotPasswordThirdFragmentViewController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps on this page do not fall through to views
        // underneath it.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_third, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new CompositeSubscription is needed on each start, because one that was unsubscribed
        // in onStop cancels anything added to it later.
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(
                RxBus.getInstance().toObserverable()
                        .subscribe(event -> {
                            if (event instanceof ForgotPasswordClearEvent) {
                                // fragment is set in onActivityCreated, which runs before onStart,
                                // so the child exists by the time events arrive.
                                fragment.resetValue();
                            }
                        }));
    }

    @Override
    public void onStop() {
        super.onStop();
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looking up the existing child first keeps a restored page from stacking a second copy
        // after recreation, since the child fragment manager restores its own fragments.
        fragment = (VerifyFragmentViewController) getChildFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = VerifyFragmentViewController.newInstance(getContext().getResources().getString(R.string.text_setup_pin),
                    getContext().getResources().getString(R.string.text_regis_pin_detail));
            // The four animations are enter, exit, pop-enter and pop-exit; on this add without a
            // back stack, only the enter one plays.
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                    .add(R.id.content, fragment)
                    .commit();
        }
    }

    @Override
    public void onClickNext(String pin) {
        // The confirm page keeps the PIN from this event, so it is sent before the pager moves.
        RxBus.getInstance().send(new ForgotPasswordFourthFragmentViewController.ForgetPasswordNewPinEvent(pin));
        RxBus.getInstance().send(new ForgotPasswordFragmentViewController.ForgotPasswordNextEvent());
    }

    public static class ForgotPasswordClearEvent {

    }
}
