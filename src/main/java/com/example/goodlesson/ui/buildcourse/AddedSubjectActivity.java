/*
 * Lets the user pick a textbook through four linked grids (stage, grade, subject and book
 * version), each a three-column RecyclerView whose items carry a check flag. initData builds the
 * grids, reads saved grade and subject ids from SPUtils and calls the presenter's allGradeList,
 * and fillData then fills the grids and preselects one path, following the saved ids where they
 * exist. Taps on any grid go through one shared listener that checks the tapped item, unchecks its
 * siblings and the lower grids, and swaps in the child lists. Each choice is copied into
 * mCheckSubjectBean, which the confirm button sends through chooseBook before chooseBookSucceed
 * picks the next screen.
 */
package com.example.goodlesson.ui.buildcourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.goodlesson.R;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.ui.buildcourse.adapter.AddedSubjectAdapter;
import com.example.goodlesson.ui.buildcourse.bean.CheckSubjectBean;
import com.example.goodlesson.ui.buildcourse.bean.CoursewareBean;
import com.example.goodlesson.ui.buildcourse.bean.GradeBean;
import com.example.goodlesson.ui.buildcourse.present.HistoryCourse;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.SPUtils;
import com.example.goodlesson.utils.T;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * 添加课本和科目
 */
public class AddedSubjectActivity extends XActivity<HistoryCourse> {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int REQUEST_CODE = 3;

    private String mParam1;
    private String mParam2;

    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.resflow)
    TagFlowLayout flowLayout;
    @BindView(R.id.period_recycler_view)
    RecyclerView periodRecyclerView;

    @BindView(R.id.grade_recycler_view)
    RecyclerView gradeRecyclerView;
    @BindView(R.id.subject_recycler_view)
    RecyclerView subjectRecyclerView;
    @BindView(R.id.versions_recycler_view)
    RecyclerView versionsRecyclerView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_current_subject)
    TextView tvCurrentSubject;

    private AddedSubjectAdapter mPeriodAdapter;//学段
    private AddedSubjectAdapter mGradeAdapter;//年级
    private AddedSubjectAdapter mSubjectAdapter;//科目
    private AddedSubjectAdapter mVersionsAdapter;//版本

    /**
     * Parsed from the saved "grades" JSON string; only its first id is ever read, in fillData, and
     * it stays null when nothing was saved.
     */
    private List<Integer> mGradesList;//年级id集合
    /**
     * Parsed from the saved "subjectIds" JSON string; fillData compares only its first entry, and
     * it stays null when nothing was saved.
     */
    private List<String> mSubjectIdList;//科目id集合
    /**
     * Holds the current selection: the setSubmit methods copy one level each into it, the click
     * branches reset the lower levels, and confirm reads the book, publisher and subject fields
     * from it.
     */
    private CheckSubjectBean mCheckSubjectBean;//选择的数据封装
    List<GradeBean> mGradeBeanData;
    /**
     * Read from the "isAddModule" intent extra, false when absent; it is passed inverted as the
     * last argument of chooseBook and also decides the branch in chooseBookSucceed.
     */
    private boolean isAddModule;//true 返回刷新 false跳转新建目录

    @Override
    public void initData(Bundle savedInstanceState) {
        isAddModule = getIntent().getBooleanExtra("isAddModule", false);
        mCheckSubjectBean = new CheckSubjectBean();
        // Each level has its own adapter, but all four share one click listener, which tells them
        // apart by comparing the adapter instance.
        periodRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mPeriodAdapter = new AddedSubjectAdapter(new ArrayList<>());
        periodRecyclerView.setAdapter(mPeriodAdapter);

        gradeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mGradeAdapter = new AddedSubjectAdapter(new ArrayList<>());
        gradeRecyclerView.setAdapter(mGradeAdapter);

        subjectRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mSubjectAdapter = new AddedSubjectAdapter(new ArrayList<>());
        subjectRecyclerView.setAdapter(mSubjectAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        versionsRecyclerView.setLayoutManager(layoutManager);
        mVersionsAdapter = new AddedSubjectAdapter(new ArrayList<>());
        versionsRecyclerView.setAdapter(mVersionsAdapter);

        // Both values are JSON arrays stored as strings; an empty string leaves the matching list
        // null, which sends fillData to its default path for grades or to first-subject choice for
        // subjects.
        String grades = (String) SPUtils.get("grades", "");
        String subjectIds = (String) SPUtils.get("subjectIds", "");
        if (!CheckUtils.isEmpty(grades)){
            mGradesList = GsonUtil.fromJson(grades, new TypeToken<List<Integer>>() {}.getType());
        }
        if (!CheckUtils.isEmpty(subjectIds)){
            mSubjectIdList = GsonUtil.fromJson(subjectIds, new TypeToken<List<String>>() {}.getType());
        }
        getP().allGradeList();
        textTitleName.setText("添加科目");
    }

    @Override
    public void initListener() {
        mPeriodAdapter.setOnItemClickListener(mOnItemClickListener);
        mGradeAdapter.setOnItemClickListener(mOnItemClickListener);
        mSubjectAdapter.setOnItemClickListener(mOnItemClickListener);
        mVersionsAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * Walks the cascade from the tapped level downward. In each branch a tap on an item that is
     * already checked returns at once, so lower choices survive a repeated tap. Otherwise the item
     * is checked, its siblings and the lower lists on screen are unchecked through setCheckNo, and
     * the lower grids receive the first child's lists. Unchecking the lists still on screen before
     * they are replaced means a list shown again later starts without a stale check.
     */
    OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            if (mPeriodAdapter == adapter) {//学段
                GradeBean checkBean = (GradeBean) mPeriodAdapter.getItem(position);
                if (checkBean.isCheck()) return;
                checkBean.setCheck(true);
                setCheckNo(position, mPeriodAdapter.getData());
                setCheckNo(-1, mGradeAdapter.getData());
                setCheckNo(-1, mSubjectAdapter.getData());
                setCheckNo(-1, mVersionsAdapter.getData());
                mCheckSubjectBean.cleanData();
                mCheckSubjectBean.setStageName(checkBean.getStageName());
                List<GradeBean.GradeListBean> gradeList = checkBean.getGradeList();
                if (!CheckUtils.isEmpty(gradeList)) {
                    GradeBean.GradeListBean gradeListBeans = gradeList.get(0);
                    // A child is auto-checked and recorded only when isSingleList holds for its
                    // own list and every list above it in this branch. The first grade's subjects
                    // and the first subject's versions are shown either way, so when isSingleList
                    // is false for the grade list those grids appear with nothing checked or
                    // recorded below the stage.
                    if (CheckUtils.isSingleList(gradeList)) {
                        gradeListBeans.setCheck(true);
                        setSubmitGrade(gradeListBeans);
                    }
                    // When the new stage has no grades this setList is skipped, so the grade,
                    // subject and version grids keep their previous items, all unchecked by the
                    // calls above.
                    mGradeAdapter.setList(gradeList);

                    List<GradeBean.GradeListBean.SubjectListBean> subjectList = gradeListBeans.getSubjectList();
                    if (!CheckUtils.isEmpty(subjectList)) {
                        GradeBean.GradeListBean.SubjectListBean subjectListBean = subjectList.get(0);
                        if (CheckUtils.isSingleList(gradeList) && CheckUtils.isSingleList(subjectList)) {
                            subjectListBean.setCheck(true);
                            setSubmitSubject(subjectListBean);
                        }
                        mSubjectAdapter.setList(subjectList);

                        List<GradeBean.GradeListBean.SubjectListBean.BookVersionListBean> bookVersionList = subjectListBean.getBookVersionList();
                        if (!CheckUtils.isEmpty(bookVersionList)) {
                            GradeBean.GradeListBean.SubjectListBean.BookVersionListBean versionListBean = bookVersionList.get(0);
                            if (CheckUtils.isSingleList(gradeList) && CheckUtils.isSingleList(subjectList)
                                    && CheckUtils.isSingleList(bookVersionList)) {
                                versionListBean.setCheck(true);
                                setSubmitVersion(versionListBean);
                            }
                            mVersionsAdapter.setList(bookVersionList);
                        }
                    }
                }
                // Only the tapped level's adapter is notified here; a lower grid is redrawn by its
                // setList call when its list is replaced.
                mPeriodAdapter.notifyDataSetChanged();
            } else if (mGradeAdapter == adapter) {//年级
                // Each lower level needs the level above it recorded first: a stage name for
                // grades, a grade for subjects and a subject id for versions. Otherwise a toast
                // asks for that level and nothing changes.
                if (CheckUtils.isEmpty(mCheckSubjectBean.getStageName())) {
                    T.show("请选择学段");
                    return;
                }
                GradeBean.GradeListBean checkBean = (GradeBean.GradeListBean) mGradeAdapter.getItem(position);
                if (checkBean.isCheck()) return;
                checkBean.setCheck(true);
                setCheckNo(-1, mSubjectAdapter.getData());
                setCheckNo(-1, mVersionsAdapter.getData());
                setCheckNo(position, mGradeAdapter.getData());
                // Unlike the stage branch, cleanSubjectVersions is called instead of cleanData,
                // and the tapped grade is then stored with setSubmitGrade.
                mCheckSubjectBean.cleanSubjectVersions();

                setSubmitGrade(checkBean);
                List<GradeBean.GradeListBean.SubjectListBean> subjectList = checkBean.getSubjectList();
                if (!CheckUtils.isEmpty(subjectList)) {
                    GradeBean.GradeListBean.SubjectListBean subjectListBean = subjectList.get(0);
                    // The grade itself was tapped, so only the subject and version lists decide
                    // whether anything below it is auto-checked.
                    if (CheckUtils.isSingleList(subjectList)) {
                        subjectListBean.setCheck(true);
                        setSubmitSubject(subjectListBean);
                    }
                    mSubjectAdapter.setList(subjectList);

                    List<GradeBean.GradeListBean.SubjectListBean.BookVersionListBean> bookVersionList = subjectListBean.getBookVersionList();
                    if (!CheckUtils.isEmpty(bookVersionList)) {
                        GradeBean.GradeListBean.SubjectListBean.BookVersionListBean versionListBean = bookVersionList.get(0);
                        if (CheckUtils.isSingleList(subjectList) && CheckUtils.isSingleList(bookVersionList)) {
                            versionListBean.setCheck(true);
                            setSubmitVersion(versionListBean);
                        }
                        mVersionsAdapter.setList(bookVersionList);
                    }
                }
                mGradeAdapter.notifyDataSetChanged();
            } else if (mSubjectAdapter == adapter) {//科目
                if (CheckUtils.isEmpty(mCheckSubjectBean.getGrade())) {
                    T.show("请选择年级");
                    return;
                }
                GradeBean.GradeListBean.SubjectListBean checkBean = (GradeBean.GradeListBean.SubjectListBean) mSubjectAdapter.getItem(position);
                if (checkBean.isCheck()) return;
                checkBean.setCheck(true);
                setCheckNo(position, mSubjectAdapter.getData());
                setCheckNo(-1, mVersionsAdapter.getData());
                // cleantVersions runs before the tapped subject is recorded; a version is then
                // auto-checked only when isSingleList holds for the version list.
                mCheckSubjectBean.cleantVersions();
                setSubmitSubject(checkBean);
                List<GradeBean.GradeListBean.SubjectListBean.BookVersionListBean> bookVersionList = checkBean.getBookVersionList();
                if (!CheckUtils.isEmpty(bookVersionList)) {
                    GradeBean.GradeListBean.SubjectListBean.BookVersionListBean versionListBean = bookVersionList.get(0);
                    if (CheckUtils.isSingleList(bookVersionList)) {
                        versionListBean.setCheck(true);
                        setSubmitVersion(versionListBean);
                    }
                    mVersionsAdapter.setList(bookVersionList);
                }
                mSubjectAdapter.notifyDataSetChanged();
            } else if (mVersionsAdapter == adapter) {//版本
                if (CheckUtils.isEmpty(mCheckSubjectBean.getSubjectId())) {
                    T.show("请选择科目");
                    return;
                }
                GradeBean.GradeListBean.SubjectListBean.BookVersionListBean checkBean = (GradeBean.GradeListBean.SubjectListBean.BookVersionListBean) mVersionsAdapter.getItem(position);
                if (checkBean.isCheck()) return;
                checkBean.setCheck(true);
                // setSubmitVersion runs before the label is built, so the publisher and volume
                // names shown are those of the tapped version.
                setSubmitVersion(checkBean);
                setCheckNo(position, mVersionsAdapter.getData());

                // The summary label changes only on a version tap; versions auto-checked by
                // fillData or the other branches leave it unchanged.
                tvCurrentSubject.setText("当前选择科目：" + mCheckSubjectBean.getGradeName() + "-" + mCheckSubjectBean.getSubjectName()
                        + "-" + mCheckSubjectBean.getPublisherName() + "-" + mCheckSubjectBean.getBookVolumeName());
                mVersionsAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * @param checkNo 选中的序号 -1：都不选中
     */
    private void setCheckNo(int checkNo, List<Object> list) {
        // Unchecks every item whose index differs from checkNo and leaves the item at checkNo
        // untouched, so callers set the chosen item's check themselves. Passing -1 matches no
        // index and clears the whole list; items of any other class are skipped. Example: checkNo
        // 1 on three grades unchecks items 0 and 2.
        for (int i = 0; i < list.size(); i++) {
            Object bean = list.get(i);
            if (bean instanceof GradeBean) {
                if (i != checkNo)
                    ((GradeBean) bean).setCheck(false);//学段
            } else if (bean instanceof GradeBean.GradeListBean) {
                if (i != checkNo)
                    ((GradeBean.GradeListBean) bean).setCheck(false);//年级
            } else if (bean instanceof GradeBean.GradeListBean.SubjectListBean) {
                if (i != checkNo)
                    ((GradeBean.GradeListBean.SubjectListBean) bean).setCheck(false);//科目
            } else if (bean instanceof GradeBean.GradeListBean.SubjectListBean.BookVersionListBean) {
                if (i != checkNo)
                    ((GradeBean.GradeListBean.SubjectListBean.BookVersionListBean) bean).setCheck(false);//版本
            }
        }
    }

    /**
     * 所有年级接口数据返回 处理数据
     */
    public void fillData(List<GradeBean> data, int index) {
        // Restoring needs saved grade ids. With none saved, or with no data, the stage at index is
        // checked and the first grade, subject and version under it are checked and recorded, each
        // step only when the list below is non-empty. index must be a valid position in data;
        // empty data changes nothing.
        if (CheckUtils.isEmpty(mGradesList) || CheckUtils.isEmpty(data)) {
            if (!CheckUtils.isEmpty(data)) {//选中指定学段，其下默认第一选中
                GradeBean gradeBean = data.get(index);
                gradeBean.setCheck(true);
                mCheckSubjectBean.setStageName(gradeBean.getStageName());
                mPeriodAdapter.setList(data);

                if (!CheckUtils.isEmpty(gradeBean.getGradeList())) {
                    GradeBean.GradeListBean gradeListBean = gradeBean.getGradeList().get(0);
                    setSubmitGrade(gradeListBean);
                    gradeListBean.setCheck(true);
                    mGradeAdapter.setList(gradeBean.getGradeList());

                    if (!CheckUtils.isEmpty(gradeBean.getGradeList().get(0).getSubjectList())) {
                        GradeBean.GradeListBean.SubjectListBean subjectListBean = gradeBean.getGradeList().get(0).getSubjectList().get(0);
                        setSubmitSubject(subjectListBean);
                        subjectListBean.setCheck(true);
                        mSubjectAdapter.setList(gradeBean.getGradeList().get(0).getSubjectList());

                        if (!CheckUtils.isEmpty(gradeBean.getGradeList().get(0).getSubjectList().get(0).getBookVersionList())) {
                            GradeBean.GradeListBean.SubjectListBean.BookVersionListBean bookVersionListBean = gradeBean.getGradeList().get(0).getSubjectList().get(0).getBookVersionList().get(0);
                            setSubmitVersion(bookVersionListBean);
                            bookVersionListBean.setCheck(true);
                            mVersionsAdapter.setList(gradeBean.getGradeList().get(0).getSubjectList().get(0).getBookVersionList());
                        }
                    }
                }


                mGradeBeanData = data;
            }
            return;
        }
        // Only the first saved grade id is used; CheckUtils.studentType turns it into a value
        // compared with each stage's getStudyStage.
        int currentGrade = mGradesList.get(0);//年级id

        List<GradeBean.GradeListBean> gradeList = null;
        int type = CheckUtils.studentType(currentGrade);
        // The loop does not stop at a match, so if several stages share the type each one is
        // checked and the last one supplies gradeList and the stage name. If none matches,
        // gradeList stays null and only the stage grid is filled.
        for (int i = 0; i < data.size(); i++) {//学段
            GradeBean bean = data.get(i);
            if (type == bean.getStudyStage()) {
                bean.setCheck(true);
                gradeList = bean.getGradeList();
                mCheckSubjectBean.setStageName(bean.getStageName());
            }
        }
        mPeriodAdapter.setList(data);

        List<GradeBean.GradeListBean.SubjectListBean> subjectList = null;
        List<GradeBean.GradeListBean.SubjectListBean.BookVersionListBean> bookVersionList = null;
        // A saved grade missing from the matched stage falls back to that stage's first grade.
        // Example: saved id 8 against grades 7, 8 and 9 checks grade 8; saved id 10 checks grade
        // 7.
        if (!CheckUtils.isEmpty(gradeList)) {
            boolean isCurrentChoose = false;
            for (GradeBean.GradeListBean bean : gradeList) {//年级
                if (currentGrade == bean.getGrade()) {
                    bean.setCheck(true);
                    setSubmitGrade(bean);
                    subjectList = bean.getSubjectList();
                    isCurrentChoose = true;
                }
            }
            if (!isCurrentChoose) {//默认第一选中
                gradeList.get(0).setCheck(true);
                setSubmitGrade(gradeList.get(0));
                subjectList = gradeList.get(0).getSubjectList();
            }
            mGradeAdapter.setList(gradeList);
        }
        // Without saved subject ids the grade's first subject and its first version are checked.
        if (!CheckUtils.isEmpty(subjectList) && !CheckUtils.isEmpty(mSubjectIdList)) {
            boolean isCurrentChoose = false;
            // Only the first saved subject id is compared, as a string against each subject's id;
            // with no match the first subject is chosen.
            String subjectId = mSubjectIdList.get(0);
            for (GradeBean.GradeListBean.SubjectListBean bean : subjectList) {//科目
                if (subjectId.equals(bean.getSubjectId())) {
                    bean.setCheck(true);
                    setSubmitSubject(bean);
                    bookVersionList = bean.getBookVersionList();
                    isCurrentChoose = true;
                }
            }
            if (!isCurrentChoose) {//默认第一选中
                subjectList.get(0).setCheck(true);
                setSubmitSubject(subjectList.get(0));
                bookVersionList = subjectList.get(0).getBookVersionList();
            }
            mSubjectAdapter.setList(subjectList);

            // The version is not restored from saved data: in both subject branches the first
            // version of the chosen subject is the one checked and recorded.
            if (!CheckUtils.isEmpty(bookVersionList)) {//默认第一选中
                GradeBean.GradeListBean.SubjectListBean.BookVersionListBean versionListBean = bookVersionList.get(0);
                setSubmitVersion(versionListBean);
                versionListBean.setCheck(true);
                mVersionsAdapter.setList(bookVersionList);
            }
        } else if (!CheckUtils.isEmpty(subjectList)) {
            GradeBean.GradeListBean.SubjectListBean subjectListBean = subjectList.get(0);
            subjectListBean.setCheck(true);//默认第一选中
            setSubmitSubject(subjectListBean);
            mSubjectAdapter.setList(subjectList);
            if (!CheckUtils.isEmpty(subjectListBean.getBookVersionList())) {
                GradeBean.GradeListBean.SubjectListBean.BookVersionListBean listBean = subjectListBean.getBookVersionList().get(0);
                setSubmitVersion(listBean);
                listBean.setCheck(true);
                mVersionsAdapter.setList(subjectListBean.getBookVersionList());
            }
        }
    }

    /**
     * 科目
     */
    private void setSubmitSubject(GradeBean.GradeListBean.SubjectListBean listBean) {
        // Called on taps and during auto-selection alike; the subject id stored here is what the
        // version branch tests before accepting a version tap.
        mCheckSubjectBean.setSubjectId(listBean.getSubjectId());
        mCheckSubjectBean.setSubjectName(listBean.getSubjectName());
    }

    /**
     * 年级
     */
    private void setSubmitGrade(GradeBean.GradeListBean bean) {
        mCheckSubjectBean.setGradeName(bean.getGradeName());
        // The int grade is stored as a string, so grade 7 becomes "7"; the subject branch tests
        // this string with isEmpty before accepting a subject tap.
        mCheckSubjectBean.setGrade(bean.getGrade() + "");
    }

    /**
     * 版本
     */
    private void setSubmitVersion(GradeBean.GradeListBean.SubjectListBean.BookVersionListBean bean) {
        // Copies every book field that confirm sends; in this class bookId, the one field confirm
        // requires, is set only here.
        mCheckSubjectBean.setBookVolume(bean.getBookVolume());
        mCheckSubjectBean.setBookVolumeName(bean.getBookVolumeName());
        mCheckSubjectBean.setBookId(bean.getBookId());
        mCheckSubjectBean.setPublisherId(bean.getPublisherId());
        mCheckSubjectBean.setPublisherName(bean.getPublisherName());
    }


    @Override
    public HistoryCourse newP() {
        return new HistoryCourse();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and wires onViewClicked; every use of those
        // views, such as in initData and the click listener, depends on it having run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.im_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Confirm stays blocked until a book id is recorded, which needs a version to have
                // been tapped or auto-checked.
                if (CheckUtils.isEmpty(mCheckSubjectBean.getBookId())) {
                    T.show("请完善书本信息");
                    return;
                }

                getP().chooseBook(mCheckSubjectBean.getBookId(),
                        mCheckSubjectBean.getBookVolume(),
                        mCheckSubjectBean.getBookVolumeName(),
                        mCheckSubjectBean.getPublisherId(),
                        mCheckSubjectBean.getPublisherName(),
                        mCheckSubjectBean.getSubjectId(),
                        mCheckSubjectBean.getSubjectName(),
                        !isAddModule);
                break;
        }
    }

    /**
     * 选择教材成功
     */
    public void chooseBookSucceed(CoursewareBean.BookInfoBean bookInfoBean) {
        // In add-module mode the caller only gets RESULT_OK, with no book info. Otherwise the book
        // info is passed to BuildNewDirectoryActivity under the key "BookInfoBean", and
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing instance of that activity in the task come
        // forward with the activities above it closed. This screen finishes in both cases.
        if (isAddModule) {
            setResult(RESULT_OK);
            finish();
        } else {//跳转新建目录
            Intent intent = new Intent(this, BuildNewDirectoryActivity.class);
            intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("BookInfoBean", bookInfoBean);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_added_subject;
    }
}
