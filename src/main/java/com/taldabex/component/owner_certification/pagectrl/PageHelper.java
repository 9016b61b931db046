/*
 * Static routing helpers for the owner certification screens. Each builds a Router request to a
 * host and path from OwnerCertificationRouterIml, adds the extras the target reads, and forwards.
 * Only start2AddMember sets a request code, so only that screen is opened for a result. The family
 * member extras use FamilyMemberActivity's key constants, while the other helpers use literal key
 * strings that the target must read with the same spelling.
 */
package com.taldabex.component.owner_certification.pagectrl;

import android.content.Context;

import com.taldabex.component.owner_certification.activity.FamilyMemberActivity;
import com.taldabex.component.owner_certification.router.OwnerCertificationRouterIml;
import com.xiaojinzi.component.impl.Router;

/**
 * Navigation of the owner certification screens (not main's PageHelper).
 */
public class PageHelper {

    /**
     * FamilyMemberActivity reloads its members when a result comes back with this code.
     */
    public static final int REQUEST_CODE_ADD_MEMBER = 34888;

    /**
     * 添加成员
     */
    public static void start2AddMember(Context context, String roomId) {
        // REQUEST_CODE_ADD_MEMBER tags the result, so the caller can recognise the add-member
        // return when it arrives.
        Router.with(context)
                .hostAndPath(OwnerCertificationRouterIml.ADD_MEMBER)
                .putString("roomId", roomId)
                .requestCode(REQUEST_CODE_ADD_MEMBER)
                .forward();
    }

    /**
     * 家庭成员; a missing isDefault or memberRole is passed as 0.
     */
    public static void start2FamilyMemberActivity(Context context, String relationId, String roomId, String cityName, String projectName, String buildingName, String ownerRoomNumber, Integer isDefault, Integer memberRole) {
        // Both room ids are passed: relationId under ROOM_RELATED_ID and roomId under ROOM_ID.
        // Example: an isDefault of null is sent as 0 and an isDefault of 1 as 1. Unboxing the
        // Integer directly would throw on null.
        Router.with(context)
                .hostAndPath(OwnerCertificationRouterIml.FAMILY_MEMBER)
                .putString(FamilyMemberActivity.ROOM_RELATED_ID, relationId)
                .putString(FamilyMemberActivity.ROOM_ID, roomId)
                .putString(FamilyMemberActivity.CITY_NAME, cityName)
                .putString(FamilyMemberActivity.PROJECT_NAME, projectName)
                .putString(FamilyMemberActivity.BUILDING_NAME, buildingName)
                .putString(FamilyMemberActivity.OWNER_ROOM_NUMBER, ownerRoomNumber)
                .putInt(FamilyMemberActivity.DEFAULT_ROOM, isDefault == null ? 0 : isDefault)
                .putInt(FamilyMemberActivity.MEMBER_ROLE, memberRole == null ? 0 : memberRole)
                .forward();
    }

    /**
     * 选择要绑定的房屋
     */
    public static void start2SelectBindingRoomActivity(Context context, String projectId, String projectName) {
        Router.with(context)
                .hostAndPath(OwnerCertificationRouterIml.SELECT_BINDING_ROOM)
                .putString("projectId", projectId)
                .putString("projectName", projectName)
                .forward();
    }
}
