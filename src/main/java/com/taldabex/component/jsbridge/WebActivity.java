/*
 * Shows a web page under a title bar. onCreate reads the "title" and "url" extras, turns on
 * JavaScript and DOM storage, and loads the url. Back first steps through the WebView's own
 * history and leaves the activity only when there is nothing to go back to. The WebView is
 * destroyed together with the activity.
 */
package com.taldabex.component.jsbridge;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.taldabex.component.main.R;
import com.xiaojinzi.component.anno.RouterAnno;

/**
 * Web page: the title (extra "title", or the page's own title when that is empty) above a WebView
 * loading extra "url".
 */
@RouterAnno(path = "web_page")
public class WebActivity extends FragmentActivity {

    /**
     * Extra keys read in onCreate; WebRouteIml puts its values under the same literal strings
     * "url" and "title".
     */
    public static final String URL = "url";
    public static final String TITLE = "title";

    public TextView titleTv;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qd_web_activity);
        titleTv = findViewById(R.id.web_title_tv);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.web_back_tv).setOnClickListener(v -> onBackPressed());

        // Kept final so the chrome client below can test it; a null or empty extra hands the title
        // bar to the page.
        final String title = getIntent().getStringExtra(TITLE);
        titleTv.setText(title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView, so canGoBack in onBackPressed
        // sees those pages.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    titleTv.setText(pageTitle);
                }
            }
        });

        String url = getIntent().getStringExtra(URL);
        // With no url nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
