/*
 * Shows the modules of one book chapter as a two-column grid and keeps the teacher's choices in a
 * local greenDAO row keyed by book, chapter and teacher id. On start the modules come from that
 * cached row if it holds data, otherwise from the presenter, which calls back into fillModuleList,
 * teachingReference, famousTeacherVideoList, nextShelf, modifiedResource and resetCourseSucced.
 * The adapter's getData() list is the shared working state: detail-screen results, modules added
 * through onNewIntent and event-bus updates all change it and then write it back to the row that
 * insertId points to. After each change mSlideTotal is recounted, and it gates and feeds the
 * preview screen.
 */
package com.example.goodlesson.ui.buildcourse;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.goodlesson.R;
import com.example.goodlesson.constant.UserGuideStorage;
import com.example.goodlesson.dialog.BaseDialogFragment;
import com.example.goodlesson.dialog.DialogTool;
import com.example.goodlesson.dialog.ModleListDialog;
import com.example.goodlesson.dialog.ModlePreviewDialog;
import com.example.goodlesson.eventbus.BuildDirectoryEvent;
import com.example.goodlesson.eventbus.CopyModuleEvent;
import com.example.goodlesson.greendao.SaveModuleBeanDao;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.ui.buildcourse.adapter.ModleListAdapter;
import com.example.goodlesson.ui.buildcourse.bean.ModuleBean;
import com.example.goodlesson.ui.buildcourse.bean.ModuleListBean;
import com.example.goodlesson.ui.buildcourse.bean.SaveModuleBean;
import com.example.goodlesson.ui.buildcourse.bean.VieoPlayBean;
import com.example.goodlesson.ui.buildcourse.present.ModulePager;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.DisplayUtil;
import com.example.goodlesson.utils.GreenDaoManager;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.LogUtil;
import com.example.goodlesson.utils.SPUtils;
import com.example.goodlesson.utils.T;
import com.google.gson.reflect.TypeToken;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * 模块列表
 */
public class ModuleListActivity extends XActivity<ModulePager> {
    /**
     * Request code for ModuleDetailsActivity; onActivityResult only processes results that carry
     * this code.
     */
    private static final int REQUEST_CODE = 3;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.im_build_course_add)
    ImageView imBuildCourseAdd;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;

    /**
     * Built over mModuleList in initData; every later read or change of the modules goes through
     * its getData() list.
     */
    private ModleListAdapter mPhotoWallAdapter;
    private ArrayList<ModuleBean> mModuleList = new ArrayList();
    /**
     * Snapshot of the modules on screen, taken in resetCourseSucced and handed to the presenter's
     * reload.
     */
    private ArrayList<ModuleBean> mOldModuleList = new ArrayList();

    /**
     * Number of slides across every courseware of every module, recomputed by setSlideTotal; zero
     * blocks the browse button.
     */
    int mSlideTotal = 0;
    @BindView(R.id.tv_reference)
    TextView tvReference;
    @BindView(R.id.ly_nodata)
    LinearLayout lyNodata;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_browse)
    TextView tvBrowse;

    private String chapterId;
    private String bookId;
    private boolean isAddModule;
    /**
     * Primary key of the cached SaveModuleBean row; -1 means no row is known yet, so
     * onActivityResult skips its update and resetCourseSucced skips its delete.
     */
    private long insertId = -1;
    private ErrorInfo mErrorInfo;
    private String teacherId;
    /**
     * True when the presenter returned a non-empty teacher video list; the add button only opens
     * the video screen when it is set.
     */
    private boolean isExisTeacher;
    private String chapterName;
    private String parentChapterName;
    /**
     * First entry of the teaching-reference list; while null, tapping tv_reference does nothing.
     */
    private ModuleListBean.TeachingReferenceListBean mTeachingReferenceListBean;
    private String coursewareStageId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_ware_choose;
    }

    @Override
    public void initData(Bundle bundle) {
        coursewareStageId = getIntent().getStringExtra("coursewareStageId");
        bookId = getIntent().getStringExtra("bookId");
        chapterId = getIntent().getStringExtra("chapterId");
        isAddModule = getIntent().getBooleanExtra("isAddModule", false);
        chapterName = getIntent().getStringExtra("chapterName");
        parentChapterName = getIntent().getStringExtra("parentChapterName");
        // Two columns, so the item decoration below can tell left from right cells by position
        // parity.
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        mPhotoWallAdapter = new ModleListAdapter(this, mModuleList,chapterId);
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Even adapter positions are the left column: 13dp outer left, 5dp inner right;
                // odd positions mirror it, e.g. position 3 gets 5dp left and 13dp right, so the
                // gap between the columns is 10dp.
                if (parent.getChildAdapterPosition(view)%2 ==0){
                    outRect.left = DisplayUtil.dip2px(mContext,13);
                    outRect.right = DisplayUtil.dip2px(mContext,5);
                }else {
                    outRect.left = DisplayUtil.dip2px(mContext,5);
                    outRect.right = DisplayUtil.dip2px(mContext,13);
                }
                outRect.top = DisplayUtil.dip2px(mContext,3);
            }
        };
        recyclerView.addItemDecoration(decoration);

        // Read before queryModuleData because getSaveModuleBean filters the cached row by this
        // teacher id.
        teacherId = (String) SPUtils.get("teacher_id", "");
        tvName.setText(CheckUtils.isEmptyString(chapterName));
        textTitleName.setText("模块化备课");
        // Either restores the grid from the cache or asks the presenter for a fresh module list.
        queryModuleData();
        getP().famousTeacherVideoList(chapterId);
    }

    public void nextShelf(ErrorInfo info) {
        // Only error codes 5003 and 5004 switch to the empty state; any other error is ignored
        // here.
        if (info.getErrorCode()==5003||info.getErrorCode()==5004){
            this.mErrorInfo = info;
            lyNodata.setVisibility(View.VISIBLE);
            imBuildCourseAdd.setVisibility(View.GONE);
            tvReference.setVisibility(View.GONE);
        }
    }


    public void famousTeacherVideoList(List<VieoPlayBean> beanList) {
        // The flag and the add-button icon both follow whether the returned list is empty by
        // CheckUtils.isEmpty.
        isExisTeacher = !CheckUtils.isEmpty(beanList);
        imBuildCourseAdd.setImageResource(CheckUtils.isEmpty(beanList) ?
                R.mipmap.ware_choose_new_no_menu : R.mipmap.ware_choose_new_menu);
    }

    @Override
    public void initListener() {
        mPhotoWallAdapter.setOnItemClickListener(new ModleListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // A position equal to the data size is the item after the last module; it opens
                // BookListActivity to copy modules from elsewhere, and onNewIntent reads the
                // addModuleData extras that are sent back.
                if (position == mPhotoWallAdapter.getData().size()) {
                    IntentUtil.startActivity(ModuleListActivity.this, BookListActivity.class,
                            new Intent().putExtra("copyBookId", bookId)
                                    .putExtra("copyChapterId", chapterId)
                                    .putExtra("isAddModule", true));
                } else {
                    goModuleDetails(position);
                }
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    private void goModuleDetails(int position) {
        // The position indexes the adapter's data, and it is also sent on so the result can name
        // the same item.
        ModuleBean moduleBean = mPhotoWallAdapter.getData().get(position);
        Intent intent = new Intent(this, ModuleDetailsActivity.class);
        intent.putExtra("isExisTeacher", isExisTeacher);
        intent.putExtra("moduleBean", moduleBean);
        intent.putExtra("position", position);
        intent.putExtra("bookId", bookId);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("isModeEnter", true);
        intent.putExtra("slideTotal", mSlideTotal);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("insertId", insertId);
        intent.putExtra("coursewareStageId", coursewareStageId);
        intent.putExtra("chapterName", chapterName);
        intent.putExtra("parentChapterName", parentChapterName);
        // Started for a result so that onActivityResult can write the module's chosen courseware
        // back into the grid and the cache.
        startActivityForResult(intent, REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the grid and the cache unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE) {
            // Any exception thrown while applying the result ends processing silently, and the
            // steps already done stay applied.
            try {
                showModlePreviewDialog();
                // The item position echoed back by the detail screen; it defaults to 0 when
                // absent.
                int position = data.getIntExtra("position", 0);
                String chapterVoBeanList = data.getStringExtra("chapterVo");
                ArrayList<ModuleBean.CoursewareListBean> coursewareList = data
                        .getParcelableArrayListExtra("selectedCourseware");
                ArrayList<ModuleBean.CoursewareListBean.SlideContentListBean> lookWareList = data
                        .getParcelableArrayListExtra("LookData");
                // A module counts as selected only when the returned courseware list is non-empty.
                mPhotoWallAdapter.getData().get(position).setSelected(CheckUtils.isEmpty(coursewareList)?false:true);
                mPhotoWallAdapter.getData().get(position).setCoursewareList(coursewareList);
                mPhotoWallAdapter.notifyItemChanged(position);
                // The cached row is overwritten only once a row id is known, replacing its chapter
                // JSON, module JSON and look list with the returned data.
                if (insertId != -1) {
                    //修改上一步返回数据
                    SaveModuleBean saveModuleBean = new SaveModuleBean(chapterVoBeanList,
                            teacherId, GsonUtil.toJson(mPhotoWallAdapter.getData()), bookId, chapterId,
                            GsonUtil.toJson(lookWareList));
                    saveModuleBean.setId(insertId);
                    getModuleDao().update(saveModuleBean);
                }
                // Recounted last so the browse label reflects the courseware just stored.
                setSlideTotal();
            } catch (Exception exception) {
            }
        }
    }

    public void setSlideTotal() {
         // Reset first because the loop only adds; e.g. coursewares of 3 and 2 slides in one
         // module and 4 in another give 9 and the label "浏览课件(9张)", while 0 shows the plain label.
         mSlideTotal = 0;
        for (ModuleBean moduleBean : mPhotoWallAdapter.getData()) {
            for (ModuleBean.CoursewareListBean coursewareListBean : moduleBean.getCoursewareList()) {
                mSlideTotal += coursewareListBean.getSlideContentList().size();
            }
        }
        if (mSlideTotal == 0) {
            tvBrowse.setText( "浏览课件");
        } else {
            tvBrowse.setText("浏览课件(" + mSlideTotal + "张)");
        }
    }

    /**
     * 模块列表点击后，跳转到教案页，其他页面点击按钮直接跳转到文档页
     * @param resultBean
     */
    public void teachingReference(ModuleListBean resultBean) {
        // When the server asks for it and a reference exists, the guidance screen opens at once
        // with the first reference, without the isDirectShowDoc extra.
        if (resultBean.isShowTeachingReferences() && !CheckUtils.isEmpty(resultBean.getTeachingReferenceList())) {
            mTeachingReferenceListBean = resultBean.getTeachingReferenceList().get(0);
            IntentUtil.startActivity(this, TeachGuidanceActivity.class,
                    new Intent().putExtra("teachingReference",mTeachingReferenceListBean)
                            .putExtra("bookId",bookId));
        }
        // Separately from the auto-open, any non-empty reference list keeps its first entry and
        // reveals the tv_reference button.
        if (!CheckUtils.isEmpty(resultBean.getTeachingReferenceList())) {
            mTeachingReferenceListBean = resultBean.getTeachingReferenceList().get(0);
            tvReference.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the grid from a server module list and then inserts or updates the cached row;
     * allReplaceModule lists the modules that were replaced and may be empty.
     */
    public void fillModuleList(ModuleListBean resultBean, List<ModuleBean> allReplaceModule) {
        //显示模块弹框
        showModleListDialog(resultBean);
        //教案指导
        getP().teachingReference(bookId,chapterId);
        List<ModuleBean> savedCoursewareData = new ArrayList<>();
        ModuleListBean.ChapterVoBean chapterVoBean = resultBean.getChapterVo();
        List<ModuleListBean.ChapterVoBean> chapterVoBeanList = new ArrayList<>();
        // The chapter from the response is marked selected only when its id equals this screen's
        // chapterId.
        if (!CheckUtils.isNull(chapterVoBean)) {
            chapterVoBean.setSelected(chapterId.equals(chapterVoBean.getChapterId()));
            chapterVoBeanList.add(chapterVoBean);
        }
        // Every slide is marked selected and gathered per module; e.g. a module whose coursewares
        // hold 2 and 0 slides yields one saved bean with 2 slides and is marked selected, while a
        // module with no slides is marked unselected and left out.
        for (ModuleBean moduleBean : resultBean.getModuleList()) {
            ArrayList<ModuleBean.CoursewareListBean.SlideContentListBean> slideContentListBeans = new ArrayList<>();
            for (ModuleBean.CoursewareListBean coursewareListBean : moduleBean.getCoursewareList()) {
                for (ModuleBean.CoursewareListBean.SlideContentListBean slideContent : coursewareListBean.getSlideContentList()) {
                    slideContent.setSelected(true);
                    slideContentListBeans.add(slideContent);
                }
            }
            if (!CheckUtils.isEmpty(slideContentListBeans)) {
                //构造模块对象
                ModuleBean bean = new ModuleBean();
                bean.setModuleId(moduleBean.getModuleId());
                bean.setModuleName(moduleBean.getModuleName());
                bean.setSlideContentList(slideContentListBeans);
                savedCoursewareData.add(bean);
                moduleBean.setSelected(true);
            }else {
                moduleBean.setSelected(false);
            }
        }
        //设置已经更换的模块
        if (!CheckUtils.isEmpty(allReplaceModule)) {
            List<ModuleBean> oldModuleList = new ArrayList<>();
            oldModuleList.addAll(resultBean.getModuleList());
            oldModuleList.removeAll(allReplaceModule);
            mPhotoWallAdapter.setOldModuleList(oldModuleList);
        }else {
            mPhotoWallAdapter.setOldModuleList(null);
        }
        // Shown before the saved-courseware check, so the grid always reflects the server's module
        // list.
        setAdapter(resultBean.getModuleList());
        // Courseware saved on the server replaces the locally built slide selection, and its
        // chapter list, when non-empty, replaces the single response chapter and is also sent to
        // the presenter.
        if (!CheckUtils.isNull(resultBean.getSavedCourseware()) &&
                !CheckUtils.isEmpty(resultBean.getSavedCourseware().getModuleContentList())) {
            savedCoursewareData = resultBean.getSavedCourseware().getModuleContentList();
            List<ModuleListBean.ChapterVoBean> chapterVoList = resultBean.getSavedCourseware().getChapters();
            if (!CheckUtils.isEmpty(chapterVoList)){
                chapterVoBeanList.clear();
                chapterVoBeanList.addAll(chapterVoList);
                getP().modifiedResource(chapterVoBeanList);
            }
        }
        // Looked up before saving: with no cached row a new one is inserted, otherwise the
        // existing id is kept and updated, and in both cases insertId then points at the row.
        SaveModuleBean moduleBean = getSaveModuleBean();
        String moduleJson = GsonUtil.toJson(mPhotoWallAdapter.getData());
        SaveModuleBean saveModuleBean = new SaveModuleBean(GsonUtil.toJson(chapterVoBeanList), teacherId,moduleJson,
                bookId, chapterId, GsonUtil.toJson(savedCoursewareData));
        if (CheckUtils.isNull(moduleBean)){
            insertId = getModuleDao().insertOrReplace(saveModuleBean);
        }else {
            insertId = moduleBean.getId();
            saveModuleBean.setId(moduleBean.getId());
            getModuleDao().update(saveModuleBean);
        }
        // Recounted from the adapter data just set.
        setSlideTotal();
    }

    //显示模块弹框
    private ModleListDialog mModleListDialog;
    private void showModleListDialog(ModuleListBean moduleListBean) {
        // Shown at most once: only on a first install with a non-empty module list, and the guide
        // flag is cleared before showing.
        if (CheckUtils.isFirstInstall() && !CheckUtils.isEmpty(moduleListBean.getModuleList())){
            if (UserGuideStorage.getInstance().isFirstModuleList()) {
                UserGuideStorage.getInstance().setFirstModuleList(false);
                mModleListDialog = DialogTool.getInstance().showModleListDialog(getSupportFragmentManager(),
                        new BaseDialogFragment.DialogSubmitListener() {
                            @Override
                            public void onSubmitClick(int which, Object data) {
                                if (which == R.id.moudle_list_guide) {
                                    mModleListDialog.dismiss();
                                    // Opening position 0 relies on the non-empty check above,
                                    // since fillModuleList loads that same list into the adapter
                                    // right after this call.
                                    goModuleDetails(0);
                                }
                            }
                        });
            }
        }
    }
    //预览引导弹框
    private ModlePreviewDialog mModlePreviewDialog;
    private void showModlePreviewDialog() {
        // Same one-time guide pattern as the module-list dialog; its save button dismisses it and
        // opens the preview.
        if (CheckUtils.isFirstInstall()){
            if (UserGuideStorage.getInstance().isFirstPrevieweCourse()) {
                UserGuideStorage.getInstance().setFirstPrevieweCourse(false);
                mModlePreviewDialog = DialogTool.getInstance().showModlePreviewDialog(
                        getSupportFragmentManager(), new BaseDialogFragment.DialogSubmitListener() {
                            @Override
                            public void onSubmitClick(int which, Object data) {
                                if (which == R.id.ly_save) {
                                    mModlePreviewDialog.dismiss();
                                    goPreview();
                                }
                            }
                        });
            }
        }

    }

    public void queryModuleData() {
        SaveModuleBean moduleBean = getSaveModuleBean();
        // A cached row counts only when its module JSON is neither empty nor the empty array "[]";
        // otherwise the presenter loads the list.
        if (!CheckUtils.isNull(moduleBean) && !CheckUtils.isEmpty(moduleBean.getModelData()) &&
                !moduleBean.getModelData().equals("[]")) {

            getP().teachingReference(bookId,chapterId);
            // Restored so later detail results and added modules update this same row.
            insertId = moduleBean.getId();
            List<ModuleBean> moduleBeans = GsonUtil.fromJson(moduleBean.getModelData(),
                    new TypeToken<List<ModuleBean>>() {
                    }.getType());
            List<ModuleListBean.ChapterVoBean> chapterVoList = GsonUtil.fromJson(moduleBean.getChapterVo(),
                    new TypeToken<List<ModuleListBean.ChapterVoBean>>() {
                    }.getType());
            // The cached chapter list is handed back to the presenter just as after a server load.
            getP().modifiedResource(chapterVoList);
            setAdapter(moduleBeans);
            setSlideTotal();
            LogUtil.e("new JSONArray(GsonUtil.toJson(mModuleList))=" + GsonUtil.toJson(mPhotoWallAdapter.getData()));
        }else {
            // The null argument means no modules are marked as replaced.
            getP().moduleList(bookId, chapterId, coursewareStageId,null);
        }
    }

    private void setAdapter(List<ModuleBean> list) {
        // Replaces the contents of the existing list in place and then reattaches the adapter so
        // every cell rebinds.
        mPhotoWallAdapter.getData().clear();
        mPhotoWallAdapter.getData().addAll(list);
        recyclerView.setAdapter(mPhotoWallAdapter);
    }

    private SaveModuleBean getSaveModuleBean() {
        // greenDAO's unique() returns null when no row matches and throws when several match book,
        // chapter and teacher.
        return getModuleDao().queryBuilder().where(SaveModuleBeanDao.Properties.BookId.eq(bookId),
                SaveModuleBeanDao.Properties.ChapterId.eq(chapterId),
                SaveModuleBeanDao.Properties.Teacher_id.eq(teacherId)).unique();
    }

    private SaveModuleBeanDao getModuleDao() {
        return GreenDaoManager.getInstance().getSession().getSaveModuleBeanDao();
    }

    @Override
    public ModulePager newP() {
        return new ModulePager();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Acts only when the intent's flags equal FLAG_ACTIVITY_CLEAR_TOP exactly; an intent with
        // any further flag set is ignored.
        if (Intent.FLAG_ACTIVITY_CLEAR_TOP == intent.getFlags()) {
            boolean isAgainLesson = intent.getBooleanExtra("isAgainLesson", false);
            if (isAgainLesson){
                // A repeat lesson reloads the module list from the presenter with no replaced
                // modules.
                getP().moduleList(bookId, chapterId, coursewareStageId,null);
            }else {
                //获取选中的模块
                ModuleListBean.ChapterVoBean addChapterVoBean = intent.getParcelableExtra("addChapterVoBean");
                List<ModuleBean> addModuleData = intent.getParcelableArrayListExtra("addModuleData");
                // Modules already on screen, by equality, are dropped; if none remain, the method
                // returns without touching the cache.
                addModuleData.removeAll(mPhotoWallAdapter.getData());
                if (CheckUtils.isEmpty(addModuleData)) {
                    return;
                }
                mPhotoWallAdapter.getData().addAll(addModuleData);
                mPhotoWallAdapter.notifyDataSetChanged();
                SaveModuleBean saveModuleBean = getSaveModuleBean();
                // With an existing row, the stored chapter list is kept and the source chapter is
                // added once, while the row's look list is carried over unchanged.
                if (saveModuleBean != null) {
                    //获取以前的
                    List<ModuleListBean.ChapterVoBean> chapterVoBeanList = GsonUtil.fromJson(saveModuleBean.getChapterVo(),
                            new TypeToken<List<ModuleListBean.ChapterVoBean>>() {}.getType());
                    if (CheckUtils.isEmpty(chapterVoBeanList)){
                        chapterVoBeanList = new ArrayList<>();
                    }
                    if (!chapterVoBeanList.contains(addChapterVoBean)){
                        chapterVoBeanList.add(addChapterVoBean);
                    }
                    //修改数据
                    getP().modifiedResource(chapterVoBeanList);
                    //修改数据库
                    SaveModuleBean newSaveModuleBean = new SaveModuleBean(GsonUtil.toJson(chapterVoBeanList),teacherId, GsonUtil.toJson(mPhotoWallAdapter.getData())
                            , bookId, chapterId, saveModuleBean.getLookWareList());
                    newSaveModuleBean.setId(saveModuleBean.getId());
                    getModuleDao().update(newSaveModuleBean);
                    insertId =saveModuleBean.getId();
                } else {
                    // Without a row, the chapter list holds only this chapter, with an empty name
                    // and unselected, and the look list is stored as an empty JSON array.
                    ModuleListBean.ChapterVoBean localChapterVoBean = new ModuleListBean.ChapterVoBean(chapterId,"", false);
                    List<ModuleListBean.ChapterVoBean> chapterVoBeanList = new ArrayList<>();
                    chapterVoBeanList.add(localChapterVoBean);
                    SaveModuleBean newSaveModuleBean = new SaveModuleBean(GsonUtil.toJson(chapterVoBeanList),teacherId, GsonUtil.toJson(mPhotoWallAdapter.getData())
                            , bookId, chapterId, GsonUtil.toJson(new ArrayList<>()));
                    // The new row's id becomes insertId so later results update it.
                    insertId = getModuleDao().insertOrReplace(newSaveModuleBean);
                }
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
    @Subscribe
    public void onEvent(CopyModuleEvent message) {
        // Only updateModule is handled: the grid takes the event's module list and the total is
        // recounted, but the cached row is not written.
        switch (message.getMessage()) {
            case updateModule:
                List<ModuleBean> moduleBeanList = (List<ModuleBean>) message.getData();
                mPhotoWallAdapter.getData().clear();
                mPhotoWallAdapter.getData().addAll(moduleBeanList);
                mPhotoWallAdapter.notifyDataSetChanged();
                setSlideTotal();
                break;
        }
    }
    @OnClick({R.id.im_back, R.id.im_build_course_add, R.id.tv_browse, R.id.tv_reference})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_build_course_add:
                // Teacher videos open with type 2 only when the presenter found some; otherwise a
                // no-resources toast appears.
                if (isExisTeacher) {
                    IntentUtil.startActivity(this, VideoPlayActivity.class,
                            new Intent().putExtra("chapterId", chapterId).putExtra("type", 2));
                } else {
                    T.show(R.string.no_resources);
                }
                break;
            case R.id.tv_browse:
                // Previewing needs at least one slide.
                if (mSlideTotal != 0) {
                    goPreview();
                } else {
                    T.show("暂未选择课件，无法浏览");
                }
                break;
            case R.id.tv_reference:
                if (!CheckUtils.isNull(mTeachingReferenceListBean)) {
                    // Unlike the automatic open in teachingReference, this passes isDirectShowDoc
                    // so the guidance screen goes straight to the document.
                    IntentUtil.startActivity(this, TeachGuidanceActivity.class,
                            new Intent().putExtra("teachingReference",mTeachingReferenceListBean)
                                    .putExtra("isDirectShowDoc",true)
                                    .putExtra("bookId",bookId));
                }
                break;
        }
    }

    private void goPreview() {
        // The preview gets the current modules, the slide total and insertId so it can work on the
        // same cached row.
        IntentUtil.startActivity(this, CourseBrowseSaveActivity.class,
                new Intent().putParcelableArrayListExtra("moduleData", mPhotoWallAdapter.getData())
                        .putExtra("slideTotal", mSlideTotal)
                        .putExtra("isExisTeacher", isExisTeacher)
                        .putExtra("parentChapterName", parentChapterName)
                        .putExtra("chapterName", chapterName)
                        .putExtra("chapterId", chapterId)
                        .putExtra("insertId", insertId)
                        .putExtra("bookId", bookId)
                        .putExtra("coursewareStageId", coursewareStageId));
    }

    public void modifiedResource(String resultNote) {
        // Non-cancelable prompt showing the server's note; confirming asks the presenter to reset
        // this stage's courseware, and any exception while building or showing the dialog is
        // swallowed.
        try {
            new SYDialog.Builder(this)
                    .setTitle(getString(R.string.warm_prompt))// 设置标题
                    .setDialogView(R.layout.layout_single_dialog_default)// 设置Dialog布局
                    .setAnimStyle(-1)// 进出动画
                    .setCancelable(false)// 点击外部和返回键不可取消
                    .setCancelableOutSide(false)// 点击外部不可消失
                    .setContent(resultNote)
                    .setPositiveButton(getString(R.string.determines), new IDialog.OnClickListener() {
                        @Override
                        public void onClick(IDialog dialog) {
                            dialog.dismiss();
                            getP().resetCourseware(coursewareStageId);
                        }
                    })
                    .show();
        } catch (Exception exception) {
        }
    }

    public void resetCourseSucced() {
        // Deletes the cached row only when its id is known, so the reload starts without local
        // data.
        if (insertId != -1) {
            GreenDaoManager.getInstance().getSession().getSaveModuleBeanDao().deleteByKey(insertId);
        }
        // The modules on screen are copied before the reload so the presenter receives them as its
        // final argument.
        mOldModuleList.clear();
        mOldModuleList.addAll(mPhotoWallAdapter.getData());
        getP().moduleList(bookId, chapterId, coursewareStageId, mOldModuleList);
        // Tells other screens, through the build-directory event, that the lesson was restarted.
        BuildDirectoryEvent.postNoData(BuildDirectoryEvent.Message.againLesson);
    }
}
