/*
 * Looks up the four @BindView views of GiftShakeActivity from a root view and assigns them to its
 * fields; unbind clears them. The one-argument constructor uses the activity's decor view, so the
 * layout must already be set.
 */
package com.calmeria.boonterm.wallet.main_new.home.campaign;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class GiftShakeActivity_ViewBinding implements Unbinder {
  private GiftShakeActivity target;

  @UiThread
  public GiftShakeActivity_ViewBinding(GiftShakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftShakeActivity_ViewBinding(GiftShakeActivity target, View source) {
    this.target = target;

    target.ss_can = Utils.findRequiredViewAsType(source, R.id.ss_can, "field 'ss_can'", ImageView.class);
    target.ss_boy = Utils.findRequiredViewAsType(source, R.id.ss_boy, "field 'ss_boy'", ImageView.class);
    target.ss_girl = Utils.findRequiredViewAsType(source, R.id.ss_girl, "field 'ss_girl'", ImageView.class);
    target.btn_back_cny = Utils.findRequiredView(source, R.id.btn_back_cny, "field 'btn_back_cny'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftShakeActivity target = this.target;
    // A second unbind call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ss_can = null;
    target.ss_boy = null;
    target.ss_girl = null;
    target.btn_back_cny = null;
  }
}
