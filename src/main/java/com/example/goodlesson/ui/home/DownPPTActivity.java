/*
 * Shows a screen holding a download link from the "downloadUrl" extra, and copies that link to the
 * system clipboard as plain text when tv_down is tapped. onCreate resets the ImmersionBar bar
 * styling and then binds the views.
 */
package com.example.goodlesson.ui.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.goodlesson.R;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.widget.BoldTextView;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 复制下载链接
 */
public class DownPPTActivity extends XActivity {

    @BindView(R.id.tv_down)
    BoldTextView tvDown;
    /**
     * Read once in initData and used unchanged on every copy.
     */
    private String downloadUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_down_p_p_t;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        downloadUrl = getIntent().getStringExtra("downloadUrl");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // reset() discards earlier bar settings before init() applies them to this activity.
        ImmersionBar.with(this).reset().init();
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Each tap replaces the clipboard's primary clip with the link under the label "Label"; no
     * confirmation is shown.
     */
    @OnClick(R.id.tv_down)
    public void onViewClicked() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", downloadUrl);
// 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);

    }
}
