/*
 * Shows a chapter's modules in a two-column grid so that several can be checked and passed on
 * together for copying. initData reads the chapter, book and updateTime from the intent, sets up
 * the grid and fetches the module list. A tap toggles a module's check or, on the AI-teacher icon,
 * opens AITeacherActivity for that module. The browse button gathers the checked modules, clears
 * their earlier courseware selection and sends them with the chapter data to ModuleListActivity,
 * while the chapter label opens BookListActivity in add-module mode. onActivityResult writes a
 * returned courseware selection back into the item at the returned position.
 */
package com.example.goodlesson.ui.buildcourse;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.R;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.buildcourse.adapter.CopyModleAdapter;
import com.example.goodlesson.ui.buildcourse.bean.ModuleBean;
import com.example.goodlesson.ui.buildcourse.bean.ModuleListBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.DisplayUtil;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.ParamsUtil;
import com.example.goodlesson.utils.T;

import java.util.ArrayList;

/**
 * 批量复制模块
 */
public class CopyModuleActivity extends XActivity {
    /**
     * Request code matched in onActivityResult.
     */
    private static final int REQUEST_CODE = 5;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.tv_chapter)
    TextView tvChapter;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.tv_browse)
    TextView tvBrowse;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.im_build_course_add)
    ImageView imBuildCourseAdd;
    private String chapterId;
    private String coursewareStageId;
    private String updateTime;
    private String bookId;
    /**
     * Chapter data from the latest module-list response, forwarded to ModuleListActivity on
     * browse; it is null until that response succeeds.
     */
    private ModuleListBean.ChapterVoBean mChapterVo;
    private String copyChapterId;
    private String copyBookId;
    private String chapterName;
    private CopyModleAdapter mPhotoWallAdapter;
    /**
     * Backing list given to the adapter and indexed by position in onActivityResult.
     */
    private ArrayList<ModuleBean> mArrayList;


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapterId = intent.getStringExtra("chapterId");
        chapterName = intent.getStringExtra("chapterName");
        bookId = intent.getStringExtra("bookId");
        updateTime = intent.getStringExtra("updateTime");
        tvChapter.setText("章节：" + chapterName);
        RecyclerView.ItemDecoration spaceItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With span count 2, even positions fall in the left column and odd ones in the
                // right, so each row gets 13dp outer margins and a 5+5 = 10dp gutter; for example,
                // position 3 is on the right and gets 5dp left and 13dp right.
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition % 2 == 0) {
                    outRect.left = DisplayUtil.dip2px(mContext, 13);
                    outRect.right = DisplayUtil.dip2px(mContext, 5);
                } else {
                    outRect.left = DisplayUtil.dip2px(mContext, 5);
                    outRect.right = DisplayUtil.dip2px(mContext, 13);
                }
                // Only a top gap separates rows; the bottom offset stays 0.
                outRect.top = DisplayUtil.dip2px(mContext, 3);
            }
        };
        recyclerView.addItemDecoration(spaceItemDecoration);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mArrayList = new ArrayList<>();
        mPhotoWallAdapter = new CopyModleAdapter(mArrayList);
        recyclerView.setAdapter(mPhotoWallAdapter);
        textTitleName.setText("新增模块");
        // Loads the modules after the adapter is attached, so the response has a list to fill.
        chapterList();
    }

    /**
     * 初始化监听方法
     */
    @Override
    public void initListener() {

        // 子项点击
        mPhotoWallAdapter.addChildClickViewIds(R.id.img_aiTeacherTotal, R.id.ly_module);
        // Only ids registered with addChildClickViewIds reach this listener; i is the adapter
        // position, used both to fetch the bean and to refresh its cell.
        mPhotoWallAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                ModuleBean moduleBean = mPhotoWallAdapter.getItem(i);
                switch (view.getId()) {
                    case R.id.img_aiTeacherTotal:
                        // With a nonzero AI-teacher total, the module's modelId is turned into a
                        // list by ParamsUtil.stringToList and sent with chapterId and type 3; a
                        // zero total shows the no_resources message instead.
                        if (moduleBean.getAiTeacherTotal() != 0) {
                            IntentUtil.startActivity(mContext, AITeacherActivity.class, new Intent()
                                    .putStringArrayListExtra("moduleIds", ParamsUtil.stringToList(moduleBean.getModelId()))
                                    .putExtra("chapterId", chapterId)
                                    .putExtra("type", 3));
                        } else {
                            T.show(R.string.no_resources);
                        }
                        break;
                    case R.id.ly_module:
                        // Flips the flag on the bean itself and redraws only that cell; browse
                        // later reads these flags.
                        moduleBean.setCheck(!moduleBean.isCheck());
                        mPhotoWallAdapter.notifyItemChanged(i);
                        break;
                }
            }
        });
        mPhotoWallAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            try {
                // position defaults to 0 when it is absent, so a result without it updates the
                // first module.
                int position = data.getIntExtra("position", 0);
                Parcelable selectedExtra = data.getParcelableExtra("selectedCourseware");
                ArrayList selectedCourseware = (ArrayList) selectedExtra;
                // selected is true exactly when the returned list is non-empty.
                mArrayList.get(position).setSelected(!CheckUtils.isEmpty(selectedCourseware));
                mArrayList.get(position).setCoursewareList(selectedCourseware);
                mPhotoWallAdapter.notifyItemChanged(position);
            } catch (Exception e) {

            }
        }
    }

    public void chapterList() {

        // Requests the modules for bookId and chapterId together with coursewareStageId, parsed as
        // ModuleListBean.
        postRequest(URL.getInstance().moduleList, ParamsUtil.
                moduleList(bookId, chapterId, coursewareStageId), new ResponseParser<>(ModuleListBean.class),
                new GetCallBack<ModuleListBean>() {

                    @Override
                    public void succeed(ModuleListBean data) {
                        // The chapter data is kept for the browse button, and the empty view is
                        // set before setList so an empty response shows it.
                        mChapterVo = data.getChapterVo();
                        View emptyView = LayoutInflater.from(CopyModuleActivity.this).inflate(R.layout.empty_view, null);
                        mPhotoWallAdapter.setEmptyView(emptyView);
                        mPhotoWallAdapter.setList(data.getModuleList());
                    }

                    @Override
                    public void fail(ErrorInfo error) {

                    }
                }, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_ware_copye;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.im_back, R.id.tv_chapter, R.id.tv_browse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_chapter:
                // Opens the book list in add-module mode with the copy ids; it is started without
                // a result, so nothing comes back into this screen from it.
                Intent intent = new Intent(this, BookListActivity.class);
                intent.putExtra("copyBookId", copyBookId).
                        putExtra("copyChapterId", copyChapterId);
                intent.putExtra("isAddModule", true);
                startActivity(intent);


                break;
            case R.id.tv_browse:


                ArrayList<ModuleBean> checkedModules = new ArrayList<>();
                // Each checked module has its courseware list emptied and its selected flag reset
                // before it is sent, so the next screen starts with no courseware chosen; the
                // beans are changed in place, so the grid's items change too.
                for (ModuleBean moduleBean : mPhotoWallAdapter.getData()) {
                    if (moduleBean.isCheck()) {
                        moduleBean.setCoursewareList(new ArrayList<>());
                        moduleBean.setSelected(false);
                        checkedModules.add(moduleBean);
                    }
                }

                // Nothing is sent when no module is checked.
                if (CheckUtils.isEmpty(checkedModules)) {
                    T.show("暂未选择模块");
                    return;
                }
                // mChapterVo stays null if the module list never loaded, so it is checked before
                // being reset.
                if (mChapterVo != null) {
                    mChapterVo.setSelected(false);
                }
                Intent intent_add = new Intent(this, ModuleListActivity.class);
                // With CLEAR_TOP, if a ModuleListActivity is already in the task, the activities
                // above it, this one included, are finished rather than a second copy being
                // stacked on top.
                intent_add.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent_add.putExtra("addChapterVoBean", mChapterVo);
                intent_add.putParcelableArrayListExtra("addModuleData", checkedModules);
                startActivity(intent_add);

                break;
        }
    }
}
