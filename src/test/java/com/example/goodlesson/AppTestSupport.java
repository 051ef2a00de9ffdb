package com.example.goodlesson;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.goodlesson.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server once, points the app at it, and waits for answers on the main looper. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Call from @BeforeClass, before the app first reads URL. */
    public static void startServer() throws Exception {
        StubServer.start(0);
        System.setProperty("goodlesson.service", StubServer.baseUrl());
    }

    /** Runs the main looper until the condition holds: the requests go over real sockets. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Waits for the next intent that starts an activity of that class (not launched). */
    public static Intent started(Class<? extends Activity> cls) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = takeStarted(cls)) != null);
        return found[0];
    }

    /** Takes the started intents up to the first of that class; null when none is pending yet. */
    public static Intent takeStarted(Class<?> cls) {
        ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** Waits for the next activity that the app starts and runs it to resumed. */
    public static <T extends Activity> T next(Class<T> cls) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(cls, started(cls)).setup();
        return controller.get();
    }

    /**
     * The last shown dialog, still showing, that holds the view (showing that text, unless null); null when none.
     * Answers to other requests may open dialogs at any idle (the main screen's update offer), so a test takes
     * its dialog by what it holds, not as the latest.
     */
    public static Dialog findDialog(int id, String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (view != null && (text == null || text.equals(((TextView) view).getText().toString()))) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Waits for findDialog's dialog. */
    public static Dialog dialogWith(int id, String text) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        waitFor(() -> (found[0] = findDialog(id, text)) != null);
        return found[0];
    }
}
