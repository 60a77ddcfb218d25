/*
 * Wires a normal news row's image, title and loading spinner views into the holder's fields by id,
 * and clears them again on unbind. Each lookup is required, so a layout missing any of these ids
 * fails while the row is being built.
 */
package com.calmeria.boonterm.wallet.news;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ImageViewAspectRatio;

public class NewsAdapter$ViewHolderNormal_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderNormal target;

  public NewsAdapter$ViewHolderNormal_ViewBinding(NewsAdapter.ViewHolderNormal target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageViewAspectRatio.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textTitle'", TextView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderNormal target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textTitle = null;
    target.viewLoading = null;
  }
}
