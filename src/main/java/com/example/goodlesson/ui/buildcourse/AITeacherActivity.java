/*
 * Lists AI teacher video entries for a chapter in an expandable RecyclerView. initData reads the
 * entry type and ids from the intent and sets up the adapter, whose video-start callback logs a
 * click through the presenter. It then asks the presenter to load by courseware ids (type 1) or by
 * module ids (type 3). fillData takes the loaded list, picks which entry starts expanded and
 * updates the title count. Jzvd playback is released on pause and when the row holding the current
 * video scrolls away, and a back press goes to the player first.
 */
package com.example.goodlesson.ui.buildcourse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.example.goodlesson.Interface.OnStartVideoListener;
import com.example.goodlesson.R;
import com.example.goodlesson.base.PageWrapper;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.ui.buildcourse.adapter.AITeacherAdapter;
import com.example.goodlesson.ui.buildcourse.bean.VieoPlayBean;
import com.example.goodlesson.ui.buildcourse.present.AITeacherPager;
import com.example.goodlesson.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class AITeacherActivity extends XActivity<AITeacherPager> {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private PageWrapper mPageWrapper;
    private String[] mTitles = {"视频播放", "文字查看"};
    private AITeacherAdapter mAITeacherAdapter;

    /**
     * Only 1 and 3 start a load; any other value, including the default 0, sends no request.
     */
    private int type;                     // 页面入口类型
    private String chapterId;
    private boolean isHistoryEnter;       // 是否从历史记录进入
    private String onclikLocation;
    private  ArrayList coursewareIds;  // 页面入口类型为1 传入入参数
    private  String coursewareId;      // 页面入口类型为3 传入入参数
    private ArrayList<String> moduleIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_al_teacher;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        chapterId = getIntent().getStringExtra("chapterId");
        isHistoryEnter = getIntent().getBooleanExtra("isHistoryEnter", false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAITeacherAdapter = new AITeacherAdapter(new OnStartVideoListener() {
            @Override
            public void onStartVideo(String videoId) {
                // The log source is history_courseware when the screen was opened from history and
                // module_courseware otherwise, and the started video id is passed along.
                getP().addResClickLog(chapterId, "aiTeacher", isHistoryEnter ? "history_courseware" : "module_courseware",videoId);
            }
        });
        recyclerView.setAdapter(mAITeacherAdapter);

        // No default branch, so other types leave the list empty until fillData is called.
        switch (type) {
            // 入口类型 1：按课件 ID 列表加载
            case 1: {
                coursewareIds = getIntent().getStringArrayListExtra("coursewareIds");
                textTitleName.setText("Al老师");
                getP().aiTeacherVideoList(coursewareIds);
                break;
            }
            // 入口类型 3：按模块 ID 列表加载
            case 3: {
                coursewareId = getIntent().getStringExtra("coursewareId");
                moduleIds = getIntent().getStringArrayListExtra("moduleIds");
                textTitleName.setText("Al老师");
                getP().aiTeacherVideoListByModule(moduleIds);
                break;
            }
        }
    }

    @Override
    public void initListener() {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Runs when a row scrolls out of the list; rows without a player are ignored.
                Jzvd videoPlayView = view.findViewById(R.id.videoplayer);
                if (videoPlayView != null) {
                    if (Jzvd.CURRENT_JZVD != null &&
                            Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl() != null &&
                            Jzvd.CURRENT_JZVD != null) {
                        // Only the row whose player holds the URL now playing releases playback,
                        // so a row scrolling away stops its own video and not one elsewhere.
                        if (videoPlayView.jzDataSource != null && videoPlayView.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                            // Fullscreen playback keeps running even after its row leaves the
                            // list.
                            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                                Jzvd.releaseAllVideos();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public AITeacherPager newP() {
        return new AITeacherPager();
    }

    /**
     * Expands the entry whose courseware id matches coursewareId (set only for type 3) and
     * collapses the rest. For example, with coursewareId "B" and entries A, B, C, only B is
     * expanded; with no id or no match, A is expanded instead. setChildData runs on every entry
     * before the list goes to the adapter.
     */
    public void fillData(List<VieoPlayBean> videoPlayBeans) {
        boolean hasData = false;
        for (VieoPlayBean videoPlayBean : videoPlayBeans) {
            if (!CheckUtils.isEmpty(coursewareId) && coursewareId.equals(videoPlayBean.getCoursewareId())) {
                videoPlayBean.setExpanded(true);
                hasData = true;
            } else {
                videoPlayBean.setExpanded(false);
            }
            videoPlayBean.setChildData();
        }


        // Falls back to the first entry, unless the list is empty.
        if (!hasData) {
            if (!CheckUtils.isEmpty(videoPlayBeans)) {
                videoPlayBeans.get(0).setExpanded(true);
            }
        }

        // For example, three entries give the title "Al老师（3）", while an empty list shows no count.
        if (videoPlayBeans.size() == 0) {
            textTitleName.setText("Al老师");
        } else {
            textTitleName.setText("Al老师" + "（" + videoPlayBeans.size() + "）");
        }
        // The empty view is set before setList, so an empty result shows the placeholder instead
        // of a blank list.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mAITeacherAdapter.setEmptyView(emptyView);
        mAITeacherAdapter.setList(videoPlayBeans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // When the player handles back, for example by leaving fullscreen, the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees every player whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
}
