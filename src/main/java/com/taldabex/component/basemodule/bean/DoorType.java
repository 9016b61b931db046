package com.taldabex.component.basemodule.bean;

/**
 * One door pass mode of a project: id "1" door page, "2" scan, "3" door list; selected = the default.
 */
public class DoorType extends BaseBean {

    public String id;
    public boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
