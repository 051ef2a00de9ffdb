/*
 * Screen that lists education quotes page by page, with pull-to-refresh and load-more. initData
 * wraps an IPage, whose load calls dictumList, together with mIAdapter in a PageWrapper, attaches
 * the FamousSentenceAdapter and starts the first load. dictumList posts the request and gives the
 * records to the PageWrapper, and mIAdapter either replaces or appends the adapter's list.
 * initListener uses the adapter built in initData, so initData must run first.
 */
package com.example.goodlesson.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.R;
import com.example.goodlesson.base.IAdapter;
import com.example.goodlesson.base.IPage;
import com.example.goodlesson.base.PageWrapper;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.main.adapter.FamousSentenceAdapter;
import com.example.goodlesson.ui.main.bean.FamousSentenceBean;
import com.example.goodlesson.utils.LogUtil;
import com.example.goodlesson.utils.ParamsUtil;
import com.example.goodlesson.widget.BoldTextView;

import java.util.ArrayList;
import java.util.List;

public class FamousSentenceActivity extends XActivity{


    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    BoldTextView textTitleName;
    @BindView(R.id.tv_reference)
    TextView tvReference;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private ArrayList mArrayList=new ArrayList();
    private PageWrapper mPageWrapper;
    private FamousSentenceAdapter mFamousSentenceAdapter;

    /**
     * Sink handed to PageWrapper: setDataSource replaces the whole list and loadMoreFinish appends
     * to it. Both end the current load-more and use isNextLoad to allow or stop further pages.
     */
    IAdapter mIAdapter = new IAdapter() {

        @Override
        public void setDataSource(List list, boolean isNextLoad) {
            mFamousSentenceAdapter.setList(list);
            LogUtil.i("isNextLoad="+isNextLoad);
            mFamousSentenceAdapter.getLoadMoreModule().loadMoreComplete();
            mFamousSentenceAdapter.getLoadMoreModule().setEnableLoadMore(isNextLoad);
        }

        @Override
        public void loadMoreFinish(List list, boolean isNextLoad) {
            mFamousSentenceAdapter.addData(list);
            mFamousSentenceAdapter.getLoadMoreModule().loadMoreComplete();
            mFamousSentenceAdapter.getLoadMoreModule().setEnableLoadMore(isNextLoad);
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        IPage iPage = new IPage() {
            @Override
            public void load(int page, int pageSize) {
                //调用获取数据接口
                dictumList(page,pageSize);
            }
        };

        // The loadPage call comes only after the adapter exists, because the mIAdapter callbacks
        // dereference mFamousSentenceAdapter, which is null until it is constructed.
        mPageWrapper = new PageWrapper(mIAdapter, iPage);
        recyclerView.setLayoutManager(new LinearLayoutManager(FamousSentenceActivity.this));
        mFamousSentenceAdapter = new FamousSentenceAdapter(mArrayList);
        recyclerView.setAdapter(mFamousSentenceAdapter);
        mPageWrapper.loadPage(true);
        textTitleName.setText("教育名言");
    }

    @Override
    public void initListener() {
        mFamousSentenceAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more goes through loadPageClose(false), a different PageWrapper entry from
                // the loadPage(true) used for the first load and for refresh.
                mPageWrapper.loadPageClose(false);
            }
        });
        // Load-more starts on its own as the list nears its end, but not when the loaded items
        // don't fill the screen, so a short first page triggers no extra request.
        mFamousSentenceAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mFamousSentenceAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageWrapper.loadPage(true);
            }
        });

    }

    /**
     * Reached through iPage.load. The last postRequest argument is true only when page is 1, so
     * the first page is posted differently from later pages.
     */
    public void dictumList(int page,int pageSize){
         postRequest(URL.getInstance().dictumList, ParamsUtil.queryList(page, pageSize),
                 new ResponseParser<FamousSentenceBean>(FamousSentenceBean.class), new GetCallBack<FamousSentenceBean>() {
                     @Override
                     public void succeed(FamousSentenceBean o) {
                         mPageWrapper.addDataSource(o.getRecords());
                         // The refresh spinner is stopped in both callbacks, so a refresh ends
                         // whether or not the request succeeds.
                         swipeRefreshLayout.setRefreshing(false);
                         // A new no-data view is inflated on each success and set as the empty
                         // view. It therefore appears only after a response has come back with no
                         // records, not while the first load is pending.
                         View empty=  LayoutInflater.from(FamousSentenceActivity.this).inflate( R.layout.nodata_layout, null);
                         mFamousSentenceAdapter.setEmptyView(empty);
                     }

                     @Override
                     public void fail(ErrorInfo errorInfo) {
                         swipeRefreshLayout.setRefreshing(false);
                     }
                 },page==1);
    }



    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_famous_sentence;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back-button click; these view fields stay null until
        // this line runs.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
}
