/*
 * Hosts a VerifyFragmentViewController child that collects the registration PIN, as one page of
 * the registration pager. The child is added to R.id.content in onActivityCreated, or reused if
 * the child manager already holds it. When the child reports a PIN through VerifyListener, the PIN
 * is saved to RegisterInformation prefs and the child is cleared. RxBus events then reset the
 * fifth page and advance the pager. A RegisterFourthEvent from elsewhere also clears the child.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.fragment.VerifyFragmentViewController;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.utility.Utils;

import rx.subscriptions.CompositeSubscription;

public class NewRegisterFourthFragmentViewController extends BaseFragment implements VerifyFragmentViewController.VerifyListener{

    /**
     * Holds the RxBus subscription; it is replaced on every onStart and released in onDestroy.
     */
    private CompositeSubscription compositeSubscription;

    private VerifyFragmentViewController fragment;

    public static NewRegisterFourthFragmentViewController newInstance() {
		NewRegisterFourthFragmentViewController fragment = new NewRegisterFourthFragmentViewController();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_fourth,
                container, false);
        return view;
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onStart() {
        super.onStart();
		// Nothing releases the subscription on stop, so any earlier one is dropped here before
		// subscribing again; without this each start would add another listener.
		if (compositeSubscription != null) compositeSubscription.unsubscribe();
		compositeSubscription = new CompositeSubscription();
		compositeSubscription.add(RxBus.getInstance().toObserverable().subscribe(o -> {

            if(o instanceof RegisterFourthEvent) {
                // fragment is assigned in onActivityCreated, which runs before onStart, so it is
                // set when events arrive.
                fragment.resetValue();
            }
		}));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeSubscription.unsubscribe();
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        // After recreation the child manager restores the earlier child, so it is looked up first
        // to avoid adding a second one.
        fragment = (VerifyFragmentViewController) getChildFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = VerifyFragmentViewController.newInstance(getContext().getResources().getString(R.string.text_setup_pin)
            , getContext().getResources().getString(R.string.text_regis_pin_detail));
            getChildFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
  
    }

	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
	}

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clearing the child before advancing means the PIN is not left on screen if the user comes
     * back to this page.
     */
    public void onClickNext() {
        fragment.resetValue();

        RxBus.getInstance().send(new NewRegisterFifthFragmentViewController.RegisterFifthEvent());
        RxBus.getInstance().send(new NewRegisterFragmentViewController.RegisterNextEvent());
    }

    @Override
    public void onClickNext(String pin) {
            // The PIN is persisted before the page advances, so later steps can read it.
            RegisterInformation.prefs().setPin(pin);

        onClickNext();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides the keyboard each time the page resumes.
        Utils.hideKeyboard(this);
    }

    /**
     * Marker event with no data; the first step sends it after a successful OTP request so a PIN
     * left from an earlier attempt is cleared.
     */
    public static class RegisterFourthEvent {

	}
}
