/*
 * Checks the house-auth check on the visitor route. With UserConstants.isHaveHouse set, the route
 * is logged and no dialog appears. Without it, the bind-house dialog appears and no path is logged
 * until its positive button is clicked, which routes to house_auth. routes reads the whole Router
 * log as one string, so the contains checks match any logged route.
 */
package com.taldabex.component.main.router;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.DialogInterface;
import com.google.gson.Gson;
import com.taldabex.component.AppTest;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.main.global.constants.UserConstants;
import com.taldabex.component.visitor.route.VisitorRouteIIml;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class HouseAuthInterceptorTest extends AppTest {

    static String routes() {
        return ShadowLog.getLogsForTag("Router").toString();
    }

    /** House auth: with a house the route goes on; else bind-house dialog, confirm → house auth. */
    @Test
    public void houseAuth() {
        // A plain Activity is enough as the context, which keeps MainActivity and its loads out of
        // the check.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        BaseSpManager.getInstance().setCityProject(new Gson().fromJson("{projectId:'1001'}", CityProject.class));
        UserConstants.isHaveHouse = true;
        VisitorRouteIIml.gotoVisitorActivity(a);
        assertTrue(routes().contains("path visitor"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The log is cleared so the second half only sees its own routes.
        ShadowLog.clear();
        UserConstants.isHaveHouse = false;
        VisitorRouteIIml.gotoVisitorActivity(a);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您在当前社区还没有房屋，是否去绑定房屋？", shadowOf(d).getMessage().toString());
        // No route at all is logged while the dialog is open.
        assertFalse(routes().contains("path"));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settles so that the route started by the click is logged before the check.
        settle();
        assertTrue(routes(), routes().contains("path house_auth"));
    }
}
