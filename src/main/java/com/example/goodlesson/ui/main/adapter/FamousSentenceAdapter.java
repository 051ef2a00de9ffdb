/*
 * Binds each quote record to one row of the item layout: the content, author and creation time go
 * into three text views, and a "today" marker shows only for records flagged as today.
 * Implementing LoadMoreModule gives the adapter the list library's load-more support.
 */
package com.example.goodlesson.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.main.bean.FamousSentenceBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description : 名言佳句adapter
 */
public class FamousSentenceAdapter extends BaseQuickAdapter<FamousSentenceBean.RecordsBean, BaseViewHolder>
        implements LoadMoreModule {

    public FamousSentenceAdapter(@Nullable List<FamousSentenceBean.RecordsBean> data) {
        super(R.layout.item_famous_sentence, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, FamousSentenceBean.RecordsBean item) {
        // Two full-width spaces go before the content to indent its first line.
        helper.setText(R.id.tv_dictumContent,"　　"+item.getDictumContent());
        helper.setText(R.id.tv_dictumAuthor,item.getDictumAuthor());
        helper.setText(R.id.tv_createTime,item.getCreateTime());
        // Marker is hidden for any record whose today flag is false.
        helper.setVisible(R.id.tv_today,item.isToday());

    }
}
