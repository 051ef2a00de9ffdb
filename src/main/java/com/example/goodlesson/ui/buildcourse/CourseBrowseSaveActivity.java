/*
 * Shows the slides picked for a chapter as one group per module, lets the user reorder, delete or
 * re-pick them, and saves the result to the server. Data comes either from intent extras (preview
 * entry) or from the SaveModuleBean draft row stored for this book, chapter and teacher. Two lists
 * are kept in step: mModuleList holds each module's courseware and selection flags, and the
 * adapter's list holds the flattened slides that are displayed. Every edit is written back to the
 * draft row when insertId is not -1, and is posted as a CopyModuleEvent so other screens can
 * refresh.
 */
package com.example.goodlesson.ui.buildcourse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.example.goodlesson.dialog.ModlePreviewSaveDialog;
import com.example.goodlesson.eventbus.CopyModuleEvent;
import com.example.goodlesson.greendao.SaveModuleBeanDao;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.buildcourse.adapter.LookCourseAdapter;
import com.example.goodlesson.ui.buildcourse.bean.ModuleBean;
import com.example.goodlesson.ui.buildcourse.bean.SaveModuleBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.GreenDaoManager;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.LogUtil;
import com.example.goodlesson.utils.ParamsUtil;
import com.example.goodlesson.utils.SPUtils;
import com.example.goodlesson.utils.T;
import com.google.gson.reflect.TypeToken;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * 类描述：浏览课件
 */
public class CourseBrowseSaveActivity extends XActivity {

    /**
     * Request code for the single-module preview; onActivityResult handles only results carrying
     * this code.
     */
    private static final int LOOK_EQUEST_CODE = 4;

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.tv_al)
    ImageView tvAl;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.check_edit)
    CheckBox checkEdit;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ly_edit)
    RelativeLayout lyEdit;
    @BindView(R.id.ly_save)
    RelativeLayout lySave;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;
    @BindView(R.id.tv_teacher)
    ImageView tvTeacher;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    /**
     * Full module tree with each module's courseware and selected flag; it is serialized as the
     * draft's model data and sent as moduleList on save.
     */
    private ArrayList<ModuleBean> mModuleList;
    /**
     * Slide groups shown by the adapter, one ModuleBean per module holding only its slide list;
     * the adapter is built on this reference, so it must be assigned before the adapter is
     * created.
     */
    private ArrayList<ModuleBean> mLookList = new ArrayList<>();
    private LookCourseAdapter mPhotoWallAdapter;
    private int mSlideTotal;
    private String chapterVo;
    private String bookId;
    private String chapterId;
    /**
     * Primary key of the stored draft row; -1 means no row is known, and then updates and
     * deletions of the draft are skipped.
     */
    private long insertId;
    private String teacherId;
    private String parentChapterName;
    private String chapterName;
    private boolean isExisTeacher;//是否存在名解
    /**
     * Scratch list refilled on each use with the courseware of the selected modules, both for the
     * AI teacher button and for saving.
     */
    private List<ModuleBean.CoursewareListBean> coursewareIdList = new ArrayList<>();
    private String coursewareStageId;
    /**
     * Slides removed in edit mode that are still present in mModuleList; they are applied to the
     * module tree and cleared only when edit mode is turned off.
     */
    private ArrayList<ModuleBean.CoursewareListBean.SlideContentListBean> deleteSlideData = new ArrayList<>();
    /**
     * Snapshot of every displayed slide, taken when a module header is opened; onActivityResult
     * compares the returned selection against it to find added and removed slides.
     */
    ArrayList<ModuleBean.CoursewareListBean.SlideContentListBean> allSlideContentList = new ArrayList<>();
    private ModlePreviewSaveDialog mPreviewSaveDialog;
    private boolean isPreviewEnter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_browse;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads all launch extras first; chapterVo, mModuleList and mLookList are then filled
        // either from the extras or from the stored draft.
        isPreviewEnter = getIntent().getBooleanExtra("isPreviewEnter", false);
        insertId = getIntent().getLongExtra("insertId", -1);
        mSlideTotal = getIntent().getIntExtra("slideTotal", 0);
        coursewareStageId = getIntent().getStringExtra("coursewareStageId");
        parentChapterName = getIntent().getStringExtra("parentChapterName");
        chapterName = getIntent().getStringExtra("chapterName");
        chapterId = getIntent().getStringExtra("chapterId");
        isExisTeacher = getIntent().getBooleanExtra("isExisTeacher", false);
        bookId = getIntent().getStringExtra("bookId");
        teacherId = (String) SPUtils.get("teacher_id", "");
        // The preview path hides the edit toggle, so edit mode, deletion and reordering cannot be
        // started from there.
        if (isPreviewEnter) {//从预览制作进入
            checkEdit.setVisibility(View.GONE);
            chapterVo = getIntent().getStringExtra("chapterVo");
            mModuleList = getIntent().getParcelableArrayListExtra("moduleData");
            mLookList = getIntent().getParcelableArrayListExtra("lookModuleData");
            setSlideSum(mLookList);
        } else {
            // Without a draft row this leaves mLookList as the empty list created with the field.
            queryModuleData();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built after mLookList has its final reference, because the adapter keeps the list it is
        // given and later edits go through getData().
        mPhotoWallAdapter = new LookCourseAdapter(this, mLookList, isPreviewEnter);
        recyclerView.setAdapter(mPhotoWallAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Shows the one-time save guide dialog, which only appears on the first install.
        showCoursewareSaveDialog();
    }

    /**
     * Adds the slide counts of all groups, shows the total in the title and returns it; for groups
     * of 3 and 4 slides the title becomes 浏览课件（已选7张）, and an empty list leaves the plain title.
     */
    private int setSlideSum(List<ModuleBean> list) {
        int slidesTotal = 0;
        for (ModuleBean moduleBean : list) {
            slidesTotal = slidesTotal + moduleBean.getSlideContentList().size();
        }
        textTitleName.setText(slidesTotal == 0 ? "浏览课件" : "浏览课件（已选" + (slidesTotal) + "张）");
        return slidesTotal;
    }

    /**
     * Loads the draft row matching bookId, chapterId and teacherId and rebuilds both lists from
     * it. A missing row, empty model data or an empty JSON array leaves the fields untouched.
     */
    public void queryModuleData() {
        SaveModuleBeanDao mDao = getModuleDao();
        SaveModuleBean unique = mDao.queryBuilder()
                .where(SaveModuleBeanDao.Properties.BookId.eq(bookId),
                        SaveModuleBeanDao.Properties.ChapterId.eq(chapterId),
                        SaveModuleBeanDao.Properties.Teacher_id.eq(teacherId))
                .unique();
        if (!CheckUtils.isNull(unique) && !CheckUtils.isEmpty(unique.getModelData()) && !unique.getModelData().equals("[]")) {
            insertId = unique.getId();
            mModuleList = GsonUtil.fromJson(unique.getModelData(),
                    new TypeToken<List<ModuleBean>>() {
                    }.getType());
            chapterVo = unique.getChapterVo();
            // This list holds the stored display groups, while mModuleList holds the module tree
            // parsed just above.
            ArrayList<ModuleBean> lookModuleList = GsonUtil.fromJson(unique.getLookWareList(),
                    new TypeToken<List<ModuleBean>>() {
                    }.getType());
            int slideSum = setSlideSum(lookModuleList);
            // When the count passed in by the caller differs from the stored display count, the
            // display groups are rebuilt from the module tree. For example, a caller count of 10
            // against a stored count of 8 keeps only selected modules, and each rebuilt group gets
            // all slides of that module's courseware in courseware order.
            if (mSlideTotal != slideSum && !CheckUtils.isEmpty(mModuleList)) {
                lookModuleList = new ArrayList<>();
                for (ModuleBean moduleBean : mModuleList) {
                    if (moduleBean.isSelected()) {
                        List<ModuleBean.CoursewareListBean.SlideContentListBean> moduleSlides = new ArrayList<>();
                        for (ModuleBean.CoursewareListBean coursewareListBean : moduleBean.getCoursewareList()) {
                            if (!CheckUtils.isEmpty(coursewareListBean.getSlideContentList())) {
                                moduleSlides.addAll(coursewareListBean.getSlideContentList());
                            }
                        }
                        ModuleBean lookModuleBean = new ModuleBean();
                        lookModuleBean.setModuleId(moduleBean.getModuleId());
                        lookModuleBean.setModuleName(moduleBean.getModuleName());
                        lookModuleBean.setSlideContentList((ArrayList<ModuleBean.CoursewareListBean.SlideContentListBean>) moduleSlides);
                        lookModuleList.add(lookModuleBean);
                    }
                }
                // The rebuilt groups replace the draft's look list so the next load matches the
                // caller's count, and the title is refreshed with the new total.
                unique.setLookWareList(GsonUtil.toJson(lookModuleList));
                mDao.update(unique);
                setSlideSum(lookModuleList);
            }
            // Assigns the stored or rebuilt display groups, which initData then hands to the
            // adapter.
            this.mLookList = lookModuleList;
        }
    }

    private SaveModuleBeanDao getModuleDao() {
        return GreenDaoManager.getInstance().getSession().getSaveModuleBeanDao();
    }

    @Override
    public void onBackPressed() {
        // Lets the video player handle back first, such as leaving full screen; the activity only
        // closes when the player does not consume it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every playing video whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void initListener() {
        // Watches rows leaving the screen so a playing video does not keep running once its row is
        // scrolled away.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                // Releases videos only when the detached row's player holds the URL that is
                // currently playing and that player is not in full screen, so rotating into full
                // screen does not stop playback.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl() != null &&
                        jzvd.jzDataSource != null &&
                        (jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) &&
                        Jzvd.CURRENT_JZVD != null &&
                        Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.releaseAllVideos();
                }
            }
        });

        // The checkbox toggles edit mode: checked shows the edit bar with move and delete,
        // unchecked commits the edits and shows the save bar again.
        checkEdit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isChecked()) {
                    checkEdit.setText("完成");
                    lyEdit.setVisibility(View.VISIBLE);
                    lySave.setVisibility(View.GONE);
                } else {
                    LogUtil.e("compoundButton");
                    lyEdit.setVisibility(View.GONE);
                    lySave.setVisibility(View.VISIBLE);
                    checkEdit.setText("编辑");
                    // Pending deletions are applied to the module tree here: each deleted slide is
                    // unselected and removed from its courseware, and each module stays selected
                    // only if one of its remaining slides is still selected.
                    boolean isDelete = false;
                    if (!CheckUtils.isEmpty(deleteSlideData)) {
                        isDelete = true;
                        for (ModuleBean moduleBean : mModuleList) {
                            boolean isSelected = false;
                            for (ModuleBean.CoursewareListBean coursewareListBean : moduleBean.getCoursewareList()) {
                                Iterator<ModuleBean.CoursewareListBean.SlideContentListBean> iterator = coursewareListBean.getSlideContentList().iterator();
                                while (iterator.hasNext()) {
                                    ModuleBean.CoursewareListBean.SlideContentListBean listBean = iterator.next();
                                    if (deleteSlideData.contains(listBean)) {
                                        listBean.setSelected(false);
                                        iterator.remove();
                                    }
                                    // A removed slide was unselected just above, so it cannot keep
                                    // its module selected.
                                    if (listBean.isSelected()) {
                                        isSelected = true;
                                    }
                                }
                            }
                            if (isSelected) {
                                moduleBean.setSelected(true);
                            } else {
                                moduleBean.setSelected(false);
                            }
                        }
                        deleteSlideData.clear();
                    }

                    // Leaving edit mode clears all check marks on groups and slides so the next
                    // edit session starts with nothing marked.
                    for (ModuleBean moduleBean : mPhotoWallAdapter.getData()) {
                        moduleBean.setAllCheck(false);
                        for (ModuleBean.CoursewareListBean.SlideContentListBean slideContentListBean : moduleBean.getSlideContentList()) {
                            slideContentListBean.setCheck(false);
                        }
                    }
                    // Writes both lists to the draft row under its existing id; with insertId -1
                    // nothing is stored.
                    SaveModuleBean chapterBean = new SaveModuleBean(chapterVo, teacherId, GsonUtil.toJson(mModuleList), bookId,
                            chapterId, GsonUtil.toJson(mPhotoWallAdapter.getData()));
                    if (insertId != -1) {
                        chapterBean.setId(insertId);
                        getModuleDao().update(chapterBean);
                    }
                    // Other screens are told about the new module tree only when slides were
                    // really deleted.
                    if (isDelete) {
                        CopyModuleEvent.postHasData(CopyModuleEvent.Message.updateModule, mModuleList);
                    }
                }
                mPhotoWallAdapter.setIsEdit(compoundButton.isChecked());
                mPhotoWallAdapter.notifyDataChanged();
            }
        });

        // Recounts the checked slides on every check change; the move buttons work on one slide
        // only, so zero or several checked slides disable both.
        mPhotoWallAdapter.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged() {
                int selectedCount = 0;
                int currentSlidePosition = -1;
                int currentGroupPosition = -1;
                List<ModuleBean.CoursewareListBean.SlideContentListBean> currentSlideContentList = null;
                // The loop keeps the last checked slide found, which is the only one when the
                // count is 1.
                for (int i = 0; i < mPhotoWallAdapter.getData().size(); i++) {
                    List<ModuleBean.CoursewareListBean.SlideContentListBean> slideContentList = mPhotoWallAdapter.getData().get(i).getSlideContentList();
                    for (int j = 0; j < slideContentList.size(); j++) {
                        if (slideContentList.get(j).isCheck()) {
                            selectedCount++;
                            currentSlidePosition = j;
                            currentGroupPosition = i;
                            currentSlideContentList = slideContentList;
                        }
                    }
                }
                if (selectedCount > 1 || selectedCount == 0) {
                    tvLast.setEnabled(false);
                    tvNext.setEnabled(false);
                    //设置不可点击的背景
                    tvLast.setBackgroundResource(R.drawable.course_ware_glay_button);
                    tvNext.setBackgroundResource(R.drawable.course_ware_glay_button);
                } else if (selectedCount == 1) {
                    updateStateMoveButton(currentSlidePosition, currentGroupPosition, currentSlideContentList);
                }
            }
        });

        mPhotoWallAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                // Headers open nothing in preview entry or while editing; otherwise the module
                // opens in ModuleDetailsActivity for re-picking its slides.
                if (isPreviewEnter) return;
                if (!checkEdit.isChecked()) {
                    // The snapshot holds every displayed slide at the moment of opening, and
                    // onActivityResult compares the returned selection against it.
                    allSlideContentList.clear();
                    for (ModuleBean moduleBean : mPhotoWallAdapter.getData()) {
                        allSlideContentList.addAll(moduleBean.getSlideContentList());
                    }
                    Intent lookIntent = new Intent(mContext, ModuleDetailsActivity.class);//单个模块预览
                    lookIntent.putParcelableArrayListExtra("allSelectSlideData", allSlideContentList);
                    lookIntent.putExtra("moduleBean", mPhotoWallAdapter.getData().get(groupPosition));
                    lookIntent.putExtra("insertId", insertId);
                    lookIntent.putExtra("chapterId", chapterId);
                    lookIntent.putExtra("isLookEnter", true);//去预览的
                    startActivityForResult(lookIntent, LOOK_EQUEST_CODE);
                }
            }
        });

        mPhotoWallAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects result data whenever the result is OK. The returned module is a parceled copy,
        // so indexOf finds it through ModuleBean equality, and a module not shown in the adapter
        // ends the handling.
        if (resultCode == Activity.RESULT_OK && requestCode == LOOK_EQUEST_CODE) {
            ModuleBean moduleBean = data.getParcelableExtra("moduleBean");
            int position = mPhotoWallAdapter.getData().indexOf(moduleBean);
            if (position == -1) return;
            ArrayList<ModuleBean.CoursewareListBean> selectedCourseware = data.getParcelableArrayListExtra("selectedCourseware");
            ArrayList<ModuleBean.CoursewareListBean.SlideContentListBean> selectedSlideList = data.getParcelableArrayListExtra("selectSlideList");
            ArrayList<ModuleBean.CoursewareListBean.SlideContentListBean> addSlideList = new ArrayList<>();
            ArrayList<ModuleBean.CoursewareListBean.SlideContentListBean> tempAllSlide = new ArrayList<>();
            // Newly picked slides are the returned selection minus everything already displayed;
            // they are put at the front of this module's group and added to the snapshot.
            addSlideList.addAll(selectedSlideList);
            tempAllSlide.addAll(allSlideContentList);
            addSlideList.removeAll(tempAllSlide);
            if (!CheckUtils.isEmpty(addSlideList)) {
                moduleBean.getSlideContentList().addAll(0, addSlideList);
                mPhotoWallAdapter.getData().set(position, moduleBean);
                allSlideContentList.addAll(addSlideList);
            }
            ArrayList<ModuleBean.CoursewareListBean.SlideContentListBean> deleteSlideList = new ArrayList<>();
            // Every displayed slide whose module id matches this module but that is missing from
            // the returned selection counts as unpicked, and is removed from all groups.
            for (ModuleBean.CoursewareListBean.SlideContentListBean slide : allSlideContentList) {
                if (moduleBean.getModelId().equals(slide.getModuleId())) {
                    deleteSlideList.add(slide);
                }
            }
            deleteSlideList.removeAll(selectedSlideList);

            for (ModuleBean adapterModule : mPhotoWallAdapter.getData()) {
                List<ModuleBean.CoursewareListBean.SlideContentListBean> slideContentList = adapterModule.getSlideContentList();
                slideContentList.removeAll(deleteSlideList);
            }
            mPhotoWallAdapter.notifyDataChanged();
            setSlideSum(mPhotoWallAdapter.getData());
            // Updates the module tree entry: it becomes selected only if some courseware came
            // back, and its courseware list is replaced with the returned one.
            position = mModuleList.indexOf(moduleBean);
            ModuleBean treeModuleBean;
            if (position != -1) {
                treeModuleBean = mModuleList.get(position);
                if (CheckUtils.isEmpty(selectedCourseware)) {
                    treeModuleBean.setSelected(false);
                } else {
                    treeModuleBean.setSelected(true);
                }
                treeModuleBean.setCoursewareList(selectedCourseware);
            }
            // Stores both lists in the draft and always posts the new module tree, unlike the edit
            // path, which posts only after deletions.
            SaveModuleBean chapterBean = new SaveModuleBean(chapterVo, teacherId, GsonUtil.toJson(mModuleList), bookId,
                    chapterId, GsonUtil.toJson(mPhotoWallAdapter.getData()));
            if (insertId != -1) {
                chapterBean.setId(insertId);
                getModuleDao().update(chapterBean);
            }
            CopyModuleEvent.postHasData(CopyModuleEvent.Message.updateModule, mModuleList);
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields and @OnClick handlers of this activity.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Sets the move buttons for the single checked slide at index currentSlidePosition in group
     * currentGroupPosition of the display list.
     */
    private void updateStateMoveButton(int currentSlidePosition, int currentGroupPosition, List<ModuleBean.CoursewareListBean.SlideContentListBean> currentSlideContentList) {
        // Last is disabled only when both indexes are 0 or less: slide 0 of group 0 cannot move
        // up, but slide 0 of group 1 can move to the end of group 0.
        if (-1 >= currentSlidePosition - 1 && -1 >= currentGroupPosition - 1) {
            tvLast.setEnabled(false);
            tvLast.setBackgroundResource(R.drawable.course_ware_glay_button);
        } else {
            tvLast.setEnabled(true);
            tvLast.setBackgroundResource(R.drawable.login_yellow_button);
        }

        // Next is disabled only for the last slide of the last group; the last slide of any other
        // group can move to the front of the following group.
        if (currentSlideContentList.size() <= currentSlidePosition + 1 && mPhotoWallAdapter.getData().size() <= currentGroupPosition + 1) {
            tvNext.setEnabled(false);
            tvNext.setBackgroundResource(R.drawable.course_ware_glay_button);
        } else {
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.login_yellow_button);
        }
    }

    /**
     * @param currentGroupPosition 组
     * @param currentSlidePosition 组中child
     */
    public void scroll(int currentGroupPosition, int currentSlidePosition) {
        // Turns a group and child index into a flat adapter position, counting one header row plus
        // its slides for each earlier group. With groups of 3 and 2 slides, group 1 child 1 gives
        // 1+3 = 4, then 5 for its first child, and scrolls to 6.
        int itemData = 0;
        for (int i = 0; i < currentGroupPosition; i++) {
            itemData += 1;
            itemData += mPhotoWallAdapter.getData().get(i).getSlideContentList().size();
        }
        int position = itemData + 1;
        recyclerView.smoothScrollToPosition(position + currentSlidePosition);
    }

    @OnClick({R.id.im_back, R.id.tv_al, R.id.tv_save, R.id.tv_delete, R.id.tv_last, R.id.tv_next, R.id.tv_play, R.id.tv_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                // Leaving while editing asks first, because uncommitted edits would be lost.
                if (checkEdit.isChecked()) {
                    showExitSYDialog();
                } else {
                    finish();
                }
                break;
            case R.id.tv_al:
                // Gathers the courseware of selected modules and adds up their AI teacher counts;
                // a total of 0 shows a no-resources toast instead of opening the screen.
                int aiTeacherTotal = 0;
                coursewareIdList.clear();
                for (ModuleBean moduleBean : mModuleList) {
                    if (moduleBean.isSelected() && !CheckUtils.isEmpty(moduleBean.getCoursewareList())) {
                        coursewareIdList.addAll(moduleBean.getCoursewareList());
                    }
                }
                ArrayList<String> coursewareIds = new ArrayList<>();
                for (ModuleBean.CoursewareListBean coursewareListBean : coursewareIdList) {
                    aiTeacherTotal = aiTeacherTotal + coursewareListBean.getAiTeacherTotal();
                    coursewareIds.add(coursewareListBean.getCoursewareId());
                }
                if (aiTeacherTotal == 0) {
                    T.show(R.string.no_resources);
                    return;
                }
                IntentUtil.startActivity(this, AITeacherActivity.class,
                        new Intent()
                                .putStringArrayListExtra("coursewareIds", coursewareIds)
                                .putExtra("chapterId", chapterId)
                                .putExtra("type", 1));
                break;
            case R.id.tv_teacher:
                // Uses the flag passed in at launch; the video screen opens with type 2 and the
                // chapter id.
                if (!isExisTeacher) {
                    T.show(R.string.no_resources);
                    return;
                }
                IntentUtil.startActivity(this, VideoPlayActivity.class,
                        new Intent()
                                .putExtra("chapterId", chapterId)
                                .putExtra("type", 2));
                break;
            case R.id.tv_save:
                saveCourseware(false);
                break;
            case R.id.tv_last:
                // Finds the checked slide; with several checked, the last one in display order is
                // moved.
                List<ModuleBean> data = mPhotoWallAdapter.getData();
                int currentSlidePosition = -1;
                int currentGroupPosition = -1;
                List<ModuleBean.CoursewareListBean.SlideContentListBean> currentSlideContentList = null;
                ModuleBean.CoursewareListBean.SlideContentListBean currentSlide = null;
                for (int i = 0; i < data.size(); i++) {
                    List<ModuleBean.CoursewareListBean.SlideContentListBean> slideContentList = data.get(i).getSlideContentList();
                    for (int j = 0; j < slideContentList.size(); j++) {
                        ModuleBean.CoursewareListBean.SlideContentListBean slideContentListBean = slideContentList.get(j);
                        if (slideContentListBean.isCheck()) {
                            currentSlidePosition = j;
                            currentGroupPosition = i;
                            currentSlideContentList = slideContentList;
                            currentSlide = slideContentListBean;
                        }
                    }
                }
                if (currentSlidePosition == -1) {
                    T.show("暂未选择图片");
                    return;
                }
                // A slide that is not first in its group swaps with its neighbour above, then the
                // buttons and scroll follow the slide to its new index.
                if (-1 < currentSlidePosition - 1) {
                    //同页面前移
                    Collections.swap(currentSlideContentList, currentSlidePosition, currentSlidePosition - 1);
                    mPhotoWallAdapter.notifyChildrenChanged(currentGroupPosition);

                    //==========处理滚动============
                    updateStateMoveButton(currentSlidePosition - 1, currentGroupPosition, currentSlideContentList);
                    scroll(currentGroupPosition, currentSlidePosition - 1);
                    return;
                }
                // A first slide moves to the end of the previous group; the same object is removed
                // and re-added, so its check mark stays and it can be moved again.
                if (-1 < currentGroupPosition - 1) {
                    //前移一页
                    mPhotoWallAdapter.getData().get(currentGroupPosition).getSlideContentList().remove(currentSlide);
                    List<ModuleBean.CoursewareListBean.SlideContentListBean> lastSlideList = mPhotoWallAdapter.getData().get(currentGroupPosition - 1).getSlideContentList();
                    lastSlideList.add(lastSlideList.size(), currentSlide);

                    mPhotoWallAdapter.notifyChildrenChanged(currentGroupPosition - 1);
                    mPhotoWallAdapter.notifyChildrenChanged(currentGroupPosition);

                    //==========处理滚动============
                    updateStateMoveButton(lastSlideList.size() - 1, currentGroupPosition - 1, lastSlideList);
                    scroll(currentGroupPosition - 1, lastSlideList.size() - 1);
                } else {
                    T.show("当前已是第一页");
                }
                break;
            case R.id.tv_next:
                data = mPhotoWallAdapter.getData();
                currentSlidePosition = -1;
                currentGroupPosition = -1;
                currentSlideContentList = null;
                currentSlide = null;
                for (int i = 0; i < data.size(); i++) {
                    List<ModuleBean.CoursewareListBean.SlideContentListBean> slideContentList = data.get(i).getSlideContentList();
                    for (int j = 0; j < slideContentList.size(); j++) {
                        ModuleBean.CoursewareListBean.SlideContentListBean slideContentListBean = slideContentList.get(j);
                        if (slideContentListBean.isCheck()) {
                            currentSlidePosition = j;
                            currentGroupPosition = i;
                            currentSlideContentList = slideContentList;
                            currentSlide = slideContentListBean;
                        }
                    }
                }
                if (currentSlidePosition == -1) {
                    T.show("暂未选择图片");
                    return;
                }
                // A slide that is not last in its group swaps with the one below; only those two
                // rows are refreshed.
                if (currentSlideContentList.size() > currentSlidePosition + 1) {//同页面中移动
                    Collections.swap(currentSlideContentList, currentSlidePosition, currentSlidePosition + 1);
                    mPhotoWallAdapter.notifyChildChanged(currentGroupPosition, currentSlidePosition);
                    mPhotoWallAdapter.notifyChildChanged(currentGroupPosition, currentSlidePosition + 1);
                    updateStateMoveButton(currentSlidePosition + 1, currentGroupPosition, currentSlideContentList);
                    scroll(currentGroupPosition, currentSlidePosition + 1);
                    return;
                }
                // A last slide moves to the front of the next group, which is scrolled to before
                // the buttons are updated for index 0 there.
                if (mPhotoWallAdapter.getData().size() > currentGroupPosition + 1) {//移动到下一页
                    mPhotoWallAdapter.getData().get(currentGroupPosition).getSlideContentList().remove(currentSlide);
                    List<ModuleBean.CoursewareListBean.SlideContentListBean> nextSlideContentList = mPhotoWallAdapter.getData().get(currentGroupPosition + 1).getSlideContentList();
                    nextSlideContentList.add(0, currentSlide);

                    mPhotoWallAdapter.notifyChildrenChanged(currentGroupPosition + 1);
                    mPhotoWallAdapter.notifyChildrenChanged(currentGroupPosition);

                    scroll(currentGroupPosition + 1, 0);//移动到下一页
                    updateStateMoveButton(0, currentGroupPosition + 1, nextSlideContentList);
                } else {
                    T.show("当前已是最后一页");
                }
                break;
            case R.id.tv_delete:
                // The confirmation dialog is shown only when at least one slide is checked;
                // nothing happens otherwise.
                boolean isSelect = false;
                for (ModuleBean moduleBean : mPhotoWallAdapter.getData()) {
                    for (ModuleBean.CoursewareListBean.SlideContentListBean child : moduleBean.getSlideContentList()) {
                        if (child.isCheck()) {
                            isSelect = true;
                        }
                    }
                }
                if (isSelect) {//如果有选中的
                    DialogTool.getInstance().showdeleteDialog(this, "是否确定刪除？", new IDialog.OnClickListener() {
                        @Override
                        public void onClick(IDialog iDialog) {
                            iDialog.dismiss();
                            deletePpt();
                        }
                    });
                }
                break;
            case R.id.tv_play:
                // Plays all displayed slides in their current order, groups in sequence.
                List<ModuleBean.CoursewareListBean.SlideContentListBean> allSlides = new ArrayList<>();
                for (ModuleBean moduleBean : mPhotoWallAdapter.getData()) {
                    allSlides.addAll(moduleBean.getSlideContentList());
                }
                IntentUtil.startActivity(this, CoursePlayActivity.class,
                        new Intent()
                                .putExtra("parentChapterName", parentChapterName)
                                .putParcelableArrayListExtra("slideData", (ArrayList<? extends Parcelable>) allSlides)
                                .putExtra("chapterName", chapterName));
                break;
        }
    }

    /**
     * Sends the current selection to the server; ignoreChange is put into the request body. Saving
     * is refused when no slide is displayed.
     */
    private void saveCourseware(boolean ignoreChange) {
        int slideTotal = 0;//课件总张数
        for (ModuleBean moduleBean : mPhotoWallAdapter.getData()) {
            slideTotal = slideTotal + moduleBean.getSlideContentList().size();//课件总张数
        }
        if (slideTotal == 0) {
            T.show("未选择课件，无法保存");
            return;
        }

        int aiTeacherTotal = 0;//AI老师总数
        JSONObject jsonObject = new JSONObject();
        try {
            coursewareIdList.clear();
            // moduleTotal counts every displayed group, including ones whose slides were all
            // removed.
            int moduleTotal = mPhotoWallAdapter.getData().size();

            for (ModuleBean moduleBean : mModuleList) {
                if (moduleBean.isSelected() && !CheckUtils.isEmpty(moduleBean.getCoursewareList())) {
                    coursewareIdList.addAll(moduleBean.getCoursewareList());
                }
            }

            for (ModuleBean.CoursewareListBean coursewareListBean : coursewareIdList) {
                aiTeacherTotal = aiTeacherTotal + coursewareListBean.getAiTeacherTotal();
            }

            // chapterVo is expected to be a JSON array string; it is sent as chapters only when
            // present.
            if (!CheckUtils.isEmpty(chapterVo)) {
                JSONArray mTreeArray = new JSONArray(chapterVo);
                jsonObject.put("chapters", mTreeArray);
            }
            jsonObject.put("ignoreChange", ignoreChange);
            jsonObject.put("coursewareStageId", coursewareStageId);
            jsonObject.put("aiTeacherTotal", aiTeacherTotal);
            jsonObject.put("moduleTotal", moduleTotal);
            jsonObject.put("moduleList", new JSONArray(GsonUtil.toJson(mModuleList)));
            jsonObject.put("coursewareList", new JSONArray(GsonUtil.toJson(coursewareIdList)));
            jsonObject.put("moduleContentList", new JSONArray(GsonUtil.toJson(mPhotoWallAdapter.getData())));
        } catch (Exception e) {
            LogUtil.e("saveCourseware=保存课件失败");
        }
        postRequest(URL.getInstance().saveCourseware, jsonObject.toString(), new ResponseParser<>(String.class), new GetCallBack() {
            @Override
            public void succeed(Object user) {
                goDirectory();
            }

            @Override
            public void fail(ErrorInfo errorInfo) {
                // Error code 5002 gets a dialog with the server's message and an offer to
                // regenerate the courseware; other errors get no handling here.
                if (errorInfo.getErrorCode() == 5002) {
                    showContinueDialog(errorInfo.getErrorMsg());
                }
            }
        }, true);
    }

    //弹窗提示
    private void showContinueDialog(String errorMsg) {
        // The only button regenerates the courseware for the current coursewareStageId.
        new SYDialog.Builder(this)
                .setTitle(getString(R.string.warm_prompt))
                .setDialogView(R.layout.layout_single_dialog_default)
                .setAnimStyle(-1)
                .setContent(errorMsg)
                .setPositiveButton(getString(R.string.again_create), new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog iDialog) {
                        iDialog.dismiss();
                        resetCourseware(coursewareStageId);
                    }
                }).show();
    }

    /**
     * Removes every checked slide from the displayed groups and queues it in deleteSlideData; the
     * module tree is changed only when edit mode is turned off.
     */
    private void deletePpt() {
        boolean isDelete = false;
        for (ModuleBean moduleBean : mPhotoWallAdapter.getData()) {
            Iterator<ModuleBean.CoursewareListBean.SlideContentListBean> iterator = moduleBean.getSlideContentList().iterator();
            while (iterator.hasNext()) {
                ModuleBean.CoursewareListBean.SlideContentListBean next = iterator.next();
                if (next.isCheck()) {
                    isDelete = true;
                    deleteSlideData.add(next);
                    iterator.remove();
                }
            }
        }
        // The view and title are refreshed only when something was removed.
        if (isDelete) {
            mPhotoWallAdapter.notifyDataChanged();
            //刷新标题文本信息
            setSlideSum(mPhotoWallAdapter.getData());
        }
    }

    //跳转章节目录
    private void goDirectory() {
        // After a successful save the draft row is dropped, then the directory screen is brought
        // back with CLEAR_TOP and the isSaveCourseware flag, closing this screen.
        if (insertId != -1) {
            GreenDaoManager.getInstance().getSession().getSaveModuleBeanDao().deleteByKey(insertId);
        }
        Intent it = new Intent(this, BuildNewDirectoryActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.putExtra("isSaveCourseware", true);
        startActivity(it);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Catches back before onBackPressed so edit mode asks for confirmation; outside edit mode
        // the key goes on to the player check in onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && checkEdit.isChecked()) {
            showExitSYDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showExitSYDialog() {
        // Confirming closes the screen without committing edits; cancelling only closes the
        // dialog.
        new SYDialog.Builder(this)
                .setTitle(getString(R.string.warm_prompt))
                .setAnimStyle(-1)
                .setDialogView(R.layout.lib_ui_layout_dialog_default)
                .setContent("放弃已编辑的效果并退出?")
                .setPositiveButton(getString(R.string.determine), new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog iDialog) {
                        iDialog.dismiss();
                        finish();
                    }
                }).setNegativeButton(getString(R.string.cancel), new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog iDialog) {
                iDialog.dismiss();
            }
        }).show();
    }

    /**
     * 重新生成课件
     */
    public void resetCourseware(String coursewareStageId) {
        // On success the draft row is dropped and the directory screen opens with the
        // isAgainLesson flag; a failure leaves everything as it is.
        String json = ParamsUtil.resetCourseware(coursewareStageId);
        postRequest(URL.getInstance().resetCourseware, json, new ResponseParser<>(String.class), new GetCallBack() {
            @Override
            public void succeed(Object user) {
                if (insertId != -1) {
                    GreenDaoManager.getInstance().getSession().getSaveModuleBeanDao().deleteByKey(insertId);
                }
                Intent it = new Intent(CourseBrowseSaveActivity.this, BuildNewDirectoryActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.putExtra("isAgainLesson", true);
                startActivity(it);
                finish();
            }

            @Override
            public void fail(ErrorInfo errorInfo) {

            }
        }, true);
    }

    /**
     * 课件保存
     */
    private void showCoursewareSaveDialog() {
        // Needs both the first-install check and the guide flag; the flag is cleared before the
        // dialog is shown, so the guide appears at most once.
        if (!CheckUtils.isFirstInstall()) {
            return;
        }
        if (!UserGuideStorage.getInstance().isFirstSaveCourse()) {
            return;
        }
        UserGuideStorage.getInstance().setFirstSaveCourse(false);
        mPreviewSaveDialog = DialogTool.getInstance().showCoursewareSaveDialog(getSupportFragmentManager(), new BaseDialogFragment.DialogSubmitListener() {
            @Override
            public void onSubmitClick(int resId, Object object) {
                // The dialog's save button saves with ignoreChange set to false, the same as the
                // save button on the screen.
                if (resId == R.id.rl_save) {//保存
                    mPreviewSaveDialog.dismiss();

                    saveCourseware(false);
                }
            }
        });
    }
}
