/*
 * Drives the personal-centre screens end to end under Robolectric against StubServer, each test
 * starting from a freshly registered QQ teacher who set a password in the forced dialog. Tests
 * reach each screen from the main screen, tap views, then wait on toasts or shared preferences
 * that background requests update. They cross-check the server through TeacherSession.api with the
 * stored token. A nested content provider registered under the MediaStore authority records what
 * the camera flow inserts and serves it back as the album, so the avatar test can write real PNG
 * files where the app looks for them. The server starts once per class, before any per-test setup.
 */
package com.example.goodlesson.ui.use;

import static com.example.goodlesson.AppTestSupport.dialogWith;
import static com.example.goodlesson.AppTestSupport.next;
import static com.example.goodlesson.AppTestSupport.waitFor;
import static com.example.goodlesson.ui.main.TeacherSession.api;
import static com.example.goodlesson.ui.main.TeacherSession.newPhone;
import static com.example.goodlesson.ui.main.TeacherSession.started;
import static com.example.goodlesson.ui.main.TeacherSession.tap;
import static com.example.goodlesson.ui.main.TeacherSession.text;
import static com.example.goodlesson.ui.main.TeacherSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.example.goodlesson.AppTestSupport;
import com.example.goodlesson.R;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.server.StubServer;
import com.example.goodlesson.ui.buildcourse.WebViewActivity;
import com.example.goodlesson.ui.home.ChangeNameActivity;
import com.example.goodlesson.ui.login.LoginActivity;
import com.example.goodlesson.ui.main.MainActivity;
import com.example.goodlesson.ui.main.TeacherSession;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.SPUtils;
import com.meiqia.meiqiasdk.activity.MQPhotoPickerActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    /**
     * A new number per test, so server state left by other tests never meets this account; an
     * 11-digit number means substring(7) is its last four digits, e.g. 13712345678 gives the
     * nickname "Q5678".
     */
    private String phone;
    /**
     * The main screen returned once the password is set; tests navigate onward from it.
     */
    private MainActivity main;

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void newTeacher() throws Exception {
        phone = newPhone();
        main = TeacherSession.newTeacher(phone, "pw0001");
    }

    /**
     * Enters the personal centre through the main screen's card_view3 and returns the activity
     * that tap started.
     */
    private PersonalCenterActivity open() throws Exception {
        tap(main.findViewById(R.id.card_view3));
        return next(PersonalCenterActivity.class);
    }

    /**
     * Runs the activity's onResume work again, which is where these tests expect the profile to be
     * fetched from the server.
     */
    private static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    @Test
    public void profileRefreshesAndLinksOpen() throws Exception {
        // Renamed on another device: the centre takes the server's profile each time it comes up.
        assertEquals(200, api(URL.getInstance().teacherUpdate, "{\"name\":\"王老师\"}").get("code").getAsInt());
        PersonalCenterActivity pc = open();
        // On first display the name is still the locally stored QQ nickname; the server's renamed
        // profile arrives asynchronously.
        assertEquals("Q" + phone.substring(7), text(pc.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(View.GONE, pc.findViewById(R.id.tv_school_name).getVisibility());
        // Wait until the fetch has stored teacher_name, then resume so the screen reads the new
        // value.
        waitFor(() -> "王老师".equals(SPUtils.get("teacher_name", "")));
        resume(pc);
        assertEquals("王老师", text(pc.getWindow().getDecorView(), R.id.tv_name));

        // Parallel arrays: ids[i] must start screens[i], so an entry added to one needs its
        // partner in the other.
        int[] ids = {R.id.tv_about, R.id.tv_personal_info, R.id.tv_chane_pass, R.id.ly_bing, R.id.tv_tell};
        Class<?>[] screens = {AboutActivity.class, PersonalInfoActivity.class, ChangPassActivity.class,
                ThirdBingActivity.class, ContactWeActivity.class};
        // Drops intents queued by earlier steps, so started(pc) returns the one each tap produced.
        shadowOf(pc).clearNextStartedActivities();
        for (int i = 0; i < ids.length; i++) {
            tap(pc.findViewById(ids[i]));
            assertEquals(screens[i].getName(), started(pc));
        }
        // Handled apart from the loop because the privacy link also has to carry the policy URL as
        // its "url" extra.
        tap(pc.findViewById(R.id.tv_privacy));
        Intent privacy = shadowOf(pc).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(URL.getInstance().privacyPolicy, privacy.getStringExtra("url"));
    }

    /** MediaStore of this test device: what the camera inserts, and what the album lists. */
    public static class Media extends ContentProvider {
        /**
         * Static and shared by every provider instance and test; insert appends, and a row id is
         * its 1-based position, so id n is PATHS.get(n - 1).
         */
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public boolean onCreate() { return true; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the DATA column is kept; any other inserted values are dropped.
            PATHS.add(values.getAsString(MediaStore.Images.Media.DATA));
            // E.g. the first insert on a collection URI returns that URI with "/1" appended.
            return ContentUris.withAppendedId(uri, PATHS.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // A numeric last segment asks for one row by id, e.g. ".../3" returns PATHS.get(2);
            // any other segment lists the whole collection.
            String last = uri.getLastPathSegment();
            if (last.matches("\\d+")) {
                cursor.addRow(new Object[]{PATHS.get(Integer.parseInt(last) - 1)});
            } else {
                // Newest first, so the most recently added path is row 0, the row the album test
                // clicks.
                for (int i = PATHS.size() - 1; i >= 0; i--) {
                    cursor.addRow(new Object[]{PATHS.get(i)});
                }
            }
            return cursor;
        }

        /**
         * The remaining operations are unused here: no MIME type, and zero rows deleted or
         * updated.
         */
        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * An 8x8 PNG gives the app a real, decodable image file at the path.
     */
    private static void writePhoto(String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Waits until the stored avatar is an upload URL on the server that differs from previous;
     * with previous null, any upload URL qualifies.
     */
    private String uploadedAvatar(String previous) throws Exception {
        String prefix = StubServer.baseUrl() + "/files/upload/";
        waitFor(() -> {
            String avatar = (String) SPUtils.get("avatar", "");
            return avatar.startsWith(prefix) && !avatar.equals(previous);
        });
        String avatar = (String) SPUtils.get("avatar", "");
        // The server's profile, read with the current token, must hold the same URL the app
        // stored.
        assertEquals(avatar, api(URL.getInstance().getCurrentTeacherInfo, null).getAsJsonObject("data").get("avatar").getAsString());
        return avatar;
    }

    /** What Glide was last asked to show in the view. */
    private static Object glideModel(ImageView view) throws Exception {
        // Glide keeps its request in this view tag, and reflection reads its private model field;
        // if nothing was ever loaded into the view, the tag is null and this throws.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void avatarFromCameraAndAlbumIsUploaded() throws Exception {
        // Routes the app's MediaStore inserts and queries to Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Taken before leaving the main screen, so the avatar update can be checked there later.
        ImageView mainHead = main.findViewById(R.id.img_head);
        PersonalCenterActivity pc = open();
        // Camera granted up front so tapping the head reaches the picker dialog; accountRules
        // covers the refused case.
        shadowOf(pc.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // Camera: the photo is written where the MediaStore entry points.
        tap(pc.findViewById(R.id.img_head));
        Dialog picker = dialogWith(R.id.tv_name, "上传头像");
        tap(picker.findViewById(R.id.tv_chage_name));
        // Camera is started for a result with request code 0; the album path below uses 1.
        ShadowActivity.IntentForResult camera = shadowOf(pc).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(0, camera.requestCode);
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI's id indexes PATHS, e.g. id 1 is PATHS.get(0); the test writes the
        // "photo" to that path itself.
        String photo = Media.PATHS.get((int) ContentUris.parseId(out) - 1);
        writePhoto(photo);
        // The result has no data intent, so the photo can be found only through the output
        // location given to the camera.
        shadowOf(pc).receiveResult(camera.intent, Activity.RESULT_OK, null);
        String first = uploadedAvatar(null);
        // The main screen's avatar follows at once (HeadEvent).
        assertEquals(new File(photo), glideModel(mainHead));

        // Album: the photo-picker lists the device's images; one is picked and sent.
        Media.PATHS.add(new File(pc.getExternalFilesDir(null), "album.png").getPath());
        // The album file is the newest entry, so it becomes row 0 in the picker's list.
        writePhoto(Media.PATHS.get(Media.PATHS.size() - 1));
        tap(pc.findViewById(R.id.img_head));
        tap(dialogWith(R.id.tv_name, "上传头像").findViewById(R.id.tv_share));
        ShadowActivity.IntentForResult album = shadowOf(pc).getNextStartedActivityForResult();
        assertEquals(1, album.requestCode);
        // Built from the intent the app sent, so the picker runs with the options the app chose.
        MQPhotoPickerActivity photos = Robolectric.buildActivity(MQPhotoPickerActivity.class, album.intent).setup().get();
        // Found by position in the picker's layout: the second child of the content root's first
        // child.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) photos.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The send button is located as the list's sibling and checked by its label before it is
        // clicked.
        TextView send = (TextView) ((ViewGroup) list.getParent()).getChildAt(0);
        assertEquals("确定", send.getText().toString());
        send.performClick();
        // Robolectric does not deliver results between activities, so the picker's result is
        // handed to pc by hand.
        shadowOf(pc).receiveResult(album.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        // Must differ from the camera upload and be named after the picked file.
        assertTrue(uploadedAvatar(first).endsWith("album.png"));
    }

    @Test
    public void personalInfoAndChangeName() throws Exception {
        // Personal info is opened straight from the main screen's row, not through the centre.
        tap(main.findViewById(R.id.ly_personal_infor));
        PersonalInfoActivity info = next(PersonalInfoActivity.class);
        View root = info.getWindow().getDecorView();
        assertEquals("个人信息", text(root, R.id.text_title_name));
        assertEquals(phone, text(root, R.id.tv_phone));
        assertEquals("Q" + phone.substring(7), text(root, R.id.tv_name));

        tap(info.findViewById(R.id.ly_name));
        ChangeNameActivity rename = next(ChangeNameActivity.class);
        // The rename screen is opened with isChageUseName set to true.
        assertTrue(rename.getIntent().getBooleanExtra("isChageUseName", false));
        assertEquals("原用户名:", text(rename.getWindow().getDecorView(), R.id.tv_left_ole_name));
        // With the field empty, the tap only shows the prompt toast; its leading space is part of
        // the expected text.
        tap(rename.findViewById(R.id.tv_change));
        assertEquals(" 请输入新的用户名", ShadowToast.getTextOfLatestToast());
        // The surrounding spaces are typed on purpose; the screen and the server must both end up
        // with the trimmed name.
        type(rename, R.id.ed_name, " 张老师 ");
        tap(rename.findViewById(R.id.tv_change));
        waitFor(rename::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Relayed by hand for the same reason as the album result, so info can show the new name.
        shadowOf(info).receiveResult(rename.getIntent(), shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        assertEquals("张老师", text(root, R.id.tv_name));
        assertEquals("张老师", api(URL.getInstance().getCurrentTeacherInfo, null).getAsJsonObject("data").get("name").getAsString());
        // The main screen picks up the name when it resumes.
        resume(main);
        assertEquals("张老师", text(main.getWindow().getDecorView(), R.id.tv_name));
    }

    private ChangPassActivity changePassScreen() throws Exception {
        PersonalCenterActivity pc = open();
        tap(pc.findViewById(R.id.tv_chane_pass));
        return next(ChangPassActivity.class);
    }

    /**
     * Fills all three fields and taps change; an empty string leaves a field blank.
     */
    private static void change(ChangPassActivity screen, String old, String pass, String confirm) {
        type(screen, R.id.tv_oldPassword, old);
        type(screen, R.id.tv_newPass, pass);
        type(screen, R.id.tv_confirmPassword, confirm);
        tap(screen.findViewById(R.id.tv_change));
    }

    @Test
    public void changePassword() throws Exception {
        ChangPassActivity screen = changePassScreen();
        assertEquals("修改密码", text(screen.getWindow().getDecorView(), R.id.text_title_name));
        // pw0001 is the password set in newTeacher.
        change(screen, "pw0001", "pw0002", "pw0002");
        waitFor(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Reaching the main screen with pw0002 shows the server took the new password.
        TeacherSession.login(phone, "pw0002");
        assertEquals(phone, SPUtils.get("phone", ""));
    }

    @Test
    public void changePasswordRules() throws Exception {
        ChangPassActivity screen = changePassScreen();
        // These three checks are asserted without waiting, in this order: old empty, new empty,
        // confirmation mismatch.
        change(screen, "", "pw0002", "pw0002");
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        change(screen, "pw0001", "", "");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        change(screen, "pw0001", "pw0002", "");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // The server checks the old one; its message is shown and the screen stays.
        change(screen, "wrong1", "pw0002", "pw0002");
        // The server's rejection arrives asynchronously, hence the wait.
        waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void bindWeChatAndUnbindQq() throws Exception {
        PersonalCenterActivity pc = open();
        tap(pc.findViewById(R.id.ly_bing));
        ThirdBingActivity bind = next(ThirdBingActivity.class);
        View root = bind.getWindow().getDecorView();
        // QQ shows bound because the account was created through QQ sign-in.
        assertEquals("已绑定", text(root, R.id.tv_qq_state));
        assertEquals("未绑定", text(root, R.id.tv_wx_state));

        // Set before the tap so Platform.showUser finds a WeChat userId and nickname.
        System.setProperty("sharesdk.Wechat.userId", "wx-" + phone);
        System.setProperty("sharesdk.Wechat.nickname", "微信" + phone.substring(7));
        tap(bind.findViewById(R.id.ly_bing_wx));
        waitFor(() -> "绑定微信成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已绑定", text(root, R.id.tv_wx_state));
        assertTrue(CheckUtils.isBingWx());

        tap(bind.findViewById(R.id.ly_bing_qq));
        // Unbinding QQ goes through a confirmation dialog first.
        tap(dialogWith(R.id.dialog_title, "当前已经绑定QQ").findViewById(R.id.btn_ok));
        waitFor(() -> "解绑QQ成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未绑定", text(root, R.id.tv_qq_state));
        assertFalse(CheckUtils.isBingQq());

        // The server agrees: the profile has WeChat and no QQ.
        resume(pc);
        // The resumed centre stores the server's WeChat nickname; once it matches, the bind flags
        // come from fresh data.
        waitFor(() -> ("微信" + phone.substring(7)).equals(SPUtils.get("vx_nickname", "")));
        assertTrue(CheckUtils.isBingWx());
        assertFalse(CheckUtils.isBingQq());
    }

    @Test
    public void accountRules() throws Exception {
        PersonalCenterActivity pc = open();
        // Camera refused: no picker, a message.
        tap(pc.findViewById(R.id.img_head));
        ShadowActivity.PermissionsRequest ask = shadowOf(pc).getLastRequestedPermission();
        assertTrue(Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.CAMERA));
        // One answer per requested permission; -1 is PERMISSION_DENIED.
        int[] answers = new int[ask.requestedPermissions.length];
        Arrays.fill(answers, -1);
        pc.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, answers);
        // Lets the toast posted on the main looper appear.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("未获得储存卡权限,与拍照权限", ShadowToast.getTextOfLatestToast());

        // No WeChat account to authorise with.
        tap(pc.findViewById(R.id.ly_bing));
        ThirdBingActivity bind = next(ThirdBingActivity.class);
        // Without a userId, showUser reports onError, which the app shows as an authorisation
        // failure.
        System.clearProperty("sharesdk.Wechat.userId");
        tap(bind.findViewById(R.id.ly_bing_wx));
        waitFor(() -> "微信，授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(CheckUtils.isBingWx());

        // The session ended elsewhere: the profile refresh answers -1100 and the app goes to login.
        StubServer.expireSessions(-1100);
        resume(pc);
        Dialog expired = dialogWith(R.id.dialog_content, "登录已经过期，请重新登录");
        // The login state is already cleared while the dialog is still showing.
        assertFalse(CheckUtils.isLogin());
        tap(expired.findViewById(R.id.btn_ok));
        next(LoginActivity.class);
    }

    @Test
    public void aboutShowsVersionAndContactDials() throws Exception {
        PersonalCenterActivity pc = open();
        tap(pc.findViewById(R.id.tv_about));
        AboutActivity about = next(AboutActivity.class);
        assertEquals("版本号：1.0", text(about.getWindow().getDecorView(), R.id.tv_version));
        tap(pc.findViewById(R.id.tv_tell));
        ContactWeActivity contact = next(ContactWeActivity.class);
        tap(contact.findViewById(R.id.tv_tell));
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void logout() throws Exception {
        PersonalCenterActivity pc = open();
        // Read before logging out so the old token can be replayed afterwards.
        String token = (String) SPUtils.get("token", "");
        tap(pc.findViewById(R.id.tv_quit));
        tap(dialogWith(R.id.dialog_content, "确定要退出当前账号吗？").findViewById(R.id.btn_ok));
        next(LoginActivity.class);
        assertFalse(CheckUtils.isLogin());
        // The default "x" tells an emptied token apart from a missing key, so this passes only
        // when the token is stored as "".
        assertEquals("", SPUtils.get("token", "x"));
        // Guards the next check from passing merely because no token was ever held.
        assertNotEquals("", token);
        assertEquals(401, api(URL.getInstance().getCurrentTeacherInfo, null, token).get("code").getAsInt());
    }
}
