/*
 * Opens WebActivity through PageHelper.startWebViewActivity, with and without a title. With a
 * title the title bar shows it. Without one, the bar takes whatever onReceivedTitle reports. Both
 * cases must load the given URL.
 */
package com.taldabex.component.jsbridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.taldabex.component.AppTest;
import com.taldabex.component.main.global.page.PageHelper;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WebActivityTest extends AppTest {

    /** The web page loads the URL under the given title, else the page's own. */
    @Test
    public void showsUrlWithTitle() {
        String url = "http://h/a.html";
        PageHelper.startWebViewActivity(RuntimeEnvironment.getApplication(), url, "公告");
        // PageHelper only queues the intent, so nextStarted fetches it and open builds the
        // activity from it.
        WebActivity w = open(WebActivity.class, nextStarted());
        assertEquals("公告 " + url, w.titleTv.getText() + " " + shadowOf(w.webView).getLastLoadedUrl());
        PageHelper.startWebViewActivity(RuntimeEnvironment.getApplication(), url);
        WebActivity v = open(WebActivity.class, nextStarted());
        // Calls the page's own WebChromeClient as a loaded page reporting its title would.
        shadowOf(v.webView).getWebChromeClient().onReceivedTitle(v.webView, "社区公告");
        assertEquals("社区公告 " + url, v.titleTv.getText() + " " + shadowOf(v.webView).getLastLoadedUrl());
    }
}
