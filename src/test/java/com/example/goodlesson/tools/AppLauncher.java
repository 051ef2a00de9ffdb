/*
 * Runs the app's launcher screen without a device and reports what it shows. launch() asks the
 * package manager for the launch intent, loads the named activity class and drives it to resumed.
 * It then idles the main looper for a while, prints the visible view tree through dump() and draws
 * the decor view into a PNG file. main() runs the same test through JUnitCore, passes the output
 * path in a system property and turns the test result into the process exit code.
 */
package com.example.goodlesson.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * "Start the app" without a device: boots the app under Robolectric, resolves the LAUNCHER activity
 * from the packaged manifest, runs it to RESUMED, prints the view tree and saves a screenshot.
 *
 * <pre>
 *   mvn -q test -Dtest=AppLauncher                      # via surefire (not matched by the default *Test includes)
 *   java -cp ... com.example.goodlesson.tools.AppLauncher [out.png]   # via JUnitCore (see RECIPE.md)
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage gives null when no activity carries the launcher category, and
        // failing here names that cause instead of a null pointer further down.
        if (launch == null) throw new IllegalStateException("no LAUNCHER activity in the manifest");
        // asSubclass throws ClassCastException right away if the manifest names a class that is
        // not an Activity.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("[launcher] application=" + app.getClass().getName() + " activity=" + cls.getName());

        // The controller is closed when the block ends, whether or not the dump and screenshot
        // succeed.
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup()) {
            // Twenty rounds of a 50 ms sleep followed by an idle give about one second of real
            // time, so work finishing on other threads can post back and run on the main looper.
            for (int i = 0; i < 20; i++) { // lets Glide's background loads land
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            View decor = controller.get().getWindow().getDecorView();
            dump(decor, "");
            // The bitmap takes the decor's laid-out size, and the NATIVE graphics mode draws real
            // pixels into it. A zero width or height would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path comes from the launcher.screenshot property, which main() sets from its
            // first argument; otherwise the default path under target is used.
            File out = new File(System.getProperty("launcher.screenshot", "target/screenshots/launch.png"));
            // getAbsoluteFile comes first so that a bare file name still has a parent directory to
            // create.
            out.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                // The quality of 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("[launcher] screenshot " + decor.getWidth() + "x" + decor.getHeight() + " -> " + out.getAbsolutePath());
        }
    }

    /**
     * Prints one line per visible view: two extra spaces of indent per level, the id name if the
     * view has an id, the text for a TextView, and the bounds as left,top,right,bottom.
     */
    private static void dump(View v, String indent) {
        // An invisible or gone view is skipped together with its whole subtree, so its children
        // never print even if they are visible themselves.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() == View.NO_ID ? "" : " #" + safeName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println("[launcher] " + indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + "," + v.getRight() + "," + v.getBottom() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    /**
     * An id with no resource entry makes getResourceEntryName throw Resources.NotFoundException,
     * which is a RuntimeException. The id is then printed in hex, so id 255 prints as ff.
     */
    private static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }

    /** Plain-java entry point: java -cp <test class path> com.example.goodlesson.tools.AppLauncher [out.png] */
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("launcher.screenshot", args[0]);
        // Sets the property to its current value, or to false when it is unset. A plain java
        // launch then has Robolectric instrument the Android jars itself unless the caller chose
        // otherwise.
        System.setProperty("robolectric.usePreinstrumentedJars",
                System.getProperty("robolectric.usePreinstrumentedJars", "false"));
        // Running the class as a test lets the Robolectric runner build the environment that
        // launch() needs; calling launch() directly would skip that setup.
        Result r = new JUnitCore().run(AppLauncher.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        // The exit code is 0 only when the single test passed, so a script can check the result.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
