/*
 * Password change screen. Tapping the change button reads the old, new and confirm fields, checks
 * them in order, and posts them to the update-password endpoint only if every check passes. The
 * first failed check shows a toast and stops. On success the screen shows "修改成功" and closes; on
 * failure it stays open with the inputs kept. The back and change taps share one handler that
 * switches on the view ID.
 */
package com.example.goodlesson.ui.use;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.R;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.ParamsUtil;
import com.example.goodlesson.utils.T;

public class ChangPassActivity extends XActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.tv_oldPassword)
    EditText tvOldPassword;
    @BindView(R.id.tv_newPass)
    EditText tvNewPass;
    @BindView(R.id.tv_confirmPassword)
    EditText tvConfirmPassword;
    @BindView(R.id.tv_change)
    TextView tvChange;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chang_pass;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        textTitleName.setText("修改密码");
    }

    @Override
    public void initListener() {

    }

    @Override
    public Object newP() {
        // No presenter; the request goes through the activity's own postRequest.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.im_back, R.id.tv_change})
    public void onViewClicked(View view) {
        // Only the two bound IDs are handled; any other view ID does nothing.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_change:
                updatePassword();
                break;
        }
    }

    /**
     * @Description : 修改密码
     */
    public void updatePassword() {
        // Inputs are trimmed before checks and sending, so " abc " is treated and sent as "abc".
        String oldPassword = tvOldPassword.getText().toString().trim();
        String newPass = tvNewPass.getText().toString().trim();
        String confirmPassword = tvConfirmPassword.getText().toString().trim();

        if (CheckUtils.isEmpty(oldPassword)) {
            T.show("请输入旧密码");
            return;
        }
        // Length and content rules, if any, are not checked here, only emptiness.
        if (CheckUtils.isEmpty(newPass)) {
            T.show("请输入新密码");
            return;
        }
        // Confirm field is not checked for emptiness on its own: with a new password of "abc" and
        // an empty confirm, this check catches it as a mismatch.
        if (!newPass.equals(confirmPassword)) {
            T.show("两次密码不一致");
            return;
        }
        // All three values are sent, confirm included, built by ParamsUtil.updatePassword; the
        // last argument is true here, while MainPager's calls pass false.
        postRequest(URL.getInstance().updatePassword, ParamsUtil.updatePassword(oldPassword,newPass,confirmPassword),
                new ResponseParser<>(String.class), new GetCallBack() {
                    @Override
                    public void succeed(Object o) {
                        T.show("修改成功");
                        // Closes only after the server reports success, so a failed request leaves
                        // the form filled for another try.
                        finish();
                    }

                    @Override
                    public void fail(ErrorInfo error) {

                    }
                }, true);

    }

}
