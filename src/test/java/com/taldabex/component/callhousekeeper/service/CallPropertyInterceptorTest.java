/*
 * Drives HousekeeperRouterIml.startMyHouseKeeperActivity for different logged-in users and houses.
 * It tells whether routing went on by counting Router log lines that end in the my_housekeeper
 * path. route() expects either that count to grow by one, or an AlertDialog to appear with the
 * count unchanged.
 */
package com.taldabex.component.callhousekeeper.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.telephony.TelephonyManager;
import com.taldabex.component.AppTest;
import com.taldabex.component.callhousekeeper.router.HousekeeperRouterIml;
import com.taldabex.component.main.global.constants.UserConstants;
import com.taldabex.component.owner_certification.presenter.Impl.FamilyMemberPresenterImpl;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class CallPropertyInterceptorTest extends AppTest {

    Activity a;

    /**
     * The count keeps growing across calls, so route() compares it with a value taken before each
     * call.
     */
    long routed() {
        return ShadowLog.getLogsForTag("Router").stream().filter(l -> l.msg.endsWith("path my_housekeeper")).count();
    }

    AlertDialog route(boolean dialog) {
        ShadowAlertDialog.reset();
        long before = routed();
        HousekeeperRouterIml.startMyHouseKeeperActivity(a, "1001", "阳光花园");
        // The lookup answers asynchronously, so the wait is for whichever outcome the dialog flag
        // predicts.
        waitFor("lookup", () -> dialog ? ShadowAlertDialog.getLatestAlertDialog() != null : routed() > before);
        settle();
        // After settling, this confirms that the other outcome did not also happen.
        assertEquals(dialog ? before : before + 1, routed());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Property call: mobile or failed lookup → route goes on; property phone only → call dialog (no SIM → toast). */
    @Test
    public void callPropertyBranches() {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        UserConstants.isHaveHouse = true;
        login("tk_zhangsan");
        assertNull(route(false));
        // Setting house 102 as the default switches the next routes to the dialog branch.
        new FamilyMemberPresenterImpl().setUpDefaultHouse("102");
        settle();
        ShadowTelephonyManager t = shadowOf(a.getSystemService(TelephonyManager.class));
        t.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // With the SIM absent, confirming the dialog must only toast 请插入SIM卡 and place no call.
        route(true).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("请插入SIM卡", ShadowToast.getTextOfLatestToast());
        t.setSimState(TelephonyManager.SIM_STATE_READY);
        // Once the SIM is ready, the call also needs CALL_PHONE granted for the ACTION_CALL intent
        // to be started.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AlertDialog d = route(true);
        assertEquals("010-62001002", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent c = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + "tel:010-62001002", c.getAction() + c.getData());
        // A second user's token takes the routing branch again, with no dialog.
        login("tk_zhaoliu");
        assertNull(route(false));
    }
}
