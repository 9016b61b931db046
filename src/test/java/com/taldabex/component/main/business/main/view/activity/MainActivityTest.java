/*
 * Exercises the main screen across its tabs, home boards, banner, service menus, service list and
 * shop WebView. The helpers work together: start opens MainActivity with a "type" extra that picks
 * the tab, and screen and shown read back window text or visible fragment names. project stores a
 * CityProject parsed from JSON, types lists home item types, went reports where the last
 * navigation went, and get reads non-public fields by reflection to reach listeners. The tests
 * share static state such as BaseSpManager, FileCacheManager, UserConstants.isHaveHouse and the
 * login token, so each sets what it needs before starting a screen.
 */
package com.taldabex.component.main.business.main.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.app.JobIntentService;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import backend.BackendServer;
import com.google.gson.Gson;
import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.component.AppTest;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.*;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.main.R;
import com.taldabex.component.main.base.comment.FragmentFactory;
import com.taldabex.component.main.business.guide.bean.AdData;
import com.taldabex.component.main.business.main.bean.*;
import com.taldabex.component.main.business.main.presenter.*;
import com.taldabex.component.main.business.main.view.fragment.*;
import com.taldabex.component.main.func.skipmodel.SkipModelManager;
import com.taldabex.component.main.global.cache.*;
import com.taldabex.component.main.global.constants.UserConstants;
import com.taldabex.component.main.service.SplashService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import java.lang.reflect.Field;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class MainActivityTest extends AppTest {

    /**
     * A null tab leaves the type extra null, which the start and banner tests use to land on the
     * home tab.
     */
    private static MainActivity start(String tab) {
        return open(MainActivity.class, new Intent().putExtra("type", tab));
    }

    private static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Settles first so pending fragment transactions are done. The simple names of all visible
     * fragments are concatenated, so two visible fragments would give a joined name and fail the
     * equality checks.
     */
    private static String shown(MainActivity a) {
        settle();
        return a.getFragments().stream().filter(f -> f.isVisible()).map(f -> f.getClass().getSimpleName()).collect(Collectors.joining());
    }

    private static void project(String json) {
        BaseSpManager.getInstance().setCityProject(new Gson().fromJson(json, CityProject.class));
    }

    /**
     * Item types as a comma list; for example five items give "0,1,2,3,100", with 100 as the
     * footer.
     */
    private static String types(List<HomeBaseBean> list) {
        return list.stream().map(b -> "" + b.getItemType()).collect(Collectors.joining(","));
    }

    /**
     * Reports the last navigation as text. A started activity gives its simple class name, type
     * extra and url extra, such as "WebActivity null u". Otherwise it gives the text after the
     * last space of the newest Router log line, such as "login", or "" when nothing happened. The
     * Router log is reset on each call, so later checks only see new routes.
     */
    private static String went() {
        Intent i = nextStarted();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Router");
        ShadowLog.reset();
        return i != null ? i.getComponent().getClassName().replaceAll(".*\\.", "") + " " + i.getStringExtra("type") + " " + i.getStringExtra("url")
                : logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg.replaceAll(".* ", "");
    }

    /**
     * Reads a declared field of class c from o, or a static field when o is null; setAccessible is
     * needed because the fields read here are not public.
     */
    private static Object get(Class<?> c, String field, Object o) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Start: tabs, home, guide page for a cached ad, update dialog, SplashService enqueued and its work. */
    @Test
    public void startShowsTabsAndHomeBoards() throws Exception {
        ((Map<?, ?>) get(JobIntentService.class, "sClassWorkEnqueuer", null)).clear();
        // JobIntentService keeps its enqueuer map static across tests, so the map was emptied just
        // above; that lets SplashService be enqueued afresh and its pending job be read below.
        login("tk_zhangsan");
        // An empty AdData in the cache is what makes the start open the guide page, which the next
        // started activity confirms.
        AppCommonSpManager.getInstance().setAdData(new AdData());
        MainActivity a = start(null);
        waitFor("home boards", () -> screen(a).contains("社区服务"));
        // The bottom tab labels come last in the window text, in this order.
        assertTrue(screen(a).endsWith("首页\n开门\n商城\n我的\n"));
        assertTrue(nextStarted().getComponent().getClassName().endsWith("GuideActivity"));
        // The update dialog's message names the offered version.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("2.0.0"));
        assertEquals(SplashService.class.getName(), a.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getService().getClassName());
        // The service's work is run directly. Afterwards isHaveHouse is set, the cached ad gains a
        // URL, and the default door type becomes "1".
        Robolectric.buildService(SplashService.class).create().get().onHandleWork(new Intent());
        waitFor("splash work", () -> UserConstants.isHaveHouse && AppCommonSpManager.getInstance().getAdData().getUrl() != null);
        assertEquals("1", BaseSpManager.getInstance().getDefaultDoorType());
    }

    /** Tabs: the type extra, a tap, MainService.gotoMainTab and startMainActivity pick the shown fragment. */
    @Test
    public void tabsShowThePickedFragment() {
        // Built with a controller instead of open so that a new intent can later be delivered to
        // the same activity.
        var c = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "mine")).setup();
        assertEquals("MineTwoFragment", shown(c.get()));
        tap(c.get(), "首页");
        assertEquals("HomeFragment", shown(c.get()));
        MainService ms = ServiceManager.get(MainService.class);
        // gotoMainTab switches tabs on the running activity, while startMainActivity only starts
        // an intent; the test hands that intent back through newIntent.
        ms.gotoMainTab("door");
        assertEquals("DoorFragment", shown(c.get()));
        ms.startMainActivity("shop");
        c.newIntent(nextStarted());
        assertEquals("ShopFragment", shown(c.get()));
    }

    /** Home: failure → toast, empty layout; refresh stores the project near "gd_location", loads, caches; changeProject reloads; late replies dropped; no project ends the pull. */
    @Test
    public void homeFailureRefreshAndChangeProject() throws Exception {
        // With the backend stopped, the first home load fails, leaving a toast and the empty
        // layout.
        BackendServer.stop();
        start("home");
        HomeFragment h = FragmentFactory.getInstance().getHomeFragment();
        waitFor("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(h.llEmpty.isShown());
        BackendServer.start();
        // A location stored under "gd_location" lets the refresh pick the project by position,
        // which here resolves to project 1002 and its name.
        BaseSpManager.getInstance().putObj("gd_location", new Gson().fromJson("{latitude:'39.959',longitude:'116.298'}", LocationData.class));
        ((SwipeRefreshLayout.OnRefreshListener) get(SwipeRefreshLayout.class, "mListener", h.srlHome)).onRefresh();
        // Loading is judged by the adapter's item types together with the visible open-door
        // button.
        waitFor("boards", () -> types(h.homeAdapter.getData()).equals("0,1,2,3,100") && h.tvOpenDoor.isShown());
        assertEquals("1002", BaseSpManager.getInstance().getCityProject().getProjectId());
        assertEquals("翠湖苑", h.tvProjectName.getText().toString());
        // The same list is also written to the file cache.
        assertEquals("0,1,2,3,100", types(FileCacheManager.getInstance().getHomeCacheData().getListData()));
        assertFalse(h.llEmpty.isShown() || h.srlHome.isRefreshing());
        // Project 1003 has fewer boards, so after changeProject the types become "0,2,100".
        project("{projectId:'1003',projectName:'望京新城'}");
        ServiceManager.get(MainService.class).changeProject();
        waitFor("new boards", () -> types(h.homeAdapter.getData()).equals("0,2,100"));
        assertEquals("望京新城", h.tvProjectName.getText().toString());
        // A presenter whose reply arrives after its view detached must leave the fragment
        // untouched.
        replyAfterDetach(new HomePresenter(), h, p -> p.getHomeData("1001"));
        // With an empty project and every request answered with "null", the refresh has nothing to
        // load but must still end the pull; otherwise isRefreshing would stay true.
        project("{}");
        answerAll("null");
        h.srlHome.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) get(SwipeRefreshLayout.class, "mListener", h.srlHome)).onRefresh();
        waitFor("no project ends the pull", () -> !h.srlHome.isRefreshing());
    }

    /** Banner: the cover is shown, Palette picks its colours, a tap opens the banner's web page. */
    @Test
    public void bannerShowsCoverAndOpensPage() {
        MainActivity a = start(null);
        // The banner view only exists once home data has arrived.
        waitFor("banner", () -> a.findViewById(R.id.riv_img) != null);
        ImageView cover = a.findViewById(R.id.riv_img);
        // The first home item is the banner board; its first banner gets a Palette colour once the
        // cover bitmap has loaded.
        BannerBean bean = ((HomeItemBanner) FragmentFactory.getInstance().getHomeFragment().homeAdapter.getData().get(0)).getBanners().get(0);
        waitFor("cover and colours", () -> cover.getDrawable() != null && bean.getParseColor() != null);
        cover.performClick();
        assertTrue(nextStarted().getStringExtra("url").endsWith("/h5/banner_spring.html"));
    }

    /** Service menu → SkipModelManager (no skip → toast; login tag; house tag → dialog) → SkipModelPageCtrl's route by skno. */
    @Test
    public void serviceMenuChecksAndRoutes() {
        MainActivity a = start(null);
        waitFor("menus", () -> screen(a).contains("社区公告"));
        // This menu carries a web URL and opens it directly.
        tap(a, "社区公告");
        assertTrue(nextStarted().getStringExtra("url").endsWith("/h5/notices.html"));
        // This menu has no skip target, so a toast is shown instead of navigating.
        tap(a, "快递代收");
        // AndroidUtilCode's ToastUtils shows its text in a view of its own
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("该服务暂未开通", toast.getText().toString());
        // While logged out, a login-gated menu routes to login.
        tap(a, "报事报修");
        assertEquals("login", went());
        login("tk_zhangsan");
        // Logged in but without a house, the same menu asks to bind a house, and confirming routes
        // to house_auth.
        tap(a, "报事报修");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您在当前社区还没有房屋，是否去绑定房屋？", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("house_auth", went());
        // With a house, every skno in the table is routed. Each entry is the skno followed by what
        // went reports, so "7000 WebActivity null u" means a WebActivity started with url "u".
        UserConstants.isHaveHouse = true;
        for (String r : new String[]{"1000 login", "1001 MainActivity home null", "1002 ServiceActivity null null", "1003 MainActivity shop null",
                "2000 house_auth", "2001 visitor", "3000 my_housekeeper", "7000 WebActivity null u"}) {
            SkipModelManager.getInstance().toSkipPage(a, "{loginTag:1,houseAuthTag:1,url:'u',skno:" + r.substring(0, 4) + "}");
            // Either a Router log or a started activity ends the wait, because some skno values
            // route by path and others start activities.
            waitFor(r, () -> !ShadowLog.getLogsForTag("Router").isEmpty() || shadowOf(a.getApplication()).peekNextStartedActivity() != null);
            // The first five characters keep the skno and its space, so the comparison checks only
            // the target against went's result.
            assertEquals(r, r.substring(0, 5) + went());
        }
    }

    /** All services: titled groups of menus; no groups → empty layout; error → toast; a reply after the page is gone is dropped. */
    @Test
    public void allServicesGroupsEmptyAndError() {
        // The same ServiceActivity shows groups for project 1001, the empty layout for 2002 and a
        // toast for 9999.
        project("{projectId:'1001'}");
        ServiceActivity s = open(ServiceActivity.class, new Intent());
        waitFor("groups", () -> screen(s).endsWith("快递代收\n社区生活\n访客邀请\n房屋认证\n优享购\n"));
        assertTrue(screen(s).contains("全部服务\n物业服务\n报事报修"));
        project("{projectId:'2002'}");
        ServiceActivity empty = open(ServiceActivity.class, new Intent());
        waitFor("empty layout", () -> empty.emptyLayout.isShown());
        project("{projectId:'9999'}");
        open(ServiceActivity.class, new Intent());
        waitFor("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        // The empty page serves as the late view for the detach check.
        replyAfterDetach(new ServicePresenter(), empty, p -> p.loadServiceData("1001"));
    }

    /** Door tab: its button opens the door, which sends a logged-out user to login. */
    @Test
    public void doorTabOpensDoor() {
        // While logged out, the door button routes to login.
        tap(start("door"), "一键开门");
        assertEquals("login", went());
    }

    /** Shop tab: shop URL with project and token, no mixed content, other sites open outside it; JS object "common"; reload on MsgEvent 1 and 256. */
    @Test
    public void shopTabWebView() {
        project("{projectId:'1001'}");
        start("shop");
        var v = FragmentFactory.getInstance().getShopFragment().webView;
        var w = shadowOf(v);
        // The token is empty while logged out, so the URL ends with "token=".
        assertTrue(w.getLastLoadedUrl().endsWith("/h5/shop.html?projectId=1001&token="));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, v.getSettings().getMixedContentMode());
        // A page on the shop's own host stays in the WebView (false), while another site is handed
        // to WebActivity (true).
        String shop = w.getLastLoadedUrl().replaceAll("shop.html.*", "product_rice.html");
        assertFalse(w.getWebViewClient().shouldOverrideUrlLoading(v, shop));
        assertTrue(w.getWebViewClient().shouldOverrideUrlLoading(v, "https://other.example/a"));
        assertEquals("WebActivity null https://other.example/a", went());
        // The fragment itself is the JavaScript object, so its methods can be called as the page
        // would call them.
        ShopFragment common = (ShopFragment) w.getJavascriptInterface("common");
        common.gotoLogin();
        assertEquals("login", went());
        common.gotoNewWebView("u");
        assertEquals("WebActivity null u", went());
        login("tk_zhangsan");
        // After login, event code 1 reloads the page with the token; code 256 with
        // "code_change_project" reloads it with the new project id.
        EventBusUtils.post(new MsgEvent<>(1, null));
        assertTrue(w.getLastLoadedUrl().endsWith("token=tk_zhangsan"));
        project("{projectId:'1002'}");
        EventBusUtils.post(new MsgEvent<>(256, "code_change_project"));
        assertTrue(w.getLastLoadedUrl().contains("projectId=1002"));
    }

    /** HomeBean.getListData: fixed order, boards without content dropped, footer only after a board. */
    @Test
    public void homeBeanListOrderAndFooter() {
        Gson g = new Gson();
        // Every board is present but empty, so none is listed and no footer is added.
        assertEquals("", types(g.fromJson("{bannerBoard:{banners:[]},noticeBoard:{},customServices:{menus:[]},activityBoard:{list:[]},"
                + "groupBuy:{activityName:''},spike:{}}", HomeBean.class).getListData()));
        // Boards given in reverse order come out in the fixed 0 to 5 order, followed by footer
        // 100.
        assertEquals("0,1,2,3,4,5,100", types(g.fromJson("{spike:{productName:'a'},groupBuy:{activityName:'b'},activityBoard:{list:[{}]},"
                + "customServices:{menus:[{}]},noticeBoard:{notices:[{}]},bannerBoard:{banners:[{}]}}", HomeBean.class).getListData()));
    }
}
