/*
 * Binds CnyInviteActivity's @BindView fields to views found under a root view by their ids; the
 * description strings name each field for the helpers' error messages. unbind nulls those fields
 * and clears the target, so views must not be used afterwards.
 */
package com.calmeria.boonterm.wallet.main_new.home.campaign;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class CnyInviteActivity_ViewBinding implements Unbinder {
  private CnyInviteActivity target;

  @UiThread
  public CnyInviteActivity_ViewBinding(CnyInviteActivity target) {
    // The window's decor view is the root of the whole activity, so the search covers the layout
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CnyInviteActivity_ViewBinding(CnyInviteActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.phone_edit_box = Utils.findRequiredViewAsType(source, R.id.phone_edit_box, "field 'phone_edit_box'", EditText.class);
    target.ask_chance = Utils.findRequiredView(source, R.id.ask_chance, "field 'ask_chance'");
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.btn_back_cny = Utils.findRequiredView(source, R.id.btn_back_cny, "field 'btn_back_cny'");
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CnyInviteActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.phone_edit_box = null;
    target.ask_chance = null;
    target.loading = null;
    target.btn_back_cny = null;
    target.refresh = null;
  }
}
