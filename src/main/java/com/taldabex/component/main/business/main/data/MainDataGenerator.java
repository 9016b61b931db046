/*
 * Builds the main screen's tabs from a JSON config stored as a raw resource. getMainTabs reads and
 * parses that config once and caches the result in a static field. getMainFragments and
 * getTitleList both call it and walk the tab list in config order, so their results line up index
 * by index. The remaining methods are helpers that build checked-state color and drawable
 * selectors and inflate one tab's view from a config entry.
 */
package com.taldabex.component.main.business.main.data;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.taldabex.component.main.R;
import com.taldabex.component.main.base.comment.FragmentFactory;
import com.taldabex.component.main.business.main.data.dynamic.TabIconTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainDataGenerator {
    /**
     * Static cache for the parsed config; it stays null until the first getMainTabs call, and
     * later calls return this same object.
     */
    public static MainTabBean mainTabBean;
    public static final String TAG = "MainDataGenerator";


    /**
     * 按Tab配置的顺序生成对应的Fragment列表
     */
    public static List<Fragment> getMainFragments() {
        List<Fragment> fragments = new ArrayList<>();

        // Keyed by tab position as text. A tab whose type matches none of the four constants gets
        // no entry, so the second loop adds null at that position, and the list length always
        // equals the tab count. Example: types home, other, mine give home fragment, null, mine
        // fragment.
        Map<String, Fragment> maps = new HashMap<>();

        MainTabBean mainTab = getMainTabs();
        int size = mainTab.getTabItemList().size();
        for (int i = 0; i < size; i++) {

            MainTabItemBean itemBox = mainTab.getTabItemList().get(i);

            if (StringUtils.equals(itemBox.getType(), TabIconTag.HOME)) {
                maps.put(i + "", FragmentFactory.getInstance().getHomeFragment());
            } else if (StringUtils.equals(itemBox.getType(), TabIconTag.SHOP)) {
                maps.put(i + "", FragmentFactory.getInstance().getShopFragment());
            } else if (StringUtils.equals(itemBox.getType(), TabIconTag.DOOR)) {
                maps.put(i + "", FragmentFactory.getInstance().getDoorFragment());
            } else if (StringUtils.equals(itemBox.getType(), TabIconTag.MINE)) {
                maps.put(i + "", FragmentFactory.getInstance().getMineTwoFragment());
            }

        }
        for (int i = 0; i < size; i++) {
            fragments.add(maps.get(i + ""));
        }
        return fragments;

    }

    public static MainTabBean getMainTabs() {
        // If parsing gives null, the field stays null, and the next call reads and parses the raw
        // resource again.
        if (mainTabBean == null) {

            final String mainConfig = ResourceUtils.readRaw2String(R.raw.maintabconfig);
            LogUtils.dTag(TAG, mainConfig);
            mainTabBean = GsonUtils.fromJson(mainConfig, MainTabBean.class);
            return mainTabBean;
        }
        return mainTabBean;
    }


    public static ColorStateList getSelectorColor(String unSelectColor, String selectColor) {
        int unselectColor = Color.parseColor(unSelectColor);
        int[] colors = new int[]{unselectColor,
                Color.parseColor(selectColor),
                unselectColor};
        // Entries are matched in order: the first matches any state without checked, the second
        // matches checked, and the empty set matches anything as a fallback to the unselected
        // color.
        int[][] states = new int[][]{new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
                new int[]{}};
        return new ColorStateList(states, colors);
    }

    /**
     * 获取Tab图片的选择器
     */
    public static Drawable getSelectorDrawable(Context context, int normalId, int selectId) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so the checked image is added
        // before the unchecked one.
        drawable.addState(new int[]{android.R.attr.state_checked},
                context.getResources().getDrawable(selectId));
        drawable.addState(new int[]{-android.R.attr.state_checked},
                context.getResources().getDrawable(normalId));
        return drawable;
    }


    public static View getTabView(Context context, MainTabItemBean mainTabItem) {
        View tab = LayoutInflater.from(context).inflate(R.layout.qd_main_view_home_tab_content, null);
        //添加图片
        ImageView iconImage = tab.findViewById(R.id.tab_content_image);
        // Stores the tab type as the icon's tag, readable later through getTag.
        iconImage.setTag(mainTabItem.getType());
        iconImage.setImageResource(ResourceUtils.getDrawableIdByName(mainTabItem.getIconNormalResId()));
        //添加文字
        TextView title = tab.findViewById(R.id.tab_content_text);
        title.setText(mainTabItem.getTitle());
        // parseColor takes #RRGGBB or #AARRGGBB and throws IllegalArgumentException for other
        // text; the text gets only the normal color here, not a state list.
        title.setTextColor(Color.parseColor(mainTabItem.getColorNormal()));
        return tab;
    }


    public static List<String> getTitleList() {
        List<String> titles = new ArrayList<>();
        MainTabBean mainTab = getMainTabs();

        // Adds one title per config entry, including tabs that getMainFragments cannot map, so
        // title i matches fragment i.
        for (int i = 0; i < mainTab.getTabItemList().size(); i++) {
            titles.add(mainTab.getTabItemList().get(i).getTitle());
        }
        return titles;
    }

}
