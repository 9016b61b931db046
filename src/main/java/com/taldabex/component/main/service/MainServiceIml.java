/*
 * Implements MainService, registered through @ServiceAnno, so other modules can drive the main
 * module without depending on it directly. Its calls switch tabs, refresh the home fragment or
 * change its project, check house binding, and open the login, main, web view, scan or skip-model
 * pages. Calls that touch the live screen go through the static MainActivity.mainActivity and do
 * nothing while it is null. The rest hand straight off to PageHelper, NetUtils or
 * SkipModelManager.
 */
package com.taldabex.component.main.service;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.basemodule.widget.dialog.DialogUtils;
import com.taldabex.component.basemodule.widget.dialog.IBtnClick;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.fragment.HomeFragment;
import com.taldabex.component.main.func.skipmodel.SkipModelManager;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.constants.UserConstants;
import com.taldabex.component.main.global.page.PageHelper;
import com.xiaojinzi.component.anno.ServiceAnno;

import java.util.List;

@ServiceAnno(MainService.class)
public class MainServiceIml implements MainService {
    @Override
    public void gotoMainTab(String position) {
        // With no live main activity the tab request is silently dropped rather than queued.
        if (MainActivity.mainActivity != null) {
            MainActivity.mainActivity.switchTab(position);
        }
    }

    @Override
    public void refreshHome() {
        if (MainActivity.mainActivity != null) {
            List<Fragment> fragments = MainActivity.mainActivity.getFragments();
            // The list is scanned for the first HomeFragment; a null or empty list leaves the
            // method with nothing done.
            if (fragments != null && fragments.size() > 0) {
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment f = fragments.get(i);
                    if (f instanceof HomeFragment) {
                        ((HomeFragment) f).pubRefresh();
                        // Returning here means only the first HomeFragment found is refreshed,
                        // even if more are present.
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void getUserRooms() {
        NetUtils.getUserRooms();
    }

    @Override
    public void gotoLoginActivity(Context context) {
        PageHelper.startLoginActivity(context);
    }

    @Override
    public boolean checkHouse(Context context) {
        // When no house is bound, the bind dialog is shown as a side effect of the check, and its
        // confirm button opens house authentication from the caller's context.
        if (!UserConstants.isHaveHouse) {
            DialogUtils.showNormalDialog(context, context.getString(R.string.qd_main_bind_house), new IBtnClick() {
                @Override
                public void submitClick() {
                    PageHelper.startHouseAuth(context);
                }

                @Override
                public void cancleClick() {

                }
            });
        }
        // The flag is returned, not the dialog outcome, so callers get false immediately when no
        // house is bound and should stop their own flow.
        return UserConstants.isHaveHouse;
    }

    @Override
    public void changeProject() {
        // Same lookup as refreshHome, but the first HomeFragment found gets changeProject instead.
        if (MainActivity.mainActivity != null) {
            List<Fragment> fragments = MainActivity.mainActivity.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment f = fragments.get(i);
                    if (f instanceof HomeFragment) {
                        ((HomeFragment) f).changeProject();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void startMainActivity(String position) {
        PageHelper.startMainActivity(position);
    }

    @Override
    public void gotoSkipModule(Context context, String skipModel) {
        SkipModelManager.getInstance().toSkipPage(context, skipModel);
    }

    @Override
    public void gotoWebViewPage(Context context, String url) {
        PageHelper.startWebViewActivity(context, url, "");
    }

    @Override
    public void gotoScanActivity(Context context) {
        PageHelper.startScanActivity(context);
    }
}
