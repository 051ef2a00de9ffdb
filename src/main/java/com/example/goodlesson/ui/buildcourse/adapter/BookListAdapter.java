/*
 * Binds records from the history list into a two-column grid of book cards with load-more support.
 * Each card's height is derived from the screen width so that cards keep the same shape on any
 * device. setIsEdit switches edit mode, but the delete icons only change the next time rows are
 * bound; in edit mode each card shows a delete icon unless its book id matches the bookId given to
 * the constructor.
 */
package com.example.goodlesson.ui.buildcourse.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.buildcourse.bean.HistoryMorebean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.DisplayUtil;
import com.example.goodlesson.utils.GlideUtils;
import com.ninetripods.sydialoglib.manager.ScreenUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BookListAdapter extends BaseQuickAdapter<HistoryMorebean.RecordsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Read in convert, so after changing it the rows must be rebound before the delete icons
     * change.
     */
    private boolean isEdit;
    private String bookId;

    public BookListAdapter(@Nullable List<HistoryMorebean.RecordsBean> data,String bookId) {
        super(R.layout.item_book_list, data);
        this.bookId=bookId;
    }

    public void setIsEdit(boolean edit){
        this.isEdit=edit;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, HistoryMorebean.RecordsBean item) {
        holder.getView(R.id.img_delete);
        ImageView mImgBg = holder.getView(R.id.img_bg);
        ViewGroup.LayoutParams mLayoutParams = holder.itemView.getLayoutParams();
        //两列布局，高度为列宽的1.26倍
        mLayoutParams.height= (int) (((ScreenUtil.getScreenWidth((Activity) getContext()) - DisplayUtil.dip2px(getContext(), 28)) / 2)*1.26);
        holder.itemView.setLayoutParams(mLayoutParams);

        // The delete icon appears only in edit mode, and never on the card whose book id equals
        // the constructor's bookId after it has passed through CheckUtils.isEmptyString.
        holder.setVisible(R.id.img_delete, isEdit&&!item.getBookId().equals(CheckUtils.isEmptyString(bookId)));
        holder.setText(R.id.tv_subjectName, item.getSubjectName());
        holder.setText(R.id.tv_gradeName, item.getGradeName());
        holder.setText(R.id.tv_bookVolumeName, item.getBookVolumeName());
        holder.setText(R.id.tv_publisherName, item.getPublisherName());
        // The cover is loaded into the card's background image through GlideUtils.loadNoIameg.
        GlideUtils.loadNoIameg(getContext(), item.getSubjectCoverUrl(),mImgBg);

    }
}
