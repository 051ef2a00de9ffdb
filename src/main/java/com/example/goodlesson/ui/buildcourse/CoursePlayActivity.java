/*
 * Reads the chapter names and the slide list from the launching Intent in initData. It builds the
 * title and a horizontal adapter over that same list, then shows the first slide. showSlide is the
 * one place that changes the current slide: it rewrites each slide's current flag in place, loads
 * the large image and refreshes the strip. The first display and every thumbnail tap both go
 * through it.
 */
package com.example.goodlesson.ui.buildcourse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.goodlesson.R;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.ui.buildcourse.adapter.CoursePlayAdapter;
import com.example.goodlesson.ui.buildcourse.bean.ModuleBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.GlideUtils;

import java.util.ArrayList;

/**
 * Plays the slides passed as "slideData": the current slide is shown large above a numbered
 * thumbnail strip, and tapping a thumbnail makes that slide current. The title is the chapter
 * name, after the parent chapter name when there is one.
 */
public class CoursePlayActivity extends XActivity {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.img_course)
    ImageView imgCourse;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Handed to the adapter itself, so flags set in showSlide appear in the strip after
     * notifyDataSetChanged.
     */
    private ArrayList<ModuleBean.CoursewareListBean.SlideContentListBean> mSlideData;
    private CoursePlayAdapter mCoursePlayAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_play;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String parentChapterName = getIntent().getStringExtra("parentChapterName");
        String chapterName = CheckUtils.isEmptyString(getIntent().getStringExtra("chapterName"));
        // With parent "Unit 1" and chapter "Lesson 2" the title reads "Unit 1 Lesson 2"; an empty
        // parent leaves just "Lesson 2".
        textTitleName.setText(CheckUtils.isEmpty(parentChapterName) ? chapterName : parentChapterName + " " + chapterName);

        mSlideData = getIntent().getParcelableArrayListExtra("slideData");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mCoursePlayAdapter = new CoursePlayAdapter(mSlideData);
        recyclerView.setAdapter(mCoursePlayAdapter);
        // Guarded because showSlide(0) reads index 0, which throws on an empty list.
        if (!CheckUtils.isEmpty(mSlideData)) {
            showSlide(0);
        }
    }

    @Override
    public void initListener() {
        // Uses the adapter built in initData, so initData must run before this.
        mCoursePlayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                showSlide(position);
            }
        });
    }

    /**
     * Marks only the slide at position as current, shows it large and scrolls the strip to it.
     */
    private void showSlide(int position) {
        // Every flag is rewritten, so only one slide is current; with three slides and position 1
        // the flags become false, true, false.
        for (int i = 0; i < mSlideData.size(); i++) {
            mSlideData.get(i).setCurrent(i == position);
        }
        // The large view is filled from the chosen slide's thumbnail URL.
        GlideUtils.loadIameg(this, mSlideData.get(position).getThumbnailUrl(), imgCourse);
        mCoursePlayAdapter.notifyDataSetChanged();
        // Brings the chosen thumbnail into view when it was scrolled off the strip.
        recyclerView.scrollToPosition(position);
    }

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
}
