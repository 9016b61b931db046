/*
 * Drives the guide page end to end: a project is chosen, the ad is fetched into the shared cache,
 * and only then is the main screen launched, so the intent it starts is the guide page that the
 * test opens. The guide's ad image is then clicked.
 */
package com.taldabex.component.main.business.guide.view.activity;

import static org.junit.Assert.*;

import android.widget.ImageView;
import com.taldabex.component.AppTest;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.cache.AppCommonSpManager;
import com.taldabex.component.main.global.page.PageHelperTest;
import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideActivityTest extends AppTest {

    /** The start opens the cached ad under "bean": its image shows, a tap opens its link and closes the page. */
    @Test
    public void showsCachedAd() {
        PageHelperTest.project("1001");
        NetUtils.getAdData();
        waitFor("ad", () -> AppCommonSpManager.getInstance().getAdData() != null);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The guide page is opened from the intent the main screen started rather than built on
        // its own, so it gets the same extras.
        GuideActivity g = open(GuideActivity.class, nextStarted());
        ImageView ad = g.findViewById(R.id.iv_guide_ad);
        waitFor("image", () -> ad.getDrawable() != null);
        ad.performClick();
        // One click must both finish the guide and start a page whose url extra ends with the ad
        // path.
        assertTrue(g.isFinishing() && nextStarted().getStringExtra("url").endsWith("/h5/ad.html"));
    }
}
