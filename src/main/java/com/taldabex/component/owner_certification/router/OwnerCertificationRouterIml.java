/*
 * Static entry points other modules call to open owner-certification pages. Three of them build a
 * Router request from a route-path constant plus string extras and forward it. The family-member
 * entry passes its nine arguments straight to PageHelper and does not go through the router.
 */
package com.taldabex.component.owner_certification.router;

import android.content.Context;

import com.taldabex.component.owner_certification.pagectrl.PageHelper;
import com.xiaojinzi.component.impl.Router;

/**
 * Entry points of the owner certification module for other modules, by route path.
 */
public class OwnerCertificationRouterIml {

    /**
     * These route paths are what the methods pass to hostAndPath, so the target pages must be
     * registered under exactly these strings.
     */
    public static final String FAMILY_MEMBER = "family_member";
    public static final String MINE_HOUSE_INFO = "mine_house_info";
    public static final String ADD_MEMBER = "add_member";
    public static final String HOUSE_AUTH = "house_auth";
    public static final String SELECT_BINDING_ROOM = "select_binding_room";

    /**
     * The room id goes under the extra key "roomId", which is the key the receiving page reads it
     * by.
     */
    public static void gotAddMemberActivity(Context context, String roomId) {
        Router.with(context).hostAndPath(ADD_MEMBER).putString("roomId", roomId).forward();
    }

    /**
     * Unlike the other entries, this one hands all values to PageHelper, which decides how the
     * page is started.
     */
    public static void gotFamilyMemberActivity(Context context, String relationId, String roomId, String cityName, String projectName, String buildingName, String ownerRoomNumber, int isDefault, int memberRole) {
        PageHelper.start2FamilyMemberActivity(context, relationId, roomId, cityName, projectName, buildingName, ownerRoomNumber, isDefault, memberRole);
    }

    /**
     * This entry and the one below send the same two extras, projectId and projectName, but to
     * different routes.
     */
    public static void gotOwnerCertificationActivity(Context context, String projectId, String projectName) {
        Router.with(context).hostAndPath(HOUSE_AUTH).putString("projectId", projectId).putString("projectName", projectName).forward();
    }

    public static void gotMineHouseInfoActivity(Context context, String projectId, String projectName) {
        Router.with(context).hostAndPath(MINE_HOUSE_INFO).putString("projectId", projectId).putString("projectName", projectName).forward();
    }
}
