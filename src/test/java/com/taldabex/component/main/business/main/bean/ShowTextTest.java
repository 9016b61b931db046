/*
 * Checks the two getShowText implementations side by side. The room bean joins project, building,
 * unit and room with "-", while the room DTO leaves the project out; both skip empty or null
 * parts, and the city name is not part of the text.
 */
package com.taldabex.component.main.business.main.bean;

import static org.junit.Assert.assertEquals;

import com.taldabex.component.basemodule.bean.RoomDtoBean;
import org.junit.Test;

public class ShowTextTest {

    /** getShowText: parts in order joined by "-", empty ones skipped. */
    @Test
    public void joins() {
        MineDefultRoomBean m = new MineDefultRoomBean();
        // A bean with no parts set yields an empty string, not null or a lone dash.
        assertEquals("", m.getShowText());
        m.setProjectName("P");
        m.setBuildingName("B");
        m.setUnit("U");
        m.setOwnerRoomNumber("R");
        m.setCityName("C");
        assertEquals("P-B-U-R", m.getShowText());
        m.setUnit("");
        assertEquals("P-B-R", m.getShowText());
        RoomDtoBean r = new RoomDtoBean();
        r.projectName = "P";
        r.buildingName = "B";
        r.unit = "U";
        r.ownerRoomNumber = "R";
        // The DTO starts at the building, so "P" is left out even though projectName is set.
        assertEquals("B-U-R", r.getShowText());
        r.unit = null;
        assertEquals("B-R", r.getShowText());
    }
}
