/*
 * Shows the terms page for adding a bank account in a WebView, loaded from the accept-term URL
 * held by Manage. The user must tick a checkbox before confirming. Confirming with the box ticked
 * pushes AddAccountInputFragmentViewController onto this fragment's child back stack. Confirming
 * without it shows an alert. The WebView keeps link navigation inside itself, and the back key
 * walks its history. The loadingFinished and redirect flags are shared between the WebViewClient
 * callbacks to decide when the loading indicator is hidden.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

public class PolicyFragmentViewController extends BaseFragment {

  @BindView(R.id.btn_accept_condition)
  CheckBox btnAcceptCondition;
  @BindView(R.id.btn_confirm)
  ButtonOrange btnConfirm;
  @BindView(R.id.textview_accept)
  TextView textviewAccept;
  @BindView(R.id.webview_how_to_add_bank)
  WebView webView;

  /**
   * Starts true, so no load is in progress until the first onPageStarted or link override.
   */
  private boolean loadingFinished = true;
  /**
   * Set when a new URL is overridden while a page is still loading. onPageFinished clears it.
   */
  private boolean redirect = false;
  /**
   * Kept so onDestroyView can release the bound views exactly once.
   */
  private Unbinder unbinder;

  public static PolicyFragmentViewController newInstance() {
    PolicyFragmentViewController controller = new PolicyFragmentViewController();
    Bundle args = new Bundle();
    controller.setArguments(args);
    return controller;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // A clickable root absorbs touches, so they do not reach views behind this fragment.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    view.setClickable(true);
    return view;
  }

  @Override
  public View onCreateContentView(LayoutInflater inflater, ViewGroup contentContainer,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_add_account_policy, contentContainer, false);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof Activity) {
      this.mActivity = (Activity) context;
    }
  }

  @Override
  public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
    super.onContentViewCreated(contentView, savedInstanceState);
    unbinder = ButterKnife.bind(this, contentView);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    btnConfirm.setContent(getString(R.string.text_accept), new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        if (btnAcceptCondition.isChecked()) {
          // Adds, rather than replaces, the input fragment into the child container
          // R.id.content_fragment. The four animations are enter, exit, pop-enter and pop-exit.
          // The back stack entry "inputFragment" lets back pop it off.
          getChildFragmentManager().beginTransaction()
              .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
              .add(R.id.content_fragment, AddAccountInputFragmentViewController.newInstance())
              .addToBackStack("inputFragment")
              .commit();
        }else{

          // A null callback means the alert only informs the user; nothing runs when it closes.
          DialogHelper.showAlertDialog(getActivity(),getString(R.string.text_dialog_title),getString(R.string.text_please_accept),null);

        }
      }
    });


    textviewAccept.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        // Tapping the label text flips the checkbox, so a checked box becomes unchecked and an
        // unchecked one becomes checked.
        btnAcceptCondition.setChecked(!btnAcceptCondition.isChecked());
      }
    });


    webView.setWebViewClient(new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

          // For example, if a link is tapped while loadingFinished is false, redirect becomes
          // true. The next onPageFinished then does not mark loading as finished.
          if(!loadingFinished) {
            redirect = true;
          }

          loadingFinished = false;
          // Each URL is loaded in this same WebView, and returning true stops the system from
          // opening it elsewhere.
          view.loadUrl(url);
          return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
          loadingFinished = false;
          //SHOW LOADING IF IT ISNT ALREADY VISIBLE
          showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
          // If there was no redirect, the page counts as finished. Example: a plain load leaves
          // redirect false, so loadingFinished becomes true and the indicator is hidden.
          if(!redirect){
            loadingFinished = true;
            hideLoading();
          }
          if(loadingFinished && !redirect){
            //HIDE LOADING IT HAS FINISHED
            hideLoading();
          } else{
            // Both branches hide the indicator. This branch also clears redirect so the next page
            // starts from a clean state.
            hideLoading();
            redirect = false;
          }
        }

      @Override
      public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError err) {
        // Keeps the default WebViewClient handling, which cancels the load when the certificate
        // has an error.
        super.onReceivedSslError(view, handler, err);
      }


    });

          // The back key is consumed only on key-down when the WebView has history. Otherwise
          // false lets back reach the activity and the fragment back stack.
          webView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
              WebView webView = (WebView)v;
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

          webView.getSettings().setJavaScriptEnabled(true);
    // The page loads only when web info exists and its accept-term URL is non-empty. Otherwise the
    // WebView stays blank.
    if(Manage.getInstance().getWebInfoData() != null && !TextUtils.isEmpty(Manage.getInstance().getWebInfoData().getAcceptTerm()))
          webView.loadUrl(Manage.getInstance().getWebInfoData().getAcceptTerm());
          // A fully transparent background lets the layout behind the WebView show through.
          webView.setBackgroundColor(0x00000000);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The null check and the reset to null stop a second unbind, which would throw
    // IllegalStateException.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }
}
