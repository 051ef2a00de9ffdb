/*
 * Lets the user pick a chapter of a book from a tree of chapters and child chapters. initData
 * reads the book and chapter ids from the launching intent, builds the adapter and asks getP() for
 * the book's chapters. fillData then marks the current chapter as checked and the copy-source
 * chapter as having no module before showing the tree. Checking a row either opens
 * CopyModuleActivity in add-module mode or requests the chapter choice at once, and the confirm
 * button requests it for the first checked node. chooseChapter hands the chosen stage back as the
 * activity result and closes the screen.
 */
package com.example.goodlesson.ui.buildcourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.example.goodlesson.R;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.ui.buildcourse.adapter.ChapterListAdapter;
import com.example.goodlesson.ui.buildcourse.bean.CoursewareBean;
import com.example.goodlesson.ui.buildcourse.bean.EchapterBean;
import com.example.goodlesson.ui.buildcourse.present.CourseChapterPager;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.T;

import java.util.List;

public class ChapterListActivity extends XActivity<CourseChapterPager> {


    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Receives the copy ids and bookId at construction, so it is created only after initData has
     * read them.
     */
    private ChapterListAdapter adapter;
    /**
     * Chapter and book a module is being copied from; fillData marks a row that matches both as
     * having no module.
     */
    private String copyChapterId;
    /**
     * The chapter that fillData marks as checked in advance.
     */
    private String chapterId;
    private String bookId;
    private String copyBookId;
    /**
     * Decides what checking a row does: true opens CopyModuleActivity, false requests the choice
     * straight away.
     */
    private boolean isAddModule;

    @Override
    public void initData(Bundle savedInstanceState) {
        copyBookId = CheckUtils.isEmptyString(getIntent().getStringExtra("copyBookId"));
        copyChapterId = CheckUtils.isEmptyString(getIntent().getStringExtra("copyChapterId"));
        chapterId = CheckUtils.isEmptyString(getIntent().getStringExtra("chapterId"));
        isAddModule = getIntent().getBooleanExtra("isAddModule", false);
        // Unlike the other ids, bookId is taken as it comes; fillData calls bookId.equals, so the
        // launching intent must supply it.
        bookId = getIntent().getStringExtra("bookId");
        textTitleName.setText("选择章节");
        adapter = new ChapterListAdapter(copyBookId, copyChapterId, bookId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Asks getP() for the chapters of bookId; the tree is shown only once fillData receives a
        // list.
        getP().chapterList(bookId);
    }

    @Override
    public void initListener() {

        // Dereferences adapter, so this must run after initData has created it.
        adapter.setOnCheckedChangeListener(new ChapterListAdapter.OnCheckedListener() {
            @Override
            public void onCheckedChanged(String chapterId, String chapterName, String updateTime) {
                // In add-module mode the chosen chapter's id, name and updateTime go to
                // CopyModuleActivity and this screen stays open; otherwise the choice for bookId
                // is sent at once.
                if (isAddModule) {
                    Intent intent = new Intent(ChapterListActivity.this, CopyModuleActivity.class);
                    intent.putExtra("updateTime", updateTime);
                    intent.putExtra("chapterId", chapterId);
                    intent.putExtra("bookId", bookId);
                    intent.putExtra("chapterName", chapterName);
                    startActivity(intent);
                } else {
                    getP().chapterChoose(bookId, chapterId);
                }
            }
        });
    }

    @Override
    public CourseChapterPager newP() {
        return new CourseChapterPager();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which are null before this line.
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_list;
    }


    public void fillData(List<EchapterBean> data) {
        // The empty view is set before the data, so an empty list shows it instead of a blank
        // screen.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        adapter.setEmptyView(emptyView);
        /*设置选中和父子层级 */
        for (EchapterBean chapter : data) {
            // Example: chapterId "c2", copyChapterId "c5" and bookId equal to copyBookId: node c2
            // is checked and node c5 gets hasModule false at whichever level it sits; if bookId
            // differs from copyBookId, no node is flagged.
            if (chapter.getChapterId().equals(chapterId)) {
                chapter.setCheck(true);
            }
            if (chapter.getChapterId().equals(copyChapterId) && bookId.equals(copyBookId)) {
                chapter.setHasModule(false);
            }
            // getChildren() is iterated directly, so each chapter must carry a non-null child
            // list.
            for (EchapterBean.ChildrenBean child : chapter.getChildren()) {
                if (child.getChapterId().equals(copyChapterId) && bookId.equals(copyBookId)) {
                    child.setHasModule(false);
                }
                if (child.getChapterId().equals(chapterId)) {
                    child.setCheck(true);
                }
            }
        }
        adapter.setList(data);
    }

    public void chooseChapter(CoursewareBean.CoursewareStageBean response) {
        Intent intent = new Intent();
        // Marks the stage's chapter as existing before it is handed back under the key
        // CoursewareStageBean.
        response.setChapterExists(true);
        intent.putExtra("CoursewareStageBean", response);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.im_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_confirm:
                String chapterId = "";
                // getData() holds parent and child nodes in one flat list, and once chapterId is
                // set the isEmpty checks skip the rest, so the first checked node in list order
                // wins. This local chapterId hides the field of the same name.
                for (BaseNode object : adapter.getData()) {
                    if (object instanceof EchapterBean && CheckUtils.isEmpty(chapterId)) {
                        EchapterBean chapter = (EchapterBean) object;
                        if (chapter.isCheck()) {
                            chapterId = chapter.getChapterId();
                            String chapterName = chapter.getChapterName();
                        }
                    } else if (object instanceof EchapterBean.ChildrenBean && CheckUtils.isEmpty(chapterId)) {
                        EchapterBean.ChildrenBean child = (EchapterBean.ChildrenBean) object;
                        if (child.isCheck()) {
                            chapterId = child.getChapterId();
                            String chapterName = child.getChapterName();
                        }
                    }
                }
                // With nothing checked, the user is prompted and no request is made.
                if (CheckUtils.isEmpty(chapterId)) {
                    T.show("请选择章节");
                    return;
                }
                getP().chapterChoose(bookId, chapterId);

                break;
        }
    }
}
