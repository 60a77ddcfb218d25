/*
 * Finds the view with id btn_report as a ButtonOrange, stores it in the result screen's field, and
 * nulls that field on unbind. A second unbind throws because target is already cleared.
 */
package com.calmeria.boonterm.wallet.setting.report;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

public class ReportResultFragmentViewController_ViewBinding implements Unbinder {
  private ReportResultFragmentViewController target;

  public ReportResultFragmentViewController_ViewBinding(
      ReportResultFragmentViewController target, View source) {
    this.target = target;

    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", ButtonOrange.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can still be cleared after this.target has been nulled.
    ReportResultFragmentViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReport = null;
  }
}
