// Stand-in for the door-access side (an SDK talking to the door devices, not part of this project):
// it only records the rooms synced to it and logs them.
package com.taldabex.component.entrdoor.route;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class DoorServiceIml {

    private String accountId;
    private ArrayList<String> roomIds = new ArrayList<>();

    /**
     * Hands the account's room ids to the door side.
     */
    public void synRooms(Context context, String accountId, ArrayList<String> roomIds) {
        this.accountId = accountId;
        this.roomIds = roomIds == null ? new ArrayList<>() : new ArrayList<>(roomIds);
        Log.i("DoorServiceIml", "synRooms accountId=" + accountId + " roomIds=" + this.roomIds);
    }
}
