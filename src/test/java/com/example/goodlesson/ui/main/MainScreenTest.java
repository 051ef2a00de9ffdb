/*
 * Exercises the main screen after login against the stub server: its header, the courseware
 * progress, today's saying and its paged list, the forced password and first-use guide, the update
 * download, customer service and the banner. Accounts come from the TeacherSession helpers
 * (newTeacher, login, returning, qqTeacher), and server state is set up through direct api calls.
 * Views are read with text and tapped with tap, and started reports the class of the activity that
 * main started. The After hook restores the stub's progress step, because one test slows it down.
 */
package com.example.goodlesson.ui.main;

import static com.example.goodlesson.AppTestSupport.next;
import static com.example.goodlesson.AppTestSupport.waitFor;
import static com.example.goodlesson.ui.main.TeacherSession.SEED_PHONE;
import static com.example.goodlesson.ui.main.TeacherSession.api;
import static com.example.goodlesson.ui.main.TeacherSession.newPhone;
import static com.example.goodlesson.ui.main.TeacherSession.started;
import static com.example.goodlesson.ui.main.TeacherSession.tap;
import static com.example.goodlesson.ui.main.TeacherSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.goodlesson.AppTestSupport;
import com.example.goodlesson.R;
import com.example.goodlesson.dialog.MainGuideDialog;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.server.StubServer;
import com.example.goodlesson.ui.buildcourse.BuildNewDirectoryActivity;
import com.example.goodlesson.ui.buildcourse.SearchActivity;
import com.example.goodlesson.ui.home.HistoryPrepareActivity;
import com.example.goodlesson.ui.home.LookPdfActivity;
import com.example.goodlesson.ui.login.LoginActivity;
import com.example.goodlesson.ui.main.bean.FamousSentenceBean;
import com.example.goodlesson.ui.use.PersonalCenterActivity;
import com.example.goodlesson.ui.use.PersonalInfoActivity;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.ParamsUtil;
import com.example.goodlesson.utils.SPUtils;
import com.example.goodlesson.widget.CustomizedMQConversationActivity;
import com.example.goodlesson.widget.NumberProgressBar;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;

import cn.bingoogolapple.bgabanner.BGABanner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void steps() {
        // One test raises the step to 60000 ms to hold generation at its first step; resetting it
        // keeps later tests at 500 ms.
        StubServer.setProgressStepMillis(500);
    }

    @Test
    public void mainScreenShowsTeacherCountDictumAndOpensItsScreens() throws Exception {
        // A new phone gives an account with no earlier coursewares, so the progress count covers
        // only the one created below.
        String phone = newPhone();
        TeacherSession.newTeacher(phone, "pw1234");
        // A courseware still generating: the count shows its progress.
        StubServer.setProgressStepMillis(60000);
        URL url = URL.getInstance();
        // chapterChoose returns the new stage id in data.id, which the next two calls need.
        String stageId = api(url.chapterChoose, ParamsUtil.moduleList("b-math7a", "c-m7a-1-1", ""))
                .getAsJsonObject("data").get("id").getAsString();
        // Saves a minimal courseware with one module holding one slide, so the progress total is
        // 1.
        api(url.saveCourseware, "{\"coursewareStageId\":\"" + stageId + "\",\"ignoreChange\":false,\"aiTeacherTotal\":0,"
                + "\"moduleTotal\":1,\"moduleList\":[],\"coursewareList\":[],\"moduleContentList\":[{\"slideContentList\":[{\"slideId\":\"s-1\"}]}]}");
        api(url.createCourseware, ParamsUtil.createCourseware(stageId, false));

        MainActivity main = TeacherSession.login(phone, "pw1234");
        // For an 11-digit phone, substring(7) is its last four digits; for example 13912340001
        // gives "Q0001".
        assertEquals("Q" + phone.substring(7), text(main.getWindow().getDecorView(), R.id.tv_name));
        // The date line uses the default locale, so the expected string is formatted the same way.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 EEEE").format(new Date()), text(main.getWindow().getDecorView(), R.id.tv_time));
        String avatar = StubServer.baseUrl() + "/files/img/q" + phone + ".png";
        assertEquals(avatar, SPUtils.get("avatar", ""));
        // Glide keeps its request in the view's tag. Reflection reads the request's private model
        // field to check which URL is being loaded.
        Object request = main.findViewById(R.id.img_head).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(avatar, model.get(request));
        waitFor(() -> "生成中1/1".equals(text(main.getWindow().getDecorView(), R.id.tv_progress)));
        // Fetches today's saying directly, so the screen can be compared with what the server
        // returns.
        String today = api(url.todayDictum, null).getAsJsonObject("data").get("dictumContent").getAsString();
        waitFor(() -> main.findViewById(R.id.ly_today_dictum).getVisibility() == View.VISIBLE);
        assertEquals(today, text(main.getWindow().getDecorView(), R.id.tv_today_dictum));

        int[] ids = {R.id.img_search, R.id.card_view, R.id.card_view1, R.id.card_view3, R.id.ly_personal_infor, R.id.tv_today_dictum};
        // Parallel to ids: tapping ids[i] must start screens[i].
        Class<?>[] screens = {SearchActivity.class, BuildNewDirectoryActivity.class, HistoryPrepareActivity.class,
                PersonalCenterActivity.class, PersonalInfoActivity.class, FamousSentenceActivity.class};
        // Drops activities started earlier, so started sees only the activity the next tap opens.
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < ids.length; i++) {
            tap(main.findViewById(ids[i]));
            assertEquals(screens[i].getName(), started(main));
        }
    }

    @Test
    public void famousSentencesPageRefreshAndLoadMore() throws Exception {
        MainActivity main = TeacherSession.returning(SEED_PHONE, "123456");
        waitFor(() -> main.findViewById(R.id.ly_today_dictum).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.tv_today_dictum));
        FamousSentenceActivity list = next(FamousSentenceActivity.class);
        assertEquals("教育名言", text(list.getWindow().getDecorView(), R.id.text_title_name));
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        BaseQuickAdapter<FamousSentenceBean.RecordsBean, ?> adapter = adapter(rv);
        // The first page holds 10 sayings.
        waitFor(() -> adapter.getData().size() == 10);
        // Today's saying comes first in the list and matches the one on the main screen.
        assertTrue(adapter.getData().get(0).isToday());
        assertEquals(text(main.getWindow().getDecorView(), R.id.tv_today_dictum), adapter.getData().get(0).getDictumContent());
        assertTrue(adapter.getLoadMoreModule().isEnableLoadMore());

        // Gives the RecyclerView time to lay out, so a view holder exists for position 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        // Item text is indented with two ideographic spaces (U+3000).
        assertEquals("\u3000\u3000" + adapter.getData().get(0).getDictumContent(), text(first, R.id.tv_dictumContent));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_today).getVisibility());

        // Scrolling to the end asks for page 2: the last two sayings, and no page after them.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Page 2 adds 2 sayings, for 12 in total.
        waitFor(() -> adapter.getData().size() == 12);
        assertFalse(adapter.getLoadMoreModule().isEnableLoadMore());

        // Pull to refresh starts again from page 1.
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_refresh_layout);
        swipe.setRefreshing(true);
        // setRefreshing(true) shows the spinner but does not notify the listener, so the private
        // listener is reached through reflection and called.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A refresh replaces the list with page 1 (10 items) and turns the spinner off.
        waitFor(() -> adapter.getData().size() == 10 && !swipe.isRefreshing());
        assertTrue(adapter.getLoadMoreModule().isEnableLoadMore());
    }

    @Test
    public void forcedPasswordThenFirstUseGuide() throws Exception {
        String phone = newPhone();
        MainActivity main = TeacherSession.newTeacher(phone, "abc123");
        // The guide opens over the main screen; two steps, then the finger on the lesson-prep card.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(MainGuideDialog.class.getName()) != null);
        MainGuideDialog guide = (MainGuideDialog) main.getSupportFragmentManager().findFragmentByTag(MainGuideDialog.class.getName());
        // Runs pending work so the guide's view is created before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下一步", text(guide.getView(), R.id.tv_next));
        tap(guide.getView().findViewById(R.id.tv_next));
        assertEquals("知道了", text(guide.getView(), R.id.tv_next));
        tap(guide.getView().findViewById(R.id.tv_next));
        // Passes whether the fragment is being removed, has no dialog, or has a hidden dialog.
        assertTrue(guide.isRemoving() || guide.getDialog() == null || !guide.getDialog().isShowing());
        // The finger hint is the latest popup window opened after the guide.
        PopupWindow finger = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(finger.isShowing());
        shadowOf(main).clearNextStartedActivities();
        // Tapping the finger hint dismisses it and opens the lesson-prep screen.
        tap(finger.getContentView().findViewById(R.id.fl_layout));
        assertFalse(finger.isShowing());
        assertEquals(BuildNewDirectoryActivity.class.getName(), started(main));

        // The password was set on the server and so was the guide step: the next login is a plain one.
        TeacherSession.login(phone, "abc123");
        // Both the first-use flag and the password flag come from the server on this second login.
        assertFalse(CheckUtils.isFirstInstall());
        assertTrue(CheckUtils.isHasPassword());
    }

    @Test
    public void passwordDialogRulesAndCancelLogsOut() throws Exception {
        // A QQ-created account has no password, so main opens the password dialog.
        MainActivity main = TeacherSession.qqTeacher(newPhone());
        View dialog = TeacherSession.passwordDialog(main).getView();
        EditText newPass = dialog.findViewById(R.id.tv_newPassword);
        EditText confirm = dialog.findViewById(R.id.tv_confirmPassword);
        // The checks run in this order: new password empty, confirmation empty, mismatch. Each
        // shows its toast and stops.
        tap(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        newPass.setText("abc123");
        tap(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请再次输入新密码", ShadowToast.getTextOfLatestToast());
        confirm.setText("abc124");
        tap(dialog.findViewById(R.id.tv_confirm));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        // Cancelling logs out: the login flag is cleared, the token is emptied and hasPassword is
        // reset.
        tap(dialog.findViewById(R.id.tv_cancel));
        next(LoginActivity.class);
        assertEquals(false, SPUtils.get("isLogin", true));
        assertEquals("", SPUtils.get("token", "x"));
        assertEquals(false, SPUtils.get("hasPassword", true));
    }

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        MainActivity main = TeacherSession.returning(SEED_PHONE, "123456");
        // Finds the update dialog by its download button.
        Dialog update = AppTestSupport.dialogWith(R.id.tv_down, null);
        assertEquals("v1.0.1更新内容", text(update.getWindow().getDecorView(), R.id.tv_version));
        assertEquals("1. 修复已知问题\n2. 优化备课体验", text(update.getWindow().getDecorView(), R.id.tv_description));
        NumberProgressBar bar = update.findViewById(R.id.number_progressBar);
        // The progress bar stays hidden until the download starts.
        assertEquals(View.GONE, bar.getVisibility());

        shadowOf(main).clearNextStartedActivities();
        tap(update.findViewById(R.id.tv_down));
        assertEquals(View.GONE, update.findViewById(R.id.tv_down).getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // A one-element array lets the lambda keep the intent it finds.
        Intent[] install = new Intent[1];
        // Waits for the install intent, which comes once the download has finished.
        waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is shared through the app's file provider under its update path, not as a file
        // URI.
        assertEquals("content://com.example.goodlesson.fileprovider/update/goodlesson-1.0.1.apk", install[0].getDataString());
        // The installer needs read permission on the content URI.
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The downloaded file exists in the external cache and is not empty.
        assertTrue(new File(main.getExternalCacheDir(), "goodlesson-1.0.1.apk").length() > 0);
        assertEquals(100, bar.getProgress());
        assertFalse(update.isShowing());
    }

    @Test
    public void customerServiceOpensWithTheTeacher() throws Exception {
        MainActivity main = TeacherSession.returning(SEED_PHONE, "123456");
        tap(main.findViewById(R.id.card_view2));
        CustomizedMQConversationActivity chat = next(CustomizedMQConversationActivity.class);
        @SuppressWarnings("unchecked")
        HashMap<String, String> info = (HashMap<String, String>) chat.getIntent().getSerializableExtra(MQConversationActivity.CLIENT_INFO);
        assertEquals(SPUtils.get("teacher_name", ""), info.get("name"));
        assertEquals(SPUtils.get("avatar", ""), info.get("avatar"));
        assertEquals(SEED_PHONE, info.get("tel"));
        // The chat layout's first child holds the teacher's phone in its second child, as a "tel:
        // " line.
        ViewGroup screen = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) screen.getChildAt(1)).getText().toString().contains("tel: " + SEED_PHONE));
    }

    @Test
    public void bannerOpensTheLessonPrepGuide() throws Exception {
        MainActivity main = TeacherSession.returning(SEED_PHONE, "123456");
        BGABanner banner = main.findViewById(R.id.banner_guide_content);
        // Tapping the first banner item opens the PDF viewer titled with the lesson-prep guide.
        tap(banner.getItemView(0));
        LookPdfActivity pdf = next(LookPdfActivity.class);
        assertEquals("备课指南", text(pdf.getWindow().getDecorView(), R.id.text_title_name));
        // open throws if the asset is missing, so this confirms the guide PDF ships with the app.
        assertNotNull(main.getAssets().open("E堂好课备课指南.pdf"));
    }

    @SuppressWarnings("unchecked")
    private static <T> BaseQuickAdapter<T, ?> adapter(RecyclerView rv) {
        // Unchecked cast, so callers get typed items from getData().
        return (BaseQuickAdapter<T, ?>) rv.getAdapter();
    }
}
