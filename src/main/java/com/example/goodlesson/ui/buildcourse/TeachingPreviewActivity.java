/*
 * Shows a teaching reference's document as a scrolling list. initData takes the bean from the
 * Intent's "teachingReference" extra and passes its doc's sections and title to a
 * TeacherPreviewAdapter in a vertical RecyclerView; the back arrow finishes the activity.
 */
package com.example.goodlesson.ui.buildcourse;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.goodlesson.R;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.ui.buildcourse.adapter.TeacherPreviewAdapter;
import com.example.goodlesson.ui.buildcourse.bean.ModuleListBean;
import com.example.goodlesson.widget.BoldTextView;

public class TeachingPreviewActivity extends XActivity {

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
    private TeacherPreviewAdapter mTeacherPreviewAdapter;
    /**
     * Read from the Intent in initData. Both the bean and its doc are dereferenced there, so the
     * launching Intent must supply a bean that carries a doc.
     */
    ModuleListBean.TeachingReferenceListBean mTeachingBean;
    @Override
    public int getLayoutId() {
        return R.layout.activity_teaching_preview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTeachingBean = getIntent().getParcelableExtra("teachingReference");
        // LinearLayoutManager defaults to vertical, so the sections stack from top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ModuleListBean.TeachingReferenceListBean.DocBean doc = mTeachingBean.getDoc();
        // The adapter receives the section list and the document title as separate arguments.
        mTeacherPreviewAdapter = new TeacherPreviewAdapter(doc.getSections(),doc.getDocTitle());
        recyclerView.setAdapter(mTeacherPreviewAdapter);
        textTitleName.setText("教学指导");


    }

    @Override
    public void initListener() {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * The back arrow is the only click target. The binding class forwards its debounced clicks
     * here.
     */
    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
}
