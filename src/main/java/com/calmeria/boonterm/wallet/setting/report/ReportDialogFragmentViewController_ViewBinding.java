/*
 * Binds the report dialog's text field, send button and loading overlay into the fragment's
 * fields, and routes clicks on the close button to onClickClose; unbind reverses both. A missing
 * id or a mismatched type makes the find calls throw during binding. The send button gets no
 * listener here, because the fragment sets its handler through setContent.
 */
package com.calmeria.boonterm.wallet.setting.report;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

public class ReportDialogFragmentViewController_ViewBinding implements Unbinder {
  private ReportDialogFragmentViewController target;

  /**
   * Kept only so unbind can remove the close button's listener.
   */
  private View view2131296428;

  public ReportDialogFragmentViewController_ViewBinding(
      final ReportDialogFragmentViewController target, View source) {
    this.target = target;

    target.edittextReport = Utils.findRequiredViewAsType(source, R.id.edittext_report, "field 'edittextReport'", EditText.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", ButtonOrange.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target has been nulled.
    ReportDialogFragmentViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextReport = null;
    target.btnReport = null;
    target.viewLoading = null;

    // Removing the listener stops the close button from calling into the fragment after unbind.
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
  }
}
