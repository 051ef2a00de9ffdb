/*
 * Lists course chapters as a numbered vertical timeline in which each row shows its 1-based
 * position, a name and a content line. The connector line above a row is hidden for the first item
 * and the one below is hidden for the last, so the timeline starts and ends cleanly. Rows whose
 * item is marked sureclick are drawn in the active colours with orange circles, and show the check
 * image when the item is also finished; every other row is grey with the check hidden.
 */
package com.example.goodlesson.ui.buildcourse.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.home.bean.HistoryBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*创建课程章节，左边显示数字顺序*/
public class BuildNewCourseAdapter extends BaseQuickAdapter<HistoryBean, BaseViewHolder> {

    public BuildNewCourseAdapter(@Nullable List<HistoryBean> data) {
        super(R.layout.item_build_new_course, data);
    }

    public BuildNewCourseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, HistoryBean item) {
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView image_check = holder.getView(R.id.image_check);
        // The number is the adapter position plus one, so the first row shows 1.
        holder.setText(R.id.pos, (holder.getAdapterPosition() + 1) + "");
        tv_name.setText(item.getName());
        tvContent.setText(item.getContent());

        // Hides the connector above the first item only.
        holder.setVisible(R.id.line_normal, getItemPosition(item) != 0);

        // Hides the connector below the last item only: with three items the one at index 2 gives
        // 2 + 1 == 3, so its line is hidden.
        holder.setVisible(R.id.line_normal1, getItemPosition(item) + 1 != getData().size());


        // Every view whose look differs between the two branches is set in both of them, so a
        // recycled row never keeps the style or check image of its previous item.
        if (item.isSureclick()) {
            tv_name.setTextColor(getContext().getResources().getColor(R.color.subject_font));
            holder.setBackgroundResource(R.id.rlCenter, R.drawable.added_build_new_course);
            if (item.isFinish()) {
                tvContent.setTextColor(getContext().getResources().getColor(R.color.subject_font));
                image_check.setVisibility(View.VISIBLE);
            } else {
                tvContent.setTextColor(getContext().getResources().getColor(R.color.subject_font));
                image_check.setVisibility(View.GONE);
            }
            holder.setBackgroundResource(R.id.pos, R.drawable.buile_directory_circle_orange);
        } else {
            tvContent.setTextColor(getContext().getResources().getColor(R.color.build_glay));
            tv_name.setTextColor(getContext().getResources().getColor(R.color.build_glay));
            holder.setBackgroundResource(R.id.rlCenter, R.drawable.added_build_new_galy_course);
            image_check.setVisibility(View.GONE);
            holder.setBackgroundResource(R.id.pos, R.drawable.buile_directory_circle_glay);
        }


    }
}
