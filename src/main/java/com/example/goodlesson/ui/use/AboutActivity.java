/*
 * "About" screen: it sets the title, shows the app version read by DisplayUtil.getApkVersion, and
 * closes when the back image is tapped. It has no presenter. ButterKnife.bind in onCreate fills
 * the @BindView fields and wires the @OnClick handler through AboutActivity_ViewBinding.
 */
package com.example.goodlesson.ui.use;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.goodlesson.R;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.utils.DisplayUtil;
import com.example.goodlesson.widget.BoldTextView;

/**
 * @Description : 关于我们
 */
public class AboutActivity extends XActivity {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.tv_reference)
    TextView tvReference;
    @BindView(R.id.tv_version)
    BoldTextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        textTitleName.setText("关于e堂好课");
        tvVersion.setText("版本号："+ DisplayUtil.getApkVersion(this));
    }

    @Override
    public void initListener() {

    }

    @Override
    public Object newP() {
        // No presenter for this screen; null means none is created.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the layout from getLayoutId must already be set for the
        // views to be found.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        // Back image closes only this activity.
        finish();
    }
}
