/*
 * Shows the HTML body of one NewsModel in a WebView and closes when its button is tapped. onCreate
 * inflates the layout, binds btnClose and webView through ButterKnife, reads the NewsModel
 * parcelable stored under its class-name key, and then loads the model's HTML. If any of that
 * setup throws, an alert dialog is shown instead.
 */
package com.calmeria.boonterm.wallet.main_new.home.promotion;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.ui.WebviewClientCustom;
import com.calmeria.boonterm.wallet.service.news.bean.NewsModel;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class NewsDetail extends BaseActivity {
    @BindView(R.id.btn_close)
    AdjustableImageView btnClose;
    @BindView(R.id.web_view)
    WebView webView;

    private NewsModel data;
    public NewsDetail() {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_news_webview);

        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout; before this line webView is null.
        ButterKnife.bind(this);

        // The key must match the one the launcher used, NewsModel's class name, as
        // PromotionPagerAdapter.onClick does; if the extra is absent, data is null and getNewsData
        // below throws into the catch.
        data = getIntent().getExtras().getParcelable(NewsModel.class.getName());

         try {
            webView.getSettings().setJavaScriptEnabled(
                    true
            );
            webView.setWebViewClient(new WebviewClientCustom());
            // Loads the HTML string directly rather than fetching a page, with the base and
            // history URLs left empty.
            webView.loadDataWithBaseURL("", data.getNewsData(), "text/html", "UTF-8", "");
        } catch (Exception e) {
            DialogHelper.showAlertDialog(
                    this,
                    getString(R.string.text_alert_connection_exception),
                    getString(R.string.text_alert_connection_lost),
                    null
            );
        }
    }

    @OnClick(R.id.btn_close)
    public void onClickClose() {
        // Finishing returns to whatever screen started this activity.
        finish();
    }
}
