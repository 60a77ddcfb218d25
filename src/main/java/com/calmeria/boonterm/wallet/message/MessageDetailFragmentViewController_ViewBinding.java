package com.calmeria.boonterm.wallet.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

/**
 * Binds the title, sender, date and detail views and the delete click of a
 * MessageDetailFragmentViewController. unbind() undoes this once.
 */
public class MessageDetailFragmentViewController_ViewBinding implements Unbinder {
  private MessageDetailFragmentViewController target;

  /**
   * Kept so that unbind can detach the click listener from the delete button.
   */
  private View view7f0900b0;

  public MessageDetailFragmentViewController_ViewBinding(
      final MessageDetailFragmentViewController target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source. The quoted field name
    // appears in that error.
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.textviewSendBy = Utils.findRequiredViewAsType(source, R.id.textview_send_by, "field 'textviewSendBy'", TextView.class);
    target.textviewSendDate = Utils.findRequiredViewAsType(source, R.id.textview_send_date, "field 'textviewSendDate'", TextView.class);
    target.textviewDetail = Utils.findRequiredViewAsType(source, R.id.textview_detail, "field 'textviewDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClickDelete'");
    view7f0900b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    MessageDetailFragmentViewController target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTitle = null;
    target.textviewSendBy = null;
    target.textviewSendDate = null;
    target.textviewDetail = null;

    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
  }
}
