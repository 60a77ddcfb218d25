/*
 * Binds NewMainActivity's view fields to views found by id, and clears them again. The
 * one-argument constructor looks them up in the window's decor view, so it must run after the
 * activity has set its content view, while the two-argument form takes any root. Every lookup is
 * required, so a missing id or a view of the wrong type fails binding at once, with the field name
 * in the message. unbind nulls every field and refuses a second call.
 */
package com.calmeria.boonterm.wallet.main_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.roughike.bottombar.BottomBar;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * Assigns the sixteen annotated view fields of NewMainActivity. Clicks are wired by the activity
 * itself through setOnClickListener, so no listener is set here.
 */
public class NewMainActivity_ViewBinding implements Unbinder {
  private NewMainActivity target;

  public NewMainActivity_ViewBinding(NewMainActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  public NewMainActivity_ViewBinding(NewMainActivity target, View source) {
    this.target = target;

    // The six plain views (viewTranfer, viewAddCashWallet, viewPayMarket, viewScanQr, viewUser,
    // viewHeader) are fetched without a type check, and the rest are cast to the class given.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
    target.viewTranfer = Utils.findRequiredView(source, R.id.viewTranfer, "field 'viewTranfer'");
    target.main_text_view_transfer = Utils.findRequiredViewAsType(source, R.id.main_text_view_transfer, "field 'main_text_view_transfer'", TextView.class);
    target.viewAddCashWallet = Utils.findRequiredView(source, R.id.viewAddCashWallet, "field 'viewAddCashWallet'");
    target.text_view_add_cash_wallet = Utils.findRequiredViewAsType(source, R.id.text_view_add_cash_wallet, "field 'text_view_add_cash_wallet'", TextView.class);
    target.viewPayMarket = Utils.findRequiredView(source, R.id.viewPayMarket, "field 'viewPayMarket'");
    target.text_view_pay_market = Utils.findRequiredViewAsType(source, R.id.text_view_pay_market, "field 'text_view_pay_market'", TextView.class);
    target.viewScanQr = Utils.findRequiredView(source, R.id.viewScanQr, "field 'viewScanQr'");
    target.text_view_scan_qr = Utils.findRequiredViewAsType(source, R.id.text_view_scan_qr, "field 'text_view_scan_qr'", TextView.class);
    target.viewUser = Utils.findRequiredView(source, R.id.viewUser, "field 'viewUser'");
    target.viewHeader = Utils.findRequiredView(source, R.id.viewHeader, "field 'viewHeader'");
    target.txtBalanch = Utils.findRequiredViewAsType(source, R.id.txtBalanch, "field 'txtBalanch'", TextView.class);
    target.waveLoadingView = Utils.findRequiredViewAsType(source, R.id.waveLoadingView, "field 'waveLoadingView'", WaveLoadingView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewMainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.bottomBar = null;
    target.viewTranfer = null;
    target.main_text_view_transfer = null;
    target.viewAddCashWallet = null;
    target.text_view_add_cash_wallet = null;
    target.viewPayMarket = null;
    target.text_view_pay_market = null;
    target.viewScanQr = null;
    target.text_view_scan_qr = null;
    target.viewUser = null;
    target.viewHeader = null;
    target.txtBalanch = null;
    target.waveLoadingView = null;
    target.imgProfile = null;
    target.layout = null;
    target.empty = null;
  }
}
