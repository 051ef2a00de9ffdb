/*
 * Drives the lesson-prep screen and the screens it opens under Robolectric, against a local HTTP
 * server started once for the whole class. Each test registers and logs in a fresh teacher, seeds
 * server state by posting JSON directly with OkHttp, then taps views and checks texts, toasts,
 * dialogs and the intents the app starts. Activities are not launched by the platform: open takes
 * the next started intent for a class and builds that activity itself, keeping its intent and
 * controller in fields so a later result or new intent can reach the right screen. Between taps
 * and while polling, the main looper is idled in 50 ms steps so posted work runs and lists lay
 * out.
 */
package com.example.goodlesson.ui.buildcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.goodlesson.AppTestSupport;
import com.example.goodlesson.R;
import com.example.goodlesson.dialog.BuildDirectoryFirstDialog;
import com.example.goodlesson.dialog.BuildDirectorySecondDialog;
import com.example.goodlesson.dialog.BuildDirectoryThirdDialog;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.server.StubServer;
import com.example.goodlesson.ui.buildcourse.adapter.AddedSubjectAdapter;
import com.example.goodlesson.ui.buildcourse.adapter.ChapterListAdapter;
import com.example.goodlesson.ui.buildcourse.bean.EchapterBean;
import com.example.goodlesson.ui.buildcourse.bean.GradeBean;
import com.example.goodlesson.ui.buildcourse.bean.SaveModuleBean;
import com.example.goodlesson.ui.home.HistoryCoursewareActivity;
import com.example.goodlesson.ui.login.LoginActivity;
import com.example.goodlesson.ui.main.MainActivity;
import com.example.goodlesson.utils.GreenDaoManager;
import com.example.goodlesson.utils.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The lesson-prep screen and the screens it opens, each test as a new teacher of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PrepTest {

    /**
     * Ids the server must know; the tests expect BOOK to show as 七年级-数学 and 人教版-上册, and CHAPTER as
     * 2.1 整式 under 第二章 整式的加减.
     */
    private static final String BOOK = "b-math7a";
    private static final String CHAPTER = "c-m7a-2-1";
    /**
     * The answer JSON the test page posts: questionTotal 5 and credit "10" are what the tests
     * expect to see as the stage row text 共5题-获得10积分.
     */
    private static final String ANSWER = "{\"success\":1,\"questionTotal\":5,\"credit\":\"10\"}";

    /**
     * Set by open to the intent of the activity it just built, so a test can later hand a result
     * back against that same request.
     */
    private Intent lastIntent;
    /**
     * Wildcard type because open builds activities of any class; prep narrows it into
     * prepController.
     */
    private ActivityController<?> lastController;
    /**
     * Held apart from lastController because opening any later screen overwrites lastController,
     * yet newIntent must still reach this prep screen.
     */
    private ActivityController<BuildNewDirectoryActivity> prepController;

    /**
     * Runs once per class, so teachers registered by earlier tests stay on the server; login gives
     * each test a new phone number for that reason.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void idle() {
        // Runs any work still queued on the main looper before the test ends.
        settle();
    }

    @Test
    public void prepScreenShowsBookAndStageRows() throws Exception {
        MainActivity main = login();
        // Book and chapter are chosen on the server before the prep screen opens, so the screen
        // finds them when it loads.
        api("/book/chooseBook", "{\"bookId\":\"" + BOOK + "\",\"updateUseTimeTag\":true}");
        api("/chapter/choose", "{\"bookId\":\"" + BOOK + "\",\"chapterId\":\"" + CHAPTER + "\"}");
        BuildNewDirectoryActivity prep = prep(main);
        // Polls because the header is filled only after the screen's own requests return.
        until(() -> "七年级-数学".equals(text(prep, R.id.tv_gradeName_subjectName)));
        assertEquals("人教版-上册", text(prep, R.id.tv_bookVersion_bookVolume));
        RecyclerView rows = prep.findViewById(R.id.recycler_view);
        // Row 0 is the chapter step; its label comes from tv_name and its value from tv_content,
        // which row reads.
        assertEquals("选择章节", text(item(rows, 0), R.id.tv_name));
        assertEquals("2.1 整式", row(rows, 0));
        assertEquals("暂未完成", row(rows, 1));
        assertEquals("请完成模块化备课", row(rows, 2));
        // the test waits for the lead plan: the row tells why, and there is nothing to generate yet
        click(item(rows, 2));
        assertEquals("请完成模块化备课", ShadowToast.getTextOfLatestToast());
        // The create button stays grey while the stage is not done.
        assertEquals(prep.getResources().getColor(R.color.build_glay), ((TextView) prep.findViewById(R.id.tv_create)).getCurrentTextColor());

        click(prep.findViewById(R.id.tv_need_know));
        // The tips link opens the web screen with the tips address as its url extra.
        assertEquals(URL.getInstance().prepareLessonTips, started(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void switchSubjectGoesToAddingOrToMyBooks() throws Exception {
        MainActivity main = login();
        BuildNewDirectoryActivity prep = prep(main);
        // With no book chosen yet, the change icon leads to adding a subject.
        click(prep.findViewById(R.id.img_chage));
        started(AddedSubjectActivity.class);

        api("/book/chooseBook", "{\"bookId\":\"" + BOOK + "\",\"updateUseTimeTag\":true}");
        // A second prep screen is opened from the main card so it loads the newly chosen book.
        BuildNewDirectoryActivity again = prep(main);
        until(() -> "七年级-数学".equals(text(again, R.id.tv_gradeName_subjectName)));
        click(again.findViewById(R.id.ly_grade));
        BookListActivity books = open(BookListActivity.class);
        // The book list is told which book is being prepared.
        assertEquals(BOOK, lastIntent.getStringExtra("bookId"));
        RecyclerView grid = books.findViewById(R.id.recycler_view);
        // The fresh teacher has chosen only BOOK, so the list holds exactly one book.
        until(() -> grid.getAdapter().getItemCount() == 1);
        // the only book is the one being prepared: it cannot be edited away
        click(books.findViewById(R.id.check_edit));
        assertEquals("当前科目正在备课中,无法编辑", ShadowToast.getTextOfLatestToast());
        assertEquals("编辑", text(books, R.id.check_edit));
    }

    @Test
    public void addSubjectCascadeChoosesBookAndReturns() throws Exception {
        MainActivity main = login();
        BuildNewDirectoryActivity prep = prep(main);
        click(prep.findViewById(R.id.img_chage));
        AddedSubjectActivity add = open(AddedSubjectActivity.class);
        RecyclerView stages = add.findViewById(R.id.period_recycler_view);
        RecyclerView subjects = add.findViewById(R.id.subject_recycler_view);
        RecyclerView versions = add.findViewById(R.id.versions_recycler_view);
        // Two stages are expected from the server; position 0 is 小学.
        until(() -> stages.getAdapter().getItemCount() == 2);
        assertEquals("小学", text(item(stages, 0), R.id.tv_name));
        // a teacher without saved grades starts on the first book of the first stage
        assertTrue(((GradeBean) ((AddedSubjectAdapter) stages.getAdapter()).getItem(0)).isCheck());

        // The second stage lists 七年级 as its first grade and two subjects.
        click(item(stages, 1));
        assertEquals("七年级", text(item(add.findViewById(R.id.grade_recycler_view), 0), R.id.tv_name));
        assertEquals(2, subjects.getAdapter().getItemCount());
        click(item(subjects, 0));
        assertEquals(2, versions.getAdapter().getItemCount());
        // Version position 1 is 人教版-下册, as the current-subject line then shows.
        click(item(versions, 1));
        assertEquals("当前选择科目：七年级-数学-人教版-下册", text(add, R.id.tv_current_subject));
        click(add.findViewById(R.id.tv_confirm));

        // The screen returns to prep with only FLAG_ACTIVITY_CLEAR_TOP set; since the test built
        // prep itself, it passes the intent on through prepController.newIntent.
        Intent back = started(BuildNewDirectoryActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertTrue(add.isFinishing());
        prepController.newIntent(back);
        until(() -> "人教版-下册".equals(text(prep, R.id.tv_bookVersion_bookVolume)));
        assertEquals("七年级-数学", text(prep, R.id.tv_gradeName_subjectName));
        // The new book has no chosen chapter, so the chapter row asks for one again.
        assertEquals("请选择章节", row(prep.findViewById(R.id.recycler_view), 0));
    }

    @Test
    public void addSubjectAsksForEachLevel() throws Exception {
        // Login is needed only for the saved token; the add screen is built directly rather than
        // reached through prep.
        login();
        AddedSubjectActivity add = Robolectric.buildActivity(AddedSubjectActivity.class).setup().get();
        RecyclerView stages = add.findViewById(R.id.period_recycler_view);
        until(() -> stages.getAdapter().getItemCount() == 2);
        // a stage with several subjects: nothing below it is picked, so a version waits for a subject
        click(item(stages, 1));
        click(item(add.findViewById(R.id.versions_recycler_view), 0));
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.tv_confirm));
        assertEquals("请完善书本信息", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals("当前选择科目：", text(add, R.id.tv_current_subject));

        // a saved grade without a saved subject starts on that grade's first subject and version
        SPUtils.put("grades", "[7]");
        // A new add screen is built so that it reads the saved grade when it starts.
        AddedSubjectActivity saved = Robolectric.buildActivity(AddedSubjectActivity.class).setup().get();
        until(() -> ((RecyclerView) saved.findViewById(R.id.versions_recycler_view)).getAdapter().getItemCount() == 2);
        // With grade, subject and version all preset, confirm goes straight back to prep.
        click(saved.findViewById(R.id.tv_confirm));
        started(BuildNewDirectoryActivity.class);
        assertTrue(saved.isFinishing());
    }

    @Test
    public void myBooksDeleteAndPick() throws Exception {
        MainActivity main = login();
        // BOOK is chosen last, so it becomes the current book; the list shows it first, then
        // b-math7b (下册), then b-chinese7a (语文).
        for (String book : new String[]{"b-chinese7a", "b-math7b", BOOK}) {
            api("/book/chooseBook", "{\"bookId\":\"" + book + "\",\"updateUseTimeTag\":true}");
        }
        BuildNewDirectoryActivity prep = prep(main);
        until(() -> "人教版-上册".equals(text(prep, R.id.tv_bookVersion_bookVolume)));
        click(prep.findViewById(R.id.ly_grade));
        BookListActivity books = open(BookListActivity.class);
        RecyclerView grid = books.findViewById(R.id.recycler_view);
        // Three books, one per chooseBook call above.
        until(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("下册", text(item(grid, 1), R.id.tv_bookVolumeName));
        assertEquals("语文", text(item(grid, 2), R.id.tv_subjectName));

        // edit mode: every book but the one being prepared can be deleted
        click(books.findViewById(R.id.check_edit));
        assertEquals("完成", text(books, R.id.check_edit));
        // Position 0 is the book being prepared, so its delete icon is not shown.
        assertNotEquals(View.VISIBLE, item(grid, 0).findViewById(R.id.img_delete).getVisibility());
        assertEquals(View.VISIBLE, item(grid, 2).findViewById(R.id.img_delete).getVisibility());
        click(item(grid, 2).findViewById(R.id.img_delete));
        Dialog confirm = dialogWith(R.id.btn_ok);
        assertEquals("是否删除科目", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
        click(confirm.findViewById(R.id.btn_ok));
        // After the confirm, the list drops the deleted book, leaving BOOK and b-math7b.
        until(() -> grid.getAdapter().getItemCount() == 2);
        // The server's own record list agrees: two books left.
        assertEquals(2, api("/book/listBoolSelectLog", "{\"pageIndex\":1,\"pageSize\":10}")
                .getAsJsonObject().getAsJsonArray("records").size());

        // Position 1 is now b-math7b, so prep comes back showing 下册.
        click(item(grid, 1));
        Intent back = started(BuildNewDirectoryActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertTrue(books.isFinishing());
        prepController.newIntent(back);
        until(() -> "人教版-下册".equals(text(prep, R.id.tv_bookVersion_bookVolume)));
    }

    @Test
    public void chooseChapterSendsStageBack() throws Exception {
        MainActivity main = login();
        // A book but no chapter: the chapter row and the stage row both prompt for a chapter.
        api("/book/chooseBook", "{\"bookId\":\"" + BOOK + "\",\"updateUseTimeTag\":true}");
        BuildNewDirectoryActivity prep = prep(main);
        RecyclerView rows = prep.findViewById(R.id.recycler_view);
        until(() -> "请选择章节".equals(row(rows, 1)));
        // The stage row will not open until a chapter is chosen; it repeats the prompt as a toast.
        click(item(rows, 1));
        assertEquals("请选择章节", ShadowToast.getTextOfLatestToast());

        click(item(rows, 0));
        ChapterListActivity chapters = open(ChapterListActivity.class);
        // Kept because receiveResult must be given the request that opened the chapter list.
        Intent request = lastIntent;
        // No chapter is chosen yet, so the list is opened with an empty chapterId.
        assertEquals("", request.getStringExtra("chapterId"));
        RecyclerView tree = chapters.findViewById(R.id.recycler_view);
        until(() -> tree.getAdapter().getItemCount() > 0);
        // Confirm with nothing picked only shows the prompt.
        click(chapters.findViewById(R.id.tv_confirm));
        assertEquals("请选择章节", ShadowToast.getTextOfLatestToast());

        // The position is looked up in the adapter's flat data, since unit headers sit between the
        // chapters.
        click(item(tree, position((ChapterListAdapter) tree.getAdapter(), "2.1 整式")));
        // Picking a chapter finishes the list by itself.
        until(chapters::isFinishing);
        // The result is delivered by hand because the test, not the platform, built both screens.
        shadowOf(prep).receiveResult(request, shadowOf(chapters).getResultCode(), shadowOf(chapters).getResultIntent());
        assertEquals("2.1 整式", row(rows, 0));
        assertEquals("暂未完成", row(rows, 1));
        assertEquals("请完成模块化备课", row(rows, 2));
    }

    @Test
    public void preClassTestPageFinishesStage() throws Exception {
        MainActivity main = login();
        // One module with two slides is saved, giving 共选1模块-2张 in row 1; the test is not answered,
        // so row 2 reads 暂未完成.
        String stageId = savedStage(false);
        BuildNewDirectoryActivity prep = prep(main);
        RecyclerView rows = prep.findViewById(R.id.recycler_view);
        until(() -> "共选1模块-2张".equals(row(rows, 1)));
        assertEquals("暂未完成", row(rows, 2));

        click(item(rows, 2));
        WebViewActivity web = open(WebViewActivity.class);
        Intent request = lastIntent;
        // The test page gets the book, chapter and stage ids as query parameters in this order.
        assertEquals(URL.getInstance().preClassTest + "bookId=" + BOOK + "&chapterId=" + CHAPTER + "&coursewareStageId=" + stageId,
                request.getStringExtra("url"));
        WebViewActivity.JavaScriptInterface page = bridge(web);
        WebView view = web.findViewById(R.id.webview);
        // The WebView client's page-start callback is invoked directly, as a real page load would.
        shadowOf(view).getWebViewClient().onPageStarted(view, request.getStringExtra("url"), null);
        // the page asks the app for its login, then posts the answers and reports them
        JsonObject auth = JsonParser.parseString(page.appTransmitToJS("token")).getAsJsonObject();
        assertEquals(SPUtils.get("token", ""), auth.get("token").getAsString());
        assertEquals("teacher", auth.get("role").getAsString());
        // A result with success 0 leaves the page open.
        onBridge(() -> page.Native("AnswerResullt", "{\"success\":0}"));
        assertFalse(web.isFinishing());
        // The answer is posted to the server first, so the reload that follows AnswerFinish finds
        // the test done.
        h5Answer(stageId);
        onBridge(() -> page.Native("AnswerFinish", ANSWER));
        // The prep row updates once AnswerFinish arrives, before the page closes.
        until(() -> "共5题-获得10积分".equals(row(rows, 2)));
        // With success 1 the same call closes the page.
        onBridge(() -> page.Native("AnswerResullt", ANSWER));
        until(web::isFinishing);
        // The web page's result is handed to prep as the platform would.
        shadowOf(prep).receiveResult(request, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertEquals("共5题-获得10积分", row(rows, 2));
        // With both steps done, the create button turns to the active colour.
        assertEquals(prep.getResources().getColor(R.color.login_text), ((TextView) prep.findViewById(R.id.tv_create)).getCurrentTextColor());

        // a finished test opens as a preview, which the page closes
        click(item(rows, 2));
        // A finished stage opens the preview address instead, with the stage id first.
        WebViewActivity preview = open(WebViewActivity.class);
        assertEquals(URL.getInstance().preClassTestPreview + "coursewareStageId=" + stageId + "&bookId=" + BOOK + "&chapterId=" + CHAPTER,
                lastIntent.getStringExtra("url"));
        WebViewActivity.JavaScriptInterface previewPage = bridge(preview);
        onBridge(() -> previewPage.Native("ExitPreview", "{}"));
        until(preview::isFinishing);
    }

    @Test
    public void generateCourseShowsFinishThenHistory() throws Exception {
        MainActivity main = login();
        // The lead plan is saved and its test answered, so create is allowed.
        savedStage(true);
        // A local draft for this teacher, book and chapter, which generation is expected to
        // delete.
        SaveModuleBean draft = new SaveModuleBean("[]", (String) SPUtils.get("teacher_id", ""), "[]", BOOK, CHAPTER, "[]");
        GreenDaoManager.getInstance().getSession().getSaveModuleBeanDao().insert(draft);
        BuildNewDirectoryActivity prep = prep(main);
        RecyclerView rows = prep.findViewById(R.id.recycler_view);
        until(() -> "共5题-获得10积分".equals(row(rows, 2)));

        click(prep.findViewById(R.id.tv_create));
        Dialog finish = dialogWith(R.id.tv_history_course);
        // The draft is gone from the local database once the finish dialog shows.
        assertNull(GreenDaoManager.getInstance().getSession().getSaveModuleBeanDao().load(draft.getId()));
        // The server now lists one generated courseware for the book.
        assertEquals(1, api("/teacherCourseware/list", "{\"bookId\":\"" + BOOK + "\",\"pageIndex\":1,\"pageSize\":10}")
                .getAsJsonObject().getAsJsonArray("records").size());
        click(finish.findViewById(R.id.tv_history_course));
        assertFalse(finish.isShowing());
        Intent history = started(HistoryCoursewareActivity.class);
        // The history screen gets the book's full name and its id.
        assertEquals("七年级-数学-人教版-上册", history.getStringExtra("shareContent"));
        assertEquals(BOOK, history.getStringExtra("bookId"));
    }

    @Test
    public void changedResourcesOfferResetInsteadOfCreate() throws Exception {
        MainActivity main = login();
        savedStage(true);
        // CHAPTER is touched on the server after the lead plan was saved with its earlier
        // updateTime; create then reports the resources as updated.
        StubServer.touchChapter(CHAPTER);
        BuildNewDirectoryActivity prep = prep(main);
        RecyclerView rows = prep.findViewById(R.id.recycler_view);
        until(() -> "共5题-获得10积分".equals(row(rows, 2)));

        click(prep.findViewById(R.id.tv_create));
        Dialog reset = dialogWith(R.id.btn_ok);
        assertEquals("备课资源已更新，是否重新备课？", ((TextView) reset.findViewById(R.id.dialog_content)).getText().toString());
        assertEquals("重新备课", ((TextView) reset.findViewById(R.id.btn_ok)).getText().toString());
        click(reset.findViewById(R.id.btn_ok));
        // the lead plan is dropped on the server and the stage shows it must be done again
        until(() -> "暂未完成".equals(row(rows, 1)));
        assertEquals("请完成模块化备课", row(rows, 2));
        assertEquals(prep.getResources().getColor(R.color.build_glay), ((TextView) prep.findViewById(R.id.tv_create)).getCurrentTextColor());
        // Nothing was generated, so the server lists no courseware.
        assertEquals(0, api("/teacherCourseware/list", "{\"bookId\":\"" + BOOK + "\",\"pageIndex\":1,\"pageSize\":10}")
                .getAsJsonObject().getAsJsonArray("records").size());
    }

    @Test
    public void firstUseGuidesLeadThroughTheSteps() throws Exception {
        MainActivity main = login();
        // A fresh teacher has no book, so no guide dialog but a pop-up on the subject area.
        BuildNewDirectoryActivity prep = prep(main);
        // no book yet: a pop-up on the subject area opens adding a subject
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        until(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        PopupWindow pop = app.getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.fl_layout));
        assertFalse(pop.isShowing());
        started(AddedSubjectActivity.class);

        // a book without a chapter: the first guide opens the chapter list
        api("/book/chooseBook", "{\"bookId\":\"" + BOOK + "\",\"updateUseTimeTag\":true}");
        BuildNewDirectoryActivity withBook = prep(main);
        // A chosen book without a chapter shows the first guide.
        DialogFragment first = guide(withBook, BuildDirectoryFirstDialog.class);
        click(first.getView().findViewById(R.id.rl_chapter));
        ChapterListActivity chapters = open(ChapterListActivity.class);
        Intent request = lastIntent;
        // Tapping in a guide dismisses it.
        assertFalse(first.isAdded());
        RecyclerView tree = chapters.findViewById(R.id.recycler_view);
        until(() -> tree.getAdapter().getItemCount() > 0);
        click(item(tree, position((ChapterListAdapter) tree.getAdapter(), "2.1 整式")));
        until(chapters::isFinishing);
        shadowOf(withBook).receiveResult(request, shadowOf(chapters).getResultCode(), shadowOf(chapters).getResultIntent());

        // a chapter without a lead plan: the second guide opens the module list of the chapter
        DialogFragment second = guide(withBook, BuildDirectorySecondDialog.class);
        click(second.getView().findViewById(R.id.rl_chapter));
        Intent modules = started(ModuleListActivity.class);
        // The module list is opened on the chosen chapter, with its parent chapter's name.
        assertEquals(CHAPTER, modules.getStringExtra("chapterId"));
        assertEquals("第二章 整式的加减", modules.getStringExtra("parentChapterName"));
        assertFalse(second.isAdded());

        // a saved lead plan: the third guide; leaving it ends the guides for good
        savedStage(false);
        // A new prep screen is needed so it loads the saved lead plan and shows the third guide.
        BuildNewDirectoryActivity saved = prep(main);
        DialogFragment third = guide(saved, BuildDirectoryThirdDialog.class);
        click(third.getView().findViewById(R.id.tv_sign_out));
        assertFalse(third.isAdded());
        // Leaving the last guide stores isFirstInstall as false, so guides are not shown again.
        assertEquals(false, SPUtils.get("isFirstInstall", true));
    }

    // ------------------------------------------------------------------ helpers

    /** A new teacher (no books, no guide seen) registered on the server, then logged in on the login screen. */
    private MainActivity login() throws Exception {
        // 137 plus eight zero-padded digits from 0 to 99999999; for example 42 gives 13700000042.
        // A random number lets each test register a new teacher on the shared server.
        String phone = String.format("137%08d", new Random().nextInt(100000000));
        // A code is requested first so the server has one to read back for registration; no token
        // is sent, as nobody is logged in yet.
        call("/sms/sendVerificationCode", "{\"mobile\":\"" + phone + "\",\"templateCodeTypeEnum\":\"VERIFICATIONCODE_LOGIN\"}");
        call("/register/registerByPhone", "{\"mobile\":\"" + phone + "\",\"code\":\"" + StubServer.lastCode(phone, "VERIFICATIONCODE_LOGIN")
                + "\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}");
        // The app's own login screen is used, so the token is saved the way the app saves it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CommonTabLayout) login.findViewById(R.id.sliding_tab_layout)).setCurrentTab(1);
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.pass_edit)).setText("123456");
        ((CheckBox) login.findViewById(R.id.check_protocol)).setChecked(true);
        // On success the app starts the main screen, which open then builds.
        click(login.findViewById(R.id.tv_login));
        return open(MainActivity.class);
    }

    /** The lesson-prep screen, opened from the main screen's card. */
    @SuppressWarnings("unchecked")
    private BuildNewDirectoryActivity prep(MainActivity main) throws Exception {
        // The card on the main screen starts the prep screen.
        click(main.findViewById(R.id.card_view));
        BuildNewDirectoryActivity prep = open(BuildNewDirectoryActivity.class);
        // Cast is unchecked because lastController has a wildcard type; open has just set it to
        // the prep controller.
        prepController = (ActivityController<BuildNewDirectoryActivity>) lastController;
        return prep;
    }

    /** Setup on the server: the current book and CHAPTER's stage with a saved lead plan, its test done if asked. */
    private static String savedStage(boolean answered) throws Exception {
        api("/book/chooseBook", "{\"bookId\":\"" + BOOK + "\",\"updateUseTimeTag\":true}");
        // Choosing the chapter returns the stage, whose id the saved plan and the test page refer
        // to.
        String id = api("/chapter/choose", "{\"bookId\":\"" + BOOK + "\",\"chapterId\":\"" + CHAPTER + "\"}")
                .getAsJsonObject().get("id").getAsString();
        // Stays empty if CHAPTER is not found in the tree.
        String time = "";
        // The chapter list is a tree: units, each with children, which are the chapters.
        for (JsonElement unit : api("/chapter/list", "{\"bookId\":\"" + BOOK + "\"}").getAsJsonArray()) {
            for (JsonElement c : unit.getAsJsonObject().getAsJsonArray("children")) {
                if (CHAPTER.equals(c.getAsJsonObject().get("chapterId").getAsString())) {
                    time = c.getAsJsonObject().get("updateTime").getAsString();
                }
            }
        }
        // Saves the lead plan with ignoreChange false and the chapter's current updateTime; one
        // module with two slide entries is what prep shows as 共选1模块-2张.
        api("/teacherCourseware/save", "{\"coursewareStageId\":\"" + id + "\",\"ignoreChange\":false,\"aiTeacherTotal\":0,\"moduleTotal\":1,"
                + "\"chapters\":[{\"bookId\":\"" + BOOK + "\",\"chapterId\":\"" + CHAPTER + "\",\"updateTime\":\"" + time + "\",\"selected\":true}],"
                + "\"moduleList\":[],\"coursewareList\":[],\"moduleContentList\":[{\"moduleId\":\"m-211\",\"slideContentList\":[{},{}]}]}");
        // Only when asked is the test also handed in, making the stage complete.
        if (answered) {
            h5Answer(id);
        }
        return id;
    }

    /** What the stand-in test page posts when the test is handed in. */
    private static void h5Answer(String stageId) throws Exception {
        // Posted without the /api prefix and without a login header, as the test page would post
        // it.
        post("/h5/answer?coursewareStageId=" + stageId, ANSWER, false);
    }

    /** Setup only: a request as the logged-in teacher; returns its data. */
    private static JsonElement api(String path, String json) throws Exception {
        // Sends the saved token, so it works only after login.
        return post("/api" + path, json, true);
    }

    private static JsonElement call(String path, String json) throws Exception {
        // Same as api but without a token, for the calls made before login.
        return post("/api" + path, json, false);
    }

    private static JsonElement post(String path, String json, boolean auth) throws Exception {
        // Every request is a JSON POST to the server's base address plus the path.
        Request.Builder request = new Request.Builder().url(StubServer.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (auth) {
            // The token is read at call time, so it belongs to whoever logged in last.
            request.header("Authorization", "Bearer " + SPUtils.get("token", ""));
        }
        // Runs synchronously on the calling thread.
        String body = new OkHttpClient().newCall(request.build()).execute().body().string();
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        // The server wraps each reply with a code; anything but 200 fails the test, with the raw
        // body as the message.
        assertEquals(body, 200, o.get("code").getAsInt());
        // Returns only the data member of the reply.
        return o.get("data");
    }

    /** The page's bridge object, as the WebView holds it. */
    private static WebViewActivity.JavaScriptInterface bridge(WebViewActivity web) {
        WebView view = web.findViewById(R.id.webview);
        // The web screen registers the bridge under the name JSBridge.
        return (WebViewActivity.JavaScriptInterface) shadowOf(view).getJavascriptInterface("JSBridge");
    }

    /** Pages call the bridge on a thread of their own. */
    private static void onBridge(Runnable call) throws InterruptedException {
        // Runs the call on a separate thread named JavaBridge and waits for it to end.
        Thread thread = new Thread(call, "JavaBridge");
        thread.start();
        thread.join();
        // Then runs on the main looper whatever the bridge posted there.
        settle();
    }

    /**
     * A guide is found by its tag, which is its class name; it counts as shown once its view
     * exists.
     */
    private static DialogFragment guide(Activity activity, Class<? extends DialogFragment> cls) throws InterruptedException {
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
        until(() -> fm.findFragmentByTag(cls.getName()) != null && fm.findFragmentByTag(cls.getName()).getView() != null);
        return (DialogFragment) fm.findFragmentByTag(cls.getName());
    }

    /**
     * Returns the adapter position of the chapter with that name; only ChildrenBean nodes are
     * matched, so unit headers are skipped.
     */
    private static int position(ChapterListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object node = adapter.getData().get(i);
            if (node instanceof EchapterBean.ChildrenBean && name.equals(((EchapterBean.ChildrenBean) node).getChapterName())) {
                return i;
            }
        }
        // Fails the test if no chapter has that name.
        throw new AssertionError("no chapter " + name);
    }

    private static Dialog dialogWith(int id) throws InterruptedException {
        // A one-slot array, because the lambda cannot assign a local variable.
        Dialog[] found = new Dialog[1];
        // Polls until AppTestSupport finds a dialog holding a view with that id.
        until(() -> (found[0] = AppTestSupport.findDialog(id, null)) != null);
        return found[0];
    }

    /** The intent of the next started activity of that class. */
    private static Intent started(Class<?> cls) throws InterruptedException {
        // Same one-slot pattern, polling until an intent for that class is handed back.
        Intent[] found = new Intent[1];
        until(() -> (found[0] = AppTestSupport.takeStarted(cls)) != null);
        return found[0];
    }

    /** Builds and resumes the next started activity of that class, as the platform would. */
    private <T extends Activity> T open(Class<T> cls) throws InterruptedException {
        // Takes the intent and builds the activity from it, so the screen sees the extras the app
        // sent.
        lastIntent = started(cls);
        ActivityController<T> controller = Robolectric.buildActivity(cls, lastIntent).setup();
        lastController = controller;
        // Lets the new screen's first posted work run before it is returned.
        settle();
        return controller.get();
    }

    private static String row(RecyclerView rows, int position) {
        // The value column of a prep row.
        return text(item(rows, position), R.id.tv_content);
    }

    private static View item(RecyclerView list, int position) {
        // Runs pending work first so the adapter's latest data is bound.
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // If the row is not bound yet, the list is measured and laid out at 1080 by 4000
            // pixels so rows get view holders, then the lookup is retried.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A tap, then the work it posts (ButterKnife takes one tap per loop turn). */
    private static void click(View view) {
        // The tap runs its handler now; settle then runs the work it posted.
        view.performClick();
        settle();
    }

    /** Runs pending work; the clock moves so that lists lay out. */
    private static void settle() {
        // Moves the main looper's clock 50 ms and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Like AppTestSupport.waitFor, with the clock moving so that lists lay out. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 tries, each moving the clock 50 ms and sleeping 20 ms of real time: about 15 s
        // of simulated time and 6 s of real waiting in all.
        for (int i = 0; i < 300; i++) {
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Real sleep gives server and bridge threads time to answer.
            Thread.sleep(20);
        }
        // Fails the test once all tries are used up.
        throw new AssertionError("condition not met in time");
    }
}
