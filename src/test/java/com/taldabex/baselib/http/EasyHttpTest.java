/*
 * Checks EasyHttp's error path against the local BackendServer. With no token stored, a GET of the
 * rooms endpoint must reach onError rather than onSuccess, carrying the server's message.
 */
package com.taldabex.baselib.http;

import static org.junit.Assert.*;

import com.google.gson.JsonArray;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.AppTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class EasyHttpTest extends AppTest {

    /** Without a token the error envelope gives onError with the server's message. */
    @Test
    public void errorReply() {
        // Callbacks run later on the main looper, so the list records which callback ran and
        // waitFor polls it.
        List<String> got = new ArrayList<>();
        EasyHttp.get("/api/roomRelation/myRooms").execute(new SimpleCallBack<JsonArray>() {
            @Override
            public void onError(ApiException e) {
                got.add(e.getMessage());
            }

            @Override
            public void onSuccess(JsonArray rooms) {
                got.add("ok");
            }
        });
        waitFor("reply", () -> !got.isEmpty());
        // Comparing the whole list fails if onSuccess ran, or if more than one callback had
        // arrived.
        assertEquals("[请先登录]", got.toString());
    }
}
