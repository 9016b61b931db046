/*
 * Calls each MainService method found through ServiceManager against a running MainActivity and
 * checks the screen, route, dialog or started intent each causes. The order builds up state. Home
 * first loads for the logged-in user, and refreshHome and changeProject reload it for projects
 * 1002 and 1003. checkHouse fails before getUserRooms and passes after it, and the routing calls
 * run last.
 */
package com.taldabex.component.main.service;

import static com.taldabex.component.main.global.page.PageHelperTest.*;
import static org.junit.Assert.*;

import android.view.View;
import com.taldabex.component.AppTest;
import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.fragment.MineTwoFragment;
import com.taldabex.component.main.global.constants.UserConstants;
import com.xiaojinzi.component.impl.service.ServiceManager;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainServiceTest extends AppTest {

    /** The ten calls of MainService found through ServiceManager. */
    @Test
    public void tenCalls() {
        login("tk_zhangsan");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("home", () -> texts(root).contains("社区服务"));
        MainService m = ServiceManager.get(MainService.class);
        project("1002");
        m.refreshHome();
        // Project 1002's home carries a notice text that 1003's lacks, which tells the two reloads
        // apart.
        waitFor("refresh", () -> texts(root).contains("物业费缴纳提醒"));
        project("1003");
        m.changeProject();
        // Waiting for the old text to go and new text to appear shows that changeProject reloaded,
        // not merely cleared.
        waitFor("change", () -> !texts(root).contains("物业费缴纳提醒") && texts(root).contains("房屋认证"));
        m.gotoMainTab("mine");
        assertTrue(a.getCurrentFragment() instanceof MineTwoFragment);
        // While no rooms are loaded, checkHouse returns false and shows the bind dialog.
        assertFalse(m.checkHouse(a));
        assertEquals(BIND_HOUSE, dialog());
        m.getUserRooms();
        waitFor("rooms", () -> UserConstants.isHaveHouse);
        assertTrue(m.checkHouse(a));
        // dialog() reset the earlier dialog, so null here means checkHouse showed none.
        assertNull(dialog());
        m.gotoLoginActivity(a);
        assertEquals("login", route());
        m.gotoScanActivity(a);
        assertEquals("scan", route());
        m.startMainActivity("shop");
        assertEquals("shop", nextStarted().getStringExtra("type"));
        // skno 1002 starts ServiceActivity as an activity rather than logging a route.
        m.gotoSkipModule(a, "{\"skno\":1002}");
        assertTrue(nextStarted().getComponent().getClassName().endsWith(".ServiceActivity"));
        m.gotoWebViewPage(a, "u");
        assertEquals("u", nextStarted().getStringExtra("url"));
    }
}
