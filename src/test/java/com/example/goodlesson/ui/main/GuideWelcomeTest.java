/*
 * Covers the first-run screens: a guide pager that reveals an enter button on its last page, and a
 * welcome screen that shows a privacy prompt. The prompt has clause links, an agree path and a
 * two-step decline path, and a logged-in user skips it. Each test builds the activity with
 * Robolectric, drives it through views, dialogs or text spans, and then checks the next started
 * activity and the first-run flags kept in SPUtils.
 */
package com.example.goodlesson.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.goodlesson.AppTestSupport;
import com.example.goodlesson.R;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.ui.buildcourse.WebViewActivity;
import com.example.goodlesson.ui.login.LoginActivity;
import com.example.goodlesson.utils.SPUtils;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import cn.bingoogolapple.bgabanner.BGABanner;

@RunWith(RobolectricTestRunner.class)
public class GuideWelcomeTest {

    @BeforeClass
    public static void server() throws Exception {
        // The last test logs in, so the stub server must be running for the class.
        AppTestSupport.startServer();
    }

    @Test
    public void guideShowsEnterOnLastPageThenWelcome() throws Exception {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        View enter = guide.findViewById(R.id.tv_enter);
        BGABanner banner = guide.findViewById(R.id.banner_guide_content);
        // The enter button stays hidden until the last guide page.
        assertEquals(View.GONE, enter.getVisibility());
        // swipe on twice, from wherever the banner starts
        ViewPager pager = banner.getViewPager();
        // Moves relative to the current page, so the test does not depend on the index the banner
        // starts at.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        // After the second move the banner is on its last page, and the enter button appears.
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        AppTestSupport.next(WelcomeActivity.class);
        assertTrue(guide.isFinishing());
        // Entering clears the guide flag, so the guide is not shown on later launches.
        assertEquals(false, SPUtils.get("isFirstGuideInstall", true));
    }

    @Test
    public void agreeingToPrivacyOpensLogin() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Finds the shown dialog whose title view carries this text.
        Dialog privacy = AppTestSupport.dialogWith(R.id.dialog_title, "隐私政策提示");
        privacy.findViewById(R.id.btn_ok).performClick();
        AppTestSupport.next(LoginActivity.class);
        assertTrue(welcome.isFinishing());
        // Agreeing clears the privacy flag so that later launches skip the prompt.
        assertEquals(false, SPUtils.get("isFirstPrivacyInstall", true));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measuring, so the wrapped lines are counted
    public void privacyLinksOpenClausesAndTwoDeclinesClose() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog first = AppTestSupport.dialogWith(R.id.dialog_title, "隐私政策提示");
        TextView content = first.findViewById(R.id.dialog_content);
        // Runs pending layout work so the text layout and view height can be compared.
        shadowOf(Looper.getMainLooper()).idle();
        // every line of the message, the clause links among them, fits in the shown view
        assertTrue(content.getLayout().getHeight()
                <= content.getHeight() - content.getTotalPaddingTop() - content.getTotalPaddingBottom());
        Spanned spanned = (Spanned) content.getText();
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The message must hold exactly two clickable links.
        assertEquals(2, spans.length);
        String[] urls = {URL.getInstance().registClause, URL.getInstance().privacyPolicy};
        for (ClickableSpan span : spans) {
            // Calls the span's handler directly, as a tap on the linked text would.
            span.onClick(content);
            WebViewActivity web = AppTestSupport.next(WebViewActivity.class);
            String url = web.getIntent().getStringExtra("url");
            // The span starting at offset 31 must open the registration clause, and the other span
            // the privacy policy.
            assertEquals(spanned.getSpanStart(span) == 31 ? urls[0] : urls[1], url);
        }

        // the first decline asks again, the second closes without going anywhere
        first.findViewById(R.id.btn_cancel).performClick();
        Dialog second = AppTestSupport.dialogWith(R.id.dialog_title, "隐私政策提示");
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        // The first decline only replaces the dialog; the activity keeps running.
        assertFalse(welcome.isFinishing());
        second.findViewById(R.id.btn_cancel).performClick();
        assertTrue(welcome.isFinishing());
        // Lets two seconds of delayed tasks run, so any navigation posted after the decline would
        // have started by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // After declining, the flag is still true, so the prompt comes back on the next launch.
        assertEquals(true, SPUtils.get("isFirstPrivacyInstall", true));
    }

    @Test
    public void loggedInUserSkipsThePromptToMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CommonTabLayout) login.findViewById(R.id.sliding_tab_layout)).setCurrentTab(1);
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13800000001");
        ((EditText) login.findViewById(R.id.pass_edit)).setText("123456");
        ((CheckBox) login.findViewById(R.id.check_protocol)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        AppTestSupport.started(MainActivity.class);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advances the clock 1.5 seconds so that navigation the welcome screen posts with a delay
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AppTestSupport.started(MainActivity.class);
        assertTrue(welcome.isFinishing());
        // No privacy prompt may appear for a user who is already logged in.
        assertNull(AppTestSupport.findDialog(R.id.dialog_title, "隐私政策提示"));
    }
}
