/*
 * Plays a list of lesson videos in a JZVideo player above a scrollable list, choosing how to fetch
 * them from the integer "type" intent extra. Types 1 and 3 ask the presenter once for an unpaged
 * list by courseware or module ids. Type 2 pages through one chapter's videos with a PageWrapper
 * that is built around mIAdapter. Each fetched list arrives in fillData, which switches the status
 * view to content or empty and loads the first video. Tapping a row loads and starts that video
 * and logs a resource click, and the tab strip switches between the list and the transcript text.
 */
package com.example.goodlesson.ui.buildcourse;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.goodlesson.R;
import com.example.goodlesson.base.IAdapter;
import com.example.goodlesson.base.IPage;
import com.example.goodlesson.base.PageWrapper;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.ui.buildcourse.adapter.VideoPlaydapter;
import com.example.goodlesson.ui.buildcourse.bean.VieoPlayBean;
import com.example.goodlesson.ui.buildcourse.present.VideoPlayPager;
import com.example.goodlesson.ui.login.bean.TabEntity;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.DisplayUtil;
import com.example.goodlesson.utils.LogUtil;
import com.example.goodlesson.widget.MultipleStatusView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayActivity extends XActivity<VideoPlayPager> {
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.jz_video)
    JzvdStd jzVideo;
    @BindView(R.id.sliding_tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.tv_docText)
    TextView tvDocText;
    @BindView(R.id.nested_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The one adapter used by both fetch modes; it is created in initData with the current type,
     * so it exists before mIAdapter or the load-more listener touch it.
     */
    private VideoPlaydapter mVideoPlaydapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Tab order matters: onTabSelect treats index 0 as the video list and index 1 as the
     * transcript text.
     */
    private String[] mTitles = {"视频播放", "文字查看"};
    private ArrayList coursewareIds;
    private ArrayList<String> moduleIds;
    /**
     * Fetch mode from the intent: 1 by courseware ids, 2 paged by chapter, 3 by module ids; any
     * other value fetches nothing and the loading view stays up.
     */
    private int type;
    private String chapterId;
    private boolean isHistoryEnter;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    /**
     * Non-null only for type 2; fillData and the load-more listener test it to tell paged from
     * unpaged mode.
     */
    private PageWrapper mPageWrapper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public VideoPlayPager newP() {
        return new VideoPlayPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated VideoPlayActivity_ViewBinding, which fills the @BindView fields and
        // wires the back button.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ViewGroup.LayoutParams linearParams =  jzVideo.getLayoutParams();
        // Sets the player height to 0.57 of the window width, truncated by the cast; a width of
        // 1080 gives 615.6, stored as 615.
        linearParams.height= (int) (DisplayUtil.getWindowWidth(this)*0.57);
        jzVideo.setLayoutParams(linearParams);
        type = getIntent().getIntExtra("type", 0);
        chapterId = getIntent().getStringExtra("chapterId");
        isHistoryEnter = getIntent().getBooleanExtra("isHistoryEnter",false);
        //初始化recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVideoPlaydapter = new VideoPlaydapter(new ArrayList<>(), type);
        recyclerView.setAdapter(mVideoPlaydapter);
        //初始化状态布局
        multipleStatusView.showLoading();
        switch (type) {
            case 1:
                coursewareIds = getIntent().getStringArrayListExtra("coursewareIds");
                textTitleName.setText("Al老师");
                getP().aiTeacherVideoList(coursewareIds);
                break;
            case 2:
                chapterId = getIntent().getStringExtra("chapterId");
                textTitleName.setText("名师课堂");
                tabLayout.setVisibility(View.GONE);
                // Each page request sends this chapterId with the page number and size that
                // PageWrapper passes in.
                IPage mIPage = new IPage() {
                    @Override
                    public void load(int page, int pageSize) {
                        getP().famousTeacherVideoList(chapterId, page, pageSize);
                    }
                };
                mPageWrapper = new PageWrapper(mIAdapter, mIPage);
                // Requests the first page; the load-more listener calls the same method with false
                // for later pages.
                mPageWrapper.loadPageClose(true);
                break;
            case 3:
                moduleIds = getIntent().getStringArrayListExtra("moduleIds");
                textTitleName.setText("Al老师");
                getP().aiTeacherVideoListByModule(moduleIds);
                break;
        }
        // Tab data is set for every type, even type 2, where the strip is hidden.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        //设置tabLayout
        tabLayout.setTabData(mTabEntities);
    }
    /**
     * Created as a field initializer, so it already exists when initData builds the PageWrapper.
     * setDataSource replaces the list and loadMoreFinish appends to it; both end the running
     * load-more and allow another only while isNextLoad is true.
     */
    IAdapter mIAdapter = new IAdapter() {
        @Override
        public void setDataSource(List dataSource, boolean isNextLoad) {
            mVideoPlaydapter.setList(dataSource);
            LogUtil.i("isNextLoad="+isNextLoad);
            mVideoPlaydapter.getLoadMoreModule().loadMoreComplete();
            mVideoPlaydapter.getLoadMoreModule().setEnableLoadMore(isNextLoad);
        }

        @Override
        public void loadMoreFinish(List dataSource, boolean isNextLoad) {
            mVideoPlaydapter.addData(dataSource);
            mVideoPlaydapter.getLoadMoreModule().loadMoreComplete();
            mVideoPlaydapter.getLoadMoreModule().setEnableLoadMore(isNextLoad);
        }
    };
    @Override
    public void initListener() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 shows the list and hides the transcript; position 1 does the reverse.
                switch (position) {
                    case 0:
                        recyclerView.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.GONE);
                        break;
                    case 1:
                        recyclerView.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);

                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mVideoPlaydapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mPageWrapper != null) {
                    mPageWrapper.loadPageClose(false);
                } else {
                    mVideoPlaydapter.getLoadMoreModule().loadMoreComplete();
                    mVideoPlaydapter.getLoadMoreModule().setEnableLoadMore(false);
                }
            }
        });
        //设置自动加载更多为 true（默认 true）。设置 false，则还需要调用 loadMoreEnd 来显示没有更多数据。
        mVideoPlaydapter.getLoadMoreModule().setAutoLoadMore(true);
        //第一页如果不够一页就不显示没有更多数据布局
        mVideoPlaydapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mVideoPlaydapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                VieoPlayBean vieoPlayBean = mVideoPlaydapter.getItem(position);
                // Type 2 rows use videoName and thumbnailUrl; other types use coursewareName and
                // videoThumbnailUrl and also fill the transcript text.
                if (type != 2) {
                    tvDocText.setText(vieoPlayBean.getDocText());
                    jzVideo.setUp(vieoPlayBean.getVideoUrl(),vieoPlayBean.getCoursewareName(), Jzvd.SCREEN_NORMAL);
                    Glide.with(VideoPlayActivity.this).load(vieoPlayBean.getVideoThumbnailUrl()).into(jzVideo.posterImageView);
                } else {
                    jzVideo.setUp(vieoPlayBean.getVideoUrl(),vieoPlayBean.getVideoName(), Jzvd.SCREEN_NORMAL);
                    Glide.with(VideoPlayActivity.this).load(vieoPlayBean.getThumbnailUrl()).into(jzVideo.posterImageView);
                }
                jzVideo.startVideo();
                // Logged after playback starts: resType is aiTeacher or famousTeacher, and the
                // entry source comes from isHistoryEnter.
                getP().addResClickLog(vieoPlayBean.getChapterId(), type != 2 ? "aiTeacher" : "famousTeacher", isHistoryEnter?"history_courseware":"module_courseware",vieoPlayBean.getVideoId());
            }
        });

    }

    /**
     * In unpaged mode the first video is loaded but not started, the list is filled and load-more
     * is turned off. In paged mode only the first page decides content or empty, and that page
     * starts its first video and logs it. Every page, even an empty one, is then passed to the
     * PageWrapper.
     */
    public void fillData(List<VieoPlayBean> videoListBean) {
        if (mPageWrapper == null) {
            if (!CheckUtils.isEmpty(videoListBean)) {
                multipleStatusView.showContent();
                VieoPlayBean vieoPlayBean = videoListBean.get(0);
                jzVideo.setUp(videoListBean.get(0).getVideoUrl(),vieoPlayBean.getCoursewareName(), Jzvd.SCREEN_NORMAL);
                Glide.with(this).load(vieoPlayBean.getVideoThumbnailUrl()).into(jzVideo.posterImageView);
                tvDocText.setText(vieoPlayBean.getDocText());
                mVideoPlaydapter.setList(videoListBean);
                // The list tab is the default, so the transcript view starts hidden.
                nestedScrollView.setVisibility(View.GONE);
            } else {
                multipleStatusView.showEmpty();
            }
            // Runs even for an empty result, so an unpaged screen never asks for more.
            mVideoPlaydapter.getLoadMoreModule().setEnableLoadMore(false);
        } else {
            if (mPageWrapper.isFirstPage()) {
                if (!CheckUtils.isEmpty(videoListBean)) {
                    multipleStatusView.showContent();
                    VieoPlayBean vieoPlayBean = videoListBean.get(0);
                    jzVideo.setUp(videoListBean.get(0).getVideoUrl(), vieoPlayBean.getVideoName(), Jzvd.SCREEN_NORMAL);
                    Glide.with(this).load(vieoPlayBean.getThumbnailUrl()).into(jzVideo.posterImageView);
                    getP().addResClickLog(vieoPlayBean.getChapterId(), "famousTeacher", isHistoryEnter?"history_courseware":"module_courseware",vieoPlayBean.getVideoId());
                    jzVideo.startVideo();
                } else {
                    multipleStatusView.showEmpty();
                }
            }
            // Both the first page and later pages go through the wrapper, which was built with
            // mIAdapter.
            mPageWrapper.addDataSource(videoListBean);
        }
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the key itself, for example by
        // leaving fullscreen, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees every player whenever the screen leaves the foreground, so playback does not
        // resume on return.
        Jzvd.releaseAllVideos();
    }
}
