package com.example.goodlesson.ui.login;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.example.goodlesson.AppTestSupport;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.main.MainActivity;
import com.example.goodlesson.utils.SPUtils;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void passwordLoginReachesMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CommonTabLayout) login.findViewById(R.id.sliding_tab_layout)).setCurrentTab(1);
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13800000001");
        ((EditText) login.findViewById(R.id.pass_edit)).setText("123456");
        ((android.widget.CheckBox) login.findViewById(R.id.check_protocol)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();

        MainActivity main = AppTestSupport.next(MainActivity.class);
        assertEquals(true, SPUtils.get("isLogin", false));
        TextView name = main.findViewById(R.id.tv_name);
        assertEquals(SPUtils.get("teacher_name", ""), name.getText().toString());
    }
}
