package com.taldabex.component.main.business.main.view.activity;

import static org.junit.Assert.assertTrue;

import com.taldabex.component.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTabsAndHomeBoards() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("home boards", () -> texts(activity.getWindow().getDecorView()).contains("社区服务"));
        String screen = texts(activity.getWindow().getDecorView());
        assertTrue(screen, screen.contains("首页") && screen.contains("我的") && screen.contains("阳光花园"));
    }
}
