package com.taldabex.component.basemodule.bean;

import java.util.List;

/**
 * Reply of the project's door pass modes.
 */
public class DoorTypeBean extends BaseBean {

    public List<DoorType> passModes;

    public List<DoorType> getPassModes() {
        return passModes;
    }

    public void setPassModes(List<DoorType> passModes) {
        this.passModes = passModes;
    }
}
