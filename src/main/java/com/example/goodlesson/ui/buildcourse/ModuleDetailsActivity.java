/*
 * Lets the user pick slides (PPT) from the coursewares of one module for a chapter, then either
 * preview the picks or return them to the caller. initData reads the intent extras and, on "mode"
 * entry, restores a saved greenDAO record keyed by book, chapter and teacher, repairing its
 * preview list if the counts disagree. chapterList then loads the module's coursewares and
 * restores earlier selections into the adapter. The preview and confirm paths both call
 * getSelectCoursewareAndPPT, which appends into the shared lists mSelectedCourseware and
 * allSelectedSlideList, so each caller clears them first. Confirm hands its results back through
 * setResult and finishes.
 */
package com.example.goodlesson.ui.buildcourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.Interface.OnCheckedChangeListener;
import com.example.goodlesson.R;
import com.example.goodlesson.constant.UserGuideStorage;
import com.example.goodlesson.dialog.BaseDialogFragment;
import com.example.goodlesson.dialog.DialogTool;
import com.example.goodlesson.dialog.ModleDetailDialog;
import com.example.goodlesson.greendao.SaveModuleBeanDao;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.buildcourse.adapter.ModuleDetailsAdapter;
import com.example.goodlesson.ui.buildcourse.bean.ModuleBean;
import com.example.goodlesson.ui.buildcourse.bean.SaveModuleBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.GreenDaoManager;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.LogUtil;
import com.example.goodlesson.utils.ParamsUtil;
import com.example.goodlesson.utils.SPUtils;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * Describe:模型下的ppt
 */
public class ModuleDetailsActivity extends XActivity {

    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.im_back)
    ImageView imBack;

    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;

    private String coursewareStageId;
    private String bookId;

    /**
     * -1 means no locally saved record. Mode entry replaces it with the stored row id, and
     * saveModulePpt merges into mModeLookData only when it is not -1.
     */
    private long insertId;//本地保存id
    private ModuleBean moduleBean;
    /**
     * The caller's list of chosen slides. chapterList uses it as the selection source only when
     * isLookEnter is true.
     */
    private List<ModuleBean.CoursewareListBean.SlideContentListBean> allSelectSlideData;
    private boolean isLookEnter;
    /**
     * 正式编辑时
     */
    ArrayList<ModuleBean> mLookLastData = new ArrayList<>();
    /**
     * Rebuilt from mLookLastData on every preview click and passed on as "lookModuleData".
     */
    ArrayList<ModuleBean> mEditLookData = new ArrayList<>();
    /**
     * 回显进入时
     **/
    ArrayList<ModuleBean> mModeLookData = new ArrayList<>();

    private ModuleDetailsAdapter mModuleDetailsAdapter;
    private List<ModuleBean.CoursewareListBean> mData;
    private String chapterId;
    /**
     * Compared in tryDataException with the slide count of the restored preview list.
     */
    private int mSlideTotal;//总共选中了多少张PPT
    private String chapterName;
    private String parentChapterName;

    private boolean isModeEnter;
    private boolean isAddModeEnter;
    private boolean isExisTeacher;
    private String chapterVo;
    private ArrayList<ModuleBean.CoursewareListBean> mSelectedCourseware;//选中的课件
    /**
     * Set only on mode entry, from the saved record's model JSON. The preview path looks up this
     * module's entry in it.
     */
    private ArrayList<ModuleBean> mModelData;

    /**
     * Filled by getSelectCoursewareAndPPT with every selected slide, across all coursewares, in
     * adapter order.
     */
    private ArrayList<ModuleBean.CoursewareListBean.SlideContentListBean> allSelectedSlideList; //用于记录所有的选中的ppt
    private ModleDetailDialog mModleDetailDialog;
    private ArrayList<ModuleBean> mEditModelData = new ArrayList<>();
    private ArrayList<ModuleBean.CoursewareListBean> mArrayList;

    private int position;
    String teacherId;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The lists are created here so that the clear() calls in the click handlers work before any
     * data has loaded.
     */
    public ModuleDetailsActivity() {
        mData = new ArrayList<>();
        mSelectedCourseware = new ArrayList<>();
        allSelectedSlideList = new ArrayList<>();
    }

    @Override
    public Object newP() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_choose_detailed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also connects the @OnClick handler in onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mArrayList = new ArrayList<>();
        mSlideTotal = getIntent().getIntExtra("slideTotal", 0);
        moduleBean = getIntent().getParcelableExtra("moduleBean");
        allSelectSlideData = getIntent().getParcelableArrayListExtra("allSelectSlideData");
        insertId = getIntent().getLongExtra("insertId", -1);
        position = getIntent().getIntExtra("position", 0);
        isLookEnter = getIntent().getBooleanExtra("isLookEnter", false);
        isAddModeEnter = getIntent().getBooleanExtra("isAddModeEnter", false);
        isModeEnter = getIntent().getBooleanExtra("isModeEnter", false);
        isExisTeacher = getIntent().getBooleanExtra("isExisTeacher", false);
        coursewareStageId = getIntent().getStringExtra("coursewareStageId");
        bookId = getIntent().getStringExtra("bookId");
        chapterId = getIntent().getStringExtra("chapterId");
        chapterName = getIntent().getStringExtra("chapterName");
        parentChapterName = getIntent().getStringExtra("parentChapterName");
        bookId = getIntent().getStringExtra("bookId");
        // teacherId must be set before getModuleBean runs, because it is one of the three query
        // keys.
        teacherId = (String) SPUtils.get("teacher_id", "");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and gets its rows only from chapterList's success callback.
        mModuleDetailsAdapter = new ModuleDetailsAdapter(this, new ArrayList<>(), chapterId);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(mModuleDetailsAdapter);
        textTitleName.setText(moduleBean.getModuleName());
        // The preview button is hidden when the screen is entered from the look flow.
        tvPreview.setVisibility(isLookEnter ? View.GONE : View.VISIBLE);

        showModleDetailDialog();
        stickyLayout.setSticky(true);

        teacherId = (String) SPUtils.get("teacher_id", "");

        // Mode entry restores the saved record. If none matches, insertId keeps the value from the
        // intent and the preview lists stay empty.
        if (isModeEnter) {
            SaveModuleBean unique = getModuleBean();
            if (!CheckUtils.isNull(unique)) {
                insertId = unique.getId();
                mModelData = GsonUtil.fromJson(unique.getModelData(), new TypeToken<List<ModuleBean>>() {
                }.getType());
                chapterVo = unique.getChapterVo();
                ArrayList<ModuleBean> moduleBeans = GsonUtil.fromJson(unique.getLookWareList(), new TypeToken<List<ModuleBean>>() {
                }.getType());
                // When the saved preview list is empty according to CheckUtils.isEmpty,
                // mLookLastData keeps its initial empty list.
                mLookLastData = CheckUtils.isEmpty(moduleBeans) || moduleBeans.equals("[]") ? mLookLastData : moduleBeans;
                // This runs before the copy below so that mModeLookData receives the repaired
                // list, not the stale one.
                tryDataException(unique);
               mModeLookData.addAll(mLookLastData);
            }
        }

        // Runs the request after all the restore state above is set, because the success callback
        // reads isLookEnter, allSelectSlideData and moduleBean.
        chapterList();
    }

    /**
     * Adds up the slides in mLookLastData and compares the total with mSlideTotal from the intent.
     * For example, a total of 5 against 3 saved slides triggers a rebuild. The rebuilt list holds
     * one ModuleBean per selected module in mModelData, each with that module's selected slides in
     * courseware order. The rebuilt list is written back to the record and replaces mLookLastData.
     * With no model data, nothing changes.
     */
    private void tryDataException(SaveModuleBean unique) {
        int sum = 0;
        for (ModuleBean moduleBean : mLookLastData) {
            sum = sum + moduleBean.getSlideContentList().size();
        }

        //保存的预览数据张数与总数不一致时，按模型数据重新生成预览数据
        if (mSlideTotal != sum) {
            if (!CheckUtils.isEmpty(mModelData)) {
                ArrayList<ModuleBean> moduleBeans = new ArrayList<>();
                for (ModuleBean modelBean : mModelData) {
                    if (modelBean.isSelected()) {
                        ModuleBean ppt = new ModuleBean();
                        ppt.setModuleId(modelBean.getModuleId());
                        ppt.setModuleName(modelBean.getModuleName());
                        ArrayList<ModuleBean.CoursewareListBean.SlideContentListBean> selectData = new ArrayList<>();
                        for (ModuleBean.CoursewareListBean courseware : modelBean.getCoursewareList()) {
                            for (ModuleBean.CoursewareListBean.SlideContentListBean ware : courseware.getSlideContentList()) {
                                if (ware.isSelected()) {
                                    selectData.add(ware);
                                }
                            }
                        }
                        ppt.setSlideContentList(selectData);
                        moduleBeans.add(ppt);
                    }
                }

                // Writes the repaired list back to the database so the next visit reads the
                // corrected preview.
                unique.setLookWareList(GsonUtil.toJson(moduleBeans));
                getModuleDao().update(unique);
                mLookLastData = moduleBeans;
            }
        }
    }

    /**
     * Looks up the saved record for this book, chapter and teacher. greenDAO's unique() returns
     * null when nothing matches and throws when more than one row matches.
     */
    private SaveModuleBean getModuleBean() {
        QueryBuilder<SaveModuleBean> queryBuilder = getModuleDao().queryBuilder();
        return queryBuilder.where(
                SaveModuleBeanDao.Properties.BookId.eq(bookId),
                SaveModuleBeanDao.Properties.ChapterId.eq(chapterId),
                SaveModuleBeanDao.Properties.Teacher_id.eq(teacherId)
        ).unique();
    }

    @Override
    public void initListener() {
        // Tapping a courseware header toggles whether its slide rows are shown.
        mModuleDetailsAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                ModuleDetailsAdapter mAdapter = ((ModuleDetailsAdapter) adapter);
                if (mAdapter.isExpand(groupPosition)) {
                    mAdapter.collapseGroup(groupPosition);
                } else {
                    mAdapter.expandGroup(groupPosition);
                }
            }
        });
        // Recounts every selected slide in the whole adapter each time a checkbox changes, so the
        // button label always shows the current total.
        mModuleDetailsAdapter.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged() {
                List<ModuleBean.CoursewareListBean> datas = mModuleDetailsAdapter.getData();

                int selectedSlideCount = 0;
                for (ModuleBean.CoursewareListBean data : datas) {
                    for (ModuleBean.CoursewareListBean.SlideContentListBean bean : data.getSlideContentList()) {
                        if (bean.isSelected()) {
                            selectedSlideCount++;
                        }
                    }
                }

                if (selectedSlideCount != 0) {
                    tvConfirm.setText("确认保存（" + selectedSlideCount + "张）");
                } else {
                    tvConfirm.setText("确认保存");
                }
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row holding a video player scrolls off, all videos are released only if
                // that row owns the URL now playing and the current player is not full screen.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl() != null) {
                    if (jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handles the press itself, for example by
        // leaving full screen. In that case the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the screen is paused, so playback does not carry on in the
        // background.
        Jzvd.releaseAllVideos();
    }

    /**
     * Fetches the module's coursewares and marks the slides that were already chosen. A slide
     * matches by SlideContentListBean.equals through indexOf, and it copies the matched entry's
     * selected flag rather than being forced to true. A courseware with at least one selected
     * slide is expanded. A courseware is marked fully selected when its number of selected slides
     * equals its slide count. For example, 4 of 4 gives selected and expanded, and 2 of 4 gives
     * expanded only. If nothing is selected anywhere, only the first courseware is expanded.
     */
    public void chapterList() {
        postRequest(URL.getInstance().coursewareList,
                ParamsUtil.deleteShareCourseware(moduleBean.getModelId(), 1),
                new ResponseParser<List<ModuleBean.CoursewareListBean>>() {
                }, new GetCallBack() {
                    @Override
                    public void succeed(Object data) {
                        mData = (List<ModuleBean.CoursewareListBean>) data;
                        // An empty response leaves the adapter empty and the title without a
                        // count.
                        if (CheckUtils.isEmpty(mData)) {
                            return;
                        }
                        textTitleName.setText(moduleBean.getModuleName() + "(" + mData.size() + "套)");


                        int selectedSlideCount = 0;
                        List<ModuleBean.CoursewareListBean.SlideContentListBean> selected = new ArrayList<>();
                        if (isLookEnter) {
                            // In look entry, the caller's slide list is the reference. Otherwise
                            // every slide already stored in moduleBean's coursewares is used.
                            selected = allSelectSlideData;
                        } else {
                            for (ModuleBean.CoursewareListBean datum : moduleBean.getCoursewareList()) {
                                selected.addAll(datum.getSlideContentList());
                            }
                        }
                        for (int i = 0; i < mData.size(); i++) {
                            ModuleBean.CoursewareListBean coursewareListBean = mData.get(i);
                            // Clears flags that came from the server, so only matches against the
                            // reference list count as selections.
                            coursewareListBean.setSelected(false);
                            coursewareListBean.setExpand(false);

                            int selectedPptCount = 0;
                            for (ModuleBean.CoursewareListBean.SlideContentListBean bean : coursewareListBean.getSlideContentList()) {
                                bean.setSelected(false);
                                int index = selected.indexOf(bean);
                                if (index != -1) {
                                    boolean isSelected = selected.get(index).isSelected();
                                    bean.setSelected(isSelected);

                                    if (isSelected) {
                                        selectedSlideCount++;
                                        selectedPptCount++;
                                    }
                                }
                            }

                            if (selectedPptCount != 0) {
                                coursewareListBean.setExpand(true);
                            }

                            if (coursewareListBean.getSlideContentList().size() == selectedPptCount) {
                                coursewareListBean.setSelected(true);
                            }
                        }

                        if (selectedSlideCount != 0) {
                            tvConfirm.setText("确认保存(" + selectedSlideCount + "张)");
                        } else {
                            // Index 0 exists here because the empty case returned earlier.
                            mData.get(0).setExpand(true);
                            tvConfirm.setText("确认保存");
                        }

                        mModuleDetailsAdapter.setList(mData);

                    }

                    @Override
                    public void fail(ErrorInfo error) {

                    }
                }, true);
    }

    @OnClick({R.id.im_back, R.id.tv_preview, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_preview:
                // Nothing is previewed until the courseware list has loaded.
                if (CheckUtils.isEmpty(mModuleDetailsAdapter.getData())) return;
                // These shared lists are cleared first because getSelectCoursewareAndPPT and the
                // loop below only append to them.
                mSelectedCourseware.clear();

                mEditLookData.clear();
                allSelectedSlideList.clear();

                getSelectCoursewareAndPPT();

                // Collects the slides of this module that are already in the saved preview list,
                // matching each slide's module id against moduleBean.getModelId().
                List<ModuleBean.CoursewareListBean.SlideContentListBean> pastData = new ArrayList<>();
                for (ModuleBean bean : mLookLastData) {
                    for (ModuleBean.CoursewareListBean.SlideContentListBean ware : bean.getSlideContentList()) {
                        if (ware.getModuleId().equals(moduleBean.getModelId())) {
                            pastData.add(ware);
                        }
                    }


                }
                /**
                 * 筛选出新增的PPT
                 */
                ArrayList<ModuleBean.CoursewareListBean.SlideContentListBean> collect = new ArrayList<>();
                // collect ends up as the current selection minus the slides already previewed,
                // which are the newly added ones. For example, previous {A,B} and current {B,C}
                // give collect {C}.
                ArrayList<ModuleBean.CoursewareListBean.SlideContentListBean> selectedPpt = new ArrayList<>();
                collect.addAll(allSelectedSlideList);
                selectedPpt.addAll(pastData);
                collect.removeAll(selectedPpt);


                if (!CheckUtils.isEmpty(collect)) {
                    // Matches by ModuleBean.equals. When found, the new slides are prepended to
                    // the existing list. That list belongs to mLookLastData itself, so the
                    // additions remain for later previews on this screen.
                    int indexLastData = mLookLastData.indexOf(moduleBean);
                    if (indexLastData != -1) {
                        /*同一个模块下的ppt合并*/
                        ModuleBean moduleBean = mLookLastData.get(indexLastData);

                        pastData.addAll(collect);

                        List<ModuleBean.CoursewareListBean.SlideContentListBean> slideContentList = moduleBean.getSlideContentList();
                        slideContentList.addAll(0, collect);
                    } else {

                        // For a module not yet in the preview list, a new entry holding only the
                        // new slides is appended.
                        pastData.addAll(collect);
                        ModuleBean moduleBean = new ModuleBean();
                        moduleBean.setModuleName(this.moduleBean.getModuleName());
                        moduleBean.setModuleId(this.moduleBean.getModuleId());
                        moduleBean.setSlideContentList(collect);
                        mLookLastData.add(moduleBean);
                    }
                }

                // pastData held the earlier slides plus the new ones. Removing the current
                // selection leaves the earlier slides that are now deselected. Continuing the
                // example: {A,B,C} minus {B,C} leaves {A}.
                pastData.removeAll(allSelectedSlideList);

                // Rebuilds the preview from mLookLastData. Slides in pastData are flagged hidden
                // and left out, and any module with no visible slide is dropped. Since pastData
                // only holds this module's slides, other modules pass through whole. In the
                // example, {C,A,B} becomes {C,B}.
                for (ModuleBean moduleBean : mLookLastData) {
                    ModuleBean ppt = new ModuleBean();
                    ppt.setModuleName(moduleBean.getModuleName());
                    ppt.setModuleId(moduleBean.getModuleId());
                    ArrayList<ModuleBean.CoursewareListBean.SlideContentListBean> selectData = new ArrayList<>();


                    boolean isNotWare = true;
                    for (ModuleBean.CoursewareListBean.SlideContentListBean ware : moduleBean.getSlideContentList()) {
                        if (pastData.contains(ware)) {
                            ware.setHide(true);
                            LogUtil.e("wareI=" + ware.getSlideId());
                            continue;
                        }
                        ware.setHide(false);
                        isNotWare = false;
                        selectData.add(ware);
                    }


                    if (!isNotWare) {
                        ppt.setSlideContentList(selectData);
                        mEditLookData.add(ppt);
                    }


                }
                mEditModelData.clear();
                int indexModel = mModelData.indexOf(moduleBean);
                if (indexModel != -1) {
                    // addAll copies references, so editModuleBean is the same object as the entry
                    // in mModelData, and the edits below also change mModelData. If this module is
                    // missing from mModelData, mEditModelData stays empty.
                    mEditModelData.addAll(mModelData);
                    ModuleBean editModuleBean = mEditModelData.get(indexModel);
                    // The module counts as selected whenever at least one slide is chosen, and its
                    // coursewares are replaced with only the chosen ones.
                    editModuleBean.setSelected(!CheckUtils.isEmpty(allSelectedSlideList));
                    editModuleBean.setCoursewareList(mSelectedCourseware);
                }


                // Opens the preview-and-save screen in preview mode, passing the edited model
                // data, the rebuilt preview list and the chapter and book context.
                IntentUtil.startActivity(this, CourseBrowseSaveActivity.class, new Intent().putParcelableArrayListExtra("moduleData", mEditModelData)
                        .putParcelableArrayListExtra("lookModuleData", mEditLookData)
                        .putExtra("isExisTeacher", isExisTeacher)
                        .putExtra("chapterVo", chapterVo)
                        .putExtra("parentChapterName", parentChapterName)
                        .putExtra("chapterName", chapterName)
                        .putExtra("isPreviewEnter", true)
                        .putExtra("chapterId", chapterId)
                        .putExtra("insertId", insertId)
                        .putExtra("bookId", bookId)
                        .putExtra("coursewareStageId", coursewareStageId));


                break;
            case R.id.tv_confirm:
                saveModulePpt();

                break;
        }
    }


    /**
     * Gathers the current selection and returns it with RESULT_OK. In look entry, the caller
     * receives the position, the module, and the selected slides and coursewares. Otherwise, the
     * selection is wrapped as one ModuleBean and merged into mModeLookData when a saved record
     * exists, and that list is returned as "LookData".
     */
    private void saveModulePpt() {
        // With no loaded coursewares, nothing is returned and the activity stays open.
        if (CheckUtils.isEmpty(mModuleDetailsAdapter.getData())) return;
        mSelectedCourseware.clear();
        allSelectedSlideList.clear();

        getSelectCoursewareAndPPT();
        if (isLookEnter) {

            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("moduleBean", moduleBean);
            intent.putExtra("isExisTeacher", isExisTeacher);
            intent.putParcelableArrayListExtra("selectSlideList", allSelectedSlideList);
            intent.putParcelableArrayListExtra("selectedCourseware", mSelectedCourseware);
            setResult(RESULT_OK, intent);
            finish();

        } else {
            // The wrapper holds only the module's id, name and the selected slides. It is matched
            // against mModeLookData entries by ModuleBean.equals.
            ModuleBean pptModuleBean = new ModuleBean();
            pptModuleBean.setModuleId(this.moduleBean.getModuleId());
            pptModuleBean.setModuleName(this.moduleBean.getModuleName());
            pptModuleBean.setSlideContentList(allSelectedSlideList);
            /*回显进入，将模块内的PPT同步到本地数据中*/
            if (insertId != -1) {
                if (mModeLookData.contains(pptModuleBean)) {
                    mModeLookData.set(mModeLookData.indexOf(pptModuleBean), pptModuleBean);
                } else {
                    mModeLookData.add(pptModuleBean);
                }
            }

            Intent intent = new Intent();
            intent.putExtra("chapterVo", chapterVo);
            intent.putExtra("position", position);
            intent.putExtra("moduleBean", moduleBean);
            intent.putParcelableArrayListExtra("selectedCourseware", mSelectedCourseware);
            intent.putParcelableArrayListExtra("LookData", mModeLookData);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Walks the adapter data and appends every selected slide to allSelectedSlideList. For each
     * courseware with at least one selected slide, it adds a new CoursewareListBean carrying the
     * same metadata but only those slides. Coursewares with no selection are skipped, and the
     * slide objects themselves are shared with the adapter.
     */
    private void getSelectCoursewareAndPPT() {
        List<ModuleBean.CoursewareListBean> data = mModuleDetailsAdapter.getData();

        for (ModuleBean.CoursewareListBean coursewareListBean : data) {
            ArrayList<ModuleBean.CoursewareListBean.SlideContentListBean> beans = new ArrayList<>();
            for (ModuleBean.CoursewareListBean.SlideContentListBean slideContentBean : coursewareListBean.getSlideContentList()) {
                if (slideContentBean.isSelected()) {
                    beans.add(slideContentBean);

                    allSelectedSlideList.add(slideContentBean);
                }
            }
            if (!CheckUtils.isEmpty(beans)) {

                ModuleBean.CoursewareListBean bean = new ModuleBean.CoursewareListBean(
                        coursewareListBean.getAiTeacherTotal(),
                        coursewareListBean.getCoursewareId(),
                        coursewareListBean.getCoursewareName(),
                        coursewareListBean.getModuleId(),
                        coursewareListBean.getModuleName(),
                        coursewareListBean.getOrderNum(),
                        coursewareListBean.getVideoNum(),
                        coursewareListBean.getUpdateTime(),
                        beans
                );
                mSelectedCourseware.add(bean);

            }
        }
    }

    /**
     * The guide dialog appears only on a first install and only on the first visit to this screen.
     * The flag is cleared before showing, so the dialog appears at most once. Its confirm button
     * runs the same save as the page's confirm button.
     */
    private void showModleDetailDialog() {

        if (CheckUtils.isFirstInstall()) {
            if (UserGuideStorage.getInstance().isFirstModuleDetails()) {
                UserGuideStorage.getInstance().setFirstModuleDetails(false);
                mModleDetailDialog = DialogTool.getInstance().showModleDetailDialog(getSupportFragmentManager(), new BaseDialogFragment.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object data) {
                        switch (id) {
                            case R.id.tv_confirm:
                                saveModulePpt();
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取数据库dao
     */
    private SaveModuleBeanDao getModuleDao() {
        // Every read and update of the saved module record goes through this DAO from the shared
        // greenDAO session.
        return GreenDaoManager.getInstance().getSession().getSaveModuleBeanDao();
    }
}
