/*
 * Shows course modules in a RecyclerView and always adds one trailing row that hides the module
 * layout and shows tvBuild. Each module row puts a badge on modules that mOldModuleList contains.
 * It shows an AI teacher icon that opens AITeacherActivity or shows a no-resources toast, and it
 * counts the selected slides across the module's coursewares. Binding also deletes unselected
 * slides from the shared ModuleBean objects and writes the count back through setSelected and
 * setSlideTotal, so getData returns beans changed by display. Row clicks go to whatever listener
 * setOnItemClickListener installed.
 */
package com.example.goodlesson.ui.buildcourse.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.goodlesson.R;
import com.example.goodlesson.ui.buildcourse.AITeacherActivity;
import com.example.goodlesson.ui.buildcourse.bean.ModuleBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.ParamsUtil;
import com.example.goodlesson.utils.T;

import java.util.ArrayList;
import java.util.List;

public class ModleListAdapter extends RecyclerView.Adapter<ModleListAdapter.MyViewHolder> {

    LayoutInflater mInflater;
    ArrayList<ModuleBean> mDatas;
    boolean mIsDelete = false;
    Context mContext;
    /**
     * Compared using contains, which depends on how ModuleBean defines equality. When
     * CheckUtils.isEmpty reports this list empty, no row gets the badge.
     */
    private List<ModuleBean> mOldModuleList;

    String chapterId;

    public ModleListAdapter(Context context, ArrayList<ModuleBean> datas, String chapterId) {
        mContext = context;
        mDatas = datas;
        this.chapterId = chapterId;
        mInflater = LayoutInflater.from(context);
    }

    public void setOldModuleList(List<ModuleBean> oldModuleList) {
        this.mOldModuleList = oldModuleList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_module_list, parent, false);
        return new MyViewHolder(view);
    }

    public ArrayList<ModuleBean> getData() {
        return mDatas;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        if (mDatas.size() == 0) {
            holder.lyModule.setVisibility(View.GONE);
            holder.tvBuild.setVisibility(View.VISIBLE);
        }

        // Positions 0 to size-1 are modules, and position size is the extra row added by
        // getItemCount. For example, 3 modules give 4 rows, and position 3 takes the else branch.
        if (position < mDatas.size()) {
            holder.lyModule.setVisibility(View.VISIBLE);
            holder.tvBuild.setVisibility(View.GONE);
            ModuleBean item = mDatas.get(position);

            // The badge goes on the right of the name. It is module_list_new only when
            // mOldModuleList is non-empty and contains this item; otherwise it is transparent.
            Drawable newLeft = mContext.getResources().getDrawable(CheckUtils.isEmpty(mOldModuleList) ? R.drawable.transparent : mOldModuleList.contains(item) ? R.mipmap.module_list_new : R.drawable.transparent);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's own minimum size.
            newLeft.setBounds(0, 0, newLeft.getMinimumWidth(), newLeft.getMinimumHeight());
            holder.tvModelName.setCompoundDrawables(null, null, newLeft, null);

            if (item.getAiTeacherTotal() == 0) {
                holder.imgAiTeacherTotal.setImageResource(R.mipmap.ware_choose_new_no_al);
            } else {
                holder.imgAiTeacherTotal.setImageResource(R.mipmap.ware_choose_new_al);
            }
            // The click handler uses the item captured at this bind for its check, then re-reads
            // mDatas at the captured position to build the intent.
            holder.imgAiTeacherTotal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.getAiTeacherTotal() != 0){
                        ModuleBean moduleBean = mDatas.get(position);
                        // The moduleIds extra is the module id string run through
                        // ParamsUtil.stringToList. It is sent together with the chapter id and
                        // type 3.
                        IntentUtil.startActivity(mContext, AITeacherActivity.class,
                                new Intent().putStringArrayListExtra("moduleIds", ParamsUtil.stringToList(moduleBean.getModelId()))
                                        .putExtra("chapterId", chapterId)
                                        .putExtra("type", 3));

                    }else {
                        T.show(R.string.no_resources);
                    }


                }
            });

            holder.tvModelName.setText(item.getModuleName());
            holder.tvResourceTotal.setText("课件资源 x " + item.getResourceTotal() + "套");
            // pos becomes the number of selected slides across all coursewares of this module.
            int pos = 0;
            List<ModuleBean.CoursewareListBean> coursewareList = item.getCoursewareList();
            //一级目录
            for (int j = coursewareList.size() - 1; j >= 0; j--) {
                // Coursewares are visited from last to first, and so are the slides inside each
                // one.
                List<ModuleBean.CoursewareListBean.SlideContentListBean> slideContentList = coursewareList.get(j).getSlideContentList();
                //二级目录
                for (int o = slideContentList.size() - 1; o >= 0; o--) {
                    ModuleBean.CoursewareListBean.SlideContentListBean slideContentListBean = slideContentList.get(o);
                    if (slideContentListBean.isSelected()) {
                        pos++;
                    } else {
                        // This removal changes the bean's own slide list. Walking indices
                        // backwards keeps the unvisited indices valid. For example, slides
                        // [selected, unselected, selected] become [selected, selected] with pos 2,
                        // and later binds see only selected slides.
                        slideContentList.remove(slideContentListBean);
                    }
                }
            }

            // The module counts as selected when at least one slide remains. The count is saved on
            // the bean for readers of getData and is also shown in tvOrderNum.
            item.setSelected(pos != 0);
            item.setSlideTotal(pos);
            holder.imgRecommend.setImageResource(pos != 0 ? R.mipmap.ware_choose_check : R.drawable.transparent);
            holder.tvOrderNum.setText("" + pos);
        } else {
            holder.lyModule.setVisibility(View.GONE);
            holder.tvBuild.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is one more than the module count, and a null or empty list still gives the
        // single tvBuild row.
        return mDatas == null || mDatas.size() == 0 ? 1 : mDatas.size() + 1;
    }

    /**
     * 设置监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Stays null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);  //点击事件

        void onItemLongClick(View view, int position);   //长按事件
    }

    public void setIsDelete(boolean isDelete) {
        mIsDelete = isDelete;
    }

    /**
     * The constructor binds the annotated view fields from the row and then attaches the row's
     * click listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private void initListener(View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        // getAdapterPosition is read at click time, so it reflects the current
                        // layout. It can be RecyclerView.NO_POSITION for a row that is being
                        // removed.
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed. The listener's
                    // onItemLongClick is not called from this adapter.
                    return false;  //这里若改为ture，单击事件不执行
                }
            });
        }

        @BindView(R.id.ly_module)
        View lyModule;
        @BindView(R.id.tv_build)
        TextView tvBuild;
        @BindView(R.id.tv_modelName)
        TextView tvModelName;
        @BindView(R.id.img_recommend)
        ImageView imgRecommend;
        @BindView(R.id.tv_orderNum)
        TextView tvOrderNum;
        @BindView(R.id.tv_resourceTotal)
        TextView tvResourceTotal;
        @BindView(R.id.img_aiTeacherTotal)
        ImageView imgAiTeacherTotal;
        @BindView(R.id.tv_left)
        TextView tvLeft;
        @BindView(R.id.tv_right)
        TextView tvRight;

        public MyViewHolder(View itemView) {
            super(itemView);
            // This must run before any onBindViewHolder, which uses the bound views straight away.
            ButterKnife.bind(this, itemView);

            initListener(itemView);
        }
    }
}
