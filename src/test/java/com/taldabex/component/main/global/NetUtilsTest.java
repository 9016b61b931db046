/*
 * Checks the two NetUtils loads that fill caches. getUserRooms stores the user's rooms and their
 * ids in FileCacheManager and sets UserConstants.isHaveHouse. getDoorTypeList stores the door
 * types and sets the default door type and the enable-door flag in BaseSpManager. The data arrives
 * after the call, so each check waits on the flag set when the reply is handled.
 */
package com.taldabex.component.main.global;

import static com.taldabex.component.main.global.page.PageHelperTest.project;
import static org.junit.Assert.*;

import com.taldabex.component.AppTest;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.RoomDtoBean;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.taldabex.component.main.global.constants.UserConstants;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class NetUtilsTest extends AppTest {

    private final FileCacheManager cache = FileCacheManager.getInstance();

    /** Bound rooms: cached as RoomDtoBean with their ids, isHaveHouse; none: cache removed. */
    @Test
    public void userRooms() {
        login("tk_zhangsan");
        NetUtils.getUserRooms();
        waitFor("rooms", () -> UserConstants.isHaveHouse);
        List<RoomDtoBean> rooms = cache.getUserRooms();
        // The second room belongs to project 1002, and the id list keeps the rooms' order.
        assertEquals("1002", rooms.get(1).getProjectId());
        assertEquals(Arrays.asList("r1001", "r1002"), cache.getUserRoomsId());
        login("tk_zhaoliu");
        NetUtils.getUserRooms();
        waitFor("no rooms", () -> !UserConstants.isHaveHouse);
        // A user with no rooms clears the flag and removes the cached list instead of storing an
        // empty one.
        assertNull(cache.getUserRooms());
    }

    /** The selected pass mode is the default door type and enables the door; none or an error disable it. */
    @Test
    public void doorTypes() {
        // In project 1002 the selected pass mode "2" becomes the default door type and the first
        // cached type.
        load("1002", true);
        assertEquals("2", BaseSpManager.getInstance().getDefaultDoorType());
        assertEquals("2", cache.getDoorTypes().get(0).getId());
        // Projects 9 and 1003 cover the no-selection and error cases. Reloading 1002 between them
        // re-enables the door, so each disable is actually seen by the wait; the last one also
        // clears the cached types.
        load("9", false);
        load("1002", true);
        load("1003", false);
        assertNull(cache.getDoorTypes());
    }

    /**
     * Sets the project, requests the door types and waits until the enable-door flag equals the
     * expected value.
     */
    private static void load(String id, boolean enabled) {
        project(id);
        NetUtils.getDoorTypeList();
        waitFor(id, () -> BaseSpManager.getInstance().getEnableDoor() == enabled);
    }
}
