package com.taldabex.component.main;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the backend stand-in and the app under Robolectric from a plain command (see AppLauncher). */
public class StartApp {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "App started OK" : "App start FAILED");
        // Robolectric leaves a non-daemon "SDK nn Main Thread" behind: exit explicitly.
        System.out.flush();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
