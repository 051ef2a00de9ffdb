/*
 * Shows the user's course-selection history as a two-column grid of books, with pull-to-refresh,
 * paged loading, deletion and a way to add a subject. initData reads the launch extras and builds
 * a PageWrapper whose page loader calls queryHistory; each server reply goes back to that wrapper,
 * which was built with mIAdapter, whose callbacks replace or append rows in BookListAdapter. The
 * isAddModule extra switches behaviour. When it is false, a tapped book is submitted through
 * chooseBook and the app moves to BuildNewDirectoryActivity; when it is true, the tap opens
 * ChapterListActivity with the copy ids. Returning OK from AddedSubjectActivity reloads the list.
 */
package com.example.goodlesson.ui.buildcourse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.R;
import com.example.goodlesson.base.IAdapter;
import com.example.goodlesson.base.IPage;
import com.example.goodlesson.base.PageWrapper;
import com.example.goodlesson.dialog.DialogTool;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.buildcourse.adapter.BookListAdapter;
import com.example.goodlesson.ui.buildcourse.bean.CoursewareBean;
import com.example.goodlesson.ui.buildcourse.bean.HistoryMorebean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.DisplayUtil;
import com.example.goodlesson.utils.LogUtil;
import com.example.goodlesson.utils.ParamsUtil;
import com.example.goodlesson.utils.T;
import com.ninetripods.sydialoglib.IDialog;

import java.util.ArrayList;
import java.util.List;

public class BookListActivity extends XActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and attaches onViewClicked to the back, edit and add
        // views.
        ButterKnife.bind(this);
    }

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.check_edit)
    TextView checkEdit;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    private PageWrapper mPageWrapper;
    private BookListAdapter mBookListAdapter;

    /**
     * bookId is also handed to BookListAdapter, and the two copy ids are only forwarded to
     * ChapterListActivity. Any extra missing from the launch intent leaves its field null.
     */
    private String bookId;
    private String copyBookId;
    private String copyChapterId;
    private String chapterId;
    /**
     * When true, the edit label is hidden, item taps open the chapter list instead of choosing the
     * book, and deleting the last row does not close the screen.
     */
    private boolean isAddModule;


    @Override
    public Object newP() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each page request the wrapper makes is sent to queryHistory with its page number and
        // size.
        IPage pageLoader = new IPage() {
            @Override
            public void load(int page, int pageSize) {
                queryHistory(page, pageSize);
            }
        };

        // mIAdapter is a field initializer, so it already exists when the wrapper is built here.
        mPageWrapper = new PageWrapper(mIAdapter, pageLoader);
        copyBookId = getIntent().getStringExtra("copyBookId");
        copyChapterId = getIntent().getStringExtra("copyChapterId");
        bookId = getIntent().getStringExtra("bookId");
        chapterId = getIntent().getStringExtra("chapterId");
        isAddModule = getIntent().getBooleanExtra("isAddModule", false);
        if (isAddModule){
            checkEdit.setVisibility(View.GONE);
        }
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position parity picks the column of the two-wide grid. Even positions sit on the
                // left with 10dp outside and 4dp inside, and odd positions sit on the right,
                // mirrored. The outer edges therefore get 10dp and the gap between columns is 4 +
                // 4 = 8dp. Position 5, for example, is odd and lands in the right column.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.left = DisplayUtil.dip2px(mContext, 10);
                    outRect.right = DisplayUtil.dip2px(mContext, 4);
                } else {
                    outRect.left = DisplayUtil.dip2px(mContext, 4);
                    outRect.right = DisplayUtil.dip2px(mContext, 10);
                }
                // Every item gets 7dp below it, which sets the vertical spacing between rows.
                outRect.bottom = DisplayUtil.dip2px(mContext, 7);

            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(itemDecoration);
        // Starts empty; rows arrive only from the first load.
        mBookListAdapter = new BookListAdapter(new ArrayList<>(), bookId);
        recyclerView.setAdapter(mBookListAdapter);
        // The first load runs only after the adapter is attached, because the load callbacks write
        // into mBookListAdapter.
        swipeRefreshData();
    }

    private void swipeRefreshData() {
        // Posting runs the spinner call after the view's pending layout pass rather than
        // immediately.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true); //显示下拉刷新图标
            }
        });
        // This is the same call the pull-to-refresh listener makes; it reaches queryHistory
        // through the page loader.
        mPageWrapper.loadPage(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_list;
    }

    @Override
    public void initListener() {
        mBookListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HistoryMorebean.RecordsBean mRecordsBean = mBookListAdapter.getItem(position);
                if (isAddModule){
                    Intent intent = new Intent(BookListActivity.this,ChapterListActivity.class);
                    intent.putExtra("bookId",mRecordsBean.getBookId());
                    intent.putExtra("copyBookId",copyBookId);
                    intent.putExtra("copyChapterId",copyChapterId);
                    intent.putExtra("isAddModule",isAddModule);
                    startActivity(intent);

                }else {
                    // This branch runs only when isAddModule is false, so the isCopy argument
                    // !isAddModule is always true here.
                    chooseBook(mRecordsBean.getBookId(), mRecordsBean.getBookVolume(),
                            mRecordsBean.getBookVolumeName(),mRecordsBean.getPublisherId(),
                            mRecordsBean.getPublisherName(),mRecordsBean.getSubjectId(),
                            mRecordsBean.getSubjectName(),!isAddModule);
                }

            }
        });
        // Child clicks are delivered only for ids registered this way, so the delete icon must be
        // added before the listener below can see it.
        mBookListAdapter.addChildClickViewIds(R.id.img_delete);
        mBookListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.img_delete) {
                    DialogTool.getInstance().showdeleteDialog(BookListActivity.this, "是否删除科目", new IDialog.OnClickListener() {
                        @Override
                        public void onClick(IDialog iDialog) {
                            iDialog.dismiss();
                            // The row is looked up by its position when the user confirms, not
                            // when the icon was tapped, and the field isAddModule is passed along.
                            clearBoolSelectLog(mBookListAdapter.getItem(position),isAddModule);
                        }
                    });
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageWrapper.loadPage(true);
            }
        });

        mBookListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more uses loadPageClose(false), unlike the refresh path's loadPage(true).
                mPageWrapper.loadPageClose(false);
            }
        });
    }

    /**
     * 获取课程选择记录
     */
    public void queryHistory(int pageNum, int pageSize) {
        // Posts the page number and size to the selection-log endpoint and parses the reply as
        // HistoryMorebean.
        postRequest(URL.getInstance().listBoolSelectLog, ParamsUtil.queryList(pageNum, pageSize), new ResponseParser(HistoryMorebean.class), new GetCallBack() {
            @Override
            public void succeed(Object data) {
                HistoryMorebean historyMorebean = (HistoryMorebean) data;
                // Both outcomes stop the spinner, whether swipeRefreshData or a pull started it.
                swipeRefreshLayout.setRefreshing(false);
                // The records and the server's total count go to the wrapper built with mIAdapter.
                mPageWrapper.addDataSource(historyMorebean.getRecords(), historyMorebean.getTotal());
            }

            @Override
            public void fail(ErrorInfo info) {
                swipeRefreshLayout.setRefreshing(false);
                // Marking load-more as failed lets the adapter's footer show its failure state
                // instead of staying in loading.
                mBookListAdapter.getLoadMoreModule().loadMoreFail();
            }
        }, false);
    }

    /**
     * 删除课程选择记录
     */
    public void clearBoolSelectLog(HistoryMorebean.RecordsBean mRecordsBean,boolean isAddModule) {
        // The server identifies the record by its book id only.
        postRequest(URL.getInstance().clearBoolSelectLog,
                ParamsUtil.chapterList(mRecordsBean.getBookId()), new ResponseParser(String.class), new GetCallBack() {
                    @Override
                    public void succeed(Object data) {
                        // The row leaves the list only after the server confirms; on failure
                        // nothing changes on screen.
                        mBookListAdapter.remove(mRecordsBean);
                        mBookListAdapter.notifyDataSetChanged();
                        // The parameter shadows the field but receives the field's value from the
                        // caller. Outside add-module mode, an emptied list closes the screen.
                        if (CheckUtils.isEmpty(mBookListAdapter.getData())&&!isAddModule) {
                            finish();
                        }
                    }

                    @Override
                    public void fail(ErrorInfo info) {


                    }
                }, true);
    }


    /**
     * Receives results for the list. setDataSource replaces all rows and loadMoreFinish appends
     * them. Both end the current load-more and allow further paging only when canLoadMore is true.
     */
    IAdapter mIAdapter = new IAdapter<HistoryMorebean.RecordsBean>() {

        @Override
        public void setDataSource(List data, boolean canLoadMore) {
            mBookListAdapter.setList(data);
            LogUtil.i("isNextLoad=" + canLoadMore);
            mBookListAdapter.getLoadMoreModule().loadMoreComplete();
            mBookListAdapter.getLoadMoreModule().setEnableLoadMore(canLoadMore);
        }

        @Override
        public void loadMoreFinish(List data, boolean canLoadMore) {
            mBookListAdapter.addData(data);
            mBookListAdapter.getLoadMoreModule().loadMoreComplete();
            //确认后面还有数据
            mBookListAdapter.getLoadMoreModule().setEnableLoadMore(canLoadMore);
        }
    };

    @OnClick({R.id.im_back, R.id.check_edit, R.id.img_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.check_edit:
                String editLabel = checkEdit.getText().toString();
                // With exactly one record and the label still reading 编辑 (Edit), entering edit
                // mode is refused with a toast saying the subject is being prepared. From 完成
                // (Done), the toggle back is always allowed.
                if (mBookListAdapter.getData().size() == 1 && editLabel.equals("编辑")){
                    T.show("当前科目正在备课中,无法编辑");
                    return;
                }
                // The label itself holds the mode: 编辑 switches to 完成, and anything else switches
                // back to 编辑.
                if (editLabel.equals("编辑")) {
                    checkEdit.setText("完成");
                }else {
                    checkEdit.setText("编辑");
                }
                // The adapter is in edit mode exactly when the label now reads 完成, and the full
                // refresh redraws every row.
                mBookListAdapter.setIsEdit(checkEdit.getText().toString().equals("完成"));
                mBookListAdapter.notifyDataSetChanged();
                break;
            case R.id.img_add:
                Intent intent = new Intent(BookListActivity.this, AddedSubjectActivity.class);
                intent.putExtra("isAddModule",isAddModule);
                // Request code 3 lets onActivityResult recognise the return from
                // AddedSubjectActivity.
                startActivityForResult(intent,REQUEST_CODE);
                break;
        }
    }


    private static final int REQUEST_CODE = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for that request triggers a reload; any other result leaves the list
        // as it is.
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE == requestCode) {
            swipeRefreshData();
        }
    }

    /**
     * 选课
     */
    public void chooseBook(String bookId, String bookVolume, String bookVolumeName, String publisherId,
                           String publisherName, String subjectId, String subjectName,boolean isCopy) {
        // Posts the chosen book's volume, publisher and subject details and parses the reply as
        // BookInfoBean.
        postRequest(URL.getInstance().chooseBook,
                ParamsUtil.chooseBook(bookId, bookVolume, bookVolumeName, publisherId, publisherName, subjectId, subjectName,isCopy),
                new ResponseParser(CoursewareBean.BookInfoBean.class), new GetCallBack(){
            @Override
            public void succeed(Object data) {
                CoursewareBean.BookInfoBean response = (CoursewareBean.BookInfoBean) data;
                Intent intent = new Intent(BookListActivity.this, BuildNewDirectoryActivity.class);
                // CLEAR_TOP removes any activities above an existing BuildNewDirectoryActivity in
                // the task, and finish closes this list, so back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("BookInfoBean", response);
                startActivity(intent);
                finish();
            }

            @Override
            public void fail(ErrorInfo info) {
            }
        },true);

    }

}
