package com.taldabex.component;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.main.base.comment.FragmentFactory;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.global.cache.AppCommonSpManager;
import com.taldabex.component.main.global.constants.UserConstants;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Base of the app's tests: a fresh backend stand-in and fresh app singletons for every test, plus screen helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    private static HttpServer fake;
    private static volatile byte[] fakeBody;

    @Before
    public void freshApp() throws Exception {
        if (fake != null) {
            fake.stop(0);
            fake = null;
        }
        BackendServer.stop();
        BackendServer.start();
        BaseSpManager.instance = null;
        AppCommonSpManager.instance = null;
        MainActivity.mainActivity = null;
        UserConstants.isHaveHouse = false;
        java.lang.reflect.Field f = FragmentFactory.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Puts a server in the backend stand-in's place that answers every call with this "data". */
    protected static void answerAll(String data) throws Exception {
        fakeBody = ("{\"code\":200,\"message\":\"ok\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        if (fake == null) {
            int port = BackendServer.start().getPort();
            BackendServer.stop();
            fake = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            fake.createContext("/", ex -> {
                byte[] body = fakeBody;
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
            fake.start();
        }
    }

    /** Sends a presenter's request for the view, and lets its reply arrive only after the view is detached. */
    protected static <V, P extends BaseMvpPresent<V>> void replyAfterDetach(P presenter, V view, Consumer<P> request) {
        presenter.attachView(view);
        request.accept(presenter);
        presenter.detachView();
        settle();
    }

    /** Stores a user token as the login page would. */
    protected static void login(String token) {
        BaseSpManager.getInstance().setUserToken(token);
    }

    /** Runs the main looper until the condition holds (replies come from background threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper for a while so that pending replies arrive. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible TextViews under root, one per line. */
    protected static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The first visible view showing exactly this text. */
    protected static View viewWithText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the visible view showing this text (or its clickable parent). */
    protected static void tap(Activity activity, String text) {
        View v = viewWithText(activity.getWindow().getDecorView(), text);
        if (v == null) fail("no view shows \"" + text + "\"");
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity an intent names, as the system would. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
