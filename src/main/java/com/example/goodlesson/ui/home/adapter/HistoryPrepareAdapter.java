/*
 * Backs a paged list (LoadMoreModule) of history records in one of two modes fixed by bookId at
 * construction. With no bookId each row summarises a book: cover image, subject, grade, volume,
 * version, courseware count and creation time. With a bookId each row is a single courseware whose
 * icons and text show whether generation is running, finished or failed. convert branches on the
 * same bookId test as the constructor, so the bound view IDs always match the inflated layout.
 */
package com.example.goodlesson.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.home.bean.HistoryBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.GlideUtils;
import com.example.goodlesson.widget.CustomCircleProgressBar;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HistoryPrepareAdapter extends BaseQuickAdapter<HistoryBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Fixed after construction, so one adapter instance never switches between the two row
     * layouts.
     */
    private String bookId;

    public HistoryPrepareAdapter(@Nullable List<HistoryBean.RecordsBean> data, String bookId) {
        // A non-empty bookId selects the courseware row layout; a null or empty one selects the
        // book summary layout.
        super((!CheckUtils.isEmpty(bookId)) ? R.layout.item_history_course : R.layout.item_history_prepare, data);
        this.bookId= bookId;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, HistoryBean.RecordsBean mItem) {
        // Must use the same bookId test as the constructor, because each branch looks up view IDs
        // that exist only in its own layout.
        if (CheckUtils.isEmpty(bookId)) {
            ImageView img_bg = holder.getView(R.id.img_bg);


            GlideUtils.loadNoIameg(getContext(), mItem.getSubjectCoverUrl(), img_bg);
            holder.setText(R.id.tv_subjectName, mItem.getSubjectName());
            holder.setText(R.id.tv_gradeName, mItem.getGradeName());
            holder.setText(R.id.tv_bookVolumeName, mItem.getBookVolumeName());
            holder.setText(R.id.tv_bookVersion, mItem.getBookVersion());
            holder.setText(R.id.tv_coursewareTotal, "课件数量：" + mItem.getCoursewareTotal());
            holder.setText(R.id.tv_createTime, "创建时间：" + mItem.getCreateTime());

        } else {
            ImageView img = holder.getView(R.id.img);
            ImageView im_editor = holder.getView(R.id.im_editor);
            ImageView im_ai = holder.getView(R.id.im_ai);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView createTime = holder.getView(R.id.createTime);
            tv_name.setText(mItem.getName());//课件名称


            //内容布局(透明度)
            LinearLayout layout_content = holder.getView(R.id.layout_content);
            //ai重新生成
            ImageView img_again_create = holder.getView(R.id.img_again_create);
            //进度
            CustomCircleProgressBar cpv = holder.getView(R.id.cpv);
            // Every view is reset to the finished-state look before the status switch, because
            // recycled holders keep whatever the previous item set.
            cpv.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            img_again_create.setVisibility(View.GONE);
            im_editor.setVisibility(View.VISIBLE);
            layout_content.setAlpha(1);
            createTime.setText("创建时间：" + mItem.getCreateTime());
            im_ai.setVisibility(mItem.getAiTeacherTotal()==0?View.INVISIBLE:View.VISIBLE);
            createTime.setTextColor(getContext().getResources().getColor(R.color.build_glay));
            //备课生成状态(0-生成中；1-生成成功；2-生成失败)
            int generateStatus = mItem.getGenerateStatus();
            // 0 fades the row to 60% opacity and swaps the image for the progress ring, 1 keeps
            // the defaults, and 2 shows a red failure text in place of the creation time, hides
            // the editor and AI icons and shows the regenerate icon.
            switch (generateStatus) {
                case 0: //生成中
                    layout_content.setAlpha((float) 0.6); //透明度
                    img.setVisibility(View.GONE);
                    cpv.setProgress(mItem.getGenerateProgressValue());


                    cpv.setVisibility(View.VISIBLE);
                    createTime.setText("创建时间：" + mItem.getCreateTime());
                    break;
                case 1: //生成成功
                    createTime.setText("创建时间：" + mItem.getCreateTime());
                    break;
                case 2://生成失败
                    createTime.setTextColor(getContext().getResources().getColor(R.color.reds));
                    createTime.setText("课件生成失败");
                    im_editor.setVisibility(View.GONE);
                    im_ai.setVisibility(View.GONE);
                    img_again_create.setVisibility(View.VISIBLE);

                    break;
            }
            tv_name.setText(mItem.getName());//课件名称
        }
    }
}
