/*
 * Shows a web page in a WebView with a progress bar and a title. The URL and title come from the
 * intent extras "_url" and "_title", and an empty URL falls back to the app's base address. The
 * activity itself is exposed to page scripts under the name "app", which gives them callPhone. A
 * chrome client drives the progress bar and, when no title was passed in, sets the page's own
 * title once. onDestroy destroys the WebView.
 */
package com.valbevik.zspfsc.service.ui.web;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.AppConfig;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.StringUtils;

public class WebActivity extends FxActivity {

    @BindView(R.id.web_progress)
    ProgressBar pb;
    private String title;
    /**
     * Stays true until the title is settled: either a title came from the intent, or a non-empty
     * page title has been shown.
     */
    private boolean titlePending;
    private String url;

    @BindView(R.id.wb)
    WebView webView;

    /**
     * Page scripts call this as app.callPhone; WebView runs such calls on its own thread, not the
     * UI thread.
     */
    @JavascriptInterface
    public void callPhone(String phone) {
        KeyboardUtil.callPhone(this.context, phone);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                view.loadUrl(s);
                return true;
            }
        };
        this.webView.setWebViewClient(webViewClient);
        this.url = getIntent().getStringExtra("_url");
        this.title = getIntent().getStringExtra("_title");
        // When isEmpty reports the extra as empty, the app's base URL is used instead.
        if (StringUtils.isEmpty(this.url)) {
            this.url = AppConfig.getBaseUrl();
        }
        this.url = StringUtils.formatUrl(this.url);
        this.webView.loadUrl(this.url);
        setTitleText(this.title);
        this.webView.addJavascriptInterface(this, "app");
        this.titlePending = true;
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                WebActivity.this.pb.setProgress(newProgress);
                if (newProgress == 100) {
                    // 8 is View.GONE, so the bar disappears at 100 and shows again (0, VISIBLE)
                    // when a new load starts.
                    WebActivity.this.pb.setVisibility(8);
                } else {
                    WebActivity.this.pb.setVisibility(0);
                }
                // Without a title from the intent, use the page title once it is known
                if (WebActivity.this.titlePending) {
                    // A title from the intent is kept; clearing the flag only stops further
                    // checks.
                    if (!StringUtils.isEmpty(WebActivity.this.title)) {
                        WebActivity.this.titlePending = false;
                    } else if (WebActivity.this.webView.getTitle() != null && !"".equals(WebActivity.this.webView.getTitle())) {
                        WebActivity.this.setTitleText(WebActivity.this.webView.getTitle());
                        WebActivity.this.titlePending = false;
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onDestroy() {
        WebView webView = this.webView;
        if (webView != null) {
            // The field is set to null after destroy, so later code sees no WebView.
            webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }
}
