package com.calmeria.boonterm.wallet.custom.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calmeria.boonterm.wallet.R;

/**
 * Shows one web page inside the screen (privacy and terms in InfoActivity). Links open in the same
 * WebView, and BaseFragment's loading view covers the page until it has finished.
 */
public class WebviewFragmentViewController extends BaseFragment {

    private String url;

    /**
     * The url goes into the arguments, so build instances through this method.
     */
    public static WebviewFragmentViewController newInstance(String url) {
        WebviewFragmentViewController fragment = new WebviewFragmentViewController();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        WebView webView = contentView.findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
}
