/*
 * Displays the teacher's stored profile (name, job info, phone, school and WeChat nickname) read
 * from SPUtils, and lets the name be changed. Tapping the name row opens ChangeNameActivity with
 * request code 11. On an OK result, the returned newName is saved under teacher_name and shown,
 * and PersonalCenterActivity reads that key again in onResume.
 */
package com.example.goodlesson.ui.use;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.goodlesson.R;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.ui.home.ChangeNameActivity;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.SPUtils;

public class PersonalInfoActivity extends XActivity {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ly_name)
    LinearLayout lyName;
    @BindView(R.id.tv_jobinfo)
    TextView tvJobinfo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_reference)
    TextView tvReference;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public Object newP() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String teacher_name = (String) SPUtils.get("teacher_name", "");
        String phone = (String) SPUtils.get("phone", "");
        textTitleName.setText("个人信息");
        tvJobinfo.setText((String) SPUtils.get("jobInfo",""));
        tvPhone.setText(phone);
        // Reads the school name from the same "school_namee" key used by PersonalCenterActivity.
        tvSchoolName.setText((String) SPUtils.get("school_namee",""));
        tvWechat.setText((String) SPUtils.get("vx_nickname",""));
        // The name is set only when one is stored; otherwise the layout's text stays.
        if (!CheckUtils.isEmpty(teacher_name)) {
            tvName.setText(teacher_name);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.im_back, R.id.ly_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ly_name:
                Intent intent = new Intent(PersonalInfoActivity.this, ChangeNameActivity.class);
                // The isChageUseName flag is passed to ChangeNameActivity as true for this
                // request.
                intent.putExtra("isChageUseName", true);
                startActivityForResult(intent, 11);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results leave the stored and shown name unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                    // An OK result must carry an intent with newName, which is stored before being
                    // shown.
                    String newName = data.getStringExtra("newName");
                    SPUtils.put("teacher_name", newName);
                    tvName.setText(newName);
                    break;
            }
        }
    }
}
