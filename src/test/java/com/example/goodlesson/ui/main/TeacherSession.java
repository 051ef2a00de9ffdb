package com.example.goodlesson.ui.main;

import static com.example.goodlesson.AppTestSupport.next;
import static com.example.goodlesson.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.goodlesson.R;
import com.example.goodlesson.constant.UserGuideStorage;
import com.example.goodlesson.dialog.ChagePassDialog;
import com.example.goodlesson.server.StubServer;
import com.example.goodlesson.ui.login.BingPhoneActivity;
import com.example.goodlesson.ui.login.LoginActivity;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Logs teachers in through the app's own screens, for the main-screen and personal-centre tests. */
public final class TeacherSession {

    public static final String SEED_PHONE = "13800000001";
    private static int seq;

    private TeacherSession() {
    }

    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The component of the next activity the given one started. */
    public static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** A phone number no teacher of the stand-in server has yet. */
    public static String newPhone() {
        return "137" + String.format("%08d", (System.currentTimeMillis() / 7 + seq++) % 100000000);
    }

    public static MainActivity login(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CommonTabLayout) login.findViewById(R.id.sliding_tab_layout)).setCurrentTab(1);
        type(login, R.id.phone_edit, phone);
        type(login, R.id.pass_edit, password);
        ((CheckBox) login.findViewById(R.id.check_protocol)).setChecked(true);
        tap(login.findViewById(R.id.tv_login));
        return next(MainActivity.class);
    }

    /** Logs in a teacher who has been through the first-use guide, so the main screen starts plain. */
    public static MainActivity returning(String phone, String password) throws Exception {
        MainActivity main = login(phone, password);
        if (CheckUtils.isFirstInstall()) {
            // The guide (and its teacherGuide request) runs once; the next login comes back with it.
            waitFor(() -> !UserGuideStorage.getInstance().isMainFirstBuildCourse());
            Thread.sleep(300);
            main = login(phone, password);
        }
        return main;
    }

    /** A new teacher: QQ authorisation, a phone bound on BingPhoneActivity; main opens with no password. */
    public static MainActivity qqTeacher(String phone) throws Exception {
        System.setProperty("sharesdk.QQ.userId", "qq-" + phone);
        System.setProperty("sharesdk.QQ.nickname", "Q" + phone.substring(7));
        System.setProperty("sharesdk.QQ.icon", StubServer.baseUrl() + "/files/img/q" + phone + ".png");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.check_protocol)).setChecked(true);
        tap(login.findViewById(R.id.tv_qq));
        BingPhoneActivity bind = next(BingPhoneActivity.class);
        type(bind, R.id.tv_phone, phone);
        tap(bind.findViewById(R.id.tv_send_code));
        waitFor(() -> StubServer.lastCode(phone, "BIND_PHONE") != null);
        type(bind, R.id.code_edit, StubServer.lastCode(phone, "BIND_PHONE"));
        tap(bind.findViewById(R.id.tv_bing));
        return next(MainActivity.class);
    }

    public static ChagePassDialog passwordDialog(MainActivity main) throws Exception {
        Fragment[] found = new Fragment[1];
        waitFor(() -> (found[0] = main.getSupportFragmentManager()
                .findFragmentByTag(ChagePassDialog.class.getName())) != null && found[0].getView() != null);
        return (ChagePassDialog) found[0];
    }

    /** A new teacher who set the password in the forced dialog (the first-use guide follows). */
    public static MainActivity newTeacher(String phone, String password) throws Exception {
        MainActivity main = qqTeacher(phone);
        View dialog = passwordDialog(main).getView();
        ((EditText) dialog.findViewById(R.id.tv_newPassword)).setText(password);
        ((EditText) dialog.findViewById(R.id.tv_confirmPassword)).setText(password);
        tap(dialog.findViewById(R.id.tv_confirm));
        waitFor(CheckUtils::isHasPassword);
        return main;
    }

    /** A call with the current token, as another device of the same teacher would send it. */
    public static JsonObject api(String url, String body) throws Exception {
        return api(url, body, (String) SPUtils.get("token", ""));
    }

    public static JsonObject api(String url, String body, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token);
        if (body != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), body));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
