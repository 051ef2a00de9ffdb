/*
 * Sets a fixed title and fills one TextView with the "docText" Intent extra. The back button
 * closes the screen, and no presenter is used.
 */
package com.example.goodlesson.ui.buildcourse;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.goodlesson.R;
import com.example.goodlesson.mvp.XActivity;

/**
 * Shows the full detailed lesson text passed as "docText".
 */
public class DocTextActivity extends XActivity {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.tv_docText)
    TextView tvDocText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_text;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        textTitleName.setText("详案");
        // A missing extra gives null, which TextView shows as empty text.
        tvDocText.setText(getIntent().getStringExtra("docText"));
    }

    @Override
    public void initListener() {

    }

    @Override
    public Object newP() {
        // This screen only displays the extra, so it returns no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
}
