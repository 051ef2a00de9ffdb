/*
 * Fills the home page's list of function entries. Each entry shows its title with its
 * selected-state icon drawn above the text. Each card's height is recomputed on every bind from
 * the current window width, so the size follows the screen rather than the layout file.
 */
package com.example.goodlesson.ui.main.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.login.bean.TabEntity;
import com.example.goodlesson.utils.DisplayUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description :主页功能跳转列表
 */
public class MainAdapter extends BaseQuickAdapter<TabEntity, BaseViewHolder> {
    public MainAdapter(@Nullable List<TabEntity> data) {
        super(R.layout.item_main, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TabEntity item) {
        CardView cardView = helper.getView(R.id.card_view);
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        // Height is half of what is left after taking 60 dp from the window width; e.g. with a
        // 1080 px window and 60 dp coming to 180 px, (1080 - 180) / 2 = 450 px.
        layoutParams.height = (DisplayUtil.getWindowWidth(getContext()) - DisplayUtil.dip2px(getContext(), 60)) / 2;
        // 设置完尺寸之后，将该对象重新加载到父类
        cardView.setLayoutParams(layoutParams);

        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getTabTitle());
        Drawable drawable = getContext().getResources().getDrawable(item.getTabSelectedIcon());
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon gets zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Icon goes only in the top slot; left, right and bottom stay empty.
        tvName.setCompoundDrawables(null, drawable, null, null);
    }
}
