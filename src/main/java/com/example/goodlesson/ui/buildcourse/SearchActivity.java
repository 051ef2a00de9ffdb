/*
 * Lets the user search coursewares by name and shows the results in a list, with a stored search
 * history shown as tappable tags while no results are on screen. A search starts from the search
 * button, the keyboard's search or enter key, or a history tag. Each one posts a request; on
 * success it hides the history, saves the keyword and fills the adapter. The history is a JSON
 * list of strings stored under the key search_history, newest first. getHistoryList reads it into
 * mHistoryList, which rectFlow displays. initData must create the adapter before initListener
 * attaches listeners to it.
 */
package com.example.goodlesson.ui.buildcourse;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.Interface.MyTextWatcher;
import com.example.goodlesson.R;
import com.example.goodlesson.constant.StaticValue;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.buildcourse.adapter.SearchAdapter;
import com.example.goodlesson.ui.buildcourse.bean.ModuleListBean;
import com.example.goodlesson.ui.home.bean.HistoryCourseBean;
import com.example.goodlesson.ui.home.bean.SearchBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.ParamsUtil;
import com.example.goodlesson.utils.SPUtils;
import com.example.goodlesson.utils.T;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * 搜索课件
 */
public class SearchActivity extends XActivity {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.image_clean)
    ImageView imageClean;
    @BindView(R.id.ly_his)
    LinearLayout lyHis;
    @BindView(R.id.resflow)
    TagFlowLayout flowLayout;


    /**
     * Holds the keywords shown as tags, at most ten. rectFlow's tag adapter and its tag click
     * listener both index into this same list, so it is refilled in place rather than replaced.
     */
    private List<String> mHistoryList = new ArrayList<>();


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in initData. initListener dereferences it, so it must run after initData.
     */
    private SearchAdapter mSearchAdapter;

    /**
     * 学习建设（搜索课件）
     */
    public void search(String coursewareName) {
        // If CheckUtils reports the keyword empty, no request is sent and the screen stays as it
        // is.
        if (CheckUtils.isEmpty(coursewareName)) {
            return;
        }
        postRequest(URL.getInstance().searchCourseware,
                ParamsUtil.searchCourseware(coursewareName, 1, 100), new ResponseParser<>(SearchBean.class), new GetCallBack() {
                    // Receives the parsed SearchBean. The fail branch is empty, so a failed search
                    // leaves the results and the history as they were.
                    @Override
                    public void succeed(Object o) {
                        SearchBean bean = (SearchBean) o;
                        recyclerView.setVisibility(View.VISIBLE);
                        lyHis.setVisibility(View.GONE);
                        flowLayout.setVisibility(View.GONE);
                        //保存历史记录
                        saveHistory(coursewareName);
                        List<HistoryCourseBean.CoursewareVoListBean> records = bean.getRecords();
                        // setList replaces the previous results rather than appending to them.
                        // With no records, the adapter shows the empty view set in initData.
                        mSearchAdapter.setList(records);

                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {

                    }
                }, true);
    }

    /**
     * Inserts the keyword at the front of the stored list, keeping it newest first. A keyword
     * already stored is left in place and nothing is written. Example: with [b, a] stored, saving
     * c gives [c, b, a]; saving a after that changes nothing, so a stays last.
     */
    public void saveHistory(String keyword) {
        List<String> mData;
        String str = (String) SPUtils.get("search_history", "");
        if (!CheckUtils.isEmpty(str)) {
            mData = GsonUtil.fromJson(str
                    , new TypeToken<List<String>>() {
                    }.getType());
        } else {
            mData = new ArrayList<>();
        }

        if (!mData.contains(keyword)) {
            mData.add(0, keyword);
            SPUtils.put("search_history", GsonUtil.toJson(mData));
        }
    }

    /**
     * Rebuilds mHistoryList from storage and keeps only the first ten entries, which are the
     * newest. With twelve stored, indexes 0 to 9 are shown; the other two stay in storage but are
     * hidden.
     */
    public void getHistoryList() {
        mHistoryList.clear();
        String str = (String) SPUtils.get("search_history", "");
        if (!CheckUtils.isEmpty(str)) {
            List<String> mData = GsonUtil.fromJson(str, new TypeToken<List<String>>() {
            }.getType());
            if (mData.size() > 10)
                mHistoryList.addAll(mData.subList(0, 10));
            else
                mHistoryList.addAll(mData);
        }
    }

    /**
     * Overwrites the stored history so that later reads find no list. rectFlow then hides the
     * history section.
     */
    public void clearHistory() {
        SPUtils.put("search_history", "");
        mHistoryList.clear();
        rectFlow();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list. The empty view is set before the adapter is
        // attached, so a search with no hits shows that view.
        mSearchAdapter = new SearchAdapter(new ArrayList<>());

        //添加空数据展示
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        emptyView.findViewById(R.id.empty_view).setBackgroundColor(getResources().getColor(R.color.white));
        mSearchAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mSearchAdapter);
        // Shows the stored history at start, before any search has run.
        rectFlow();
    }


    /**
     * 初始化监听器
     */
    @Override
    public void initListener() {// 设置文本变化监听器
        etSearch.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // 如果搜索框为空，则隐藏结果并恢复显示搜索历史
                if (CheckUtils.isEmpty(etSearch.getText().toString().trim())) {
                    // Results are only hidden, not removed from the adapter. rectFlow re-reads
                    // storage, so keywords saved by earlier searches now appear as tags.
                    recyclerView.setVisibility(View.GONE);
                    rectFlow();
                }
            }
        });

        //输入框回车事件监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 处理软键盘事件
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 使用 EditText 的内容进行搜索
                    // The keyboard's search action comes without a key event; an enter key
                    // comes twice, on down and on up, and searches on down only.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        search(etSearch.getText().toString().trim());
                    }
                }
                // 返回 false 表示需要继续处理
                return false;
            }

        });
        // These four ids are registered for child clicks, and the switch below handles exactly
        // these ids.
        mSearchAdapter.addChildClickViewIds(R.id.tv_planWord_url, R.id.tv_aiTeacher_total, R.id.tv_famous_teacher, R.id.tv_teach_guidance);
        mSearchAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                HistoryCourseBean.CoursewareVoListBean item = mSearchAdapter.getItem(i);
                // Each case acts only when the item has that resource. Otherwise it falls back to
                // R.string.no_resources.
                switch (view.getId()) {
                    case R.id.tv_teach_guidance: //教学参考
                        if (item.isHasTeachReference()) {
                            // The teaching reference first needs a request, and its screen opens
                            // only from teachingReferenceSucceed.
                            teachingReference(item.getBookId(), item.getChapterId());
                        } else {
                            T.show(R.string.no_resources);
                        }
                        break;
                    case R.id.tv_aiTeacher_total: //ai智能教学
                        if (item.getAiTeacherTotal() != 0) {
                            // AI teaching passes the item's courseware id list and chapter with
                            // type 1. The video case below passes type 2.
                            IntentUtil.startActivity(SearchActivity.this, AITeacherActivity.class, new Intent()
                                    .putStringArrayListExtra("coursewareIds", item.getCoursewareIdList())
                                    .putExtra("chapterId", item.getChapterId())
                                    .putExtra("type", 1)

                            );
                        } else {
                            T.show(R.string.no_resources);
                        }
                        break;
                    case R.id.tv_famous_teacher: //名师视频
                        if (item.isHasChapterVideo()) {
                            IntentUtil.startActivity(SearchActivity.this, VideoPlayActivity.class, new Intent()
                                    .putExtra("chapterId", item.getChapterId())
                                    .putExtra("type", 2)


                            );
                        } else {
                            T.show(R.string.no_resources);
                        }

                        break;
                    case R.id.tv_planWord_url: //课程学案
                        if (!CheckUtils.isEmpty(item.getPlanWordUrl())) {
                            IntentUtil.startActivity(SearchActivity.this, WebViewActivity.class, new Intent()
                                    .putExtra("title", item.getDocTitle())
                                    .putExtra("url", URL.getInstance().officeappsPPT + item.getPlanWordUrl() + StaticValue.EMBER)
                                    .putExtra("chapterId", item.getChapterId())
                                    .putExtra("planWordId", item.getPlanWordId()));
                        } else {
                            T.show(R.string.no_resources);
                        }

                        break;
                }
            }
        });

        mSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                HistoryCourseBean.CoursewareVoListBean item = mSearchAdapter.getItem(position);
                // Tapping the row itself opens a preview. Its URL is coursewarePreview with the
                // item id appended, and the preview screen is asked to hide its bar.
                String previewUrl = URL.getInstance().coursewarePreview + item.getId();
                IntentUtil.startActivity(SearchActivity.this, WebViewLanActivity.class, new Intent().putExtra("url", previewUrl)
                        .putExtra("isHideBar", true));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).reset().init();
        // ButterKnife.bind fills the @BindView fields and attaches onViewClicked to its three ids.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public Object newP() {
        return null;
    }


    @OnClick({R.id.img_back, R.id.tv_search, R.id.image_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_search:
                search(etSearch.getText().toString().trim());
                break;
            case R.id.image_clean:
                clearHistory();
                break;
        }
    }

    /**
     * 查询教研列表
     */
    public void teachingReference(String bookId, String chapterId) {
        // The reply is parsed as a ModuleListBean. bookId is captured from the call so it can be
        // passed on to the next screen. The empty fail branch means a failed request gives no
        // feedback.
        postRequest(URL.getInstance().teachingReference,
                ParamsUtil.teachingReference(bookId, chapterId), new ResponseParser<>(ModuleListBean.class), new GetCallBack() {
                    @Override
                    public void succeed(Object o) {
                        ModuleListBean moduleListBean = (ModuleListBean) o;
                        teachingReferenceSucceed(moduleListBean, bookId);
                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {

                    }
                }, true);
    }

    /**
     * 查询教研列表-请求成功
     */
    public void teachingReferenceSucceed(ModuleListBean data, String bookId) {
        // Only the first teaching reference is used. An empty list opens nothing and shows no
        // message.
        if (!CheckUtils.isEmpty(data.getTeachingReferenceList())) {
            ModuleListBean.TeachingReferenceListBean teachingReferenceBean = data.getTeachingReferenceList().get(0);
            IntentUtil.startActivity(this, TeachGuidanceActivity.class, new Intent().putExtra("teachingReference", teachingReferenceBean).putExtra("isDirectShowDoc", true)
                    .putExtra("bookId", bookId));
        }
    }

    /**
     * Re-reads the history and shows or hides the label and the tags together. It installs a fresh
     * tag adapter over mHistoryList on each call, so the tags match storage afterwards.
     */
    private void rectFlow() {

        //从sp中获取搜索历史数据
        getHistoryList();
        if (!CheckUtils.isEmpty(mHistoryList)) {
            lyHis.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            lyHis.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
        }
        flowLayout.setAdapter(new TagAdapter<String>(mHistoryList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against flowLayout to get its layout params but not attached, because
                // the tag layout adds the view itself.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_msg,
                        flowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes mHistoryList, which matches the tags because the adapter holds
                // the same list. Returning true marks the tap as handled.
                String keyword = mHistoryList.get(position);
                search(keyword);
                return true;
            }
        });
    }
}
