/*
 * Shows the mall site in a WebView and lets its pages call back into the app. initView registers
 * for bus events, styles the status bar, exposes this fragment to page scripts as "common" and
 * sets up the WebView, and getData then loads the configured mall URL. A navigation whose host
 * matches the mall URL's host stays in this WebView. Any other host is handed to a separate web
 * page activity and not loaded here. Bus events with the matching codes reload the mall URL.
 * loadUrl uses the webView field that only initView assigns, so initView has to run before getData
 * or eventAction.
 */
package com.taldabex.component.main.business.main.view.fragment;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.component.basemodule.R;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.fragment.BaseLazyFragment;
import com.taldabex.component.basemodule.web.param.WebParamUtil;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.global.page.PageHelper;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 商城Fragment
 */
public class ShopFragment extends BaseLazyFragment{

    /**
     * Null until initView assigns it, so any loadUrl call before that would fail.
     */
    public WebView webView;

    @Override
    public int getQdContentView() {
        return com.taldabex.component.main.R.layout.qd_main_fr_demo;
    }

    @Override
    public void initView(View v) {
        // Registers the fragment so eventAction receives MsgEvent posts on the main thread.
        EventBusUtils.register(this);
        initBar();

        webView = v.findViewById(com.taldabex.component.main.R.id.webView);
        // Page scripts can reach only this fragment's @JavascriptInterface methods, under the name
        // common. Pages on other hosts are sent away by openOtherSite rather than loaded in this
        // WebView.
        webView.addJavascriptInterface(this,"common");


        WebSettings webViewSets=webView.getSettings();
        WebView.setWebContentsDebuggingEnabled(true);
        webViewSets.setMediaPlaybackRequiresUserGesture(false);
        // JavaScript and DOM storage must be on for the page scripts, and so for calls through
        // common, to run.
        webViewSets.setJavaScriptEnabled(true);
        webViewSets.setDomStorageEnabled(true);
        webViewSets.setDatabaseEnabled(true);
        webViewSets.setAllowFileAccess(true);
        webViewSets.setAppCacheEnabled(true);
        webViewSets.setUseWideViewPort(true);
        webViewSets.setSupportZoom(true);

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Older callback used below API 21. It applies the same host check, so true means
                // the load is handed off and not shown here.
                return openOtherSite(url);
            }


            /**
             * 商城站点的链接返回false，直接在webView中显示；其他站点的链接不进入带"common"接口的webView。
             */
            @RequiresApi(api = 21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openOtherSite(request.getUrl().toString());
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page whose certificate check fails, instead of
                // proceeding.
                handler.cancel();
            }
        });

        // The mixed-content setting exists only from API 21. NEVER_ALLOW blocks HTTP subresources
        // on HTTPS pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webViewSets.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public BaseMvpPresent initPresenter() {
        return null;
    }

    @Override
    public void loadDisplayData() {
        // 当前显示的是商城Tab时才重新设置状态栏
        if (mContext instanceof MainActivity && ((MainActivity) mContext).getCurrentFragment() instanceof ShopFragment) {
            initBar();
        }


    }

    @Override
    public void getData() {
        // Each call rereads the shop URL from the app config, so a changed config takes effect on
        // the next load.
        loadUrl();
    }


    private void initBar() {
        // 初始化状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.qd_base_c2)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void loadUrl(){
        // The configured URL goes through WebParamUtil.getQdUrl before loading. openOtherSite
        // compares hosts against the raw configured URL, not this result.
        webView.loadUrl(WebParamUtil.getQdUrl(BaseDataConfig.getAppConfig().getQd_main_shop_url()));
    }

    /**
     * 其他站点的链接交给网页页面打开（那里没有native接口），返回true；商城站点的返回false
     */
    private boolean openOtherSite(String url) {
        // Only hosts are compared. A link with the mall's host but another path, scheme or query
        // stays in this WebView, and any other host opens elsewhere.
        String shopHost = Uri.parse(BaseDataConfig.getAppConfig().getQd_main_shop_url()).getHost();
        if (StringUtils.equals(shopHost, Uri.parse(url).getHost())) {
            return false;
        }
        // The new web page activity gets the URL with an empty title. Returning true keeps this
        // WebView from loading the page itself.
        PageHelper.startWebViewActivity(mContext, url, "");
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @JavascriptInterface
    public void gotoLogin(){
        // JavascriptInterface methods are invoked on a WebView background thread, not the main
        // thread.
        PageHelper.startLoginActivity(mContext);
    }

    @JavascriptInterface
    public void gotoNewWebView(String url){
        PageHelper.startWebViewActivity(mContext,url,"");

        LogUtils.dTag("applog","url: "+url);
    }


    /**收到事件后重新加载页面**/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAction(MsgEvent msgEvent) {
        String action  = (String) msgEvent.getData();
        // Code 1 reloads whatever the data holds. Code 256 reloads only when the data string
        // equals code_change_project, and any other code is ignored.
        if(msgEvent.getCode() == 1){
            loadUrl();
        }else if(msgEvent.getCode() == 256
                && StringUtils.equals(action, "code_change_project")){
            loadUrl();
        }
    }


}
