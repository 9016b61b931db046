/*
 * Describes one room a user is bound to: its audit status, role, member counts and address parts.
 * It also builds a short hyphen-joined label from those parts. Fields are public and also have
 * plain getters and setters. getShowText is the only method with logic, and it reads only
 * projectName, buildingName, unit and ownerRoomNumber.
 */
package com.taldabex.component.main.business.main.bean;

import com.blankj.utilcode.util.StringUtils;
import com.taldabex.component.basemodule.bean.BaseBean;

public class MineDefultRoomBean extends BaseBean{


    /**
     * applyDate : 1586489485000
     * auditStatus : 3
     * buildingName : 栋
     * floor :
     * id : 1202008
     * isDefault : 1
     * memberCount : 3
     * memberRole : 1
     * ownerRoomCount : 1
     * ownerRoomNumber : 2室1厅
     * roleTag : 业主
     * roomId : 1202008
     * unit : 单元
     */

    public Long applyDate;
    /**
     * auditStatus, isDefault and memberRole are int codes; the sample block shows 3, 1 and 1, but
     * no code here gives them meaning or checks their range.
     */
    public int auditStatus;
    public String buildingName;
    public String cityName;
    public String floor;
    /**
     * id and roomId are strings even though the sample values are digits.
     */
    public String id;
    public int isDefault;
    public int memberCount;
    public int memberRole;
    public int ownerRoomCount;
    public String ownerRoomNumber;
    public String projectName;
    public String roleTag;
    public String roomId;
    public String unit;


    /**
     * applyDate is a boxed Long, so this may return null; assigning the result to a long unboxes
     * it and throws a NullPointerException when it is null.
     */
    public Long getApplyDate() {
        return applyDate;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getFloor() {
        return floor;
    }

    public String getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getMemberRole() {
        return memberRole;
    }

    public int getOwnerRoomCount() {
        return ownerRoomCount;
    }

    public String getOwnerRoomNumber() {
        return ownerRoomNumber;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRoleTag() {
        return roleTag;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUnit() {
        return unit;
    }

    public void setApplyDate(Long applyDate) {
        this.applyDate = applyDate;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMemberRole(int memberRole) {
        this.memberRole = memberRole;
    }

    public void setOwnerRoomCount(int ownerRoomCount) {
        this.ownerRoomCount = ownerRoomCount;
    }

    public void setOwnerRoomNumber(String ownerRoomNumber) {
        this.ownerRoomNumber = ownerRoomNumber;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRoleTag(String roleTag) {
        this.roleTag = roleTag;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }


    /**
     * Appends each non-empty part with a trailing hyphen, then the room number with none. Example:
     * project P, building 5, unit null and room 101 give P-5-101. If the room number is empty, the
     * same parts give P-5-, keeping the last hyphen. cityName and floor are not used.
     */
    public String getShowText() {

        StringBuilder builder = new StringBuilder();
        // StringUtils.isEmpty is true only for null and zero length, so a whitespace-only part is
        // still appended with its hyphen.
        if (!StringUtils.isEmpty(projectName)) {
            builder.append(projectName).append("-");
        }

        if (!StringUtils.isEmpty(buildingName)) {
            builder.append(buildingName).append("-");
        }
        if (!StringUtils.isEmpty(unit)) {
            builder.append(unit).append("-");
        }
        if (!StringUtils.isEmpty(ownerRoomNumber)) {
            builder.append(ownerRoomNumber);
        }
        // Both branches give an empty string when nothing was appended, so the result is never
        // null.
        return builder.length() > 0 ? builder.toString() : "";
    }



}
