/*
 * Shows a PDF bundled in the app's assets, opened at its first page under a fixed title; the back
 * button closes the screen. This screen has no presenter, since newP returns null.
 */
package com.example.goodlesson.ui.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.goodlesson.R;
import com.example.goodlesson.mvp.XActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;

public class LookPdfActivity extends XActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.pdf_view)
    PDFView  pdfView;

    @Override
    public void initData(Bundle savedInstanceState) {
      textTitleName.setText("备课指南");
      // The file is read from the app's assets by name. The page index counts from 0, so the
      // document opens on page one, and load errors go to the listener.
      pdfView.fromAsset("E堂好课备课指南.pdf")
                .defaultPage(0)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {

                    }
                }).load();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {

    }



    /**
     * No presenter is created for this screen.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_pdf;
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

}
