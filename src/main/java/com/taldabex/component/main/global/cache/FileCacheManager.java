/*
 * Keeps the user's rooms, the home page data, the project door types and the default room in
 * CacheManager under fixed string keys, with one CacheManager for each stored class. Saving rooms
 * also derives the list of brick room IDs and stores it under its own key. The same step records
 * the brick project ID for the current project. For a logged-in user, it also syncs that ID list
 * to the door module.
 */
package com.taldabex.component.main.global.cache;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.bean.DoorType;
import com.taldabex.component.basemodule.bean.RoomDtoBean;
import com.taldabex.component.basemodule.cache.CacheManager;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.entrdoor.route.DoorServiceIml;
import com.taldabex.component.main.business.main.bean.HomeBean;
import com.taldabex.component.main.business.main.bean.MineBean;

import java.util.ArrayList;
import java.util.List;

public class FileCacheManager {

    public static final String TAG = "FileCacheManager";

    /**
     * Holder class: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization makes that happen only once.
     */
    public static class FileCacheManagerLoader {
        public static final FileCacheManager INSTANCE = new FileCacheManager();
    }

    public FileCacheManager() {
    }

    public static FileCacheManager getInstance() {
        return FileCacheManagerLoader.INSTANCE;
    }

    /*****************************
     *    缓存室号信息
     *****************************/

    public void saveUserRooms(ArrayList<RoomDtoBean> list) {
        // The room list must be saved before saveUserRoomsId runs, because that method reads the
        // rooms back from the cache rather than taking the list as an argument.
        CacheManager.getInstance(ArrayList.class).save("user_rooms", list);
        saveUserRoomsId();
    }

    public void saveUserRoomsId() {
        //全部房间
        List<RoomDtoBean> allRooms = getUserRooms();
        // With a null or empty room cache nothing is written, so any earlier user_rooms_ids list
        // stays in place.
        if (allRooms != null && allRooms.size() > 0) {

            String projectId = UserInfoUtil.instance().getProjectId();

            //所有房间id
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < allRooms.size(); i++) {
                list.add(allRooms.get(i).getBrickRoomId());

                // Each room whose project ID equals the user's non-empty current project ID
                // overwrites the stored brick project ID. With several matches, the last one in
                // list order wins.
                if (!StringUtils.isEmpty(projectId) && StringUtils.equals(projectId, allRooms.get(i).getProjectId())) {
                    UserInfoUtil.instance().setBrickProjectId(allRooms.get(i).getBrickProjectId());
                    LogUtils.dTag("baojie","brickProjectId: " + allRooms.get(i).getBrickProjectId());
                }
            }

            if (list.size() > 0) {
                CacheManager.getInstance(ArrayList.class).save("user_rooms_ids", list);

                // The ID list is cached for everyone but synced to the door service only when the
                // user is logged in, using the current account ID.
                if (UserInfoUtil.instance().isLogin()) {
                    new DoorServiceIml().synRooms(BaseDataConfig.getApplicationContext(), UserInfoUtil.instance().getAccountId(), list);
                    LogUtils.dTag("baojie","accountId: " + UserInfoUtil.instance().getAccountId(), "list: " + GsonUtils.toJson(list));
                }
            }
        }

    }

    public List<RoomDtoBean> getUserRooms() {
        return CacheManager.getInstance(ArrayList.class).read("user_rooms");
    }

    public List<String> getUserRoomsId() {
        return CacheManager.getInstance(ArrayList.class).read("user_rooms_ids");
    }

    /**
     * Only the room list key is cleared; user_rooms_ids and the brick project ID set during saving
     * keep their values.
     */
    public void removeUserRooms() {
        CacheManager.getInstance(ArrayList.class).remove("user_rooms");
    }


    /*****************************
     *    home 缓存
     *****************************/

    public void saveHomeData(HomeBean homeBean) {
        CacheManager.getInstance(HomeBean.class).save("home_data", homeBean);
    }

    public HomeBean getHomeCacheData() {
        return CacheManager.getInstance(HomeBean.class).read("home_data");
    }

    /**
     * 门类型
     */
    public void saveProjectDoorTypes(ArrayList<DoorType> list) {
        CacheManager.getInstance(ArrayList.class).save("project_door_type", list);
    }

    public List<DoorType> getDoorTypes() {
        return CacheManager.getInstance(ArrayList.class).read("project_door_type");
    }

    public void removeProjectDoorType() {
        CacheManager.getInstance(ArrayList.class).remove("project_door_type");
    }

    /**
     * 我的默认房间
     */
    public void saveMineDefaultRoom(MineBean roomBean) {
        CacheManager.getInstance(MineBean.class).save("mine_default_room", roomBean);
    }

    public MineBean getMineDefaultRoom() {
        return CacheManager.getInstance(MineBean.class).read("mine_default_room");
    }

    public void reomveMineDefalultRoom() {
        CacheManager.getInstance(MineBean.class).remove("mine_default_room");
    }
}
