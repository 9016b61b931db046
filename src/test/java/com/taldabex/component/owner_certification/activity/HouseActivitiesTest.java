/*
 * Drives the house pages: the list of the user's houses, and the family-member page both as owner
 * and as member. Before each test the class registers itself with EventBus and records every
 * MsgEvent as "code:data" in events, so tests can check which events the pages post. confirm
 * clicks the latest dialog's positive button, routed looks for a Router log ending in a path, and
 * pull calls the refresh listener directly. deletable lists the names of rows whose delete button
 * is shown, and family starts the member page through PageHelper and opens it from the started
 * intent.
 */
package com.taldabex.component.owner_certification.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.*;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.Gson;
import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.component.AppTest;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.owner_certification.R;
import com.taldabex.component.owner_certification.bean.RoomMembersDtoResponse;
import com.taldabex.component.owner_certification.pagectrl.PageHelper;
import com.taldabex.component.owner_certification.presenter.Impl.FamilyMemberPresenterImpl;
import com.taldabex.component.owner_certification.router.OwnerCertificationRouterIml;
import java.util.*;
import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

public class HouseActivitiesTest extends AppTest {

    /**
     * Filled in posting order by on; tests compare its string form.
     */
    final List<Object> events = new ArrayList<>();

    /**
     * Every MsgEvent is recorded, whatever its code.
     */
    @Subscribe
    public void on(MsgEvent<?> e) {
        events.add(e.getCode() + ":" + e.getData());
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static boolean routed(String path) {
        return ShadowLog.getLogsForTag("Router").stream().anyMatch(l -> l.msg.endsWith("path " + path));
    }

    /**
     * Calls the listener stored in mListener, as a pull gesture would, without simulating the
     * gesture.
     */
    static void pull(SwipeRefreshLayout l) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(l, "mListener")).onRefresh();
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    @Before
    public void zhangsan() {
        EventBus.getDefault().register(this);
        login("tk_zhangsan");
    }

    FamilyMemberActivity family(String relation, String room, int isDefault, int role) {
        // The arguments are the relation id, room id, city text, three empty parts, the default
        // flag and the role; the tests below use role 1 as owner and role 2 as member.
        PageHelper.start2FamilyMemberActivity(RuntimeEnvironment.getApplication(), relation, room, "北京", "", "", "", isDefault, role);
        FamilyMemberActivity f = open(FamilyMemberActivity.class, nextStarted());
        waitFor("members", () -> screen(f).contains("有效期"));
        return f;
    }

    /**
     * Only children between the first and the last are read. Names are appended with no separator,
     * so two deletable members give their names run together.
     */
    static String deletable(ListView l) {
        String s = "";
        for (int i = 1; i < l.getChildCount() - 1; i++) {
            View r = l.getChildAt(i);
            if (r.findViewById(R.id.delete_btn).isShown()) s += ((TextView) r.findViewById(R.id.user_name)).getText();
        }
        return s;
    }

    /** My houses: rooms, add member, cancel application, pull to refresh, row → members, add house; a recycled row of a rejected application has no button. */
    @Test
    public void myHouses() {
        BaseSpManager.getInstance().setCityProject(new Gson().fromJson("{projectId:'1001'}", CityProject.class));
        OwnerCertificationRouterIml.gotMineHouseInfoActivity(RuntimeEnvironment.getApplication(), "1001", "阳光花园");
        MineHouseInfoActivity a = open(MineHouseInfoActivity.class, nextStarted());
        waitFor("rooms", () -> screen(a).contains("取消申请"));
        // Rooms are listed in order with their default mark, role, member count and actions; only
        // the first room has add-member, and only the application has cancel.
        assertTrue(screen(a), screen(a).contains("阳光花园-3栋-2单元-1201\n默认\n业主\n3名成员\n添加成员\n翠湖苑-5栋-1单元-502\n家属\n2名成员\n浦江名苑-8栋-0801\n业主\n0名成员\n取消申请"));
        tap(a, "添加成员");
        assertTrue(routed("add_member"));
        tap(a, "取消申请");
        // Cancelling drops the room from the list and posts event 256 with "cancel_bind_request".
        confirm();
        waitFor("cancelled", () -> !screen(a).contains("浦江名苑"));
        assertEquals("[256:cancel_bind_request]", events.toString());
        // House 102 is made default through a presenter; the pull then shows the list reloaded
        // with the default mark on 502.
        new FamilyMemberPresenterImpl().setUpDefaultHouse("102");
        settle();
        pull(a.mSmartRefreshLayout);
        waitFor("refreshed", () -> screen(a).contains("502\n默认"));
        tap(a, "翠湖苑-5栋-1单元-502");
        Intent i = nextStarted();
        // A row tap passes relation id 102, room r1002 and role 2; the class name and the three
        // values are concatenated into one string for a single comparison.
        assertEquals(FamilyMemberActivity.class.getName() + "102r10022", i.getComponent().getClassName() + i.getStringExtra("roomRelatedId") + i.getStringExtra("roomId") + i.getIntExtra("memberRole", 0));
        tap(a, "添加房屋");
        assertTrue(routed("select_binding_room"));
        // Switching users and pulling reloads the list: an application shows cancel, then a
        // rejected one reuses that row and must hide the button.
        login("tk_wangwu");
        pull(a.mSmartRefreshLayout);
        waitFor("application", () -> screen(a).contains("取消申请"));
        login("tk_sunqi");
        pull(a.mSmartRefreshLayout);
        waitFor("rejected", () -> screen(a).contains("浦江名苑"));
        assertFalse(screen(a).contains("取消申请"));
    }

    /** Family members as owner: address, members, delete for others only, add-member result. */
    @Test
    public void familyMembersAsOwner() {
        FamilyMemberActivity f = family("101", "r1001", 1, 1);
        String s = screen(f);
        assertTrue(s, s.contains("北京阳光花园3栋2单元1201") && s.contains("张三\n业主\n本人\n139****0001\n有效期：永久\n李四\n家属\n139****0002") && s.contains("添加成员"));
        // With isDefault 1, the default button is disabled.
        assertFalse(f.setDefaultHouseRb.isEnabled());
        // The owner's own row has no delete button.
        assertEquals("李四王阿姨", deletable(f.houseMemberList));
        // Child 3 holds the last deletable member, who disappears after confirming.
        f.houseMemberList.getChildAt(3).findViewById(R.id.delete_btn).performClick();
        confirm();
        waitFor("deleted", () -> !screen(f).contains("王阿姨"));
        // Another member is deleted through a presenter; returning RESULT_OK for the add-member
        // request then makes the page reload without that member.
        new FamilyMemberPresenterImpl().deleteMember("502");
        settle();
        f.onActivityResult(PageHelper.REQUEST_CODE_ADD_MEMBER, Activity.RESULT_OK, null);
        waitFor("reloaded", () -> !screen(f).contains("李四"));
    }

    /** Family members as member: no delete, empty layout, pull to refresh, default house, unbind. */
    @Test
    public void familyMembersAsMember() {
        // As a member of a non-default house, no row is deletable and no add-member button shows.
        FamilyMemberActivity f = family("102", "r1002", 0, 2);
        assertEquals("", deletable(f.houseMemberList));
        assertFalse(screen(f).contains("添加成员"));
        // An empty member list shows the empty text; a pull then reloads the members and hides it.
        f.getRoomMembersDtoResponseSuccess(new Gson().fromJson("{address:'x',members:[]}", RoomMembersDtoResponse.class));
        settle();
        assertTrue(screen(f).contains("暂无内容"));
        pull(f.mSmartRefreshLayout);
        waitFor("refreshed", () -> screen(f).contains("陈先生") && !screen(f).contains("暂无内容"));
        // getShowText skips the empty unit, giving three parts.
        assertEquals("翠湖苑-5栋-502", f.getShowText("翠湖苑", "5栋", "", "502"));
        // With isDefault 0 the button is enabled; clicking it posts 256 with "setup_defaulthouse".
        f.setDefaultHouseRb.performClick();
        waitFor("default set", () -> "设置默认房屋成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Unbinding after confirm finishes the page and posts "relation_unbind_house", so events
        // holds both entries in order.
        tap(f, "解绑房屋");
        confirm();
        waitFor("unbound", f::isFinishing);
        assertEquals("[256:setup_defaulthouse, 256:relation_unbind_house]", events.toString());
    }
}
