/*
 * Binds the activity's six view fields by looking up each id in a root view, and clears them again
 * on unbind. Each lookup is required, so a layout missing any of these ids fails at bind time with
 * the field named in the error.
 */
package com.calmeria.boonterm.wallet.main_new.home.campaign;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class ChaineseNewYearCampaignActivity_ViewBinding implements Unbinder {
  private ChaineseNewYearCampaignActivity target;

  public ChaineseNewYearCampaignActivity_ViewBinding(ChaineseNewYearCampaignActivity target) {
    // Uses the window's decor view as root, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ChaineseNewYearCampaignActivity_ViewBinding(ChaineseNewYearCampaignActivity target,
      View source) {
    this.target = target;

    target.invite_relative = Utils.findRequiredView(source, R.id.wallet_invite_relative, "field 'invite_relative'");
    target.start_game_button = Utils.findRequiredView(source, R.id.start_game_button, "field 'start_game_button'");
    target.share_relative = Utils.findRequiredView(source, R.id.wallet_share_relative, "field 'share_relative'");
    // The AsType lookups also cast, so these ids must be a TextView and a ProgressBar in the
    // layout.
    target.chanceNum = Utils.findRequiredViewAsType(source, R.id.chanceNum, "field 'chanceNum'", TextView.class);
    target.btn_back_cny = Utils.findRequiredView(source, R.id.btn_back_cny, "field 'btn_back_cny'");
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChaineseNewYearCampaignActivity target = this.target;
    // target is nulled after the first unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invite_relative = null;
    target.start_game_button = null;
    target.share_relative = null;
    target.chanceNum = null;
    target.btn_back_cny = null;
    target.loading = null;
  }
}
