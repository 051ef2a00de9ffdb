/*
 * Shared base for this package's lesson-prep tests. It starts the server once per class, drives
 * the real screens from login to the module list and browse screen, and provides readers for
 * lists, texts, dialogs and local drafts. open() records the intent and controller of the last
 * screen it builds in static fields, so a subclass must read lastIntent or lastController before
 * its next open(). Every tap goes through click(), which settles the main looper for 50 ms so that
 * posted work and layouts run before the next step.
 */
package com.example.goodlesson.ui.buildcourse;

import static com.example.goodlesson.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.goodlesson.AppTestSupport;
import com.example.goodlesson.R;
import com.example.goodlesson.greendao.SaveModuleBeanDao;
import com.example.goodlesson.ui.buildcourse.adapter.BuildNewCourseAdapter;
import com.example.goodlesson.ui.buildcourse.adapter.LookCourseAdapter;
import com.example.goodlesson.ui.buildcourse.adapter.ModleListAdapter;
import com.example.goodlesson.ui.buildcourse.bean.SaveModuleBean;
import com.example.goodlesson.ui.login.LoginActivity;
import com.example.goodlesson.ui.main.MainActivity;
import com.example.goodlesson.utils.GreenDaoManager;
import com.example.goodlesson.utils.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.stream.Collectors;

import cn.jzvd.Jzvd;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Shared steps of this package's lesson-prep tests: login, reaching the screens, reading them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public abstract class ModuleFlowTest {

    /**
     * The book that stage() makes current and that every draft query is keyed to.
     */
    static final String BOOK = "b-math7a";
    /** Of the last screen built by open(). */
    static Intent lastIntent;
    /**
     * Controller of the screen built by the last open(), for calls such as newIntent that need the
     * controller rather than the activity.
     */
    static ActivityController<?> lastController;

    @BeforeClass
    public static void server() throws Exception {
        // Runs once per test class; the system property it sets is where both api() and the app
        // find the server.
        AppTestSupport.startServer();
    }

    /** State outliving a test: ButterKnife re-enables taps by a posted message; JZVD's player. */
    @After
    public void idle() {
        // WIFI_TIP_DIALOG_SHOWED is static, so it is cleared here for the next test.
        Jzvd.releaseAllVideos();
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
        // A final settle runs whatever the test left posted before the next test builds its
        // screens.
        settle();
    }

    /** A tap, then the work it posts (ButterKnife takes one tap per loop turn). */
    static void click(View view) {
        // performClick runs the listener at once; anything the listener posts waits for the settle
        // below.
        view.performClick();
        settle();
    }

    /** Runs pending work; the clock moves so that lists lay out. */
    static void settle() {
        // idleFor advances the looper's clock by 50 ms and runs every message due in that window,
        // delayed ones included. A plain idle runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Password login through the login screen; returns the main screen. */
    static MainActivity login() throws Exception {
        // The tab, both fields and the protocol box are all set before the tap, because the login
        // request is sent on the tap.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CommonTabLayout) login.findViewById(R.id.sliding_tab_layout)).setCurrentTab(1);
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13800000001");
        ((EditText) login.findViewById(R.id.pass_edit)).setText("123456");
        ((CheckBox) login.findViewById(R.id.check_protocol)).setChecked(true);
        // The login answer comes over a real socket, so open() waits for MainActivity's intent
        // instead of expecting it at once.
        click(login.findViewById(R.id.tv_login));
        return open(MainActivity.class);
    }

    /** Setup only: a request to the stand-in server as the logged-in teacher; returns its data. */
    static JsonObject api(String path, String json) throws Exception {
        // Sends the token that the app stored after login as a bearer token, so api() only works
        // after login(); before it, the header carries an empty token.
        Request request = new Request.Builder().url(System.getProperty("goodlesson.service") + "/api" + path)
                .header("Authorization", "Bearer " + SPUtils.get("token", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // A blocking call on the test thread, through a client of its own rather than the app's.
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        // The whole body is the failure message, so a code other than 200 shows what the server
        // answered.
        assertEquals(body, 200, o.get("code").getAsInt());
        // Returns null when data is present but is not an object, for example a JSON null.
        return o.get("data").isJsonObject() ? o.getAsJsonObject("data") : null;
    }

    /** Setup only: chapterId becomes the current stage of BOOK, nothing saved on the server nor in the drafts (the DB session outlives a test). */
    static String stage(String chapterId) throws Exception {
        // Clearing every draft first stops a draft left by an earlier test from being read instead
        // of the server's data.
        GreenDaoManager.getInstance().getSession().getSaveModuleBeanDao().deleteAll();
        api("/book/chooseBook", "{\"bookId\":\"" + BOOK + "\",\"updateUseTimeTag\":true}");
        // chooseBook and then choose make the chapter current; the stage id that choose returns is
        // what reset takes.
        String id = api("/chapter/choose", "{\"bookId\":\"" + BOOK + "\",\"chapterId\":\"" + chapterId + "\"}")
                .get("id").getAsString();
        api("/teacherCourseware/reset", "{\"coursewareStageId\":\"" + id + "\"}");
        return id;
    }

    /** Logs in, then the lesson prep card and its lead-plan row. */
    static ModuleListActivity moduleList(String chapterId) throws Exception {
        MainActivity main = login();
        // stage() runs after login() because api() needs the token that login() stored.
        stage(chapterId);
        click(main.findViewById(R.id.card_view));
        BuildNewDirectoryActivity directory = open(BuildNewDirectoryActivity.class);
        RecyclerView rows = directory.findViewById(R.id.recycler_view);
        // Row 1 is tapped only after its item reports isSureclick, which turns true once the
        // directory's data has loaded.
        AppTestSupport.waitFor(() -> ((BuildNewCourseAdapter) rows.getAdapter()).getItem(1).isSureclick());
        click(row(rows, 1));
        return open(ModuleListActivity.class);
    }

    static ModuleListActivity loadedModuleList(String chapterId) throws Exception {
        ModuleListActivity list = moduleList(chapterId);
        // The adapter exists only after the modules arrive, so the check guards against null
        // before it reads the data.
        AppTestSupport.waitFor(() -> modules(list) != null && !modules(list).getData().isEmpty());
        return list;
    }

    /** Set once the modules are there. */
    static ModleListAdapter modules(ModuleListActivity list) {
        return (ModleListAdapter) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
    }

    static CourseBrowseSaveActivity browse(ModuleListActivity list) throws Exception {
        click(list.findViewById(R.id.tv_browse));
        return open(CourseBrowseSaveActivity.class);
    }

    /** Slide ids per shown group. */
    static String slideIds(CourseBrowseSaveActivity browse) {
        // Each group becomes a list of slide ids, and the whole list is printed by List.toString
        // as, for example, [[a, b], [c]]; tests compare that string.
        return ((LookCourseAdapter) ((RecyclerView) browse.findViewById(R.id.recycler_view)).getAdapter()).getData().stream()
                .map(group -> group.getSlideContentList().stream().map(slide -> slide.getSlideId()).collect(Collectors.toList()))
                .collect(Collectors.toList()).toString();
    }

    /** As AppTestSupport.next, keeping intent and controller (for results and new intents). */
    static <T extends Activity> T open(Class<T> cls) throws InterruptedException {
        // started() takes pending intents off the queue up to the first one of this class, so
        // earlier intents of other classes are dropped.
        lastIntent = started(cls);
        ActivityController<T> controller = Robolectric.buildActivity(cls, lastIntent).setup();
        lastController = controller;
        // This extra settle lets work posted while the screen resumes run, such as list layouts.
        settle();
        return controller.get();
    }

    static View row(RecyclerView list, int position) {
        // Settles first so the list is laid out. A position without a view holder makes the call
        // fail with a NullPointerException; the 3000dp-tall screen from @Config keeps long lists
        // fully laid out.
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        // The cast fails if the id names a view that is not a TextView, and a missing id gives a
        // NullPointerException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void confirmDialog(String message) throws InterruptedException {
        // Finds the dialog by its message text, taps its OK button and settles.
        click(AppTestSupport.dialogWith(R.id.dialog_content, message).findViewById(R.id.btn_ok));
    }

    static SaveModuleBean draft(String chapterId) {
        // unique() returns null when no draft exists for this book, chapter and logged-in teacher;
        // GreenDao throws if more than one row matches.
        return GreenDaoManager.getInstance().getSession().getSaveModuleBeanDao().queryBuilder()
                .where(SaveModuleBeanDao.Properties.BookId.eq(BOOK), SaveModuleBeanDao.Properties.ChapterId.eq(chapterId),
                        SaveModuleBeanDao.Properties.Teacher_id.eq(SPUtils.get("teacher_id", ""))).unique();
    }
}
