/*
 * Robolectric tests of the city picker that reuse helpers from NewProjectListActivityTest (screen,
 * pick, follow). The first test fails the initial load, recovers through 刷新, and then checks the
 * grouped list, header clicks, the location-ordered project page and back. The second types into
 * searchView and checks the filtered rows, the adapter's sections and how a tap near the right
 * edge behaves with and without them.
 */
package com.taldabex.component.city.view.activity;

import static com.taldabex.component.city.view.activity.NewProjectListActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import backend.BackendServer;
import com.taldabex.component.AppTest;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CityListActivityTest extends AppTest {

    /**
     * Taps a row two pixels from the list's right edge, where the index bar sits. With sections
     * shown the tap starts nothing; with none, as after a letter filter, the row's click goes
     * through.
     */
    static void edgeTap(CityListActivity c, String row) {
        View v = viewWithText(c.listView, row);
        float x = c.listView.getWidth() - 2, y = v.getTop() + 5;
        c.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        c.listView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // The up event is timed 50 ms after the down. Idling a second lets the looper's delayed
        // touch tasks run before callers check nextStarted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** City picker: 刷新 after a failed load lists cities under header rows; a header does nothing; a city opens its projects nearest the permitted location first; back closes. */
    @Test
    public void locatedCitiesReloadPickAndBack() {
        // The granted permissions and last-known location give the project page a position to sort
        // by.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location("gps");
        here.setLatitude(39.96);
        here.setLongitude(116.3);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location")).setLastKnownLocation("gps", here);
        // Stopping the server before open makes the first city load fail and raise a toast.
        BackendServer.stop();
        CityListActivity c = open(CityListActivity.class, new Intent());
        waitFor("error", () -> ShadowToast.getTextOfLatestToast() != null);
        BackendServer.start();
        tap(c, "刷新");
        waitFor("cities", () -> screen(c).contains("深圳"));
        assertEquals("〈\n选择城市\n刷新\nB\n北京\nC\n成都\nG\n广州\nH\n杭州\nS\n上海\n深圳\n", screen(c));
        // "B" is a header row, and picking it must start no activity.
        pick(c, "B");
        assertNull(nextStarted());
        pick(c, "北京");
        NewProjectListActivity p = follow(NewProjectListActivity.class);
        waitFor("projects", () -> screen(p).contains("翠湖苑"));
        // 海淀区 comes before 朝阳区 here, the reverse of the order in NewProjectListActivityTest where
        // no location is set, so districts are ordered by the set location.
        assertTrue(screen(p).endsWith("北京\n切换城市\n海淀区\n翠湖苑\n朝阳区\n阳光花园\n望京新城\n"));
        tap(c, "〈");
        assertTrue(c.isFinishing());
    }

    /** A letter gives its group's cities without headers or sections and hides the index bar; other text is a name prefix; empty restores all. */
    @Test
    public void filterByLetterOrPrefix() {
        CityListActivity c = open(CityListActivity.class, new Intent());
        waitFor("cities", () -> screen(c).contains("深圳"));
        c.searchView.setText("S");
        waitFor("letter", () -> screen(c).endsWith("刷新\nS\n上海\n深圳\n"));
        // Under a letter filter the adapter reports no sections, which lets the edge tap below
        // reach the row.
        assertEquals(0, c.mAdaptor.getSections().length);
        edgeTap(c, "上海");
        assertEquals("上海", nextStarted().getStringExtra("cityName"));
        c.searchView.setText("深");
        waitFor("prefix", () -> screen(c).endsWith("刷新\n深\n深圳\n"));
        c.searchView.setText("");
        waitFor("all", () -> screen(c).contains("北京"));
        assertArrayEquals(new Object[]{"B", "C", "G", "H", "S"}, c.mAdaptor.getSections());
        // Section 4 is S. Rows 0 to 7 are B, 北京, C, 成都, G, 广州, H and 杭州, so S's header is at
        // position 8 and 上海 at 9 maps back to section 4.
        assertEquals(8, c.mAdaptor.getPositionForSection(4));
        assertEquals(4, c.mAdaptor.getSectionForPosition(9));
        edgeTap(c, "北京");
        assertNull(nextStarted());
        c.searchView.setText("x");
        // Text matching no city shows 暂无城市 rather than an empty list.
        waitFor("none", () -> screen(c).contains("暂无城市"));
    }
}
