/*
 * Binds video or courseware entries into item_video_play rows, each with a name, a thumbnail and a
 * divider line. The thumbnail is loaded from getThumbnailUrl through GlideUtils in both modes.
 * Implementing LoadMoreModule turns on the library's load-more support for this adapter.
 */
package com.example.goodlesson.ui.buildcourse.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.buildcourse.bean.VieoPlayBean;
import com.example.goodlesson.utils.GlideUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * type 2 shows the video name, any other type shows the courseware name.
 */
public class VideoPlaydapter extends BaseQuickAdapter<VieoPlayBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Fixed at construction; convert reads it on every bind.
     */
    private int type;

    public VideoPlaydapter(@Nullable List<VieoPlayBean> data,int type) {
        super(R.layout.item_video_play, data);
        this.type = type;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, VieoPlayBean item) {
        ImageView img_videoUrl = helper.getView(R.id.img_videoUrl);
        TextView tv_videoName = helper.getView(R.id.tv_videoName);
        View line = helper.getView(R.id.line);
        // Looks up the item's index in the adapter's data list rather than using the holder
        // position.
        final int itemPosition = getItemPosition(item);
        // Reset to visible first because holders are reused; a holder hidden for a single-item
        // list would otherwise stay hidden after more data arrives.
        line.setVisibility(View.VISIBLE);
        if (itemPosition ==0){
            // The divider is hidden only when the list has exactly one item.
            if (getData().size()==1)line.setVisibility(View.GONE);
        }
        // Only the name field differs between the two branches.
        if (type!=2){
            tv_videoName.setText(item.getCoursewareName());
            GlideUtils.loadIameg(getContext(),item.getThumbnailUrl(),img_videoUrl);
        }else {
            tv_videoName.setText(item.getVideoName());
            GlideUtils.loadIameg(getContext(),item.getThumbnailUrl(),img_videoUrl);

        }
    }
}
