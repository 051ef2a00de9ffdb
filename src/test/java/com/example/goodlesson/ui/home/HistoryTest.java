/*
 * Exercises the history screens end to end against the test server. Each test first builds
 * coursewares with create, which posts the app's own ParamsUtil bodies over OkHttp with the stored
 * login token. It then walks the UI from MainActivity and checks both the widgets and the server's
 * records. Every test logs in afresh, with the server's progress step cut to 10 ms so generation
 * finishes quickly, and restoreSteps drains the main looper and sets the step to 500 ms. Screens
 * are driven by tap, which clicks and idles the main looper, and by row and itemView, which force
 * a full layout so a view holder exists.
 */
package com.example.goodlesson.ui.home;

import static com.example.goodlesson.AppTestSupport.dialogWith;
import static com.example.goodlesson.AppTestSupport.started;
import static com.example.goodlesson.AppTestSupport.next;
import static com.example.goodlesson.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.goodlesson.AppTestSupport;
import com.example.goodlesson.R;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.server.StubServer;
import com.example.goodlesson.ui.buildcourse.AITeacherActivity;
import com.example.goodlesson.ui.buildcourse.TeachGuidanceActivity;
import com.example.goodlesson.ui.buildcourse.VideoPlayActivity;
import com.example.goodlesson.ui.buildcourse.WebViewActivity;
import com.example.goodlesson.ui.buildcourse.WebViewLanActivity;
import com.example.goodlesson.ui.home.adapter.HistoryCourseAdapter;
import com.example.goodlesson.ui.home.adapter.HistoryPrepareAdapter;
import com.example.goodlesson.ui.home.bean.HistoryCourseBean;
import com.example.goodlesson.ui.login.LoginActivity;
import com.example.goodlesson.ui.main.MainActivity;
import com.example.goodlesson.utils.ParamsUtil;
import com.example.goodlesson.utils.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import cn.sharesdk.onekeyshare.OnekeyShare;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * History jobs against the stand-in server: the shelf, the grouped courseware list with its live
 * progress, and the courseware actions. Coursewares are made with the app's own request bodies
 * (chapter choose, save, create) before the screens are opened from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * The home screen reached after login is set anew before every test; it is where openShelf
     * starts and the context for HistoryPrepareActivity intents.
     */
    private MainActivity main;

    /**
     * Started once for the class; the per-test login relies on the server already listening.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void login() throws Exception {
        // With 10 ms steps a courseware finishes almost at once; tests that must see generation
        // midway raise the step again before calling create.
        StubServer.setProgressStepMillis(10);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CommonTabLayout) login.findViewById(R.id.sliding_tab_layout)).setCurrentTab(1);
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13800000001");
        ((EditText) login.findViewById(R.id.pass_edit)).setText("123456");
        ((CheckBox) login.findViewById(R.id.check_protocol)).setChecked(true);
        // tap idles the looper after the click, so next() can pick up MainActivity as the activity
        // the login started.
        tap(login.findViewById(R.id.tv_login));
        main = next(MainActivity.class);
    }

    @After
    public void restoreSteps() {
        // Runs whatever the main looper still has queued, so callbacks posted during this test do
        // not spill into the next one.
        shadowOf(Looper.getMainLooper()).idle();
        StubServer.setProgressStepMillis(500);
    }

    @Test
    public void shelfListsBooksAndDeletesOne() throws Exception {
        // Two books with one courseware each; books from other tests may also be on the shelf,
        // which is why rows are found with bookIndex and not by position.
        create("b-chinese7a", "c-c7a-1-1", 0);
        create("b-math1a", "c-m1a-1", 0);
        HistoryPrepareActivity shelf = openShelf();
        assertEquals("历史备课", text(shelf, R.id.text_title_name));
        HistoryPrepareAdapter adapter = shelfAdapter(shelf);
        waitFor(() -> bookIndex(adapter, "b-chinese7a") >= 0 && bookIndex(adapter, "b-math1a") >= 0);
        // One page of ten asked for; fewer rows came, so no further page is offered.
        assertEquals(serverShelf().size(), adapter.getData().size());
        assertFalse(adapter.getLoadMoreModule().isEnableLoadMore());
        View row = itemView(shelf.findViewById(R.id.recycler_view), bookIndex(adapter, "b-chinese7a"));
        assertEquals("语文", text(row, R.id.tv_subjectName));
        assertEquals("课件数量：1", text(row, R.id.tv_coursewareTotal));

        tap(row.findViewById(R.id.im_editor));
        // The shelf's editor dialog offers delete but keeps the rename entry, tv_chage_name,
        // hidden.
        assertEquals(View.GONE, dialogWith(R.id.tv_delete, null).findViewById(R.id.tv_chage_name).getVisibility());
        click(R.id.tv_delete);
        // Deletion asks again in a second dialog, found by its content text; only that dialog's
        // btn_ok goes on.
        tap(dialogWith(R.id.dialog_content, "是否确定删除？").findViewById(R.id.btn_ok));
        // Waits for the adapter to drop the book, then checks that the other book stays and that
        // the server's shelf no longer lists the deleted one.
        waitFor(() -> bookIndex(adapter, "b-chinese7a") < 0);
        assertTrue(bookIndex(adapter, "b-math1a") >= 0);
        for (JsonElement e : serverShelf()) {
            assertNotEquals("b-chinese7a", e.getAsJsonObject().get("bookId").getAsString());
        }
    }

    @Test
    public void coursewareListGroupsSortsAndFollowsProgress() throws Exception {
        create("b-math7a", "c-m7a-1-1", 1);
        // Keeps the two creations more than a second apart; the newest-first order checked below
        // depends on them differing in time.
        Thread.sleep(1100);
        // An 800 ms step keeps the second courseware generating after the list opens, so its
        // creating state and intermediate progress can be seen.
        StubServer.setProgressStepMillis(800);
        String id = create("b-math7a", "c-m7a-2-1", 0);
        HistoryCoursewareActivity list = openList("b-math7a", id);
        HistoryCourseAdapter adapter = listAdapter(list);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Newest group first and expanded; the new courseware shows its creating state.
        assertEquals("第二章 整式的加减", text(itemView(rv, 0), R.id.unitName));
        assertEquals("第一章 有理数", adapter.getData().get(1).getRootChapterName());
        // While generation runs, both ly_center and rl_other_state are visible; rl_other_state
        // disappears once the status becomes 1.
        assertEquals(View.VISIBLE, row(list, id).findViewById(R.id.ly_center).getVisibility());
        assertEquals(View.VISIBLE, row(list, id).findViewById(R.id.rl_other_state).getVisibility());

        // Progress pushed over STOMP moves the row until it is done.
        waitLong(() -> bean(list, id).getGenerateProgressValue() > 0 && bean(list, id).getGenerateProgressValue() < 100);
        waitLong(() -> bean(list, id).getGenerateStatus() == 1);
        waitFor(() -> row(list, id).findViewById(R.id.rl_other_state).getVisibility() == View.GONE);

        // Chapter sorting puts the first chapter's group on top and bolds its label; time sorting
        // then returns to newest first.
        tap(list.findViewById(R.id.tv_chapter_sorting));
        assertEquals("第一章 有理数", text(itemView(rv, 0), R.id.unitName));
        assertEquals(Typeface.BOLD, ((TextView) list.findViewById(R.id.tv_chapter_sorting)).getTypeface().getStyle());
        tap(list.findViewById(R.id.tv_time_sorting));
        assertEquals("第二章 整式的加减", text(itemView(rv, 0), R.id.unitName));
    }

    @Test
    public void shareAndDownloadLink() throws Exception {
        String id = create("b-math7a", "c-m7a-1-1", 1);
        HistoryCoursewareActivity list = openList("b-math7a", id);
        // The download address is taken from the server's record, so both the share payload and
        // the clipboard are compared with what the server stored.
        String downloadUrl = serverCourseware("b-math7a", id).get("url").getAsString();

        tap(row(list, id).findViewById(R.id.img_more));
        click(R.id.tv_share);
        // Waits until the last shared map carries that url before reading its title and text,
        // because the share is not done by the time tap returns.
        waitFor(() -> OnekeyShare.getLastShared() != null && downloadUrl.equals(OnekeyShare.getLastShared().get("url")));
        HashMap<String, Object> shared = OnekeyShare.getLastShared();
        assertEquals("1.1 正数和负数", shared.get("title"));
        assertEquals("七年级-数学-人教版-上册", shared.get("text"));

        tap(row(list, id).findViewById(R.id.img_more));
        tap(dialogWith(R.id.tv_share, null).findViewById(R.id.tv_down)); // the update offer holds a tv_down too
        DownPPTActivity down = next(DownPPTActivity.class);
        tap(down.findViewById(R.id.tv_down));
        // The download screen's button puts the link on the clipboard; the first item of the
        // primary clip must be the server's url.
        ClipboardManager cm = (ClipboardManager) down.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(downloadUrl, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void renameKeepsTheRowsOtherFields() throws Exception {
        String id = create("b-math7a", "c-m7a-1-1", 1);
        HistoryCoursewareActivity list = openList("b-math7a", id);
        tap(row(list, id).findViewById(R.id.img_more));
        click(R.id.tv_chage_name);
        ChangeNameActivity rename = next(ChangeNameActivity.class);
        assertEquals("1.1 正数和负数", text(rename, R.id.tv_name));
        ((EditText) rename.findViewById(R.id.ed_name)).setText(" 新课件 ");
        // The name was typed with spaces around it; the row and the server record are both
        // expected to hold it trimmed.
        tap(rename.findViewById(R.id.tv_change));
        waitFor(rename::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Passing the result through a Parcel makes the bean's parcelable code write and read
        // every field, which an in-memory intent would not do.
        Intent back = overBinder(shadowOf(rename).getResultIntent());
        // the entry crosses the parcel whole, its flags included
        assertTrue(back.<HistoryCourseBean.CoursewareVoListBean>getParcelableExtra("coursewareVoListBean").isHasChapterVideo());
        // The shadow's receiveResult hands the rename result to the list as onActivityResult
        // would, with the rename's request intent and result code.
        shadowOf(list).receiveResult(rename.getIntent(), shadowOf(rename).getResultCode(), back);

        View row = row(list, id);
        assertEquals("新课件", text(row, R.id.tv_name));
        // The famous-teacher link keeps the add_subject_glay colour after the rename, so the flags
        // that came back with the entry were applied to the row.
        assertEquals(list.getResources().getColor(R.color.add_subject_glay), ((TextView) row.findViewById(R.id.tv_famous_teacher)).getCurrentTextColor());
        tap(row.findViewById(R.id.tv_famous_teacher));
        assertEquals(2, started(VideoPlayActivity.class).getIntExtra("type", 0));
        assertEquals("新课件", serverCourseware("b-math7a", id).get("name").getAsString());
    }

    @Test
    public void deleteCourseware() throws Exception {
        // A courseware without an AI teacher in chapter 1.2, used only by this test.
        String id = create("b-math7a", "c-m7a-1-2", 0);
        HistoryCoursewareActivity list = openList("b-math7a", id);
        tap(row(list, id).findViewById(R.id.img_more));
        click(R.id.tv_delete);
        click(R.id.btn_ok);
        // Waits for the row to leave the list, then confirms the server's records no longer hold
        // the id.
        waitFor(() -> row(list, id) == null);
        assertNull(serverCourseware("b-math7a", id));
    }

    @Test
    public void failedCoursewareIsRetried() throws Exception {
        // The failure (progress -1) is pushed over STOMP a few seconds after the list is shown.
        StubServer.setProgressStepMillis(4000);
        // The server fails the next generation; at the 4000 ms step set above, the failure arrives
        // after the list is already shown.
        StubServer.failNextGeneration();
        String failed = create("b-math7b", "c-m7b-5-1", 0);
        HistoryCoursewareActivity list = openList("b-math7b", failed);
        waitLong(() -> row(list, failed).findViewById(R.id.ly_fail).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(list, failed).findViewById(R.id.tv_delete).getVisibility());
        // Status 2 on the server is the failed state that the ly_fail and delete views show.
        assertEquals(2, serverCourseware("b-math7b", failed).get("generateStatus").getAsInt());

        tap(row(list, failed).findViewById(R.id.img_again_create));
        // Retrying makes a new courseware, so the test waits for the server's newest id to change
        // and for the list to hold that id; the new one must not be failed and keeps the chapter's
        // name.
        waitFor(() -> !failed.equals(newest("b-math7b")) && bean(list, newest("b-math7b")) != null);
        assertNotEquals(2, bean(list, newest("b-math7b")).getGenerateStatus());
        assertEquals("5.1 相交线", bean(list, newest("b-math7b")).getName());
    }

    @Test
    public void previewAndResourceLinks() throws Exception {
        String id = create("b-math7a", "c-m7a-1-1", 1);
        // the preview opens only for a finished courseware, as the list shows it when loaded
        waitFor(() -> serverCourseware("b-math7a", id).get("generateStatus").getAsInt() == 1);
        HistoryCoursewareActivity list = openList("b-math7a", id);
        // Clears the activities started while navigating, so each started() below sees only what
        // its own tap launched.
        drainStarted();
        View row = row(list, id);

        tap(row.findViewById(R.id.ly_ppt));
        Intent preview = started(WebViewLanActivity.class);
        // The preview address is the courseware preview base followed by the id, and the screen is
        // asked to hide its bar.
        assertEquals(URL.getInstance().coursewarePreview + id, preview.getStringExtra("url"));
        assertTrue(preview.getBooleanExtra("isHideBar", false));

        tap(row.findViewById(R.id.tv_famous_teacher));
        assertEquals("c-m7a-1-1", started(VideoPlayActivity.class).getStringExtra("chapterId"));

        tap(row.findViewById(R.id.tv_teach_guidance));
        Intent guidance = started(TeachGuidanceActivity.class);
        assertNotNull(guidance.getParcelableExtra("teachingReference"));
        assertTrue(guidance.getBooleanExtra("isDirectShowDoc", false));
        assertEquals("b-math7a", guidance.getStringExtra("bookId"));

        tap(row.findViewById(R.id.tv_planWord_url));
        Intent plan = started(WebViewActivity.class);
        // The row's plan link opens the same office preview address as the search result's plan
        // link, titled with the plan's name.
        assertEquals(URL.getInstance().officeappsPPT + "plans$tr-1.docx&Embed=1", plan.getStringExtra("url"));
        assertEquals("正数和负数 教案", plan.getStringExtra("title"));

        tap(row.findViewById(R.id.tv_aiTeacher_total));
        Intent ai = started(AITeacherActivity.class);
        // type 1 and a courseware id list open the AI teacher; cw-1011 is the courseware that
        // create saved for aiTeacherTotal 1.
        assertEquals(1, ai.getIntExtra("type", 0));
        assertEquals("cw-1011", ai.getStringArrayListExtra("coursewareIds").get(0));
    }

    /** A chapter without resources only toasts; a courseware still being made opens no preview. */
    @Test
    public void missingResourcesAndUnfinishedCoursewareOpenNothing() throws Exception {
        // 5000 ms steps keep the chapter-two courseware unfinished while its row is checked.
        StubServer.setProgressStepMillis(5000);
        String id = create("b-math7a", "c-m7a-2-1", 0);
        HistoryCoursewareActivity list = openList("b-math7a", id);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        drainStarted();
        View row = row(list, id);
        // The teach-guidance link is drawn in content_font colour for this chapter, which has no
        // resources.
        assertEquals(list.getResources().getColor(R.color.content_font), ((TextView) row.findViewById(R.id.tv_teach_guidance)).getCurrentTextColor());
        // Each of the four resource links is tapped in turn; the toast is reset first so that a
        // no_resources toast from the link before cannot pass the check.
        for (int link : new int[]{R.id.tv_famous_teacher, R.id.tv_teach_guidance, R.id.tv_planWord_url, R.id.tv_aiTeacher_total}) {
            ShadowToast.reset();
            tap(row.findViewById(link));
            assertEquals(list.getString(R.string.no_resources), ShadowToast.getTextOfLatestToast());
        }
        tap(row.findViewById(R.id.ly_ppt));
        // No activity is started by the ppt tap while the courseware is still generating.
        assertNull(app.getNextStartedActivity());
    }

    /**
     * Empty names are refused before any request. The courseware mode of HistoryPrepareActivity
     * (a "bookId" extra; no screen of the app opens it so) also renames through ChangeNameActivity.
     */
    @Test
    public void renameRules() throws Exception {
        String id = create("b-math7b", "c-m7b-5-1", 0);
        Intent intent = new Intent(main, HistoryPrepareActivity.class).putExtra("bookId", "b-math7b").putExtra("name", "七年级数学下册");
        // The controller is kept so the screen can be paused and resumed later, which makes it
        // show the renamed record.
        ActivityController<HistoryPrepareActivity> controller = Robolectric.buildActivity(HistoryPrepareActivity.class, intent).setup();
        HistoryPrepareActivity coursewares = controller.get();
        HistoryPrepareAdapter adapter = shelfAdapter(coursewares);
        // Rows are matched by courseware id with recordIndex, because in this mode each row is a
        // courseware and not a book.
        waitFor(() -> recordIndex(adapter, id) >= 0);
        tap(itemView(coursewares.findViewById(R.id.recycler_view), recordIndex(adapter, id)).findViewById(R.id.im_editor));
        click(R.id.tv_chage_name);
        ChangeNameActivity rename = next(ChangeNameActivity.class);
        assertEquals("5.1 相交线", text(rename, R.id.tv_name));

        ((EditText) rename.findViewById(R.id.ed_name)).setText("   ");
        // A name of spaces only is refused with a toast, and the screen stays open.
        tap(rename.findViewById(R.id.tv_change));
        assertEquals("请输入新的课件名", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());

        ((EditText) rename.findViewById(R.id.ed_name)).setText("相交线复习");
        tap(rename.findViewById(R.id.tv_change));
        waitFor(rename::isFinishing);
        assertEquals("相交线复习", serverCourseware("b-math7b", id).get("name").getAsString());
        // After the pause and resume the adapter must show the new name for the same record.
        controller.pause().resume();
        waitFor(() -> "相交线复习".equals(adapter.getData().get(recordIndex(adapter, id)).getName()));
    }

    // ---------------------------------------------------------------- helpers

    private HistoryPrepareActivity openShelf() throws Exception {
        // card_view1 on the home screen opens the history shelf.
        tap(main.findViewById(R.id.card_view1));
        return next(HistoryPrepareActivity.class);
    }

    /** Home -> history shelf -> the book's row -> its courseware list, with the courseware shown. */
    private HistoryCoursewareActivity openList(String bookId, String id) throws Exception {
        HistoryPrepareActivity shelf = openShelf();
        HistoryPrepareAdapter adapter = shelfAdapter(shelf);
        waitFor(() -> bookIndex(adapter, bookId) >= 0);
        // Tapping the book's row opens its courseware list; the wait below returns only once the
        // wanted courseware has a row.
        tap(itemView(shelf.findViewById(R.id.recycler_view), bookIndex(adapter, bookId)));
        HistoryCoursewareActivity list = next(HistoryCoursewareActivity.class);
        waitFor(() -> row(list, id) != null);
        return list;
    }

    /**
     * Runs waitFor up to three times and rethrows the third AssertionError, so the wait lasts
     * three times waitFor's own limit, for slow pushes.
     */
    private static void waitLong(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; ; i++) {
            try {
                waitFor(condition);
                return;
            } catch (AssertionError e) {
                if (i == 2) {
                    throw e;
                }
            }
        }
    }

    /** Clicks and runs the main looper, which also re-enables ButterKnife's debounced clicks. */
    private static void tap(View view) {
        view.performClick();
        // Idling runs the work the click posted, such as dialogs being shown and activities being
        // started, before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(int id) throws InterruptedException {
        // Taps the view with this id inside the dialog that holds it; used for the entries of
        // popup menus.
        tap(dialogWith(id, null).findViewById(id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static HistoryPrepareAdapter shelfAdapter(HistoryPrepareActivity activity) {
        return (HistoryPrepareAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
    }

    private static HistoryCourseAdapter listAdapter(HistoryCoursewareActivity activity) {
        return (HistoryCourseAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
    }

    /**
     * A linear search by book id that returns -1 when the book is absent; the waits read that as
     * not yet loaded or already deleted.
     */
    private static int bookIndex(HistoryPrepareAdapter adapter, String bookId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (bookId.equals(adapter.getData().get(i).getBookId())) {
                return i;
            }
        }
        return -1;
    }

    private static int recordIndex(HistoryPrepareAdapter adapter, String id) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (id.equals(adapter.getData().get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** Lays the whole list out and returns the view at an adapter position. */
    private static View itemView(RecyclerView rv, int position) {
        // An exact 1080 by 20000 size lets the RecyclerView lay out far more rows than a screen,
        // so findViewHolderForAdapterPosition finds a holder for rows further down.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Looks through every group's children and returns the bean with the id, or null when the list
     * does not hold it.
     */
    private static HistoryCourseBean.CoursewareVoListBean bean(HistoryCoursewareActivity list, String id) {
        for (HistoryCourseBean group : listAdapter(list).getData()) {
            for (HistoryCourseBean.CoursewareVoListBean child : group.getCoursewareVoList()) {
                if (child.getId().equals(id)) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The row of a courseware in the grouped list, null when it is not shown. */
    private static View row(HistoryCoursewareActivity list, String id) {
        HistoryCourseAdapter adapter = listAdapter(list);
        int position = 0;
        // Positions count as in the adapter, one for each group header and then one for each
        // child: with groups of two and one children, the first group's children are at 1 and 2,
        // the second header at 3 and its child at 4. A folded group counts no children, so its
        // coursewares come back as not shown.
        for (int g = 0; adapter.getData() != null && g < adapter.getGroupCount(); g++) {
            position++;
            for (int c = 0; c < adapter.getChildrenCount(g); c++, position++) {
                if (adapter.getData().get(g).getCoursewareVoList().get(c).getId().equals(id)) {
                    return itemView(list.findViewById(R.id.recycler_view), position);
                }
            }
        }
        return null;
    }

    private static void drainStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Pops started intents until the queue is empty.
        while (app.getNextStartedActivity() != null) {
            // skip
        }
    }

    /** A copy of the intent as it arrives on a device, after a trip through a Parcel. */
    private static Intent overBinder(Intent intent) {
        // Writes the intent into a Parcel and reads it back from position 0, so the copy is
        // rebuilt through the parcelable code; the parcel is recycled afterwards.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    // ---------------------------------------------------------------- server calls

    private static JsonElement api(String url, String body) throws Exception {
        // The Bearer header carries the stored token, so requests act as the user who logged in
        // before the test.
        Request request = new Request.Builder().url(url)
                .addHeader("Authorization", "Bearer " + SPUtils.get("token", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The reply is a JSON envelope; any code other than 200 fails with the whole envelope
            // as the message, and only its data part is returned.
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(envelope.toString(), 200, envelope.get("code").getAsInt());
            return envelope.get("data");
        }
    }

    /**
     * Picks the chapter, saves one slide and creates the courseware with the bodies the app sends;
     * returns the new courseware's id.
     */
    private static String create(String bookId, String chapterId, int aiTeacherTotal) throws Exception {
        URL url = URL.getInstance();
        // chapterChoose returns a stage whose id links the saved slides to the creation that
        // follows.
        String stageId = api(url.chapterChoose, ParamsUtil.moduleList(bookId, chapterId, ""))
                .getAsJsonObject().get("id").getAsString();
        JsonObject save = new JsonObject();
        save.addProperty("coursewareStageId", stageId);
        save.addProperty("ignoreChange", false);
        save.addProperty("aiTeacherTotal", aiTeacherTotal);
        save.addProperty("moduleTotal", 1);
        save.add("moduleList", new JsonArray());
        JsonArray coursewares = new JsonArray();
        // The save holds one module with one slide; only when an AI teacher is asked for does the
        // courseware list get cw-1011.
        if (aiTeacherTotal > 0) {
            JsonObject cw = new JsonObject();
            cw.addProperty("coursewareId", "cw-1011");
            coursewares.add(cw);
        }
        save.add("coursewareList", coursewares);
        save.add("moduleContentList", JsonParser.parseString("[{\"slideContentList\":[{\"slideId\":\"s-1\"}]}]"));
        api(url.saveCourseware, save.toString());
        // Creation starts generation, whose progress then follows the server's current step
        // setting.
        api(url.createCourseware, ParamsUtil.createCourseware(stageId, false));
        // The id is read back as the book's newest record, which holds only if no other courseware
        // of that book is created in between.
        return newest(bookId);
    }

    private static JsonArray records(String bookId) {
        try {
            // Page 1 of up to 100 records; checked exceptions become an AssertionError, so this
            // can be called from the lambdas given to waitFor.
            return api(URL.getInstance().courseware, ParamsUtil.coursewareList(bookId, 1, 100))
                    .getAsJsonObject().getAsJsonArray("records");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String newest(String bookId) {
        // Takes the first record as the newest, relying on the server listing records newest
        // first; a book with no records fails here.
        return records(bookId).get(0).getAsJsonObject().get("id").getAsString();
    }

    /**
     * Returns null when the server no longer holds the id, which is how deletion is confirmed.
     */
    private static JsonObject serverCourseware(String bookId, String id) {
        for (JsonElement e : records(bookId)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray serverShelf() throws Exception {
        // Page 1 with room for 100 books, so the whole shelf comes back for the comparisons above.
        return api(URL.getInstance().bookShelf, ParamsUtil.queryList(1, 100)).getAsJsonObject().getAsJsonArray("records");
    }
}
