/*
 * Holds helpers that other tests import statically, and checks PageHelper.toOpenDoor. route
 * returns the last Router path and clears the log, dialog returns the latest dialog message or
 * null and resets it, project stores a CityProject holding only an id, and rooms loads the user's
 * rooms and waits for the cache. Because route and dialog clear what they read, each call only
 * sees what happened since the previous one.
 */
package com.taldabex.component.main.global.page;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import com.taldabex.component.AppTest;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.cache.FileCacheManager;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class PageHelperTest extends AppTest {

    public static final String BIND_HOUSE = "您在当前社区还没有房屋，是否去绑定房屋？";

    public static String route() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Router");
        ShadowLog.clear();
        // Removing the logged prefix leaves just the path, for example "login".
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg.replace("no page registered for path ", "");
    }

    public static String dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog.reset();
        return d == null ? null : shadowOf(d).getMessage().toString();
    }

    public static void project(String id) {
        CityProject p = new CityProject();
        p.projectId = id;
        BaseSpManager.getInstance().setCityProject(p);
    }

    public static void rooms() {
        NetUtils.getUserRooms();
        waitFor("rooms", () -> FileCacheManager.getInstance().getUserRooms() != null);
    }

    /** Door entry: login, bind dialog without rooms, else by type: 1 door, 2 scan, 3 list with a house here, other nothing. */
    @Test
    public void openDoor() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the door types so the door is enabled before the taps.
        waitFor("door types", () -> BaseSpManager.getInstance().getEnableDoor());
        tap(a, "开门");
        // Entry checks run in order: login first, then a house (the bind dialog), then, with rooms
        // loaded, the default door type routes to door_page.
        assertEquals("login", route());
        login("tk_zhangsan");
        tap(a, "开门");
        assertEquals(BIND_HOUSE, dialog());
        rooms();
        tap(a, "开门");
        assertEquals("door_page", route());
        project("1002");
        // The first three values are door types and the last three their expected routes: "2"
        // gives scan, "9" gives nothing, and "3" gives door_list in project 1002.
        String[] types = {"2", "9", "3", "scan", "", "door_list"};
        for (int i = 0; i < 3; i++) {
            BaseSpManager.getInstance().setDefaultDoorType(types[i]);
            PageHelper.toOpenDoor(a);
            // types[i + 3] is the route expected for types[i], and "" means nothing was logged; no
            // dialog may appear in any case.
            assertEquals(types[i + 3], route());
            assertNull(dialog());
        }
        // Project 1003 holds no house for this user, so type 3 shows the bind dialog instead of
        // the list.
        project("1003");
        PageHelper.toOpenDoor(a);
        assertEquals(BIND_HOUSE, dialog());
    }
}
