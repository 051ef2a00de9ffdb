/*
 * Shows a selectable list of mixed items, where each item may be a stage, a grade, a subject or a
 * book version from GradeBean. convert checks the item's runtime class to pick the label: stage
 * name, grade name, subject name, or publisher and volume joined by a dash. Every kind uses the
 * same styling rule: a checked item gets the orange text and the item_add_stroke_yellow1
 * background, an unchecked one gets grey text and item_add_stroke_yellow. An object of any other
 * type is bound with no change to the recycled view.
 */
package com.example.goodlesson.ui.buildcourse.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.buildcourse.bean.GradeBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AddedSubjectAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public AddedSubjectAdapter(@Nullable List<Object> data) {
        super(R.layout.item_added_subject, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, Object item) {
        TextView textView = holder.getView(R.id.tv_name);
        // The stage check stands apart from the chain below; a stage object matches none of the
        // later tests, so only one branch ever styles the row.
        if (item instanceof GradeBean) {
            GradeBean gradeBean = (GradeBean) item;
            textView.setText(gradeBean.getStageName());
            if (gradeBean.isCheck()) {
                textView.setTextColor(getContext().getResources().getColor(R.color.orange));
                textView.setBackgroundResource(R.drawable.item_add_stroke_yellow1);
            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.add_subject_glay));
                textView.setBackgroundResource(R.drawable.item_add_stroke_yellow);
            }

        }
        // Nested bean classes are separate types, so a grade never matches the subject or
        // book-version tests that follow.
        if (item instanceof GradeBean.GradeListBean) {
            GradeBean.GradeListBean gradeListBean = (GradeBean.GradeListBean) item;
            textView.setText(gradeListBean.getGradeName());
            if (gradeListBean.isCheck()) {
                textView.setTextColor(getContext().getResources().getColor(R.color.orange));
                textView.setBackgroundResource(R.drawable.item_add_stroke_yellow1);
            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.add_subject_glay));
                textView.setBackgroundResource(R.drawable.item_add_stroke_yellow);
            }
        } else if (item instanceof GradeBean.GradeListBean.SubjectListBean) {
            GradeBean.GradeListBean.SubjectListBean subjectListBean = (GradeBean.GradeListBean.SubjectListBean) item;
            textView.setText(subjectListBean.getSubjectName());
            if (subjectListBean.isCheck()) {
                textView.setTextColor(getContext().getResources().getColor(R.color.orange));
                textView.setBackgroundResource(R.drawable.item_add_stroke_yellow1);
            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.add_subject_glay));
                textView.setBackgroundResource(R.drawable.item_add_stroke_yellow);
            }
        } else if (item instanceof GradeBean.GradeListBean.SubjectListBean.BookVersionListBean) {
            GradeBean.GradeListBean.SubjectListBean.BookVersionListBean bookVersionListBean = (GradeBean.GradeListBean.SubjectListBean.BookVersionListBean) item;
            // A book version shows two fields, such as a publisher and a volume name joined by a
            // dash.
            textView.setText(bookVersionListBean.getPublisherName() + "-" + bookVersionListBean.getBookVolumeName());
            if (bookVersionListBean.isCheck()) {
                textView.setTextColor(getContext().getResources().getColor(R.color.orange));
                textView.setBackgroundResource(R.drawable.item_add_stroke_yellow1);
            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.add_subject_glay));
                textView.setBackgroundResource(R.drawable.item_add_stroke_yellow);
            }
        }
    }
}
