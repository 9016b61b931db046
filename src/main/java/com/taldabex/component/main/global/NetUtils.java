/*
 * Starts EasyHttp requests that refresh locally cached user and project data: rooms, the default
 * room, door opening modes and ad data. Each method returns at once, and the callbacks later write
 * FileCacheManager, BaseSpManager, AppCommonSpManager or the global UserConstants.isHaveHouse
 * flag. The door request also tells the running MainActivity's HomeFragment to refresh its door
 * icon after the enable flag changes. Room requests need a logged-in user, and door and ad
 * requests need a non-empty project id.
 */
package com.taldabex.component.main.global;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.baselib.http.request.GetRequest;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.DoorTypeBean;
import com.taldabex.component.basemodule.bean.RoomsBean;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.main.business.guide.bean.AdData;
import com.taldabex.component.main.business.main.bean.MineBean;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.fragment.HomeFragment;
import com.taldabex.component.main.global.cache.AppCommonSpManager;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.taldabex.component.main.global.constants.MainApiCommonConstant;
import com.taldabex.component.main.global.constants.UserConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 网络请求
 */
public class NetUtils {

    /**
     * When logged out, no request is sent, and the cached rooms and isHaveHouse keep their old
     * values.
     */
    public static void getUserRooms(){
        if(UserInfoUtil.instance().isLogin()){
            EasyHttp.post(MainApiCommonConstant.VISITOR_ROOM_LIST)
                    .execute(new SimpleCallBack<RoomsBean>() {
                        @Override
                        public void onError(ApiException e) {
                            // A failed request leaves the flag and cached rooms as they were.
                            LogUtils.dTag("applog","请求我的房屋失败："+e.getMessage());
                        }

                        @Override
                        public void onSuccess(RoomsBean roomsBean) {
                            // A null body, a null list and an empty list all count as no house.
                            // The flag is cleared and the cached rooms removed, so DataUtils and
                            // MainHelper then return false.
                            if(roomsBean==null
                                    ||roomsBean.getRoomDtoList()==null
                                    ||roomsBean.getRoomDtoList().size()<=0){

                                UserConstants.isHaveHouse=false;
                                FileCacheManager.getInstance().removeUserRooms();
                                LogUtils.dTag("applog","服务端获取房屋为空");
                            }else{
                                // The list is cached first, then isHaveHouse is set to true.
                                FileCacheManager.getInstance().saveUserRooms((ArrayList) roomsBean.getRoomDtoList());
                                UserConstants.isHaveHouse=true;
                                LogUtils.dTag("applog","服务端获取房屋："+GsonUtils.toJson(roomsBean));
                            }
                        }
                    });
        }
    }

    public static void getMineDefaultRoom(){
        if(UserInfoUtil.instance().isLogin()){
            EasyHttp.get(MainApiCommonConstant.MINE_DEFALT_ROOM).execute(new SimpleCallBack<MineBean>() {
                @Override
                public void onSuccess(MineBean bean) {
                    // A null body keeps the previously saved default room, and errors are only
                    // logged.
                    if(bean!=null){
                        FileCacheManager.getInstance().saveMineDefaultRoom(bean);
                        LogUtils.dTag("applog","服务端获取我的默认房屋："+GsonUtils.toJson(bean));
                    }
                }
                @Override
                public void onError(ApiException e) {
                    LogUtils.dTag("applog","请求我的默认房屋失败："+e.getMessage());
                }
            });
        }
    }


    public static void getDoorTypeList(){
        // The project id is read twice, once for this check and once as the projectId query
        // parameter.
        if(!StringUtils.isEmpty(UserInfoUtil.instance().getProjectId())){
            GetRequest getRequest = EasyHttp.get(MainApiCommonConstant.PROJECT_DOOR_TYPE)
                    .params("projectId", UserInfoUtil.instance().getProjectId());

            getRequest.execute(new SimpleCallBack<DoorTypeBean>() {
                @Override
                public void onError(ApiException e) {
                    // Doors are disabled before showDoorIcon runs, so the icon refresh sees the
                    // disabled state.
                    BaseSpManager.getInstance().setEnableDoor(false);
                    LogUtils.dTag("applog","请求门禁开门方式失败："+e.getMessage());

                    showDoorIcon();
                }

                @Override
                public void onSuccess(DoorTypeBean data) {
                    // A non-empty passModes list is cached and doors are enabled before
                    // showDoorIcon runs.
                    if(data !=null&&data.getPassModes()!=null&&data.getPassModes().size()>0){
                        FileCacheManager.getInstance().saveProjectDoorTypes((ArrayList) data.getPassModes());

                        BaseSpManager.getInstance().setEnableDoor(true);
                        showDoorIcon();
                        // The first mode with isSelected true becomes the default door type and
                        // ends the callback. With none selected, the earlier default stays and the
                        // data is logged.
                        for (int i = 0; i < data.getPassModes().size(); i++) {
                            if(data.getPassModes().get(i).isSelected()){
                                BaseSpManager.getInstance().setDefaultDoorType(data.getPassModes().get(i).getId());
                                return;
                            }
                        }
                        LogUtils.dTag("applog","服务端获取门禁开门方式："+GsonUtils.toJson(data));
                    }else {
                        // A null or empty modes list clears the cache and disables doors, like the
                        // error path.
                        FileCacheManager.getInstance().removeProjectDoorType();
                        BaseSpManager.getInstance().setEnableDoor(false);
                        showDoorIcon();
                        LogUtils.dTag("applog","服务端获取门禁开门方式为空");
                    }
                }
            });
        }
    }


    /**
     * 获取广告页信息
     */
    public static void getAdData(){
        // Requested only when a project id is set.
        if(!StringUtils.isEmpty(UserInfoUtil.instance().getProjectId())){
            EasyHttp.get(MainApiCommonConstant.AD_DATA).execute(new SimpleCallBack<AdData>() {
                @Override
                public void onError(ApiException e) {
                    LogUtils.dTag("applog","广告页："+e.getMessage());
                    // A failure stores null, so earlier ad data does not survive a failed refresh.
                    AppCommonSpManager.getInstance().setAdData(null);
                }

                @Override
                public void onSuccess(AdData data) {
                    // The body is stored as received, even when it is null.
                    AppCommonSpManager.getInstance().setAdData(data);
                    LogUtils.dTag("applog","广告页："+GsonUtils.toJson(data));
                }
            });
        }
    }




    /**
     * Does nothing unless MainActivity.mainActivity is set and its fragment list holds a
     * HomeFragment.
     */
    public static void showDoorIcon(){
        if(MainActivity.mainActivity!=null){
            List<Fragment> fragmentList = MainActivity.mainActivity.getFragments();
            if(fragmentList!=null&&fragmentList.size()>0){
                for (int i = 0; i < fragmentList.size(); i++) {
                    Fragment item = fragmentList.get(i);
                    // Only the first HomeFragment found gets changeDoorIcon, and the scan stops
                    // there.
                    if(item instanceof HomeFragment){
                        ((HomeFragment) item).changeDoorIcon();
                        return;
                    }
                }
            }
        }
    }
}
