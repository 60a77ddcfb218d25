/*
 * A full-screen dialog that shows one URL in a WebView under a title bar, with a loading overlay
 * and a close button. newInstance packs the title and URL into the arguments, and onCreate reads
 * them back. onViewCreated binds the views and plays the enter animation. onActivityCreated then
 * installs the WebViewClient, the back-key handling and JavaScript before loading the URL. The
 * loadingFinished and redirect flags, shared by the client callbacks, keep the overlay up through
 * redirects so it hides only when a page finishes with no redirect pending.
 */
package com.calmeria.boonterm.wallet.custom.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.FullscreenDialogFragment;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class WebviewDialogFragmentViewController extends FullscreenDialogFragment {

    private String title;
    private String url;
    /**
     * Both flags are written only by the WebViewClient callbacks in onActivityCreated.
     */
    private boolean loadingFinished;
    private boolean redirect;
    private Unbinder unbinder;
    /**
     * These are filled by ButterKnife.bind in onViewCreated and set to null by unbinder in
     * onDestroyView.
     */
    @BindView(R.id.textview_title)TextView textviewTitle;
    @BindView(R.id.btn_close)AdjustableImageView btnClose;
    @BindView(R.id.webview)WebView webView;
    @BindView(R.id.view_loading)FrameLayout viewLoading;


    /**
     * Fragment arguments survive re-creation by the framework, while constructor parameters do
     * not, which is why title and url travel in the Bundle.
     */
    public static WebviewDialogFragmentViewController newInstance(String title, String url) {
        WebviewDialogFragmentViewController fragment = new WebviewDialogFragmentViewController();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This requires an instance made through newInstance; otherwise getArguments returns null
        // here.
        this.title = getArguments().getString("title");
        this.url = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding has to happen before btnClose is used below and before onActivityCreated touches
        // the other views.
        unbinder = ButterKnife.bind(this, view);

        // Zero means no enter animation, so the view is shown without one.
        int enterAnimation =getEnterAnimation();
        if (enterAnimation != 0) {
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), enterAnimation);
            view.startAnimation(anim);
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        textviewTitle.setText(title);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!loadingFinished) {
                    redirect = true;
                }
                loadingFinished = false;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingFinished = false;
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Example: page A redirects to B. shouldOverrideUrlLoading for B runs while
                // loadingFinished is false and sets redirect. onPageFinished for A then sees
                // redirect, leaves loadingFinished false and clears redirect, so the overlay
                // stays. onPageFinished for B sees no redirect, sets loadingFinished and hides the
                // overlay.
                if (!redirect) {
                    loadingFinished = true;
                }
                if (loadingFinished && !redirect) {
                    hideLoading();
                } else {
                    redirect = false;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                String message = Utils.getSslErrorMessage(error);
                // Cancelling the handler stops the load, so a page with a certificate error is
                // never shown; the dialog only reports the message, and its button just closes it.
                handler.cancel();

                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message)
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        // Back steps through the WebView's page history while there is any; returning false
        // otherwise lets the key go on to normal handling.
        webView.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                WebView webView = (WebView) v;

                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                        break;
                }
            }
            return false;
        });

        WebSettings settings = webView.getSettings();
        // JavaScript is enabled before loadUrl, so the first page already runs with it.
        settings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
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
        // The WebView is destroyed before unbinding, because unbind sets webView to null.
        if (webView != null) {
            webView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDialog is available by onResume. The webView null check covers back presses that
        // arrive after onDestroyView has cleared the field, and returning false hands the key to
        // the dialog's normal back handling.
        getDialog().setOnKeyListener((DialogInterface dialog, int keyCode, KeyEvent event) -> {

            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                    && webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return false;
            }
        });
    }

    private void hideLoading() {
        // viewLoading is null after unbind, so late client callbacks change nothing once the view
        // is gone.
        if (viewLoading != null) {
            viewLoading.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        if (viewLoading != null) {
            viewLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getEnterAnimation(){
        return R.anim.slide_in_bottom;
    }

    @Override
    public int getExitAnimation(){
        return R.anim.slide_out_bottom;
    }

}
