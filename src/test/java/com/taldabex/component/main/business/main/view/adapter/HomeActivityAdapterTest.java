/*
 * Checks the activity cards on the home screen and how a tap on one is gated. Logged in without
 * cached rooms, a tap shows the bind-house dialog; after rooms load, it opens the card's page;
 * logged out, it routes to login. Cards further down are reached by walking up from a card's text
 * to the RecyclerView and scrolling it.
 */
package com.taldabex.component.main.business.main.view.adapter;

import static com.taldabex.component.main.global.page.PageHelperTest.*;
import static org.junit.Assert.*;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.taldabex.component.AppTest;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeActivityAdapterTest extends AppTest {

    /** Cards by type and status; a tap needs login, then a house in the project, then opens the page. */
    @Test
    public void cardsAndTaps() {
        login("tk_zhangsan");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("cards", () -> texts(root).contains("邻里健步走"));
        String s = texts(root);
        // Each card shows its count or status, title, address or tag, and deadline; one card also
        // carries a join button.
        assertTrue(s, s.contains("36人参与\n邻里健步走\n活动地址：小区中心广场\n报名截止：")
                && s.contains("已报名\n送积分\n物业服务满意度调查\n截止时间：") && s.contains("去参与"));
        tap(a, "邻里健步走");
        assertEquals(BIND_HOUSE, dialog());
        rooms();
        tap(a, "邻里健步走");
        assertTrue(nextStarted().getStringExtra("url").endsWith("/h5/activity_run.html"));
        login("");
        tap(a, "物业服务满意度调查");
        assertEquals("login", route());
        // Walks up the parents from a card's text until it reaches the RecyclerView holding the
        // cards.
        View list = viewWithText(root, "邻里健步走");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        ((RecyclerView) list).scrollToPosition(2);
        // The third card is off screen until scrolled to; it shows a start time and a
        // not-yet-started status.
        waitFor("vote", () -> texts(root).contains("楼道绿植方案投票\n开始时间："));
        assertTrue(texts(root).contains("即将开始"));
    }
}
