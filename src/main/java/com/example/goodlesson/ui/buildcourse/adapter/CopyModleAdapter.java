/*
 * Shows a flat list of modules, one row per ModuleBean, all built from the single layout given to
 * the base adapter.
 */
package com.example.goodlesson.ui.buildcourse.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.buildcourse.bean.ModuleBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CopyModleAdapter extends BaseQuickAdapter<ModuleBean, BaseViewHolder> {


    public CopyModleAdapter(@Nullable List<ModuleBean> data) {
        super(R.layout.item_copy_course_ware, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ModuleBean t) {

        ImageView img_recommend = helper.getView(R.id.img_recommend);
        TextView tv_modelName = helper.getView(R.id.tv_modelName);
        TextView tv_resourceTotal = helper.getView(R.id.tv_resourceTotal);
        ImageView img_aiTeacherTotal = helper.getView(R.id.img_aiTeacherTotal);

        tv_modelName.setText(t.getModuleName());
        tv_resourceTotal.setText("课件资源 x " + t.getResourceTotal() + "套");

        if (t.isCheck()) {
            img_recommend.setImageResource(R.mipmap.course_details_first_check);
        } else {
            img_recommend.setImageResource(R.mipmap.course_details_first_no_check);
        }

        if (t.getAiTeacherTotal() == 0){
            img_aiTeacherTotal.setImageResource(R.mipmap.ware_choose_new_no_al);
        }else {
            img_aiTeacherTotal.setImageResource(R.mipmap.ware_choose_new_al);
        }

    }
}
