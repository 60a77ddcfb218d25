/*
 * Shows one news item's HTML body full screen in a WebView, slides it in from the right, and
 * closes it from a close button. newInstance stores the NewsModel in the arguments under "news"
 * and onCreate reads it back. onActivityCreated then loads its HTML once onViewCreated has bound
 * the views. The fragment must be created through newInstance, because onCreate reads the
 * arguments without a null check.
 */
package com.calmeria.boonterm.wallet.news;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.FullscreenDialogFragment;
import com.calmeria.boonterm.wallet.custom.ui.WebviewClientCustom;
import com.calmeria.boonterm.wallet.service.news.bean.NewsModel;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class NewsDetailDialogFragmentViewController extends FullscreenDialogFragment {

    @BindView(R.id.btn_close)
    AdjustableImageView btnClose;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.viewDetail)
    View viewDetail;

    private NewsModel data ;


    public static NewsDetailDialogFragmentViewController newInstance(NewsModel data) {
        NewsDetailDialogFragmentViewController controller = new NewsDetailDialogFragmentViewController();
        Bundle args = new Bundle();
        args.putParcelable("news",data);
        controller.setArguments(args);
        return controller;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = getArguments().getParcelable("news");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_news_webview,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // A zero animation resource means no enter animation is played.
        if(getEnterAnimation() != 0){
            Animation anim = AnimationUtils.loadAnimation(view.getContext(),getEnterAnimation());
            view.startAnimation(anim);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // JavaScript is enabled for the HTML. The page is loaded from the model's string as
            // text/html in UTF-8 with an empty base URL, rather than fetched from an address.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebviewClientCustom());
            webView.loadDataWithBaseURL("",data.getNewsData(),"text/html","UTF-8","");
        }catch(Exception e){}
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.btn_close})
    public void onClickClose(){
        close();
    }


    @Override
    public int getEnterAnimation() {
        return R.anim.slide_in_right;
    }

    @Override
    public int getExitAnimation() {
        return R.anim.slide_out_right;
    }

}
