/*
 * Binds the four views of UserInformationFragmentViewController by id from a source view, and
 * clears them again on request. The constructor assigns each view straight into the target's
 * fields and fails when a view is missing or has another type. unbind sets all four fields back to
 * null.
 */
package com.calmeria.boonterm.wallet.custom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class UserInformationFragmentViewController_ViewBinding implements Unbinder {
  private UserInformationFragmentViewController target;

  public UserInformationFragmentViewController_ViewBinding(UserInformationFragmentViewController target,
      View source) {
    this.target = target;

    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.textviewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
    target.textviewBalance = Utils.findRequiredViewAsType(source, R.id.textview_balance, "field 'textviewBalance'", TextView.class);
    target.btnRefreshInfo = Utils.findRequiredViewAsType(source, R.id.btn_refresh_account_info, "field 'btnRefreshInfo'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserInformationFragmentViewController target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.textviewName = null;
    target.textviewBalance = null;
    target.btnRefreshInfo = null;
  }
}
