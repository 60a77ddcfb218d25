/*
 * Hosts the registration steps in a ViewPagerCustom and moves between them. Pages come from
 * NewFragmentPageAdapter on the child fragment manager. Forward moves arrive as RegisterNextEvent
 * over RxBus while the fragment is started. Backward moves go through onClickBack, which maps each
 * page to an earlier one and reports whether the activity should handle back instead. Views are
 * bound in onContentViewCreated and unbound in onDestroyView.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ViewPagerCustom;
import com.calmeria.boonterm.wallet.login_new.register_new.adapter.NewFragmentPageAdapter;
import com.calmeria.boonterm.wallet.rxjava.RxBus;

import rx.subscriptions.CompositeSubscription;

public class NewRegisterFragmentViewController extends BaseFragment {

	@BindView(R.id.btn_back)
	ImageView btnBack;

	@BindView(R.id.view_pager_custom)
	ViewPagerCustom viewPagerCustom;

    private NewFragmentPageAdapter fragmentPageAdapter;

    /**
     * Live only between onStart and onStop; each start creates a fresh one.
     */
    private CompositeSubscription compositeSubscription;

    private Unbinder unbinder;

    public static NewRegisterFragmentViewController newInstance() {
		NewRegisterFragmentViewController fragment = new NewRegisterFragmentViewController();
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
		compositeSubscription = new CompositeSubscription();
		compositeSubscription.add(RxBus.getInstance().toObserverable().subscribe(o -> {

			// Other event types on the shared bus are ignored here.
			if (o instanceof RegisterNextEvent) {
				RegisterNextEvent event = (RegisterNextEvent) o;

				// pageIndex 6 jumps straight to page 6; any value other than 6 or -1 is ignored.
				if(event.pageIndex == 6) {
					viewPagerCustom.setCurrentItem(6);
				} else if (event.pageIndex == -1) {
                    // -1 means advance to the next page
                    viewPagerCustom.setCurrentItem(viewPagerCustom.getCurrentItem() + 1);
                }
			}
		}));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Released on stop so the pager is not driven while the fragment is not visible; onDestroy
        // unsubscribes the same object again.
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
		// A clickable root stops touches from reaching views beneath this fragment.
		view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_register,
                container, false);
        return view;
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

		fragmentPageAdapter = new NewFragmentPageAdapter(getChildFragmentManager());
		viewPagerCustom.setAdapter(fragmentPageAdapter);
		// Keeps pages up to eight positions from the current one created, so step fragments such
		// as the fourth stay alive and subscribed to RxBus while off screen.
		viewPagerCustom.setOffscreenPageLimit(8);

		updateTitleMenu(1);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

	@OnClick(R.id.btn_back)
	public void onClickBtnBack() {
		// onClickBack returns true only when no earlier page applies, and only then is the press
		// handed to the activity.
		if(this.onClickBack()) {
			getActivity().onBackPressed();
        }
    }

	/**
	 * Returns false when it moved the pager, and true when the current page is 0 or above 7,
	 * meaning the caller should perform a normal back. The mapping is not always one step back:
	 * page 2 returns to 0, skipping 1, and pages 6 and 7 both return to 5. For example, on page 3
	 * back shows page 2 and returns false.
	 */
	public boolean onClickBack() {

        hideKeyboard();
        if(viewPagerCustom.getCurrentItem() == 1) {
            // Page 1 goes to page 0 without the smooth scroll used by the other cases.
            viewPagerCustom.setCurrentItem(viewPagerCustom.getCurrentItem() - 1, false);
        } else if(viewPagerCustom.getCurrentItem() == 2)  {
            viewPagerCustom.setCurrentItem(0);
        } else if(viewPagerCustom.getCurrentItem() == 3) {
            viewPagerCustom.setCurrentItem(2);
        } else if(viewPagerCustom.getCurrentItem() == 4) {
            viewPagerCustom.setCurrentItem(3);
        } else if(viewPagerCustom.getCurrentItem() ==5) {
            viewPagerCustom.setCurrentItem(4);
        } else if((viewPagerCustom.getCurrentItem() ==6) || (viewPagerCustom.getCurrentItem() ==7)) {
            viewPagerCustom.setCurrentItem(5);
        } else {
            return true;
        }

        return false;
    }

    private void hideKeyboard() {
        // Uses the pager's window token, so the keyboard is hidden whichever field inside a page
        // has focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = viewPagerCustom;
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void updateTitleMenu(int index) {
        viewPagerCustom.getCurrentItem();
    }

    /**
     * Posted on RxBus to move the pager; pageIndex defaults to -1, and a sender sets it to 6 to
     * jump.
     */
    public static class RegisterNextEvent {

		public int pageIndex = -1;
	}
}
