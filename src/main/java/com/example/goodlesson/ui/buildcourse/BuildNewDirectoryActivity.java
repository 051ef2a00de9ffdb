/*
 * Runs a three-step lesson-preparation screen for one book. The steps are choosing a chapter,
 * assembling modules and a pre-class test, and each is a row in a RecyclerView. The presenter is
 * asked for the book's current stage when the screen starts and again after resets, result intents
 * and events. fillData takes a CoursewareBean, keeps it in mCoursewareBean, and rewrites the row
 * texts, their tap and finish flags, and the style of the create button. Row taps, activity
 * results and EventBus events read or patch that shared bean and re-render through fillData. Guide
 * dialogs show at most once per install, because their UserGuideStorage flags are cleared just
 * before they appear.
 */
package com.example.goodlesson.ui.buildcourse;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.goodlesson.R;
import com.example.goodlesson.constant.UserGuideStorage;
import com.example.goodlesson.dialog.BaseDialogFragment;
import com.example.goodlesson.dialog.BuildDirectoryFirstDialog;
import com.example.goodlesson.dialog.BuildDirectorySecondDialog;
import com.example.goodlesson.dialog.BuildDirectoryThirdDialog;
import com.example.goodlesson.dialog.DialogTool;
import com.example.goodlesson.eventbus.BuildDirectoryEvent;
import com.example.goodlesson.greendao.SaveModuleBeanDao;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.popWindowHelp.PopWindowHelp;
import com.example.goodlesson.ui.buildcourse.adapter.BuildNewCourseAdapter;
import com.example.goodlesson.ui.buildcourse.bean.CoursewareBean;
import com.example.goodlesson.ui.buildcourse.bean.SaveModuleBean;
import com.example.goodlesson.ui.buildcourse.present.BuildDirectoryPager;
import com.example.goodlesson.ui.home.HistoryCoursewareActivity;
import com.example.goodlesson.ui.home.bean.HistoryBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.GlideUtils;
import com.example.goodlesson.utils.GreenDaoManager;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.SPUtils;
import com.example.goodlesson.utils.T;
import com.example.goodlesson.utils.ThreadUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * description ：备课页面
 */
public class BuildNewDirectoryActivity extends XActivity<BuildDirectoryPager> {

    /**
     * Request code whose result is read as a BookInfoBean extra; onActivityResult then reloads the
     * stage for that book.
     */
    private static final int REQUEST_SUBJECT_CODE = 11;

    /**
     * Request code for ChapterListActivity; its result replaces the stage held in mCoursewareBean
     * and triggers a re-render.
     */
    private static final int REQUEST_CHAPTER_CODE = 12;

    // 课前测验 请求码
    private static final int REQUEST_ANSWER_CODE = 13;

    /**
     * Row beans in fixed order: chapter at index 0, module at index 1, test at index 2. The click
     * listener and fillData both rely on this order. They are filled in initData and handed to the
     * adapter there.
     */
    private ArrayList<HistoryBean> mArrayList;

    @BindView(R.id.image_back)
    ImageView imageBack;

    @BindView(R.id.img_bg)
    ImageView imgBg;

    @BindView(R.id.tv_gradeName_subjectName)
    TextView tvGradeNameSubjectName;

    @BindView(R.id.tv_bookVersion_bookVolume)
    TextView tvBookVersionBookVolume;

    @BindView(R.id.tv_need_know)
    TextView tvNeedKnow;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_create)
    TextView tvCreate;

    @BindView(R.id.img_chage)
    TextView imgChage;

    @BindView(R.id.tv_gradeName)
    TextView tvGradeName;

    @BindView(R.id.tv_subjectName)
    TextView tvSubjectName;

    @BindView(R.id.tv_bookVersion)
    TextView tvBookVersion;

    @BindView(R.id.tv_bookVolumeName)
    TextView tvBookVolumeName;

    @BindView(R.id.ly_grade)
    RelativeLayout lyGrade;

    /**
     * Created in initData, so initListener and fillData need initData to have run first.
     */
    private BuildNewCourseAdapter mBuildNewCourseAdapter;
    /**
     * Icon resource ids indexed by row position, in step with the build_course string array in
     * initData; an array longer than three entries would index past these arrays.
     */
    private int[] noCheckImage = {R.mipmap.buil_directory_no_check1, R.mipmap.buil_directory_no_check2, R.mipmap.buil_directory_no_check3};
    private int[] checkImage = {R.mipmap.buil_directory_check1, R.mipmap.buil_directory_check2, R.mipmap.buil_directory_check3};
    /**
     * Book and stage data last given to fillData, which is the only method that assigns it;
     * onActivityResult and onEvent patch its stage and hand it back to fillData.
     */
    private CoursewareBean mCoursewareBean;

    // 再次开课 Dialog
    private IDialog mDialog;

    /**
     * Kept in a field so its own submit callback can dismiss it before opening the chapter step;
     * the second and third guide dialogs below follow the same pattern.
     */
    private BuildDirectoryFirstDialog mBuildDirectoryFirstDialog;

    private BuildDirectorySecondDialog mBuildDirectorySecondDialog;

    private BuildDirectoryThirdDialog mBuildDirectoryThirdDialog;
    /**
     * Starts as the launching intent's bookId extra and is replaced by fillData with the id from
     * the loaded book info. Later stage reloads, the saved-module lookup and BookListActivity use
     * the current value.
     */
    private String bookId;
    /**
     * Teacher id from SPUtils, defaulting to an empty string; it is the third part of the
     * saved-module lookup key.
     */
    private String teacherId;

    public BuildNewDirectoryActivity(){
        mArrayList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the ImmersionBar system-bar styling for this activity before ButterKnife binds
        // the annotated view fields.
        ImmersionBar.with(this).reset().init();
        ButterKnife.bind(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // One row bean per build_course entry, each with its checked and unchecked icon; texts and
        // flags set here are replaced once fillData receives stage data.
        String[] buildContent = getResources().getStringArray(R.array.build_course);
        bookId = getIntent().getStringExtra("bookId");
        for (int i = 0; i < buildContent.length; i++) {
            HistoryBean historyBean = new HistoryBean(buildContent[i], checkImage[i], noCheckImage[i], "选择科目", false, false);
            mArrayList.add(historyBean);
        }
        teacherId = (String) SPUtils.get("teacher_id", "");

        // The list is attached to the adapter before any stage data arrives, so later fillData
        // edits only need notifyDataSetChanged.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBuildNewCourseAdapter = new BuildNewCourseAdapter(mArrayList);
        recyclerView.setAdapter(mBuildNewCourseAdapter);

        //给备课要求加下划线
        tvNeedKnow.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        tvNeedKnow.getPaint().setAntiAlias(true);

        //给切换加下划线
        imgChage.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        imgChage.getPaint().setAntiAlias(true);
        //加粗
        imgChage.getPaint().setFakeBoldText(true);

        //查询当前书本备课进度
        getP().findTeacherCoursewareStage(bookId, "", true);
    }

    @Override
    public BuildDirectoryPager newP() {
        return new BuildDirectoryPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_build_new_course;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initListener() {
        // Dispatches by position, matching the fixed row order. A row whose sureclick flag is off
        // only toasts its current text. fillData sets that text to a hint, so an untapped test row
        // shows 请完成模块化备课 until modules exist.
        mBuildNewCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Cast to HistoryBean because the adapter is built over the HistoryBean list.
                HistoryBean historyBean = (HistoryBean) adapter.getItem(position);
                switch (position) {
                    case 0:
                        //选择章节
                        if (historyBean.isSureclick()) {
                            goChapter();
                        } else {
                            T.show(historyBean.getContent());
                        }
                        break;
                    case 1:
                        //备课导案
                        if (historyBean.isSureclick()) {
                            goModule();
                        } else {
                            T.show(historyBean.getContent());
                        }
                        break;
                    case 2:
                        //课前测验
                        if (historyBean.isSureclick()) {
                            goAnswer();
                        } else {
                            T.show(historyBean.getContent());
                        }
                        break;
                }
            }
        });
    }

    /**
     * 课前测验
     */
    private void goAnswer() {
        // Returns when no stage is loaded. Note that mCoursewareBean itself is read without a
        // separate check, unlike in goChapter.
        if (CheckUtils.isNull(mCoursewareBean.getCoursewareStage())) {
            return;
        }

        CoursewareBean.CoursewareStageBean coursewareStage = mCoursewareBean.getCoursewareStage();
        // Status 2 opens the preview page with a plain start, so no result comes back. Any other
        // status opens the test page for a result under REQUEST_ANSWER_CODE, so onActivityResult
        // can record the answers. The two URLs list the same three parameters in different orders.
        if (mCoursewareBean.getCoursewareStage().getStatus() == 2) {
            // With stage id s, book b and chapter c, the query appended here reads
            // coursewareStageId=s&bookId=b&chapterId=c.
            String url = URL.getInstance().preClassTestPreview +
                    "coursewareStageId=" +
                    coursewareStage.getId() + "&bookId=" + mCoursewareBean.getBookInfo().getBookId() + "&chapterId=" + coursewareStage.getChapterId();
            IntentUtil.startActivity(this, WebViewActivity.class, new Intent().putExtra("url", url));

        } else {
            String url = URL.getInstance().preClassTest +
                    "bookId=" + mCoursewareBean.getBookInfo().getBookId() + "&chapterId=" + coursewareStage.getChapterId() + "&coursewareStageId=" + coursewareStage.getId();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", url);
            startActivityForResult(intent, REQUEST_ANSWER_CODE);

        }

    }

    /**
     * 灵活导案
     */
    private void goModule() {
        // Opens the module list for the current stage with book, chapter, stage id and both
        // chapter names. It is a plain start, so this screen gets no activity result from it.
        if (CheckUtils.isNull(mCoursewareBean.getCoursewareStage())) {
            return;
        }
        CoursewareBean.CoursewareStageBean coursewareStage = mCoursewareBean.getCoursewareStage();
        IntentUtil.startActivity(BuildNewDirectoryActivity.this, ModuleListActivity.class,
                new Intent()
                        .putExtra("bookId", mCoursewareBean.getBookInfo().getBookId())
                        .putExtra("chapterId", coursewareStage.getChapterId())
                        .putExtra("coursewareStageId", coursewareStage.getId())
                        .putExtra("chapterName", coursewareStage.getChapterName())
                        .putExtra("parentChapterName", coursewareStage.getParentChapterName()));
    }

    /**
     * 选择章节
     */
    private void goChapter() {
        // Needs both the bean and its book info. With no stage yet, an empty chapter id is sent so
        // the chapter list opens with nothing preselected.
        if (CheckUtils.isNull(mCoursewareBean) || CheckUtils.isNull(mCoursewareBean.getBookInfo())) {
            return;
        }
        Intent intent = new Intent(this, ChapterListActivity.class);
        intent.putExtra("chapterId", CheckUtils.isNull(mCoursewareBean.getCoursewareStage()) ? "" : mCoursewareBean.getCoursewareStage().getChapterId());
        intent.putExtra("bookId", mCoursewareBean.getBookInfo().getBookId());
        startActivityForResult(intent, REQUEST_CHAPTER_CODE);
    }

    /**
     * Shared by the again dialog and the finish dialog. Any click first dismisses the dialog held
     * in mDialog, then acts by view id. Buttons with no case below, such as continue or cancel,
     * only close the dialog.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!CheckUtils.isNull(mDialog)) {
                mDialog.dismiss();
            }
            switch (v.getId()) {

                case R.id.tv_again:
                    // 重新备课
                    if (CheckUtils.isNull(mCoursewareBean) || CheckUtils.isNull(mCoursewareBean.getCoursewareStage())) {
                        return;
                    }
                    // Asks the presenter to reset the current stage by its id; resetCourseSucced
                    // is the public entry that clears the local draft and reloads.
                    getP().resetCourseware(mCoursewareBean.getCoursewareStage().getId());
                    break;

                case R.id.tv_history_course:
                    // 查看往期课程
                    if (CheckUtils.isNull(mCoursewareBean)) {
                        return;
                    }
                    // Book info is read without a null check; only mCoursewareBean itself is
                    // checked above.
                    CoursewareBean.BookInfoBean bookInfo = mCoursewareBean.getBookInfo();
                    // Joins grade, subject, version and volume with hyphens, so values G, S, V and
                    // N give G-S-V-N as the share text.
                    String msg = bookInfo.getGradeName() + "-" + bookInfo.getSubjectName() + "-" + bookInfo.getPublisherVersionName()
                            + "-" + bookInfo.getBookVolumeName();
                    Intent intent = new Intent();
                    intent.putExtra("shareContent", msg);
                    intent.putExtra("bookId", bookInfo.getBookId());
                    IntentUtil.startActivity(BuildNewDirectoryActivity.this, HistoryCoursewareActivity.class, intent);
                    break;
            }
        }
    };

    /**
     * Finds the locally saved module draft keyed by this screen's bookId, the current stage's
     * chapter id and the teacher id. greenDAO's unique() returns null when there is no match and
     * throws when more than one row matches. Returns null straight away when no stage is loaded.
     */
    private SaveModuleBean getSaveModuleBean() {
        if (CheckUtils.isNull(mCoursewareBean) || CheckUtils.isNull(mCoursewareBean.getCoursewareStage())) {
            return null;
        } else {
            return getModuleDao().queryBuilder().where(SaveModuleBeanDao.Properties.BookId.eq(bookId),
                    SaveModuleBeanDao.Properties.ChapterId.eq(mCoursewareBean.getCoursewareStage().getChapterId()),
                    SaveModuleBeanDao.Properties.Teacher_id.eq(teacherId)).unique();
        }
    }

    /**
     * Shows the again dialog only for a finished row and returns whether it was shown. Its three
     * buttons are routed through mOnClickListener, and the dialog is stored so that listener can
     * dismiss it.
     */
    private boolean showAgainDialog(HistoryBean historyBean) {
        if (historyBean.isFinish()) {
            DialogTool.getInstance().showAgainDialog(this, new IDialog.OnBuildListener() {
                @Override
                public void onBuildChildView(IDialog iDialog, View view, int i) {
                    mDialog = iDialog;
                    TextView tvAgain = view.findViewById(R.id.tv_again);
                    TextView tvContinueFinish = view.findViewById(R.id.tv_continue);
                    TextView tvCancel = view.findViewById(R.id.tv_cancel);

                    tvAgain.setOnClickListener(mOnClickListener);
                    tvContinueFinish.setOnClickListener(mOnClickListener);
                    tvCancel.setOnClickListener(mOnClickListener);
                }
            });
            return true;
        } else {
            return false;
        }
    }


    /**
     * Handles a finished course build. It marks the first-build guide as seen, deletes the local
     * module draft for the current chapter, and shows the finish dialog.
     */
    public void createCourseware() {



        // The draft is looked up while the current stage is still in mCoursewareBean; the stage
        // reload requested from the dialog callback comes later.
        SaveModuleBean saveModuleBean = getSaveModuleBean();

        UserGuideStorage.getInstance().setCurrentPhoneFirstBuildCourse(true);

        if (!CheckUtils.isNull(saveModuleBean)) {
            // Deletes by the draft's primary key; skipped when no draft exists or no stage is
            // loaded.
            GreenDaoManager.getInstance().getSession().getSaveModuleBeanDao().deleteByKey(saveModuleBean.getId());
        }

        // 备课成功
        DialogTool.getInstance().showCourseFinishDialog(this, new IDialog.OnBuildListener() {
            @Override
            public void onBuildChildView(IDialog iDialog, View view, int i) {
                // The stage reload is requested when the finish dialog's view is built, with false
                // as the third argument, unlike the true used elsewhere.
                getP().findTeacherCoursewareStage(bookId, "", false);
                mDialog = iDialog;
                View tvHistoryCourse = view.findViewById(R.id.tv_history_course);
                TextView tvContinueFinish = view.findViewById(R.id.tv_continue_finish);
                tvContinueFinish.setOnClickListener(mOnClickListener);
                tvHistoryCourse.setOnClickListener(mOnClickListener);
            }
        });
    }

    /**
     * 当前课程已备课，提示重新备课
     *
     * @param coursewareStageId
     */
    public void showContinueDialog(String coursewareStageId, String msg) {
        // Single-button prompt showing the given message. The positive button dismisses the prompt
        // and asks the presenter to reset the stage id passed in, not the one in mCoursewareBean.
        new SYDialog.Builder(this)
                .setTitle(getString(R.string.warm_prompt))
                .setDialogView(R.layout.layout_single_dialog_default)
                .setAnimStyle(-1)
                .setContent(msg)
                .setPositiveButton(getString(R.string.again_create), new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();
                        getP().resetCourseware(coursewareStageId);
                    }
                })
                .show();
    }

    /**
     * Fetches the DAO from the shared GreenDaoManager session on each call rather than keeping it
     * in a field.
     */
    private SaveModuleBeanDao getModuleDao() {
        return GreenDaoManager.getInstance().getSession().getSaveModuleBeanDao();
    }

    /**
     * 重新备课成功
     */
    public void resetCourseSucced() {

        // Deletes the draft tied to the stage still held before the reload below, so the old
        // chapter's draft is the one removed.
        SaveModuleBean saveModuleBean = getSaveModuleBean();
        if (!CheckUtils.isNull(saveModuleBean)) {
            GreenDaoManager.getInstance().getSession().getSaveModuleBeanDao().deleteByKey(saveModuleBean.getId());
        }

        //查询当前书本备课进度
        getP().findTeacherCoursewareStage(bookId, "", true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Flags are compared with ==, so only an intent whose flags are exactly
        // FLAG_ACTIVITY_CLEAR_TOP is handled. Any extra flag skips all three reloads. The three
        // checks are independent, so an intent with isAgainLesson and a BookInfoBean extra
        // requests two reloads.
        if (Intent.FLAG_ACTIVITY_CLEAR_TOP == intent.getFlags()) {
            boolean isAgainLesson = intent.getBooleanExtra("isAgainLesson", false);
            boolean isSaveCourseware = intent.getBooleanExtra("isSaveCourseware", false);
            CoursewareBean.BookInfoBean bookInfo = intent.getParcelableExtra("BookInfoBean");
            if (isAgainLesson) {
                // Reads mCoursewareBean without checking it, and does nothing when its book info
                // is missing.
                if (CheckUtils.isNull(mCoursewareBean.getBookInfo())) {
                } else {
                    getP().findTeacherCoursewareStage(mCoursewareBean.getBookInfo().getBookId(), "", true);
                }
            }

            if (!CheckUtils.isNull(bookInfo)) {
                getP().findTeacherCoursewareStage(bookInfo.getBookId(), "", true);
            }

            if (isSaveCourseware) {
                if (CheckUtils.isNull(mCoursewareBean) || CheckUtils.isNull(mCoursewareBean.getCoursewareStage())) {
                } else {
                    // Unlike the other reloads, this one passes the current chapter id instead of
                    // an empty string, so the saved chapter is asked for directly.
                    getP().findTeacherCoursewareStage(mCoursewareBean.getBookInfo().getBookId(), mCoursewareBean.getCoursewareStage().getChapterId(), true);
                }
            }
        }
    }

    /**
     * Branches on whether the teacher has subject history. Without history it opens
     * AddedSubjectActivity. With history it opens BookListActivity with the current bookId.
     */
    public void queryHistorySucceed(boolean hasHistory) {
        if (!hasHistory) {
            Intent intent = new Intent(this, AddedSubjectActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, BookListActivity.class);
            intent.putExtra("bookId", bookId);
            startActivity(intent);

        }
    }

    /**
     * 填充首页数据
     *
     * @param coursewareBean
     */
    public void fillData(CoursewareBean coursewareBean) {
        // Stores the bean first, so handlers triggered from the dialogs below already see the new
        // data.
        this.mCoursewareBean = coursewareBean;
        // Greys the create button on every call; only the status 2 branch below turns it yellow
        // again, so every other outcome leaves it grey.
        tvCreate.setTextColor(getResources().getColor(R.color.build_glay));
        tvCreate.setBackgroundResource(R.drawable.login_glay_button);
        // Without book info, the rows are left unchanged and only the add-subject guide can show.
        if (!CheckUtils.isNull(mCoursewareBean.getBookInfo())) {
            UserGuideStorage.getInstance().setFirstAddSubject(false);
            CoursewareBean.BookInfoBean bookInfo = mCoursewareBean.getBookInfo();
            //加载书本封面
            GlideUtils.loadNoIameg(this, bookInfo.getBookCoverUrl(), imgBg);
            //设置九年级-化学
            tvGradeNameSubjectName.setText(bookInfo.getGradeName() + "-" + bookInfo.getSubjectName());
            //设置岳麓出版社-第一册
            if (!CheckUtils.isEmpty(bookInfo.getPublisherVersionName()) && !CheckUtils.isEmpty(bookInfo.getBookVolumeName())) {
                tvBookVersionBookVolume.setText(bookInfo.getPublisherVersionName() + "-" + bookInfo.getBookVolumeName());
            } else {
                // When either the version or the volume name is empty, the two values are joined
                // with no hyphen.
                tvBookVersionBookVolume.setText(CheckUtils.isEmptyString(bookInfo.getPublisherVersionName()) + CheckUtils.isEmptyString(bookInfo.getBookVolumeName()));
            }

            // Replaces bookId with the loaded book, so later draft lookups and stage reloads
            // follow the book shown on screen.
            bookId = bookInfo.getBookId();
            tvGradeName.setText(bookInfo.getGradeName());
            tvSubjectName.setText(bookInfo.getSubjectName());
            tvBookVersion.setText(bookInfo.getPublisherVersionName());
            tvBookVolumeName.setText(bookInfo.getBookVolumeName());


            CoursewareBean.CoursewareStageBean coursewareStage = mCoursewareBean.getCoursewareStage();
            if (!CheckUtils.isNull(coursewareStage)) {
                // Warns only when the stage says its chapter no longer exists while still holding
                // a chapter id; the rows are still filled from this stage afterwards.
                if (!coursewareStage.isChapterExists() && !CheckUtils.isEmpty(coursewareStage.getChapterId())) {
                    T.show("当前备课章节已删除，请选择其它章节进行备课");
                }
                UserGuideStorage.getInstance().setFirstChapter(false);
                // Rows are taken by index from the adapter's data, relying on the chapter, module,
                // test order set in initData.
                HistoryBean chapterBean = mBuildNewCourseAdapter.getData().get(0);
                chapterBean.setContent(mCoursewareBean.getCoursewareStage().getChapterName());
                chapterBean.setFinish(true);
                chapterBean.setSureclick(true);

                HistoryBean moduleBean = mBuildNewCourseAdapter.getData().get(1);
                HistoryBean answerBean = mBuildNewCourseAdapter.getData().get(2);
                CoursewareBean.CoursewareStageBean.CoursewaresBean courseware = coursewareStage.getCourseware();
                // Existing courseware marks the module step done, unlocks the test row and clears
                // five guide flags that belong to the later steps.
                if (!CheckUtils.isNull(courseware)) {
                    moduleBean.setFinish(true);
                    moduleBean.setSureclick(true);
                    //共选16模块-28张
                    moduleBean.setContent("共选" + courseware.getModuleTotal() + "模块-" + courseware.getSlideTotal() + "张");

                    UserGuideStorage.getInstance().setFirstModule(false);
                    UserGuideStorage.getInstance().setFirstModuleList(false);
                    UserGuideStorage.getInstance().setFirstModuleDetails(false);
                    UserGuideStorage.getInstance().setFirstPrevieweCourse(false);
                    UserGuideStorage.getInstance().setFirstSaveCourse(false);
                    CoursewareBean.CoursewareStageBean.answerDetail answerDetail = coursewareStage.getAnswerDetail();
                    // Status 2 makes the test row finished and clickable and turns the create
                    // button yellow. The create handler starts generation only for this same
                    // status.
                    if (coursewareStage.getStatus() == 2) {
                        UserGuideStorage.getInstance().setFirstAnswer(false);
                        answerBean.setSureclick(true);
                        answerBean.setFinish(true);
                        // With no answer detail the test row keeps whatever text it had before.
                        // With an empty credit the text drops the credit part, so 16 questions
                        // give 共16题.
                        if (!CheckUtils.isNull(answerDetail)) {
                            //共16题-获得52积分
                            if (!CheckUtils.isEmpty(answerDetail.getCredit())) {
                                answerBean.setContent("共" + answerDetail.getQuestionTotal() + "题-获得" + answerDetail.getCredit() + "积分");
                            } else {
                                answerBean.setContent("共" + answerDetail.getQuestionTotal() + "题");
                            }
                        }
                        tvCreate.setTextColor(getResources().getColor(R.color.login_text));
                        tvCreate.setBackgroundResource(R.drawable.login_yellow_button);
                    } else {
                        // Shows the test guide once per install. Its flag is cleared before
                        // showing, so a later fillData on the same path does not show it again.
                        // Only a submit from rl_chapter dismisses it and opens the test.
                        if (CheckUtils.isFirstInstall() && UserGuideStorage.getInstance().isFirstAnswer()) {
                            UserGuideStorage.getInstance().setFirstAnswer(false);
                            mBuildDirectoryThirdDialog = DialogTool.getInstance().showBuildDirectoryThirdDialog(getSupportFragmentManager(), new BaseDialogFragment.DialogSubmitListener() {
                                @Override
                                public void onSubmitClick(int type, Object data) {
                                    if (type != R.id.rl_chapter) {
                                        return;
                                    }
                                    mBuildDirectoryThirdDialog.dismiss();
                                    goAnswer();
                                }
                            });
                        }
                        // The test row stays tappable while unfinished, so tapping it calls
                        // goAnswer instead of a toast.
                        answerBean.setSureclick(true);
                        answerBean.setFinish(false);
                        answerBean.setContent("暂未完成");
                    }
                } else {
                    // No courseware yet: the module guide may show once, the module row stays
                    // tappable, and the test row is locked with a hint that goes to the toast.
                    if (CheckUtils.isFirstInstall() && UserGuideStorage.getInstance().isFirstModule()) {
                        UserGuideStorage.getInstance().setFirstModule(false);
                        mBuildDirectorySecondDialog = DialogTool.getInstance().showBuildSecondDialog(getSupportFragmentManager(), new BaseDialogFragment.DialogSubmitListener() {
                            @Override
                            public void onSubmitClick(int type, Object data) {
                                if (type != R.id.rl_chapter) {
                                    return;
                                }
                                mBuildDirectorySecondDialog.dismiss();
                                goModule();
                            }
                        });
                    }
                    moduleBean.setContent("暂未完成");
                    moduleBean.setSureclick(true);
                    moduleBean.setFinish(false);
                    answerBean.setContent("请完成模块化备课");
                    answerBean.setSureclick(false);
                    answerBean.setFinish(false);
                }
                mBuildNewCourseAdapter.notifyDataSetChanged();
            } else {
                // No stage: the first-chapter guide shows only when both its own flag and the
                // first-install check hold.
                if (UserGuideStorage.getInstance().isFirstChapter()) {
                    if (CheckUtils.isFirstInstall()) {
                        UserGuideStorage.getInstance().setFirstChapter(false);
                        mBuildDirectoryFirstDialog = DialogTool.getInstance().showBuildFirstDialog(getSupportFragmentManager(), new BaseDialogFragment.DialogSubmitListener() {
                            @Override
                            public void onSubmitClick(int type, Object data) {
                                if (type != R.id.rl_chapter) {
                                    return;
                                }
                                mBuildDirectoryFirstDialog.dismiss();
                                goChapter();
                            }
                        });
                    }
                }


                // Every row gets the same prompt, but only row 0 is tappable, so tapping module or
                // test just toasts that prompt. This loop works on mArrayList, not on the
                // adapter's data list.
                for (int i = 0; i < mArrayList.size(); i++) {
                    HistoryBean historyBean = mArrayList.get(i);

                    if (i != 0) {
                        historyBean.setContent("请选择章节");
                        historyBean.setFinish(false);
                        historyBean.setSureclick(false);
                    } else {
                        historyBean.setContent("请选择章节");
                        historyBean.setSureclick(true);
                        historyBean.setFinish(false);
                    }
                }
                mBuildNewCourseAdapter.notifyDataSetChanged();
            }

        } else {
            if (UserGuideStorage.getInstance().isFirstAddSubject() && CheckUtils.isFirstInstall()) {
                UserGuideStorage.getInstance().setFirstAddSubject(false);
                PopWindowHelp.getInstance().showSubjectGuidePop(this, tvGradeNameSubjectName);
            }

        }

    }

    /**
     * ButterKnife wires these five view ids to this method when bind runs in onCreate.
     */
    @OnClick({R.id.image_back, R.id.tv_need_know, R.id.ly_grade, R.id.img_chage, R.id.tv_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                //返回
                finish();
                break;
            case R.id.tv_need_know:
                //备课须知
                IntentUtil.startActivity(BuildNewDirectoryActivity.this, WebViewActivity.class, new Intent().putExtra("url", URL.getInstance().prepareLessonTips));
                break;
            // The switch label and the grade area fall through to the same history query.
            case R.id.img_chage://切换科目
            case R.id.ly_grade:
                //请求该老师的所授科目
                getP().queryHistory();
                break;
            case R.id.tv_create:
                //生成课程
                if (CheckUtils.isNull(mCoursewareBean) || CheckUtils.isNull(mCoursewareBean.getCoursewareStage())) {
                    return;
                }

                if (CheckUtils.isNull(mCoursewareBean.getCoursewareStage().getCourseware())) {
                    return;
                }

                if (mCoursewareBean.getCoursewareStage().getStatus() == 2) {
                    getP().createCourseware(mCoursewareBean.getCoursewareStage().getId(), false);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled child screen leaves the stage and rows
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SUBJECT_CODE:
                    // 查询当前书本备课进度
                    CoursewareBean.BookInfoBean bookInfo = data.getParcelableExtra("BookInfoBean");
                    // The intent data and its BookInfoBean extra are used without null checks.
                    getP().findTeacherCoursewareStage(bookInfo.getBookId(), "", true);
                    break;

                case REQUEST_CHAPTER_CODE:
                    // 选择章节成功
                    CoursewareBean.CoursewareStageBean coursewareStageBean = data.getParcelableExtra("CoursewareStageBean");
                    if (CheckUtils.isNull(mCoursewareBean)) {
                        return;
                    }

                    if (!CheckUtils.isNull(mCoursewareBean.getCoursewareStage())) {
                        mCoursewareBean.getCoursewareStage().setStatus(1);//清除之前的状态
                    }

                    // The old stage object is replaced outright; fillData then rebuilds all three
                    // rows from the new one.
                    mCoursewareBean.setCoursewareStage(coursewareStageBean);
                    fillData(mCoursewareBean);
                    break;
                case REQUEST_ANSWER_CODE:
                    // Stores the answer detail from the result and forces status 2, so fillData
                    // takes its finished-test branch and turns the create button yellow.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CheckUtils.isNull(mCoursewareBean) || CheckUtils.isNull(mCoursewareBean.getCoursewareStage())) {
                                return;
                            }
                            if (CheckUtils.isNull(mCoursewareBean)
                                    || CheckUtils.isNull(mCoursewareBean.getCoursewareStage())) {
                                return;
                            }
                            CoursewareBean.CoursewareStageBean.answerDetail answerKey = data.getParcelableExtra("answerDetail");
                            mCoursewareBean.getCoursewareStage().setAnswerDetail(answerKey);
                            mCoursewareBean.getCoursewareStage().setStatus(2);
                            fillData(mCoursewareBean);
                        }
                    });

                    break;
            }
        }
    }


    /**
     * EventBus delivers this because useEventBus returns true.
     */
    @Subscribe
    public void onEvent(BuildDirectoryEvent event) {
        switch (event.getMessage()) {

            // Does the same update as the REQUEST_ANSWER_CODE result, but reads the answer detail
            // from the event's data. That data is cast to a HashMap and read under the key
            // answerKey.
            case updateLesson:
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (CheckUtils.isNull(mCoursewareBean) || CheckUtils.isNull(mCoursewareBean.getCoursewareStage())) {
                            return;
                        }
                        // 更新备课状态
                        CoursewareBean.CoursewareStageBean.answerDetail answerKey = (CoursewareBean.CoursewareStageBean.answerDetail) ((HashMap) event.getData()).get("answerKey");
                        mCoursewareBean.getCoursewareStage().setAnswerDetail(answerKey);
                        mCoursewareBean.getCoursewareStage().setStatus(2);
                        fillData(mCoursewareBean);
                    }
                });

                break;


            // Reloads the current book's stage from the start with an empty chapter id.
            // mCoursewareBean is dereferenced here without a null check, and nothing happens when
            // it has no book info.
            case againLesson:
                // 再次开课
                if (CheckUtils.isNull(mCoursewareBean.getBookInfo())) {
                } else {
                    getP().findTeacherCoursewareStage(mCoursewareBean.getBookInfo().getBookId(), "", true);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ThreadUtils.stopThread is called after the superclass teardown has run.
        ThreadUtils.stopThread();
    }
}
