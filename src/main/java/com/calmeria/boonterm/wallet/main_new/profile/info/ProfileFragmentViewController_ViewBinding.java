/*
 * Binds the profile screen's avatar image, toolbar and nine text fields by id into
 * ProfileFragmentViewController, and sends avatar taps to onClickAvatar. Every lookup is required,
 * so a missing id makes binding throw with a message naming the field. unbind sets every field to
 * null and detaches the click listener.
 */
package com.calmeria.boonterm.wallet.main_new.profile.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class ProfileFragmentViewController_ViewBinding implements Unbinder {
  private ProfileFragmentViewController target;

  /**
   * Kept so unbind can still reach the view and remove its listener after the target's field is
   * set to null.
   */
  private View imgProfileAvatarView;

  public ProfileFragmentViewController_ViewBinding(ProfileFragmentViewController target) {
    // Uses the window's decor view as the root, so the target's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileFragmentViewController_ViewBinding(final ProfileFragmentViewController target,
      View source) {
    this.target = target;

    View view;
    // The avatar view is looked up once and serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.img_profile_avatar, "field 'imgProfileAvatar' and method 'onClickAvatar'");
    target.imgProfileAvatar = Utils.castView(view, R.id.img_profile_avatar, "field 'imgProfileAvatar'", ImageView.class);
    imgProfileAvatarView = view;
    // The debouncing listener ignores repeat clicks fired in quick succession, so a fast double
    // tap calls onClickAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAvatar();
      }
    });
    target.menuName = Utils.findRequiredViewAsType(source, R.id.menu_name, "field 'menuName'", TextView.class);
    target.menuAddress = Utils.findRequiredViewAsType(source, R.id.menu_address, "field 'menuAddress'", TextView.class);
    target.menuGender = Utils.findRequiredViewAsType(source, R.id.menu_gender, "field 'menuGender'", TextView.class);
    target.menuBirthdate = Utils.findRequiredViewAsType(source, R.id.menu_birthdate, "field 'menuBirthdate'", TextView.class);
    target.menuEmail = Utils.findRequiredViewAsType(source, R.id.menu_email, "field 'menuEmail'", TextView.class);
    target.menuCountry = Utils.findRequiredViewAsType(source, R.id.menu_country, "field 'menuCountry'", TextView.class);
    target.menuImageVerify = Utils.findRequiredViewAsType(source, R.id.menu_ImageVerify, "field 'menuImageVerify'", TextView.class);
    target.menuImageSignature = Utils.findRequiredViewAsType(source, R.id.menu_ImageSignature, "field 'menuImageSignature'", TextView.class);
    target.menuPersonalID = Utils.findRequiredViewAsType(source, R.id.menu_personalID, "field 'menuPersonalID'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ProfileFragmentViewController target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfileAvatar = null;
    target.menuName = null;
    target.menuAddress = null;
    target.menuGender = null;
    target.menuBirthdate = null;
    target.menuEmail = null;
    target.menuCountry = null;
    target.menuImageVerify = null;
    target.menuImageSignature = null;
    target.menuPersonalID = null;
    target.toolbar = null;

    // Removing the listener drops the anonymous listener's hold on the target.
    imgProfileAvatarView.setOnClickListener(null);
    imgProfileAvatarView = null;
  }
}
