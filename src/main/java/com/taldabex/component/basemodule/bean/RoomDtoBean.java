/*
 * Holds one room's identifiers, project and address parts, plus two local flags, with a getter and
 * setter for each field. The only logic is getShowText, which joins building, unit and room number
 * into a dash-separated label.
 */
package com.taldabex.component.basemodule.bean;

import com.blankj.utilcode.util.StringUtils;

public class RoomDtoBean extends BaseBean {
    //brickRoomId,brickProjectId,projectId,projectName,buildingName,unit,ownerRoomNumber,isDefault,roomId,roomSign,isBind

    public String brickRoomId;
    public String brickProjectId;
    public String projectId;
    public String projectName;
    public String buildingName;
    public String unit;
    public String ownerRoomNumber;
    /**
     * isDefault and isBind are ints, not booleans, so any numeric value can be stored; this class
     * gives no meaning to particular values.
     */
    public int isDefault;
    public String roomId;
    public String roomSign;
    public int isBind;
    //其他
    public boolean isChecked;
    public boolean isShowProject;

    public String getBrickRoomId() {
        return brickRoomId;
    }

    public void setBrickRoomId(String brickRoomId) {
        this.brickRoomId = brickRoomId;
    }

    public String getBrickProjectId() {
        return brickProjectId;
    }

    public void setBrickProjectId(String brickProjectId) {
        this.brickProjectId = brickProjectId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getOwnerRoomNumber() {
        return ownerRoomNumber;
    }

    public void setOwnerRoomNumber(String ownerRoomNumber) {
        this.ownerRoomNumber = ownerRoomNumber;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomSign() {
        return roomSign;
    }

    public void setRoomSign(String roomSign) {
        this.roomSign = roomSign;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isShowProject() {
        return isShowProject;
    }

    public void setShowProject(boolean showProject) {
        isShowProject = showProject;
    }

    /**
     * Only non-empty parts are appended. With building "3", unit "2" and
     * room "1201" the result is "3-2-1201". Without the unit it is "3-1201". If the room number is
     * dropped, a trailing "-" stays, as in "3-2-".
     */
    public String getShowText() {
        StringBuilder builder = new StringBuilder();
        // StringUtils.isEmpty counts null and the empty string as empty, but a string of spaces is
        // not empty and is appended with its dash. Each part is tested on its own, so a null
        // building with unit "2" and room "1201" gives "2-1201".
        if (!StringUtils.isEmpty(buildingName)) {
            builder.append(buildingName);
            builder.append("-");
        }

        if (!StringUtils.isEmpty(unit)) {
            builder.append(unit);
            builder.append("-");
        }

        if (!StringUtils.isEmpty(ownerRoomNumber)) {
            builder.append(ownerRoomNumber);
        }

        // When none of the three parts is appended, the builder is empty and the method returns
        // "", never null.
        if (builder.length() > 0) {
            return builder.toString();
        }

        return "";
    }
}
