/*
 * ButterKnife binding for ConsentActivity. It finds the close button, list and title by id in the
 * given root, which is the window's decor view when only the activity is passed, and assigns them
 * to the activity's fields. findRequiredViewAsType fails if a view is missing or has the wrong
 * type. unbind nulls those fields.
 */
package com.calmeria.boonterm.wallet.setting.consent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class ConsentActivity_ViewBinding implements Unbinder {
  private ConsentActivity target;

  public ConsentActivity_ViewBinding(ConsentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsentActivity_ViewBinding(ConsentActivity target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    target.listConsent = Utils.findRequiredViewAsType(source, R.id.list_consent, "field 'listConsent'", RecyclerView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsentActivity target = this.target;
    // unbind works only once: the first call clears target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.listConsent = null;
    target.textViewTitle = null;
  }
}
