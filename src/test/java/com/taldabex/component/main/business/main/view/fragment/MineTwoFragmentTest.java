/*
 * Covers the Mine tab for logged-out, owner, applicant and member users. mine logs in, builds
 * MainActivity and taps the Mine tab. reload logs in again and posts event 256 with an action
 * string to make the fragment reload. confirm clicks the latest dialog's positive button and
 * returns its message, and shows searches the window text. The fields a and root are set by mine
 * and read by shows and the taps, so mine must run first in each test.
 */
package com.taldabex.component.main.business.main.view.fragment;

import static com.taldabex.component.main.global.page.PageHelperTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import backend.BackendServer;
import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.google.gson.Gson;
import com.taldabex.component.AppTest;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.main.base.comment.FragmentFactory;
import com.taldabex.component.main.business.main.bean.MineBean;
import com.taldabex.component.main.business.main.presenter.MinePresenter;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MineTwoFragmentTest extends AppTest {

    private MainActivity a;
    private View root;

    private void mine(String token) {
        login(token);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = a.getWindow().getDecorView();
        tap(a, "我的");
    }

    /**
     * Logging in alone does not refresh the tab; the action string decides it. Below,
     * "code_change_project" leaves the login header in place, while "relation_unbind_house" loads
     * the card.
     */
    private static void reload(String token, String action) {
        login(token);
        EventBusUtils.post(new MsgEvent<>(256, action));
    }

    /**
     * Settles after the click so that the work started by the button is done before the caller
     * checks the screen.
     */
    private static String confirm() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        return shadowOf(d).getMessage().toString();
    }

    private boolean shows(String text) {
        return texts(root).contains(text);
    }

    /** Logged out: login header, no card, login-gated links, index 5 door type; the right 256 events reload. */
    @Test
    public void loggedOut() {
        mine("");
        assertFalse(shows("我的房屋"));
        // Each of these links needs login; t is passed as the assertion message so that a failure
        // names the link.
        for (String t : new String[] {"点击登录", "待付款", "全部订单 >", "物业缴费"}) {
            tap(a, t);
            assertEquals(t, "login", route());
        }
        // The door-type link works without login.
        tap(a, "开门方式");
        assertEquals("door_type", route());
        reload("tk_zhangsan", "code_change_project");
        settle();
        assertTrue(shows("点击登录"));
        reload("tk_zhangsan", "relation_unbind_house");
        waitFor("card", () -> shows("阳光花园-3栋-2单元-1201"));
    }

    /** Owner card, property call, index 4 needs a house, order links; the cached card shows on a server error; a late reply is dropped; the property call without a room. */
    @Test
    public void ownerCard() {
        mine("tk_zhangsan");
        waitFor("card", () -> shows("添加成员"));
        // The card text appears in order: view-all count, room text, role and member count. The
        // login header is gone.
        assertTrue(shows("查看全部(3)\n阳光花园-3栋-2单元-1201\n业主\n3名成员") && !shows("点击登录"));
        tap(a, "添加成员");
        assertEquals("add_member", route());
        // Tapping the property number opens a dialog showing that number.
        tap(a, "010-65001001");
        assertEquals("010-65001001", dialog());
        // Payment needs a house in the project: first the bind dialog appears, then, after rooms
        // load, its web page opens.
        tap(a, "物业缴费");
        assertEquals(BIND_HOUSE, dialog());
        rooms();
        tap(a, "物业缴费");
        assertTrue(nextStarted().getStringExtra("url").endsWith("/h5/payment.html"));
        tap(a, "待付款");
        assertTrue(nextStarted().getStringExtra("url").endsWith("/h5/orders.html?status=1"));
        // With the server down, the reload fails with a toast, but the card from the earlier load
        // stays.
        BackendServer.stop();
        reload("tk_zhangsan", "setup_defaulthouse");
        waitFor("error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(shows("3名成员"));
        MineTwoFragment f = FragmentFactory.getInstance().getMineTwoFragment();
        // The late reply is dropped. A direct success carrying only serviceNo then shows that
        // number even without a room.
        replyAfterDetach(new MinePresenter(), f, MinePresenter::mineDefaultIndex);
        f.loadMineDefaultDataSuccess(new Gson().fromJson("{serviceNo:'010-65009999'}", MineBean.class));
        settle();
        tap(a, "010-65009999");
        assertEquals("010-65009999", dialog());
    }

    /** An application in audit: confirmed "取消申请" cancels it and reloads; a rejected one and a member (role 2) get no button. */
    @Test
    public void cancelApplication() {
        // This user has an application in audit and sees the cancel button; the next user's
        // application was rejected and shows the room without the button.
        mine("tk_wangwu");
        waitFor("card", () -> shows("取消申请"));
        reload("tk_sunqi", "setup_defaulthouse");
        waitFor("rejected", () -> shows("浦江名苑-8栋-0801"));
        assertFalse(shows("取消申请"));
        reload("tk_wangwu", "setup_defaulthouse");
        waitFor("card", () -> shows("取消申请"));
        tap(a, "取消申请");
        // After confirming, both the button and the view-all count disappear, and a toast reports
        // the cancel.
        assertEquals("确认要取消绑定申请？", confirm());
        waitFor("cancelled", () -> !shows("取消申请"));
        assertFalse(shows("查看全部(1)"));
        assertEquals("已取消申请", ShadowToast.getTextOfLatestToast());
        // A member (role 2) gets a member role label and no add-member button.
        reload("tk_lisi", "cancel_bind_request");
        waitFor("member", () -> shows("家属"));
        assertFalse(shows("添加成员"));
    }
}
