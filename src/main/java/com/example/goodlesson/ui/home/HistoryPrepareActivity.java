/*
 * Lists history records in one of two modes, chosen by whether the "bookId" extra is empty: with
 * no bookId it shows book-shelf records, and with a bookId it shows the courseware for that book.
 * Paging runs through mPageWrapper, which is built from mIAdapter and an IPage whose load method
 * calls the presenter. Results come back through fillBookShelfData into
 * mPageWrapper.addDataSource. Tapping a row's child icon stores that row in the field item. The
 * dialog click handler and deletesucceed read that field later, so they depend on a child click
 * having happened first. Rename events arrive over EventBus and patch a single row in place.
 */
package com.example.goodlesson.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.goodlesson.R;
import com.example.goodlesson.base.IAdapter;
import com.example.goodlesson.base.IPage;
import com.example.goodlesson.base.PageWrapper;
import com.example.goodlesson.dialog.DialogTool;
import com.example.goodlesson.eventbus.HistoryPrepareEvent;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.ui.buildcourse.AITeacherActivity;
import com.example.goodlesson.ui.buildcourse.BuildNewDirectoryActivity;
import com.example.goodlesson.ui.buildcourse.WebViewLanActivity;
import com.example.goodlesson.ui.home.adapter.HistoryPrepareAdapter;
import com.example.goodlesson.ui.home.bean.HistoryBean;
import com.example.goodlesson.ui.home.bean.HistoryCourseBean;
import com.example.goodlesson.ui.home.present.HistoryPager;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.LogUtil;
import com.example.goodlesson.utils.T;
import com.mob.MobSDK;
import com.ninetripods.sydialoglib.IDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HistoryPrepareActivity extends XActivity<HistoryPager> {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    private PageWrapper mPageWrapper;
    private HistoryPrepareAdapter mPrepareAdapter;
    @BindView(R.id.add_course)
    ImageView addCourse;
    /**
     * An empty value means book-shelf mode and a non-empty one means courseware mode; almost every
     * branch in this class tests it.
     */
    String bookId;
    private IDialog mDialog;
    /**
     * Set only by the child-click listener and read afterwards by the dialog handlers and
     * deletesucceed, so it always refers to the last row whose icon was tapped.
     */
    private HistoryBean.RecordsBean item;
    /**
     * The book name from the launching intent, used as the prefix of the tvNotice count text.
     */
    private  String  name;

    @Override
    public void initData(Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra("bookId");
        name=getIntent().getStringExtra("name");
        // page == 1 is passed as the first-page flag, so page 1 sends true (a refresh) and page 2
        // sends false (an append); the mode picks which presenter query runs.
        final IPage pager = new IPage() {
            @Override
            public void load(int page, int pageSize) {
                if (CheckUtils.isEmpty(bookId)) {
                    getP().bookShelf(page == 1, page, pageSize);
                } else {
                    getP().courseware(bookId, page == 1, page, pageSize);
                }
            }
        };
        // mIAdapter is a field initializer, so it is already set when this runs; its methods use
        // mPrepareAdapter only when called, so no load may finish before the adapter is created
        // below.
        mPageWrapper = new PageWrapper(mIAdapter, pager);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty and is filled by mIAdapter; bookId is passed so the adapter can
        // lay rows out for the current mode.
        mPrepareAdapter = new HistoryPrepareAdapter(new ArrayList<>(), bookId);
        View mEmptyView = LayoutInflater.from(this).inflate(R.layout.nodata_layout, null);
        mPrepareAdapter.setEmptyView(mEmptyView);
        textTitleName.setText(CheckUtils.isEmpty(bookId) ? "历史备课" : "历史课件");
        recyclerView.setAdapter(mPrepareAdapter);
        // The notice is only meaningful in courseware mode, where fillBookShelfData and
        // deletesucceed set its text and visibility.
        if (CheckUtils.isEmpty(bookId)) {
            tvNotice.setVisibility(View.GONE);
        }
    }

    /**
     * setDataSource replaces the whole list, as for a first page, while loadMoreFinish appends to
     * it; both end the load-more spinner and keep loading enabled only while isNextLoad is true.
     */
    IAdapter mIAdapter = new IAdapter() {
        @Override
        public void setDataSource(List data, boolean isNextLoad) {
            mPrepareAdapter.setList(data);
            LogUtil.i("isNextLoad=" + isNextLoad);
            mPrepareAdapter.getLoadMoreModule().loadMoreComplete();
            mPrepareAdapter.getLoadMoreModule().setEnableLoadMore(isNextLoad);
        }

        @Override
        public void loadMoreFinish(List data, boolean isNextLoad) {
            mPrepareAdapter.addData(data);
            mPrepareAdapter.getLoadMoreModule().loadMoreComplete();
            mPrepareAdapter.getLoadMoreModule().setEnableLoadMore(isNextLoad);
        }
    };

    /**
     * Reloads from page 1 on every resume, so edits made on screens opened from here, such as a
     * rename or a new course, appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPageWrapper.loadPage(true);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Only chageName is handled. indexOf depends on RecordsBean.equals, so if equals is not
     * overridden, only the same instance as a list item matches and any other copy leaves the list
     * unchanged.
     */
    @Subscribe
    public void onEvent(HistoryPrepareEvent messageEvent) {
        switch (messageEvent.getMessage()) {
            case chageName:
                HistoryBean.RecordsBean recordsBean = (HistoryBean.RecordsBean) messageEvent.getData();
                int indexOf = mPrepareAdapter.getData().indexOf(recordsBean);
                LogUtil.e("indexOf=" + indexOf);
                if (indexOf != -1) {
                    mPrepareAdapter.getData().get(indexOf).setName(recordsBean.getName());
                    mPrepareAdapter.notifyItemChanged(indexOf);
                }
                break;
        }
    }

    /**
     * Called by the presenter on failure so the pull-to-refresh spinner stops and a pending
     * load-more fails, to be retried.
     */
    public void loadFail() {
        refreshLayout.setRefreshing(false);
        mPrepareAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void initListener() {
        // Scrolling to the end requests the next page; page 1 is only ever requested by a refresh
        // or a resume.
        mPrepareAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageWrapper.loadPageClose(false);
            }
        });
        mPrepareAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this false, a first page too short to fill the screen does not trigger a load-more
        // by itself.
        mPrepareAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageWrapper.loadPage(true);
            }
        });
        mPrepareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // This local shadows the field item, so a plain row tap leaves the dialog target
                // unchanged.
                HistoryBean.RecordsBean item = mPrepareAdapter.getItem(position);
                if (CheckUtils.isEmpty(bookId)) {
                    Intent intent = new Intent();
                    // The folder's description is joined with "-", for example grade "-" subject
                    // "-" version "-" volume, and is passed on together with its name and bookId.
                    intent.putExtra("shareContent", item.getGradeName() + "-" + item.getSubjectName() + "-" + item.getBookVersion() + "-" + item.getBookVolumeName());
                    intent.putExtra("name", item.getName());
                    intent.putExtra("bookId", item.getBookId());
                    IntentUtil.startActivity(HistoryPrepareActivity.this, HistoryCoursewareActivity.class, intent);
                } else {
                    // Only a status of 1 opens a preview, whose URL is the coursewarePreview base
                    // with the record id appended; any other status does nothing.
                    switch (item.getGenerateStatus()) {
                        case 1:
                            String coursewarePreview = URL.getInstance().coursewarePreview + item.getId();
                            IntentUtil.startActivity(HistoryPrepareActivity.this, WebViewLanActivity.class, new Intent().putExtra("url", coursewarePreview).putExtra("isHideBar", true));
                            break;
                        case 0:

                            break;
                    }
                }
            }
        });
        // Child clicks are registered per mode; book-shelf rows expose only the editor icon.
        if (CheckUtils.isEmpty(bookId)) {
            mPrepareAdapter.addChildClickViewIds(R.id.im_editor);
        } else {
            mPrepareAdapter.addChildClickViewIds(R.id.im_editor, R.id.im_ai, R.id.img_again_create);
        }
        mPrepareAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Stored in the field because the editor dialog's buttons and deletesucceed act on
                // this row after the listener has returned.
                item = mPrepareAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.img_again_create:
                        getP().createCourseware(item.getStageId());
                        break;
                    case R.id.im_ai:
                        // Shows a no-resources toast instead of opening the AI screen when the row
                        // has no AI teacher entries.
                        if (CheckUtils.isEmpty(bookId) || item.getAiTeacherTotal() == 0) {
                            T.show(R.string.no_resources);
                            return;
                        }
                        IntentUtil.startActivity(HistoryPrepareActivity.this, AITeacherActivity.class, new Intent().putStringArrayListExtra("coursewareIds", item.getCoursewareIdList()).putExtra("type", 1));
                        break;
                    case R.id.im_editor:
                        DialogTool.getInstance().showHistoryPrepareDialog(HistoryPrepareActivity.this, new IDialog.OnBuildListener() {
                            @Override
                            public void onBuildChildView(IDialog mDialogs, View view, int layoutRes) {
                                // Kept so mOnClickListener can dismiss the sheet before it acts.
                                mDialog = mDialogs;
                                TextView name = ((TextView) view.findViewById(R.id.tv_name));
                                TextView share = ((TextView) view.findViewById(R.id.tv_share));
                                TextView chage_name = ((TextView) view.findViewById(R.id.tv_chage_name));
                                TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
                                TextView delete = (TextView) view.findViewById(R.id.tv_delete);
                                // Book-shelf rows are named from grade, subject and volume, and
                                // courseware rows by their own name; share and rename show only in
                                // courseware mode.
                                if (CheckUtils.isEmpty(bookId)) {
                                    name.setText(item.getGradeName() + item.getSubjectName() + item.getBookVolume());
                                } else {
                                    name.setText(item.getName());
                                    name.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(CheckUtils.isEmpty(bookId)?R.mipmap.history_folder:R.mipmap.history_con), null, null, null);
                                }

                                share.setVisibility(CheckUtils.isEmpty(bookId) ? View.GONE : View.VISIBLE);
                                chage_name.setVisibility(CheckUtils.isEmpty(bookId) ? View.GONE : View.VISIBLE);
                                cancel.setOnClickListener(mOnClickListener);
                                delete.setOnClickListener(mOnClickListener);
                                chage_name.setOnClickListener(mOnClickListener);
                                share.setOnClickListener(mOnClickListener);
                            }
                        });
                        break;
                }
            }

        });
    }

    /**
     * Shared by all four dialog buttons: it first dismisses the sheet, then acts on the field
     * item, so cancel only closes it.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDialog != null)
                mDialog.dismiss();
            switch (v.getId()) {
                case R.id.tv_chage_name:
                    Intent intent = new Intent();
                    intent.putExtra("id", item.getId());
                    // ChangeNameActivity reads "item" as a CoursewareVoListBean; only its name is shown.
                    HistoryCourseBean.CoursewareVoListBean renamed = new HistoryCourseBean.CoursewareVoListBean();
                    renamed.setName(item.getName());
                    intent.putExtra("item", renamed);
                    IntentUtil.startActivity(HistoryPrepareActivity.this, ChangeNameActivity.class, intent);
                    break;
                case R.id.tv_delete:
                    // Asks for confirmation, then deletes either a book or a courseware depending
                    // on the mode; the presenter reports success through deletesucceed.
                    DialogTool.getInstance().showdeleteDialog(HistoryPrepareActivity.this, "是否确定删除？", new IDialog.OnClickListener() {
                        @Override
                        public void onClick(IDialog dialog) {
                            dialog.dismiss();
                            if (CheckUtils.isEmpty(bookId)) {
                                getP().deleteBook(item.getId());
                            } else {
                                getP().deleteCourseware(item.getId());
                            }
                        }
                    });
                    break;
                case R.id.tv_share:
                    getP().shareByIdCourseware(item.getId());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called after a courseware has been created, to reload the list.
     */
    public void createCourseware() {
        mPageWrapper.loadPageClose(true);
    }

    /**
     * Removes the stored row using equals and its first match, then rewrites the courseware count,
     * for example three remaining rows give name + "共完成" + 3 + "课件"; an emptied list hides the
     * notice.
     */
    public void deletesucceed() {
        mPrepareAdapter.getData().remove(item);
        mPrepareAdapter.notifyDataSetChanged();
        if (!CheckUtils.isEmpty(bookId)&&!CheckUtils.isEmpty(mPrepareAdapter.getData())) {
            tvNotice.setText(name+"共完成"+mPrepareAdapter.getData().size()+"课件");
            tvNotice.setVisibility(View.VISIBLE);
        }else if(!CheckUtils.isEmpty(bookId)&&CheckUtils.isEmpty(mPrepareAdapter.getData())){
            tvNotice.setVisibility(View.GONE);
        }
    }

    /**
     * The count is read from the adapter after adding, so it covers every page loaded so far. An
     * empty later page matches neither branch while rows remain, and leaves the notice as it was.
     * The refresh spinner is always stopped.
     */
    public void fillBookShelfData(HistoryBean responseObject) {
        mPageWrapper.addDataSource(responseObject.getRecords());
        if (!CheckUtils.isEmpty(bookId)&&!CheckUtils.isEmpty(responseObject.getRecords())) {
            tvNotice.setText(name+"共完成"+mPrepareAdapter.getData().size()+"课件");
            tvNotice.setVisibility(View.VISIBLE);
        }else if(!CheckUtils.isEmpty(bookId)&&CheckUtils.isEmpty(mPrepareAdapter.getData())){
            tvNotice.setVisibility(View.GONE);
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * The response is not read; the share panel opens with no preset platform.
     */
    public void shareCourseware(HistoryBean responseObject) {
        showShare(null);
    }

    private void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        // A null platform leaves OnekeyShare to show its platform chooser; a non-null one targets
        // that platform directly.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setTitle("标题");
        oks.setTitleUrl("http://sharesdk.cn");
        oks.setText("我是分享文本");
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        oks.setUrl("http://sharesdk.cn");

        // 启动分享GUI
        oks.show(MobSDK.getContext());
    }


    @Override
    public HistoryPager newP() {
        return new HistoryPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click methods to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.add_course, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_course:
                // Opens the directory-creation screen with this screen's bookId passed through
                // CheckUtils.isEmptyString.
                IntentUtil.startActivity(this, BuildNewDirectoryActivity.class, new Intent().putExtra("bookId", CheckUtils.isEmptyString(bookId)));
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_prepare;
    }
}
