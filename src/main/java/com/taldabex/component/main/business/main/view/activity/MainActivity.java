/*
 * Hosts the main tab bar. onCreate loads the fragment list and tab config from MainDataGenerator,
 * builds one tab view per config entry and opens the tab named by the "type" extra. It then starts
 * an update check, queues SplashService work and opens the ad page when an ad is cached. Tabs, tab
 * views and fragments are matched by index, so the fragment list must be at least as long as the
 * config and in the same order; switchTab keeps every visited fragment added and only hides or
 * shows it.
 */
package com.taldabex.component.main.business.main.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.taldabex.component.basemodule.widget.dialog.DialogUtils;
import com.taldabex.component.basemodule.widget.dialog.IBtnClick;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.guide.bean.AdData;
import com.taldabex.component.main.business.main.bean.AppUpdateBean;
import com.taldabex.component.main.business.main.data.MainDataGenerator;
import com.taldabex.component.main.business.main.data.MainTabItemBean;
import com.taldabex.component.main.business.main.mvpview.MainView;
import com.taldabex.component.main.business.main.presenter.MainPresenter;
import com.taldabex.component.main.global.cache.AppCommonSpManager;
import com.taldabex.component.main.global.page.PageHelper;
import com.taldabex.component.main.global.page.PageParam;
import com.taldabex.component.main.service.SplashService;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部Tab按 raw/maintabconfig 生成，各Tab的Fragment在同一容器中显示/隐藏
 */
public class MainActivity extends FragmentActivity implements MainView {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this instance, so an
     * old instance destroyed after a new one has started does not wipe the new pointer.
     */
    public static MainActivity mainActivity;

    /**
     * The minus sign means state_checked is false; updateTabViews uses the two sets to pick
     * colours out of a ColorStateList.
     */
    private static final int[] STATE_CHECKED = new int[]{android.R.attr.state_checked};
    private static final int[] STATE_UNCHECKED = new int[]{-android.R.attr.state_checked};

    private List<Fragment> fragments;
    private List<MainTabItemBean> tabItems;
    private final List<View> tabViews = new ArrayList<>();
    /**
     * Null until the first switchTab; compared by identity so that reselecting the shown tab does
     * nothing.
     */
    private Fragment currentFragment;
    private MainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 各Tab是FragmentFactory中的唯一实例；不恢复系统保存的Fragment，免得旧副本叠在它们上面
        super.onCreate(null);
        setContentView(R.layout.qd_main_activity_main);
        mainActivity = this;

        fragments = MainDataGenerator.getMainFragments();
        tabItems = MainDataGenerator.getMainTabs().getTabItemList();
        initTabs();
        // A missing or unknown type falls back to the home tab inside switchTab.
        switchTab(getIntent().getStringExtra(PageParam.TYPE));

        presenter = new MainPresenter();
        presenter.attachView(this);
        presenter.checkAppVersion();

        SplashService.enqueueWork(this, new Intent());

        // 有缓存的广告时打开广告页
        AdData adData = AppCommonSpManager.getInstance().getAdData();
        if (adData != null) {
            PageHelper.startGuideActivity(adData);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that started
        // the activity.
        setIntent(intent);
        String type = intent.getStringExtra(PageParam.TYPE);
        // Unlike onCreate, an empty type here keeps the current tab rather than going to home.
        if (!StringUtils.isEmpty(type)) {
            switchTab(type);
        }
    }

    private void initTabs() {
        LinearLayout tabBar = findViewById(R.id.ll_main_tab);
        for (int i = 0; i < tabItems.size(); i++) {
            final String type = tabItems.get(i).getType();
            View tab = MainDataGenerator.getTabView(this, tabItems.get(i));
            // The click captures the tab's type, not its index, so taps go through the same lookup
            // as intents do.
            tab.setOnClickListener(v -> switchTab(type));
            // Zero width with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tab);
        }
    }

    /**
     * Returns the first matching index, so among duplicate types the first one wins; -1 means no
     * config entry has this type.
     */
    private int indexOfType(String type) {
        for (int i = 0; i < tabItems.size(); i++) {
            if (StringUtils.equals(type, tabItems.get(i).getType())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 切换到 type（home/door/shop/mine）对应的Tab；未知的 type 切到首页
     */
    public void switchTab(String type) {
        int index = indexOfType(type);
        if (index < 0) {
            // If home is missing from the config too, Math.max turns -1 into 0 and the first tab
            // is used; e.g. tabs door and shop with type "x" open door.
            index = Math.max(indexOfType(PageParam.HOME), 0);
        }
        updateTabViews(index);
        Fragment target = fragments.get(index);
        if (target == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // A first visit adds the fragment, tagged with its type; later visits only show it, so its
        // views and state survive tab changes.
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.fl_main_container, target, tabItems.get(index).getType());
        }
        currentFragment = target;
        // commitAllowingStateLoss lets a switch coming from onNewIntent after state was saved go
        // ahead instead of throwing; losing it from saved state does no harm, because onCreate
        // passes null and restores nothing.
        transaction.commitAllowingStateLoss();
    }

    private void updateTabViews(int index) {
        // Masking off the alpha and printing six hex digits puts the theme colour in the same
        // "#RRGGBB" form as colorNormal; e.g. 0xFF1A2B3C becomes "#1A2B3C".
        String selectColor = String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.qd_base_c2));
        for (int i = 0; i < tabViews.size(); i++) {
            int[] state = i == index ? STATE_CHECKED : STATE_UNCHECKED;
            ColorStateList colors = MainDataGenerator.getSelectorColor(tabItems.get(i).getColorNormal(), selectColor);
            // The colour for this tab's state is read out of a fresh selector, so the title keeps
            // a plain colour that changes only when updateTabViews runs again.
            int color = colors.getColorForState(state, colors.getDefaultColor());
            TextView title = tabViews.get(i).findViewById(R.id.tab_content_text);
            title.setTextColor(color);
            // 选中状态传给图标，图标的 selector 随之切换
            tabViews.get(i).setSelected(i == index);
        }
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void onAppUpdateSuccess(AppUpdateBean bean) {
        if (isFinishing()) {
            return;
        }
        // An empty version name becomes "" in the format string, and the release notes, when there
        // are any, go on a new line below it.
        String message = getString(R.string.qd_main_update_found, StringUtils.isEmpty(bean.getVersionName()) ? "" : bean.getVersionName());
        if (!StringUtils.isEmpty(bean.getContent())) {
            message = message + "\n" + bean.getContent();
        }
        DialogUtils.showNormalDialog(this, message, new IBtnClick() {
            @Override
            public void submitClick() {
                PageHelper.startWebViewActivity(MainActivity.this, bean.getUrl(), getString(R.string.qd_main_update_title));
            }

            @Override
            public void cancleClick() {
            }
        });
    }

    @Override
    public void onAppUpdateFailure(String message) {
        LogUtils.dTag("MainActivity", "检查更新失败：" + message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyLayout() {
    }

    @Override
    public void hideEmptyLayout() {
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        if (mainActivity == this) {
            mainActivity = null;
        }
        super.onDestroy();
    }
}
