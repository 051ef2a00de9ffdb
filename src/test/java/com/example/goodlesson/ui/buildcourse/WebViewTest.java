package com.example.goodlesson.ui.buildcourse;

import static com.example.goodlesson.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.example.goodlesson.AppTestSupport;
import com.example.goodlesson.R;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import cn.jzvd.Jzvd;

/**
 * Teaching guidance (a video, then the H5 document) and the web page screens. Pages do not render
 * on the JVM: the tests check the loaded address and drive the WebView callbacks and the JS bridge.
 */
public class WebViewTest extends ModuleFlowTest {

    static WebView webview(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    static ShadowWebView web(Activity activity) {
        return shadowOf(webview(activity));
    }

    /** Calls the app's JS bridge as a page does. */
    static Object bridge(Activity activity, String method, Object... args) throws Exception {
        Object bridge = web(activity).getJavascriptInterface("JSBridge");
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        return bridge.getClass().getMethod(method, types).invoke(bridge, args);
    }

    static JSONObject transmit(Activity activity) throws Exception {
        return new JSONObject((String) bridge(activity, "appTransmitToJS", "token"));
    }

    @Test
    public void teachingGuidanceVideoThenDocument() throws Exception {
        // the first visit to a chapter with a teaching reference opens it by itself
        loadedModuleList("c-m7a-1-1");
        Intent listIntent = lastIntent;
        TeachGuidanceActivity guidance = open(TeachGuidanceActivity.class);
        assertFalse(lastIntent.getBooleanExtra("isDirectShowDoc", false));
        assertEquals("教学指导", text(guidance, R.id.text_title_name));
        assertEquals("正数和负数 教案", text(guidance, R.id.tv_docName));
        Jzvd player = guidance.findViewById(R.id.videoplayer);
        assertSame(player, Jzvd.CURRENT_JZVD);
        assertEquals(VideoPlayTest.files("video/tr-1.mp4"), player.jzDataSource.getCurrentUrl());
        String page = URL.getInstance().previewTeachingGuidance + "bookId=b-math7a&chapterId=c-m7a-1-1";
        assertEquals(page, web(guidance).getLastLoadedUrl());
        assertEquals(View.GONE, webview(guidance).getVisibility());
        // the document shows once the video has played to its end (the media player's callback)
        player.onCompletion();
        assertEquals(View.VISIBLE, webview(guidance).getVisibility());
        assertEquals(View.VISIBLE, guidance.findViewById(R.id.tv_more).getVisibility());
        // the token goes only to the guidance page itself
        web(guidance).getWebViewClient().onPageStarted(webview(guidance), "https://elsewhere.example/x", null);
        assertFalse(transmit(guidance).has("token"));
        web(guidance).getWebViewClient().onPageStarted(webview(guidance), page, null);
        assertEquals(SPUtils.get("token", ""), transmit(guidance).getString("token"));
        click(guidance.findViewById(R.id.tv_more));
        assertEquals(URL.getInstance().teachingGuidance + "bookId=b-math7a&chapterId=c-m7a-1-1",
                started(WebViewActivity.class).getStringExtra("url"));
        click(guidance.findViewById(R.id.tv_skip));
        assertTrue(guidance.isFinishing());

        // seen once: the next visit does not open it, its button opens the document directly
        ModuleListActivity again = Robolectric.buildActivity(ModuleListActivity.class, listIntent).setup().get();
        AppTestSupport.waitFor(() -> again.findViewById(R.id.tv_reference).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(again.findViewById(R.id.tv_reference));
        TeachGuidanceActivity doc = open(TeachGuidanceActivity.class);
        assertEquals("关闭", text(doc, R.id.tv_skip));
        assertEquals(View.GONE, doc.findViewById(R.id.tv_docText).getVisibility());
        assertEquals(View.VISIBLE, doc.findViewById(R.id.ly_progressBar).getVisibility());
        web(doc).getWebViewClient().onPageStarted(webview(doc), page, null);
        web(doc).getWebViewClient().onPageFinished(webview(doc), page);
        assertEquals(View.VISIBLE, webview(doc).getVisibility());
        assertEquals(View.GONE, doc.findViewById(R.id.ly_progressBar).getVisibility());
    }

    @Test
    public void webPagesOfSearchResults() throws Exception {
        SearchActivity search = SearchTest.search();
        View result = row(SearchTest.find(search, "正数"), 0);
        click(result.findViewById(R.id.tv_planWord_url));
        WebViewActivity page = open(WebViewActivity.class);
        assertEquals("正数和负数 教案", text(page, R.id.text_title_name));
        // the document's path goes with its slashes as '$' (the bean's getter)
        assertEquals(URL.getInstance().officeappsPPT + "plans$tr-1.docx&Embed=1", web(page).getLastLoadedUrl());
        // the token goes only to the app's own pages
        web(page).getWebViewClient().onPageStarted(webview(page), "https://elsewhere.example/x", null);
        assertFalse(transmit(page).has("token"));
        web(page).getWebViewClient().onPageStarted(webview(page), URL.getInstance().teachingGuidance, null);
        assertEquals(SPUtils.get("token", ""), transmit(page).getString("token"));
        // links load in the page; a phone link opens the dialer
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertFalse(web(page).getWebViewClient().shouldOverrideUrlLoading(webview(page), "https://elsewhere.example/a"));
        assertFalse(web(page).getWebViewClient().shouldOverrideUrlLoading(webview(page), "https://elsewhere.example/hotel"));
        settle();
        assertNull(app.getNextStartedActivity());
        assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(webview(page), "tel:4008001234"));
        settle();
        Intent dial = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // the page can close its screen
        bridge(page, "Native", "ExitPreview", "{}");
        assertTrue(page.isFinishing());

        // the result itself: its preview, full screen, titled by the page unless that is an address
        click(result);
        WebViewLanActivity preview = open(WebViewLanActivity.class);
        assertTrue(lastIntent.getStringExtra("url").startsWith(URL.getInstance().coursewarePreview + "tc-"));
        assertEquals(lastIntent.getStringExtra("url"), web(preview).getLastLoadedUrl());
        assertEquals(View.GONE, preview.findViewById(R.id.choose_project_top).getVisibility());
        web(preview).getWebChromeClient().onReceivedTitle(webview(preview), "http://127.0.0.1/x");
        assertEquals("", text(preview, R.id.text_title_name));
        web(preview).getWebChromeClient().onReceivedTitle(webview(preview), "课件预览");
        assertEquals("课件预览", text(preview, R.id.text_title_name));
        click(preview.findViewById(R.id.im_back));
        assertTrue(preview.isFinishing());
    }
}
