/*
 * Lazily builds and caches one instance of each of the four main-tab fragments behind a
 * process-wide singleton, so repeated calls hand back the same fragment object. getInstance is
 * synchronized but the four getters are not, so they should be called from one thread only; two
 * threads racing on a null field could each build a fragment.
 */
package com.taldabex.component.main.base.comment;

import com.taldabex.component.main.business.main.view.fragment.DoorFragment;
import com.taldabex.component.main.business.main.view.fragment.HomeFragment;
import com.taldabex.component.main.business.main.view.fragment.MineTwoFragment;
import com.taldabex.component.main.business.main.view.fragment.ShopFragment;

/**
 * 首页各Tab的Fragment，每种只创建一次
 */
public class FragmentFactory {

    /**
     * Created on the first getInstance call and never cleared, so the cached fragments live as
     * long as the process.
     */
    private static FragmentFactory instance;

    /**
     * Each field stays null until its getter first runs and then holds that fragment for good;
     * nothing here resets them.
     */
    private HomeFragment homeFragment;
    private ShopFragment shopFragment;
    private DoorFragment doorFragment;
    private MineTwoFragment mineTwoFragment;

    public static synchronized FragmentFactory getInstance() {
        if (instance == null) {
            instance = new FragmentFactory();
        }
        return instance;
    }

    public HomeFragment getHomeFragment() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        return homeFragment;
    }

    public ShopFragment getShopFragment() {
        if (shopFragment == null) {
            shopFragment = new ShopFragment();
        }
        return shopFragment;
    }

    public DoorFragment getDoorFragment() {
        if (doorFragment == null) {
            doorFragment = new DoorFragment();
        }
        return doorFragment;
    }

    public MineTwoFragment getMineTwoFragment() {
        if (mineTwoFragment == null) {
            mineTwoFragment = new MineTwoFragment();
        }
        return mineTwoFragment;
    }
}
