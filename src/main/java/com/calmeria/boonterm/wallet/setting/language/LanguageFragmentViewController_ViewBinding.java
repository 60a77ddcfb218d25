/*
 * Connects the five language buttons in the layout to the matching click methods of
 * LanguageFragmentViewController, and undoes that link on unbind. The constructor finds each
 * button by id, keeps the view in its own field and installs a listener that calls the target's
 * method. unbind removes those listeners and clears the fields. A missing id makes
 * findRequiredView throw during binding, with the quoted method name in its message. Only one
 * unbind is allowed: target is nulled first, so a second call throws.
 */
package com.calmeria.boonterm.wallet.setting.language;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class LanguageFragmentViewController_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also serves as the marker that bindings are already cleared.
   */
  private LanguageFragmentViewController target;

  private View view2131296447;

  private View view2131296443;

  private View view2131296445;

  private View view2131296446;

  private View view2131296444;

  public LanguageFragmentViewController_ViewBinding(final LanguageFragmentViewController target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_language_thai, "method 'onClickThai'");
    view2131296447 = view;
    // ButterKnife's DebouncingOnClickListener filters out repeated taps that arrive in a quick
    // burst, then forwards the remaining click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThai();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_language_english, "method 'onClickEnglish'");
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnglish();
      }
    });
    // Buttons are bound in a different order than they appear in the fragment; the order does not
    // matter, because each id gets its own view field and listener.
    view = Utils.findRequiredView(source, R.id.btn_language_burmese, "method 'onClickBurmese'");
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBurmese();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_language_lao, "method 'onClickLao'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLao();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_language_chinese, "method 'onClickChinese'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChinese();
      }
    });
  }

  @Override
  public void unbind() {
    // Checked before anything is cleared, so a repeated unbind fails loudly instead of
    // dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the reference from the button back to the fragment, so the
    // views no longer call into it after unbind.
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
  }
}
