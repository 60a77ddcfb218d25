/*
 * Shows a titled text page whose HTML body is fetched over the network. onCreate binds the views,
 * and init reads the "title" and "htmlUrl" extras, sets the title and sends a Volley GET to
 * htmlUrl. The JSON reply's "content" string is rendered as HTML into contentText, while a request
 * error shows an alert dialog with the error message. The close button finishes the activity, and
 * onDestroy stops the request queue.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsentThe1Activity extends AppCompatActivity {
    @BindView(R.id.textview_title)
    TextView textViewTitle;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.content_text)
    TextView contentText;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * title and htmlUrl come from the launching intent; content holds the last HTML string
     * received.
     */
    private String title, content, htmlUrl;
    /**
     * Created in init and used by jsonParse, so init must create it before any request is added.
     */
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent_the1);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads when the screen is destroyed; the null check covers
        // destruction before init created the queue.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    private void init() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        htmlUrl = getIntent().getStringExtra("htmlUrl");
        title = getIntent().getStringExtra("title");
        textViewTitle.setText(title);
        // The queue must exist before jsonParse runs, because jsonParse adds its request to it.
        mQueue = Volley.newRequestQueue(this);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setBuiltInZoomControls(false);
        jsonParse(htmlUrl);
    }

    private void jsonParse(String url) {
        // A GET with no request body. Volley delivers both listeners on the main thread, so they
        // can update views directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A reply without a "content" string throws JSONException, which is
                            // only logged, so contentText keeps its previous text.
                            content = response.getString("content");
                            // The flags overload of Html.fromHtml exists from API 24 on. Because
                            // FROM_HTML_MODE_LEGACY is 0, the XOR leaves FROM_HTML_MODE_COMPACT,
                            // and older devices use the single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                contentText.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY ^ Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                contentText.setText(Html.fromHtml(content));
                            }


                        } catch (JSONException e) {
                            Log.i("======>", e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog has an empty title, and its body is the Volley error's message.
                DialogHelper.showAlertDialog(ConsentThe1Activity.this, "", error.getMessage(),null);
                error.printStackTrace();
            }
        });

        mQueue.add(request);
    }
}
