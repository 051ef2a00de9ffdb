/*
 * Shows a password-setting dialog that can't be dismissed and that only its two buttons can close.
 * The user types a new password twice, the two entries are checked here, and the password is then
 * posted as JSON to the server's updatePassword address. Butter Knife binding in onCreateView
 * connects both buttons to onViewClicked. Confirm leads to updatePassword, whose success stores a
 * hasPassword flag and dismisses. Cancel clears stored preferences and opens LoginActivity. Each
 * time the view is destroyed, the inherited submit listener is told tv_confirm was clicked, so
 * callers hear about both exits the same way.
 */
package com.example.goodlesson.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.goodlesson.Interface.OnError;
import com.example.goodlesson.R;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.login.LoginActivity;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.ParamsUtil;
import com.example.goodlesson.utils.SPUtils;
import com.example.goodlesson.utils.T;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class ChagePassDialog extends BaseDialogFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.tv_oldPassword)
    TextView tvOldPassword;
    @BindView(R.id.tv_newPassword)
    EditText tvNewPassword;
    @BindView(R.id.tv_confirmPassword)
    EditText tvConfirmPassword;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    public static ChagePassDialog newInstance() {
        ChagePassDialog fragment = new ChagePassDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initView() {
        setIsWithWrap(false);
        setMargin(35);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the view itself; binding must
        // happen before any bound field is read.
        View root = inflater.inflate(R.layout.fragment_chage_pass, container, false);
        ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // setCancelable and setCanceledOnTouchOutside block back and outside taps, and the key
        // listener also consumes BACK, so only the two buttons close the dialog.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes BACK; every other key returns false and is handled
                    // normally.
                    return true;
                }
                return false;
            }
        });

    }
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Clears everything SPUtils stores before opening LoginActivity; dismiss then
                // destroys the view, which still triggers the listener call in onDestroyView.
                SPUtils.clear();
                IntentUtil.startFlagActivity(activity,LoginActivity.class);
                dismiss();
                break;
            case R.id.tv_confirm:
                // Both values are trimmed before checking, so "abc " and "abc" count as the same
                // password.
                String newPassword = tvNewPassword.getText().toString().trim();
                String confirmPassword = tvConfirmPassword.getText().toString().trim();
                if(CheckUtils.isEmpty(newPassword)){
                    T.show("请输入新密码");
                    return;
                }
                if(CheckUtils.isEmpty(confirmPassword)){
                    T.show("请再次输入新密码");
                    return;
                }
                // The comparison is case-sensitive: "Pass1" and "pass1" take the mismatch branch
                // and nothing is sent.
                if(newPassword.equals(confirmPassword)){
                    updatePassword("",newPassword,confirmPassword);
                }else{
                    T.show("两次密码不一致");
                }
                break;
        }
    }

    /**
     * ParamsUtil builds the JSON fields and ResponseParser turns the reply into a String.
     * RxLife.toMain delivers results on the main thread and ties the request to this fragment's
     * lifecycle. On error the dialog stays open and the error message is passed to T.show.
     */
    public void updatePassword(String oldPassword, String newPassword, String confirmPassword){
        RxHttp.postJson(URL.getInstance().updatePassword)
                .addAll(ParamsUtil.updatePassword(oldPassword,newPassword,confirmPassword))
                .asParser(new ResponseParser<String>(String.class))
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // Written before dismiss, so the flag is already stored when onDestroyView
                    // notifies the listener.
                    SPUtils.put("hasPassword",true);
                    dismiss();
                }, (OnError) error -> {
                    T.show(error.getErrorMsg());
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view destruction, both after cancel and after a successful update, always
        // with tv_confirm and null data.
        if (mDialogSubmitListener != null){
            mDialogSubmitListener.onSubmitClick(R.id.tv_confirm, null);
        }
    }
}
