/*
 * Binds search-result coursewares into item_search rows. Each row shows the item's name and
 * colours four labels by whether the item has a non-zero AI teacher total, a non-empty plan word
 * URL, chapter video and a teaching reference.
 */
package com.example.goodlesson.ui.buildcourse.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.home.bean.HistoryCourseBean;
import com.example.goodlesson.utils.CheckUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchAdapter extends BaseQuickAdapter<HistoryCourseBean.CoursewareVoListBean, BaseViewHolder> {


    public SearchAdapter(@Nullable List<HistoryCourseBean.CoursewareVoListBean> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, HistoryCourseBean.CoursewareVoListBean item) {
        helper.getView(R.id.line);
        TextView tvPlanWordUrl = helper.getView(R.id.tv_planWord_url);
        TextView tvAiTeacherTotal = helper.getView(R.id.tv_aiTeacher_total);

        helper.setText(R.id.tv_name, item.getName());
        // def is used when a feature is absent and fDef when it is present. A non-zero AI teacher
        // total, a non-empty plan word URL or a true flag each picks fDef.
        int def = getContext().getResources().getColor(R.color.content_font);
        int fDef = getContext().getResources().getColor(R.color.add_subject_glay);

        helper.setTextColor(R.id.tv_aiTeacher_total, item.getAiTeacherTotal() == 0 ? def : fDef);
        helper.setTextColor(R.id.tv_planWord_url, CheckUtils.isEmpty(item.getPlanWordUrl()) ? def : fDef);
        helper.setTextColor(R.id.tv_famous_teacher, item.isHasChapterVideo() ? fDef : def);
        helper.setTextColor(R.id.tv_teach_guidance, item.isHasTeachReference() ? fDef : def);


    }
}
