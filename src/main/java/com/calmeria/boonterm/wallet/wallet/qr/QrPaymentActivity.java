/*
 * Hosts the bill-payment detail screen. onCreate sets the screen title from the bill option whose
 * key is "Desc" and adds BillingDetailFragmentViewController into the content container. While the
 * activity is resumed it listens on RxBus: user-data update events reload account data, and push
 * notification events show an alert. Pausing ends that subscription. Back presses and the close
 * button first hide the keyboard, then pop the fragment's own child back stack before letting the
 * activity close.
 */
package com.calmeria.boonterm.wallet.wallet.qr;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.bill.fragment.BillingDetailFragmentViewController;
import com.calmeria.boonterm.wallet.bill.manager.BillingHelper;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.notification.CustomPushReceiver;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.wallet.bean.OptionsModel;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.FragmentHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class QrPaymentActivity extends BaseActivity {
  @BindView(R.id.textview_title)
  TextView textviewTitle;

  /**
   * Replaced with a new instance on each resume, because an unsubscribed CompositeSubscription
   * cannot hold new subscriptions.
   */
  private CompositeSubscription compositeSubscription;
  /**
   * The fragment added in onCreate; both back handling and keyboard hiding go through it.
   */
  private Fragment fragment;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_qr);
    ButterKnife.bind(this);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    // The key is matched without regard to case. When several options match, the last one wins;
    // when none match, the layout's own title text stays.
    StreamSupport.stream(BillingHelper.getInstance().getBillOptions()).forEach(new Consumer<OptionsModel>() {
      @Override public void accept(OptionsModel optionsModel) {
        if (optionsModel.getKey().equalsIgnoreCase("Desc")) {
          textviewTitle.setText(optionsModel.getValue());
        }
      }
    });

    fragment = BillingDetailFragmentViewController.newInstance();
    // The fragment is added without a back-stack entry, so back presses never remove it; only its
    // child back stack is popped.
    getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right).add(R.id.content, fragment).commit();
  }

  @Override protected void attachBaseContext(Context newBase) {
    // Wrapping the context lets ViewPump intercept the views this activity inflates.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  protected void onResume() {
    super.onResume();

    compositeSubscription = new CompositeSubscription();
    // Events are observed on the main thread because the notification branch shows a dialog from
    // this activity.
    compositeSubscription.add(RxBus.getInstance()
        .toObserverable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> {
          if (event instanceof NewMainActivity.UpdateUserData) {
            AccountHelper.getInstance().loadUserData(this);
          } else if (event instanceof CustomPushReceiver.ReceiveNotification) {
            CustomPushReceiver.ReceiveNotification noti = (CustomPushReceiver.ReceiveNotification) event;
            DialogHelper.showAlertDialogNoti(this, MyApplication.getAppContext().getString(R.string.text_dialog_title), noti.message, null);
          }
        }));
  }

  @Override
  protected void onPause() {
    super.onPause();
    compositeSubscription.unsubscribe();
  }

  @Override
  public void onBackPressed() {
    hideKeyboard();
    // The default back handling, which can close the activity, runs only when the helper returns
    // false for the fragment's child manager.
    if (!FragmentHelper.returnBackStackImmediate(fragment.getChildFragmentManager())) {
      super.onBackPressed();
    }
  }

  @OnClick(R.id.btn_close)
  public void onClickClose() {
    hideKeyboard();
    onBackPressed();
  }

  private void hideKeyboard() {
    // The fragment's view supplies the window token, so the keyboard is hidden only while the
    // fragment is visible.
    if (fragment != null && fragment.isVisible()) {
      InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(fragment.getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
}
