/*
 * Gathers static navigation helpers for the main module. Most methods forward straight to another
 * module's router class, and a few start activities of this module through ActivityUtils with a
 * Bundle keyed by PageParam constants. Several helpers check a precondition first and silently do
 * nothing when it fails, such as an empty URL or an empty current project ID from UserInfoUtil.
 * The door flow chains them: startOpenDoorActivity requires login, then toOpenDoor needs cached
 * rooms from FileCacheManager and a default door type from BaseSpManager. When no rooms are
 * cached, the bind-house dialog appears, and its confirm button leads to house authentication.
 */
package com.taldabex.component.main.global.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.RoomDtoBean;
import com.taldabex.component.basemodule.door.bean.DoorParam;
import com.taldabex.component.basemodule.listener.ScanListener;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.widget.dialog.DialogUtils;
import com.taldabex.component.basemodule.widget.dialog.IBtnClick;
import com.taldabex.component.callhousekeeper.router.HousekeeperRouterIml;
import com.taldabex.component.city.route.CityRouteIml;
import com.taldabex.component.entrdoor.route.DoorRouterIml;
import com.taldabex.component.jsbridge.router.WebRouteIml;
import com.taldabex.component.login.router.LoginRouterIml;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.guide.bean.AdData;
import com.taldabex.component.main.business.guide.view.activity.GuideActivity;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.activity.ServiceActivity;
import com.taldabex.component.main.global.DataUtils;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.taldabex.component.owner_certification.router.OwnerCertificationRouterIml;
import com.taldabex.component.scan.route.ScanRouteIml;
import com.taldabex.component.setting.router.SettingRouterIml;
import com.taldabex.component.visitor.route.VisitorRouteIIml;

import java.util.List;

public class PageHelper {

    public static void showDialogHouse(final Context context) {
        // Confirming calls startHouseAuth, which still does nothing when the current project ID is
        // empty; the cancel callback takes no action of its own.
        DialogUtils.showNormalDialog(context, context.getString(R.string.qd_main_bind_house), new IBtnClick() {
            @Override
            public void submitClick() {
                startHouseAuth(context);

            }

            @Override
            public void cancleClick() {

            }
        });
    }

    /**
     * 跳转城市列表
     */
    public static void starSelectCityActivity(Context context, int requestCode) {
        CityRouteIml.gotoProjectActivity(context, requestCode);
    }

    /**
     * 跳转扫一扫
     */
    public static void startScanActivity(Context context) {
        ScanRouteIml.gotoScanActivity(context);
    }
    /**
     * 跳转扫一扫
     */
    public static void startScanActivityForResult(Context context, int requestCode, int scanType) {
        ScanRouteIml.gotoScanActivityForResult(context, requestCode, scanType);
    }
    /**
     * 跳转扫一扫
     */
    public static void startScanActivityForResult(Context context, int requestCode, int scanType, ScanListener listener) {
        // Same scan route as the overload above, with a ScanListener also handed to the scan
        // router.
        ScanRouteIml.gotoScanActivityForResult(context, requestCode, scanType, listener);
    }

    /**
     * 跳转到添加成员
     */
    public static void start2AddMemberActivity(Context context, String projectId) {
        OwnerCertificationRouterIml.gotAddMemberActivity(context, projectId);
    }

    /**
     * 跳转到家庭成员列表
     */
    public static void start2FamilyMemberActivity(Context context, String ownerStampSubType, String ownerStampGrade, String ownerPromUrl, String brickProjectId, String spaceName, String projectId, int isHusband, int star) {
        // All arguments are passed unchanged, and in the same order, to the owner-certification
        // router.
        OwnerCertificationRouterIml.gotFamilyMemberActivity(context, ownerStampSubType, ownerStampGrade, ownerPromUrl, brickProjectId, spaceName, projectId, isHusband, star);
    }

    /**
     * 跳转全部服务
     */
    public static void startAllService() {
        ActivityUtils.startActivity(ServiceActivity.class);
    }

    /**
     * 引导页
     */
    public static void startGuideActivity(AdData adData) {
        // putSerializable requires AdData to be Serializable.
        Bundle bundle = new Bundle();
        // A null adData is still put under PageParam.BEAN, so the guide screen receives that key
        // with a null value.
        bundle.putSerializable(PageParam.BEAN,adData);
        ActivityUtils.startActivity(bundle,GuideActivity.class);
    }

    public static void startLoginActivity(Context context) {
        LoginRouterIml.gotoLoginActivity(context);
    }

    public static void startMineInfoActivity(Context context) {
        SettingRouterIml.gotoMineInfoActivity(context);
    }

    public static void startHouseAuth(Context context) {
        // Without a current project ID the call is skipped and no feedback is given; the overload
        // below takes the project explicitly and has no such check.
        if (!StringUtils.isEmpty(UserInfoUtil.instance().getProjectId())) {
            OwnerCertificationRouterIml.gotOwnerCertificationActivity(context, UserInfoUtil.instance().getProjectId(), UserInfoUtil.instance().getProjectName());
        }
    }

    public static void startHouseAuth(Context context,String projectId,String projectName) {
        OwnerCertificationRouterIml.gotOwnerCertificationActivity(context, projectId,projectName);
    }

    public static void startMineHouseInfoAuth(Context context) {
        // Uses the same empty-project guard as startHouseAuth and passes the current project name
        // along with its ID.
        if (!StringUtils.isEmpty(UserInfoUtil.instance().getProjectId())) {
            OwnerCertificationRouterIml.gotMineHouseInfoActivity(context, UserInfoUtil.instance().getProjectId(), UserInfoUtil.instance().getProjectName());
        }
    }

    public static void startMyHouseKeeperActivity(Context context) {
        if (!StringUtils.isEmpty(UserInfoUtil.instance().getProjectId())) {
            HousekeeperRouterIml.startMyHouseKeeperActivity(context, UserInfoUtil.instance().getProjectId(),UserInfoUtil.instance().getProjectName());
        }
    }
    public static void startSettingActivity(Context context) {
        SettingRouterIml.gotoSettingActivity(context);
    }

    public static void startVisitorActivity(Context context) {
        VisitorRouteIIml.gotoVisitorActivity(context);
    }

    //开门
    public static void startOpenDoorActivity(Context context) {
        // A logged-out user is sent to login instead, and nothing in this method resumes the door
        // flow afterwards.
        if (UserInfoUtil.instance().isLogin()) {
            toOpenDoor(context);
        } else {
            startLoginActivity(context);
        }
    }

    public static void startWebViewActivity(Context context,String url) {
        // A null or empty URL is ignored; the title is passed as an empty string.
        if (!StringUtils.isEmpty(url)) {
            WebRouteIml.gotoWebActivity(context, url, "");
        }
    }

    public static void startWebViewActivity(Context context,String url,String title) {
        if (!StringUtils.isEmpty(url)) {
            WebRouteIml.gotoWebActivity(context, url, title);
        }
    }


    public static void startWebViewActivityWithType(Context context, String url, String title, int type) {
        if (!StringUtils.isEmpty(url)) {
            WebRouteIml.gotoWebActivity(context, url, title, type);
        }
    }

    /**************************************
     *
     * common
     *
     **************************************/
    /**
     * 开门
     */
    public static void toOpenDoor(Context context) {
        // Worked cases: with two cached rooms and door type "2", this starts the scan screen with
        // request code 2 and scan type 2. With door type "3" and no house in the current project,
        // it shows the bind-house dialog. With no cached rooms, the dialog shows whatever the door
        // type.
        List<RoomDtoBean> roomBeans = FileCacheManager.getInstance().getUserRooms();
        if (roomBeans != null && roomBeans.size() > 0) {
            // A door type other than "1", "2" or "3", including null, falls through every branch,
            // and the call does nothing.
            String doorType = BaseSpManager.getInstance().getDefaultDoorType();
            if (StringUtils.equals(doorType, "1")) {
                // DoorParam carries the account ID, the door type string and the current project
                // ID to the door page.
                DoorParam doorParam = new DoorParam();
                doorParam.setUserId(UserInfoUtil.instance().getAccountId());
                doorParam.setType(doorType);
                doorParam.setProjectId(UserInfoUtil.instance().getProjectId());
                DoorRouterIml.gotoDoorPageActivity(context, doorParam);
            } else if (StringUtils.equals(doorType, "2")) {
                PageHelper.startScanActivityForResult(context, 2, 2);
            } else if (StringUtils.equals(doorType, "3")) {
                // Type "3" needs DataUtils to report a house in the current project as well as a
                // non-empty room cache; otherwise the bind-house dialog shows.
                if (DataUtils.isHaveHouseWithCurrentProject()) {
                    DoorRouterIml.gotoDoorListPageActivity(context);
                } else {
                    showDialogHouse(context);
                }
            }
        } else {
            showDialogHouse(context);
        }
    }

    public static void startMainActivity(){
        // This overload always passes PageParam.HOME; the one below lets callers choose another
        // PageParam value.
        Bundle bundle = new Bundle();
        bundle.putString(PageParam.TYPE, PageParam.HOME);
        ActivityUtils.startActivity(bundle, MainActivity.class);
    }
    /**
     * Any string is accepted and put under PageParam.TYPE unchanged.
     */
    public static void startMainActivity(String type){
        Bundle bundle = new Bundle();
        bundle.putString(PageParam.TYPE, type);
        ActivityUtils.startActivity(bundle, MainActivity.class);
    }
    /**
     * 跳转开门方式页
     */
    public static void startNomalDoorTypeActivity(Activity context) {
        DoorRouterIml.gotoNormalDoorTypeActivity(context);
    }
}
