/*
 * Boots the app under Robolectric and checks what the guide screen does at launch. On a first
 * start it stays open; once the isFirstGuideInstall flag in SPUtils is false, it finishes itself
 * and starts the welcome screen.
 */
package com.example.goodlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.goodlesson.base.BaseApplication;
import com.example.goodlesson.ui.main.GuidePageActivity;
import com.example.goodlesson.ui.main.WelcomeActivity;
import com.example.goodlesson.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Builds the guide from the package's own launch intent, so it sees the intent that a launcher
     * start would give it; setup() runs it to resumed.
     */
    private Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(GuidePageActivity.class, launch).setup().get();
    }

    @Test
    public void firstStartShowsTheGuide() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        Activity guide = launch();
        assertTrue(!guide.isFinishing());
    }

    @Test
    public void seenGuideGoesToWelcome() throws Exception {
        // Must be written before launch(), since the guide decides in its start-up whether to stay
        // or move on.
        SPUtils.put("isFirstGuideInstall", false);
        Activity guide = launch();
        assertTrue(guide.isFinishing());
        // next() loops the main looper until the intent for WelcomeActivity is pending, then
        // builds that screen from it.
        assertEquals(WelcomeActivity.class, AppTestSupport.next(WelcomeActivity.class).getClass());
    }
}
