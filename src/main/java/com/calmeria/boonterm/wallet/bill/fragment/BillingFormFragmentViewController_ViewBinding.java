/*
 * Binds the form fragment's seven annotated view fields from an inflated layout and clears them
 * again. The constructor looks up each ID with findRequiredViewAsType, which throws if a view is
 * missing or has the wrong type. unbind nulls the same fields and the target reference.
 */
package com.calmeria.boonterm.wallet.bill.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class BillingFormFragmentViewController_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BillingFormFragmentViewController target;

  public BillingFormFragmentViewController_ViewBinding(
      BillingFormFragmentViewController target,
      View source) {
    this.target = target;

    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
    target.icLogo = Utils.findRequiredViewAsType(source, R.id.ic_logo, "field 'icLogo'", AdjustableImageView.class);
    target.viewContainerForm = Utils.findRequiredViewAsType(source, R.id.container_form, "field 'viewContainerForm'", LinearLayout.class);
    target.containerFormScan = Utils.findRequiredViewAsType(source, R.id.container_form_scan, "field 'containerFormScan'", LinearLayout.class);
    target.textviewNote = Utils.findRequiredViewAsType(source, R.id.textview_note, "field 'textviewNote'", TextView.class);
    target.textviewInputLabel = Utils.findRequiredViewAsType(source, R.id.textview_input_label, "field 'textviewInputLabel'", TextView.class);
    target.textviewInputLabel2 = Utils.findRequiredViewAsType(source, R.id.textview_input_label2, "field 'textviewInputLabel2'", TextView.class);
  }

  @Override
  public void unbind() {
    BillingFormFragmentViewController target = this.target;
    // A second call throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.icLogo = null;
    target.viewContainerForm = null;
    target.containerFormScan = null;
    target.textviewNote = null;
    target.textviewInputLabel = null;
    target.textviewInputLabel2 = null;
  }
}
