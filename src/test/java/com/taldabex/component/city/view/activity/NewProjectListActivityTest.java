/*
 * Tests of the project picker, plus static helpers that CityListActivityTest also uses. The first
 * test starts from MainActivity and walks through the city picker. It checks that choosing a
 * project stores it, posts one EventBus event, reloads home and finishes every picker. The second
 * covers search, invalid entries and how the stored city is kept or left null. The third uses
 * answerAll to serve custom replies and checks group titles, groups without projects, and a reply
 * that arrives after detach.
 */
package com.taldabex.component.city.view.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.component.AppTest;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.city.presenter.ProjectPresenter;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewProjectListActivityTest extends AppTest {

    /**
     * Filled by on() only while the test is registered with EventBusUtils.
     */
    final List<String> events = new ArrayList<>();

    @Subscribe
    public void on(MsgEvent<?> e) {
        events.add(e.getCode() + " " + e.getData());
    }

    /**
     * Drains the started-activity queue and opens the first intent of the wanted class. Other
     * intents before it are discarded, and an empty queue fails.
     */
    static <T extends Activity> T follow(Class<T> c) {
        for (Intent i; (i = nextStarted()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return open(c, i);
        }
        throw new AssertionError("not started: " + c);
    }

    /**
     * Goes through performItemClick with the row's position, so the activity's item-click listener
     * runs instead of a click on the row view.
     */
    static void pick(CityListActivity c, String name) {
        View v = viewWithText(c.listView, name);
        c.listView.performItemClick(v, c.listView.getPositionForView(v), 0);
    }

    /**
     * Strips ASCII and full-width parentheses, so the expected strings ignore bracket characters
     * around the texts.
     */
    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView()).replaceAll("[()（）]", "");
    }

    /**
     * Empty strings mean no city is passed. The wait ends once any text containing 苑 is shown,
     * which every full list here has.
     */
    static NewProjectListActivity page(String id, String name) {
        NewProjectListActivity a = open(NewProjectListActivity.class, new Intent().putExtra("cityId", id).putExtra("cityName", name));
        waitFor("projects", () -> screen(a).contains("苑"));
        return a;
    }

    /**
     * settle lets the filter finish before the caller reads the screen.
     */
    static void type(NewProjectListActivity a, String s) {
        a.mSearchView.setText(s);
        settle();
    }

    /**
     * Formats the stored CityProject as four space-separated fields; a null field prints as
     * "null".
     */
    static String stored() {
        CityProject p = BaseSpManager.getInstance().getCityProject();
        return p.getCityId() + " " + p.getCityName() + " " + p.getProjectId() + " " + p.getProjectName();
    }

    /** Project picker: home → all projects → 切换城市 → 北京 → its projects by district → pick stores, posts, reloads home, closes all pickers. */
    @Test
    public void pickFromHomeThroughCityPicker() {
        EventBusUtils.register(this);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("home", () -> screen(main).contains("社区服务"));
        tap(main, "阳光花园");
        NewProjectListActivity first = follow(NewProjectListActivity.class);
        waitFor("all", () -> screen(first).contains("暂未开通社区"));
        // With no city passed, all projects are listed under their city names. 深圳's only row is
        // 暂未开通社区, which the next test shows is rejected with a toast.
        assertEquals("〈\n选择社区\n切换城市\n北京\n阳光花园\n翠湖苑\n望京新城\n成都\n天府世家\n广州\n珠江花城\n杭州\n西湖雅苑\n"
                + "上海\n浦江名苑\n静安公馆\n深圳\n暂未开通社区\n", screen(first));
        tap(first, "切换城市");
        CityListActivity city = follow(CityListActivity.class);
        waitFor("cities", () -> screen(city).contains("北京"));
        pick(city, "北京");
        NewProjectListActivity second = follow(NewProjectListActivity.class);
        waitFor("beijing", () -> screen(second).contains("翠湖苑"));
        // For 北京 the rows are grouped by district, with 朝阳区 before 海淀区 when no location is set.
        assertTrue(screen(second).endsWith("选择社区北京\n切换城市\n朝阳区\n阳光花园\n望京新城\n海淀区\n翠湖苑\n"));
        tap(second, "翠湖苑");
        // Picking 翠湖苑 must update the home screen that was opened at the start.
        waitFor("home", () -> screen(main).contains("翠湖苑"));
        EventBusUtils.unregister(this);
        assertEquals("110100 北京 1002 翠湖苑", stored());
        // Exactly one event must arrive, with code 256 and data code_change_project.
        assertEquals("[256 code_change_project]", events.toString());
        // Choosing a project closes the first picker, the city picker and the second picker
        // together.
        assertTrue(first.isFinishing() && city.isFinishing() && second.isFinishing());
    }

    /** Substring search (blank → all, picks in the filtered list); no passed city: stored city kept, else project only; "-1" only toasts. */
    @Test
    public void searchAndStoringRules() {
        CityProject cp = new CityProject();
        cp.setCityId("110100");
        cp.setCityName("北京");
        cp.setProjectId("1001");
        cp.setProjectName("阳光花园");
        BaseSpManager.getInstance().setCityProject(cp);
        // No city is passed, so the stored 北京 supplies both the title and the list.
        NewProjectListActivity a = page("", "");
        type(a, "苑");
        // The typed text itself appears in the dump as the search field's content, followed by the
        // only matching district.
        assertTrue(screen(a).endsWith("选择社区北京\n切换城市\n苑\n海淀区\n翠湖苑\n"));
        // A whitespace-only search shows all of the city's projects again.
        type(a, "  ");
        assertTrue(screen(a).endsWith("  \n朝阳区\n阳光花园\n望京新城\n海淀区\n翠湖苑\n"));
        type(a, "望京");
        tap(a, "望京新城");
        // Picking from the filtered list stores that project and keeps the stored city.
        assertEquals("110100 北京 1003 望京新城", stored());
        cp.setCityId(null);
        cp.setCityName(null);
        BaseSpManager.getInstance().setCityProject(cp);
        NewProjectListActivity b = page("", "");
        // With no stored city, the title shows no city name and all cities are listed.
        assertTrue(screen(b).startsWith("〈\n选择社区\n切换城市\n北京\n"));
        type(b, "暂未");
        tap(b, "暂未开通社区");
        // The invalid entry only toasts: the page stays open and the stored project is unchanged.
        assertEquals("该社区无效", ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());
        assertEquals("null null 1001 阳光花园", stored());
        type(b, "西湖");
        tap(b, "西湖雅苑");
        // Only the project fields change. The city stays null even though 西湖雅苑 is listed under 杭州.
        assertEquals("null null 3001 西湖雅苑", stored());
    }

    /** A single project group gets no title; groups without a project list add nothing; late replies are dropped. */
    @Test
    public void oneGroupHasNoTitle() throws Exception {
        NewProjectListActivity a = page("330100", "杭州");
        // 杭州's reply has a single group, so no title row is shown.
        assertTrue(screen(a).endsWith("选择社区杭州\n切换城市\n西湖雅苑\n"));
        // loadAllProject's reply arrives after detachView, and the test goes on only if handling
        // it throws nothing.
        replyAfterDetach(a.presenter, a, ProjectPresenter::loadAllProject);
        // From here every request gets this body. Group A has no project list and adds no rows,
        // yet B keeps its title, so the title rule counts A as a group.
        answerAll("{projectGroups:[{groupTitle:'A'},{groupTitle:'B',projects:[{projectId:'9',projectName:'乙苑'}]}]}");
        // The same body gives the same rows whether or not a city is passed.
        assertTrue(screen(page("", "")).endsWith("选择社区\n切换城市\nB\n乙苑\n"));
        assertTrue(screen(page("1", "甲市")).endsWith("选择社区甲市\n切换城市\nB\n乙苑\n"));
        answerAll("{projectGroups:[{groupTitle:'A'}]}");
        // open is used directly because page() would wait for a 苑 that this reply never shows.
        NewProjectListActivity none = open(NewProjectListActivity.class, new Intent().putExtra("cityId", "1").putExtra("cityName", "甲市"));
        settle();
        // A reply with no projects leaves only the header rows.
        assertTrue(screen(none).endsWith("选择社区甲市\n切换城市\n"));
    }
}
