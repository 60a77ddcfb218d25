/*
 * Connects HistoryActivity's annotated fields and click methods to views found under a source
 * view, and undoes this in unbind. The one-argument constructor uses the window's decor view as
 * the source, so it has to run after setContentView. Clicks on the close and select-date views go
 * through DebouncingOnClickListener instances that call onClickBack and onClickSelectDate. Both
 * views are kept in fields so that unbind can remove their listeners.
 */
package com.calmeria.boonterm.wallet.wallet.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View btnCloseView;
  private View btnSelectDateView;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field. A layout change that drops one of these ids therefore fails at bind time.
    target.textviewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'textviewDate'", TextView.class);
    target.recycleviewHistory = Utils.findRequiredViewAsType(source, R.id.recycleview_history, "field 'recycleviewHistory'", RecyclerView.class);
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.textviewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'textviewNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickBack'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_date, "method 'onClickSelectDate'");
    btnSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectDate();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // Only the first call clears the bindings. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity fields, listeners and view fields to null leaves no references between
    // the binding, the views and the activity.
    target.textviewDate = null;
    target.recycleviewHistory = null;
    target.textviewTitle = null;
    target.textviewNoData = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnSelectDateView.setOnClickListener(null);
    btnSelectDateView = null;
  }
}
