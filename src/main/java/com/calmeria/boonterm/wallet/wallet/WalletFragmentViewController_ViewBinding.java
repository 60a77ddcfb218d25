/*
 * Binds the fragment's grid RecyclerView by id when constructed and clears it on unbind. The
 * constructor fails if the view is missing or has the wrong type. Unbind works once, and a second
 * call throws because the target reference has already been cleared.
 */
package com.calmeria.boonterm.wallet.wallet;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class WalletFragmentViewController_ViewBinding implements Unbinder {
  private WalletFragmentViewController target;

  @UiThread
  public WalletFragmentViewController_ViewBinding(WalletFragmentViewController target,
      View source) {
    this.target = target;

    target.recycleviewGrid = Utils.findRequiredViewAsType(source, R.id.recycleview_grid, "field 'recycleviewGrid'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletFragmentViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewGrid = null;
  }
}
