/*
 * Tells whether the logged-in user has a cached room that belongs to the user's current project.
 */
package com.taldabex.component.main.global;

import com.blankj.utilcode.util.StringUtils;
import com.taldabex.component.basemodule.bean.RoomDtoBean;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.main.global.cache.FileCacheManager;

import java.util.List;

public class DataUtils {

    /**
     * Logged out, a null room cache or an empty one all give false. Otherwise the first room whose
     * projectId equals getProjectId() gives true, and a full scan with no match falls through to
     * false. StringUtils.equals accepts null on either side.
     */
    public static boolean isHaveHouseWithCurrentProject(){
        if(UserInfoUtil.instance().isLogin()){
            List<RoomDtoBean> rooms = FileCacheManager.getInstance().getUserRooms();
            String projectId = UserInfoUtil.instance().getProjectId();
            if(rooms!=null&&rooms.size()>0){
                for (int i =0;i<rooms.size();i++){
                    if(StringUtils.equals(projectId, rooms.get(i).getProjectId())){
                        return true;
                    }
                }
            }else {
                return false;
            }
        }
        return false;
    }
}
