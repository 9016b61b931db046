/*
 * Scans the cached room list for a room in the user's current project, without checking login
 * first.
 */
package com.taldabex.component.main.global;

import com.taldabex.component.basemodule.bean.RoomDtoBean;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.main.global.cache.FileCacheManager;

import java.util.List;

public class MainHelper {


    public static boolean haveProjectRoom(){
        List<RoomDtoBean> roomDtoBeans = FileCacheManager.getInstance().getUserRooms();
        if(roomDtoBeans!=null&&roomDtoBeans.size()>0){
            for (int i = 0 ; i<roomDtoBeans.size(); i++){
                //保证返回的是当前小区而非其他小区房屋
                if(roomDtoBeans.get(i).getProjectId().equals(UserInfoUtil.instance().getProjectId())){
                    return true;
                }
            }
        }
        return false;
    }


}
