/*
 * Runs the app's launcher activity under Robolectric with native graphics and reports its first
 * screen. The backend is started first, then the launch intent is resolved and the activity is set
 * up. The main looper is pumped long enough for background replies to land before the view tree is
 * printed and a screenshot is attempted.
 */
package com.taldabex.component.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (surefire's name patterns skip it): StartApp runs it to start the app inside Robolectric with the
 * backend stand-in on loopback: launches the manifest's LAUNCHER activity, waits for the replies and prints the
 * texts of the visible views; writes target/start.png where native graphics work.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        BackendServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // The package manager answers from the manifest, so the launched class follows the
        // manifest and is not named in this code.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String activityClass = launch.getComponent().getClassName();
        System.out.println("Launching " + activityClass + " (application " + app.getClass().getName() + ")");
        // The cast is unchecked because the class name comes from the manifest at run time.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(activityClass);
        // setup takes the activity through create, start and resume and makes it visible, which
        // gives the decor view a laid-out size.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // 60 rounds of 50 ms pump the looper for about three seconds.
        for (int i = 0; i < 60; i++) { // replies arrive from background threads on the main looper
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Visible views:");
        // The dump starts at depth 0, so the decor view's children are indented by two spaces.
        dump(root, 0);
        try {
            // A zero-sized decor view would make createBitmap throw, which the catch below only
            // prints.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File shot = new File("target/start.png");
            try (OutputStream os = new FileOutputStream(shot)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screenshot written to " + shot.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("No screenshot: " + e);
        }
    }

    /**
     * Skips hidden subtrees entirely and prints each non-empty TextView with its simple class
     * name, two spaces of indent per depth.
     */
    private static void dump(View v, int depth) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + ": " + t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
