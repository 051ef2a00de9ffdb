/*
 * Drives the login, registration, password-reset and session-expiry flows end to end under
 * Robolectric, against a stub server that is started once for the class. Each test builds an
 * activity, fills fields by view id and taps views. It then checks the toast shown, the activity
 * started next (through AppTestSupport.next or waitFor) and the values stored in SPUtils. SMS
 * codes are never delivered: StubServer.lastCode reads them back by phone number and purpose key.
 * The helpers at the end chain steps that share state within a test, so a phone registered through
 * register can then sign in through passwordLogin.
 */
package com.example.goodlesson.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.example.goodlesson.AppTestSupport;
import com.example.goodlesson.R;
import com.example.goodlesson.dialog.ChagePassDialog;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.server.StubServer;
import com.example.goodlesson.ui.buildcourse.WebViewActivity;
import com.example.goodlesson.ui.main.MainActivity;
import com.example.goodlesson.utils.SPUtils;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Phone number that signs in with password 123456 in these tests, as passwordLogin(SEED,
     * "123456") in the expiry test relies on.
     */
    private static final String SEED = "13800000001";

    @BeforeClass
    public static void server() throws Exception {
        // The stub server must be up before any activity is built, because login, SMS and logout
        // requests all go to it.
        AppTestSupport.startServer();
    }

    @Test
    public void passwordLoginReachesMain() throws Exception {
        // setup() runs create, start and resume, so the views exist and are wired before they are
        // filled in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CommonTabLayout) login.findViewById(R.id.sliding_tab_layout)).setCurrentTab(1);
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13800000001");
        ((EditText) login.findViewById(R.id.pass_edit)).setText("123456");
        ((CheckBox) login.findViewById(R.id.check_protocol)).setChecked(true);
        // The tap only sends the request; the outcome shows up when MainActivity is started.
        login.findViewById(R.id.tv_login).performClick();

        // Returns the MainActivity that the successful login starts, so its views can be read.
        MainActivity main = AppTestSupport.next(MainActivity.class);
        assertEquals(true, SPUtils.get("isLogin", false));
        TextView name = main.findViewById(R.id.tv_name);
        // The header name comes from the teacher_name value that login stored, not from a second
        // request.
        assertEquals(SPUtils.get("teacher_name", ""), name.getText().toString());
    }

    @Test
    public void smsCodeLoginCountsDownThenReachesMain() throws Exception {
        LoginActivity login = open();
        type(login, R.id.phone_edit, SEED);
        click(login, R.id.tv_send_code);
        TextView send = login.findViewById(R.id.tv_send_code);
        // The text turns into the countdown form only once the code request has been accepted, so
        // the test waits for it before asserting.
        AppTestSupport.waitFor(() -> send.getText().toString().endsWith("秒后重发"));
        assertEquals("60秒后重发", send.getText().toString());
        assertFalse(send.isEnabled());
        // Moves the main looper clock 61 seconds ahead, which is past the 60-second countdown. The
        // button must then show its original text again and be enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isEnabled());

        // Reads the code that the stub issued to SEED for the VERIFICATIONCODE_LOGIN purpose.
        type(login, R.id.code_edit, StubServer.lastCode(SEED, "VERIFICATIONCODE_LOGIN"));
        ((CheckBox) login.findViewById(R.id.check_protocol)).setChecked(true);
        click(login, R.id.tv_login);
        AppTestSupport.next(MainActivity.class);
        assertEquals(true, SPUtils.get("isLogin", false));
        // A code login stores the phone number it used.
        assertEquals(SEED, SPUtils.get("phone", ""));
    }

    @Test
    public void loginChecksStopBeforeAnyLogin() throws Exception {
        LoginActivity login = open();
        // With the phone field empty, the send-code tap is refused.
        click(login, R.id.tv_send_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A seven-digit number fails the format check that comes before the send request.
        type(login, R.id.phone_edit, "1380000");
        click(login, R.id.tv_send_code);
        assertEquals("请输入正确得手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_edit, SEED);
        // In code mode, an empty code is reported before the agreement box is looked at.
        click(login, R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.code_edit, "0000");
        click(login, R.id.tv_login);
        // Even with a phone and a code entered, login waits for the agreement box.
        assertEquals("请勾选服务协议", ShadowToast.getTextOfLatestToast());
        // The QQ button is held back by the same agreement check.
        click(login, R.id.tv_qq);
        assertEquals("请勾选服务协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.check_protocol)).setChecked(true);
        passwordTab(login);
        // The password field is shown only after switching to the password tab.
        assertTrue(login.findViewById(R.id.pass_edit).isShown());
        click(login, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // the server's refusal is shown as it comes
        type(login, R.id.pass_edit, "wrong");
        click(login, R.id.tv_login);
        // The refusal arrives asynchronously from the server, so the test waits for the toast
        // instead of asserting at once.
        AppTestSupport.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // no WeChat account on this device: the authorization fails
        click(login, R.id.tv_wechat);
        AppTestSupport.waitFor(() -> "微信，授权失败".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing checked so far may have started another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(false, SPUtils.get("isLogin", false));
    }

    @Test
    public void qqAccountBindsPhoneOnceThenLogsStraightIn() throws Exception {
        String phone = "13912340001";
        // These properties are read during the QQ authorization in this test; the finally block
        // clears them so that other tests see no QQ account.
        System.setProperty("sharesdk.QQ.userId", "qq-acct-1");
        System.setProperty("sharesdk.QQ.nickname", "QQ老师");
        try {
            LoginActivity login = open();
            ((CheckBox) login.findViewById(R.id.check_protocol)).setChecked(true);
            click(login, R.id.tv_qq);
            // A QQ account with no phone bound to it is sent to the bind-phone screen first.
            BingPhoneActivity bind = AppTestSupport.next(BingPhoneActivity.class);
            type(bind, R.id.tv_phone, phone);
            click(bind, R.id.tv_send_code);
            // The send button turns disabled only after the code request succeeds, and the stub
            // has stored the code by then.
            AppTestSupport.waitFor(() -> !bind.findViewById(R.id.tv_send_code).isEnabled());
            type(bind, R.id.code_edit, StubServer.lastCode(phone, "BIND_PHONE"));
            click(bind, R.id.tv_bing);
            MainActivity main = AppTestSupport.next(MainActivity.class);
            // After binding, the QQ flag is set and the teacher name is taken from the QQ
            // nickname.
            assertEquals(true, SPUtils.get("bindQQOauth", false));
            assertEquals("QQ老师", SPUtils.get("teacher_name", ""));

            // the new account has no password: main asks for one, and cancelling logs out
            AppTestSupport.waitFor(() -> passwordDialog(main) != null && passwordDialog(main).getView() != null);
            // Cancelling the mandatory password dialog logs the teacher out.
            passwordDialog(main).getView().findViewById(R.id.tv_cancel).performClick();
            LoginActivity again = AppTestSupport.next(LoginActivity.class);
            assertEquals(false, SPUtils.get("isLogin", true));

            ((CheckBox) again.findViewById(R.id.check_protocol)).setChecked(true);
            // The second QQ login skips binding and goes straight to main with the phone bound
            // earlier.
            click(again, R.id.tv_qq);
            AppTestSupport.next(MainActivity.class);
            assertEquals(phone, SPUtils.get("phone", ""));
        } finally {
            System.clearProperty("sharesdk.QQ.userId");
            System.clearProperty("sharesdk.QQ.nickname");
        }
    }

    @Test
    public void registerThenLogInWithTheNewPassword() throws Exception {
        String phone = "13912340002";
        register(open(), phone, "abc123");
        // The register helper returns only after the register screen finishes, and the success
        // toast is still the latest one at that point.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        passwordLogin(phone, "abc123");
        assertEquals(phone, SPUtils.get("phone", ""));
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() throws Exception {
        String phone = "13912340003";
        LoginActivity login = open();
        // Registering first gives the phone an old password that the reset can replace.
        register(login, phone, "old123");
        passwordTab(login);
        click(login, R.id.tv_forget_pass);
        ForgetPassActivity forget = AppTestSupport.next(ForgetPassActivity.class);
        type(forget, R.id.et_mobile, phone);
        click(forget, R.id.tv_send_code);
        AppTestSupport.waitFor(() -> !forget.findViewById(R.id.tv_send_code).isEnabled());
        // Reset codes are kept under the RESET_PASSWORD purpose, separate from login codes.
        type(forget, R.id.et_code, StubServer.lastCode(phone, "RESET_PASSWORD"));
        type(forget, R.id.et_pass, "new456");
        // The confirmation differs on purpose ("new456" against "new457"), so the mismatch toast
        // must come up before any request is sent.
        type(forget, R.id.et_confirm_pass, "new457");
        click(forget, R.id.tv_chage);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_confirm_pass, "new456");
        click(forget, R.id.tv_chage);
        // The screen finishes only after the server accepts the new password.
        AppTestSupport.waitFor(forget::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Logging in with new456 proves that the reset took effect on the server.
        passwordLogin(phone, "new456");
    }

    @Test
    public void agreementPrivacyAndAccountLinksOpenTheirPages() throws Exception {
        LoginActivity login = open();
        int[] links = {R.id.tv_protocol, R.id.tv_privacy, R.id.tv_doubt};
        // Parallel to links: tapping links[i] must load urls[i].
        String[] urls = {URL.getInstance().registClause, URL.getInstance().privacyPolicy, URL.getInstance().acocuntQuestion};
        for (int i = 0; i < links.length; i++) {
            click(login, links[i]);
            WebViewActivity web = AppTestSupport.next(WebViewActivity.class);
            // Checks the URL the WebView last loaded, not the one in the intent.
            assertEquals(urls[i], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
        // The account-question page is a hash route on the web app.
        assertTrue(urls[2].endsWith("/#/accountQuestion"));
    }

    @Test
    public void expiredSessionLeadsBackToLogin() throws Exception {
        // 401: the session was ended on the server
        passwordLogin(SEED, "123456");
        // Ends the stored token on the server behind the app's back, so the next request made with
        // it is refused.
        logoutOnServer((String) SPUtils.get("token", ""));
        // A fresh main screen makes authenticated requests; the refusal must bring back the login
        // screen with the expiry toast.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.next(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());

        // -1100: stored login is cleared, a dialog says so and leads to login
        passwordLogin(SEED, "123456");
        // The stub now answers with business code -1100. The app must clear the stored login and
        // show a dialog instead of leaving at once.
        StubServer.expireSessions(-1100);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog expired = AppTestSupport.dialogWith(R.id.dialog_content, "登录已经过期，请重新登录");
        // Both the login flag and hasPassword are cleared before the user confirms the dialog.
        assertEquals(false, SPUtils.get("isLogin", true));
        assertEquals(false, SPUtils.get("hasPassword", true));
        expired.findViewById(R.id.btn_ok).performClick();
        AppTestSupport.next(LoginActivity.class);
        assertFalse(expired.isShowing());
    }

    // ---------------------------------------------------------------- helpers

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * setText replaces whatever the field already held, so calling it again overwrites the earlier
     * input.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view and lets the tap's debounce reset, as a user's next tap would find it. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the 账号密码登录 tab. */
    private static void passwordTab(LoginActivity login) {
        // getTitleView returns the inner text view. The click listener sits on an ancestor, so the
        // loop climbs until it finds one. Some ancestor must have a listener, or the climb leaves
        // the view tree.
        View tab = ((CommonTabLayout) login.findViewById(R.id.sliding_tab_layout)).getTitleView(1);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
    }

    private static DialogFragment passwordDialog(MainActivity main) {
        // Looks the dialog up by the tag equal to its class name; it is null until the dialog
        // fragment has been added.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(ChagePassDialog.class.getName());
    }

    /** Registers a phone through 注册 on the login screen. */
    private static void register(LoginActivity login, String phone, String password) throws Exception {
        click(login, R.id.tv_zhuce);
        RegisterActivity reg = AppTestSupport.next(RegisterActivity.class);
        type(reg, R.id.et_mobile, phone);
        click(reg, R.id.tv_send_code);
        // The disabled send button shows that the stub has issued the code that the next line
        // reads.
        AppTestSupport.waitFor(() -> !reg.findViewById(R.id.tv_send_code).isEnabled());
        // Registration codes are stored under the same VERIFICATIONCODE_LOGIN purpose as login
        // codes.
        type(reg, R.id.et_code, StubServer.lastCode(phone, "VERIFICATIONCODE_LOGIN"));
        type(reg, R.id.et_pass, password);
        type(reg, R.id.et_confirm_pass, password);
        click(reg, R.id.tv_register);
        // Returns only after the register screen has finished, which happens once registration
        // succeeds.
        AppTestSupport.waitFor(reg::isFinishing);
    }

    private static MainActivity passwordLogin(String phone, String password) throws Exception {
        // Each call opens a new login screen, so it can follow a logout or another test flow.
        LoginActivity login = open();
        passwordTab(login);
        type(login, R.id.phone_edit, phone);
        type(login, R.id.pass_edit, password);
        ((CheckBox) login.findViewById(R.id.check_protocol)).setChecked(true);
        click(login, R.id.tv_login);
        return AppTestSupport.next(MainActivity.class);
    }

    /** The session ends elsewhere (e.g. logged out on another device). */
    private static void logoutOnServer(String token) throws Exception {
        // Calls the stub directly rather than through the app, as another device would.
        HttpURLConnection c = (HttpURLConnection) new java.net.URL(StubServer.baseUrl() + "/api/login/logout").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The token is the one the app stored at login, so it is that session that ends.
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // The endpoint is sent an empty JSON object as its body.
            out.write("{}".getBytes("UTF-8"));
        }
        // Fails here if the server did not accept the logout, instead of later with a misleading
        // expiry check.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
