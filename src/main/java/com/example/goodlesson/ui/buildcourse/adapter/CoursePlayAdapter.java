/*
 * Shows a strip of slide thumbnails loaded with Glide. Each thumbnail is numbered from 1 and
 * highlighted when its slide is marked current.
 */
package com.example.goodlesson.ui.buildcourse.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.buildcourse.bean.ModuleBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CoursePlayAdapter extends BaseQuickAdapter<ModuleBean.CoursewareListBean.SlideContentListBean, BaseViewHolder> {


    public CoursePlayAdapter(@Nullable List<ModuleBean.CoursewareListBean.SlideContentListBean> data) {
        super(R.layout.item_course_play, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ModuleBean.CoursewareListBean.SlideContentListBean t) {

        TextView tv_pos = helper.getView(R.id.tv_pos);
        ImageView img_con = helper.getView(R.id.img_con);
        TextView tv_bg = helper.getView(R.id.tv_bg);

        Glide.with(getContext())
                .load(t.getThumbnailUrl())
                .into(img_con);

        tv_pos.setText((getItemPosition(t) + 1) + "");

        // The current slide gets black text on the checked background and a visible tv_bg overlay;
        // others get white text and no overlay. The adapter never changes isCurrent, so the caller
        // must set it and refresh.
        if (t.isCurrent()){
            tv_pos.setTextColor(getContext().getResources().getColor(R.color.black));
            tv_pos.setBackgroundResource(R.mipmap.item_course_play_check);
            tv_bg.setVisibility(View.VISIBLE);
        }else {
            tv_pos.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_pos.setBackgroundResource(R.mipmap.item_course_play_no_check);
            tv_bg.setVisibility(View.GONE);
        }
    }
}
