/*
 * Finds the container, text view and image view by id, assigns them to the target fragment's
 * package-visible fields, and sets them back to null on unbind. findRequiredViewAsType throws if
 * an id is absent or the view has a different type. A second unbind throws because target is
 * already null.
 */
package com.calmeria.boonterm.wallet.setting.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class UpdateProfileFragmentViewController_ViewBinding implements Unbinder {
  private UpdateProfileFragmentViewController target;

  public UpdateProfileFragmentViewController_ViewBinding(
      UpdateProfileFragmentViewController target, View source) {
    this.target = target;

    target.containerImageVerify = Utils.findRequiredViewAsType(source, R.id.container_imageVerify, "field 'containerImageVerify'", LinearLayout.class);
    target.textviewImageVerify = Utils.findRequiredViewAsType(source, R.id.text_imageVerify, "field 'textviewImageVerify'", TextView.class);
    target.imageVerify = Utils.findRequiredViewAsType(source, R.id.image_imageVerify, "field 'imageVerify'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target has been nulled.
    UpdateProfileFragmentViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerImageVerify = null;
    target.textviewImageVerify = null;
    target.imageVerify = null;
  }
}
