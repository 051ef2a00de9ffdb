/*
 * Renders each section of a document into the item_teacher_preview layout, which holds two
 * alternative blocks of views. Row 0 fills the first block with the document title given to the
 * constructor and that section's content. Every later row fills the second block with its own
 * section title and content. All text is passed through CheckUtils.isEmptyString before it is set.
 */
package com.example.goodlesson.ui.buildcourse.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.buildcourse.bean.ModuleListBean;
import com.example.goodlesson.utils.CheckUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TeacherPreviewAdapter extends BaseQuickAdapter<ModuleListBean.TeachingReferenceListBean.DocBean.SectionsBean,BaseViewHolder> {
    /**
     * Set once at construction and shown only on the row at layout position 0.
     */
    private String docTitle;

    public TeacherPreviewAdapter(@Nullable List<ModuleListBean.TeachingReferenceListBean.DocBean.SectionsBean> data,String docTitle) {
        super(R.layout.item_teacher_preview, data);
        this.docTitle = docTitle;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ModuleListBean.TeachingReferenceListBean.DocBean.SectionsBean item) {
        View layout = helper.getView(R.id.shadow_layout);
        View layout1 = helper.getView(R.id.shadow_layout1);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_title1 = helper.getView(R.id.tv_title1);
        TextView tv_sectionContent = helper.getView(R.id.tv_sectionContent);
        TextView tv_sectionContent1 = helper.getView(R.id.tv_sectionContent1);
        // On row 0 the item's own section title is not shown. Both visibility calls are made in
        // each branch because RecyclerView reuses holders, so a holder last bound as row 0 would
        // otherwise keep its first block showing on a later row.
        if (helper.getLayoutPosition()==0){
            tv_sectionContent.setText(CheckUtils.isEmptyString(item.getSectionContent()));
            tv_title.setText(CheckUtils.isEmptyString(docTitle));
            layout.setVisibility(View.VISIBLE);
            layout1.setVisibility(View.GONE);
        }else {
            tv_title1.setText(CheckUtils.isEmptyString(item.getSectionTitle()));
            tv_sectionContent1.setText(CheckUtils.isEmptyString(item.getSectionContent()));
            layout1.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }

    }
}
