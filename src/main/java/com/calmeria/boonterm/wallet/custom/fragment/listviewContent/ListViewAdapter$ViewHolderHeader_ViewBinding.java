/*
 * Binds the single title text view of a section header holder and releases it in unbind; a missing
 * id fails when the holder is created.
 */
package com.calmeria.boonterm.wallet.custom.fragment.listviewContent;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class ListViewAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private ListViewAdapter.ViewHolderHeader target;

  @UiThread
  public ListViewAdapter$ViewHolderHeader_ViewBinding(ListViewAdapter.ViewHolderHeader target,
      View source) {
    this.target = target;

    target.textviewHeader = Utils.findRequiredViewAsType(source, R.id.textview_header, "field 'textviewHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListViewAdapter.ViewHolderHeader target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewHeader = null;
  }
}
