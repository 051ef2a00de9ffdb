/*
 * Shows modules as groups in a grouped RecyclerView. Each group has a header with the module name
 * and slide count, then one child row per slide, and no footer. In edit mode each slide gets a
 * check box and the header offers a select-all toggle. The group's allCheck flag and the slide
 * check flags are kept in step in both directions, and every change is reported to the
 * OnCheckedChangeListener. Child rows size their image or video player to the screen width at the
 * slide's aspect ratio.
 */
package com.example.goodlesson.ui.buildcourse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.example.goodlesson.Interface.OnCheckedChangeListener;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.buildcourse.bean.ModuleBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.DisplayUtil;
import com.example.goodlesson.utils.GlideUtils;
import com.example.goodlesson.utils.UtilsApp;

import java.util.ArrayList;
import java.util.List;

public class LookCourseAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Held by reference, so clear() empties the same list object the caller passed in.
     */
    protected List<ModuleBean> mGroups;   //组数据
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private Context context;
    private boolean isEdit;
    /**
     * Set once at construction; when true, the header hides its arrow and select-all button
     * whatever the edit state.
     */
    private boolean isPreviewEnter;

    public LookCourseAdapter(Context context, List<ModuleBean> groups, boolean isPreviewEnter) {
        super(context);
        this.context = context;
        this.isPreviewEnter = isPreviewEnter;
        this.mGroups = groups;
    }

    /**
     * Does not refresh anything, so the caller must notify the adapter before the new mode shows.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public List<ModuleBean> getData() {
        return mGroups;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
        this.mOnCheckedChangeListener = checkedChangeListener;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so nothing is shown before data arrives.
        return mGroups == null ? 0 : mGroups.size();
    }

    public void clear() {
        mGroups.clear();
        notifyDataChanged();
    }

    /**
     * Swaps in a new list and redraws; the previous list is no longer referenced here.
     */
    public void setGroups(ArrayList<ModuleBean> data) {
        this.mGroups = data;
        notifyDataChanged();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null slide list means no children; ModuleBean's getter gives an empty list for it.
        List<ModuleBean.CoursewareListBean.SlideContentListBean> data = mGroups.get(groupPosition).getSlideContentList();

        return data == null ? 0 : data.size();
    }

    /**
     * Every group has a header and none has a footer, which is why the footer layout is 0 and the
     * footer binder is empty.
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_look_course1;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_look_course2;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {

        ImageView lookCourseDot = holder.get(R.id.look_course_dot);
        ImageView img_two_head_right = holder.get(R.id.right);
        TextView tv_all = holder.get(R.id.tv_all);
        TextView delete = holder.get(R.id.tv_delete);

        ModuleBean bean = mGroups.get(groupPosition);
        holder.setText(R.id.tv_name, bean.getModuleName() + "  " + bean.getSlideContentList().size());
        holder.setVisible(R.id.look_course_dot, !isEdit);

        // In preview entry only the arrow and the select-all button are hidden; edit mode decides
        // nothing else here.
        if (isPreviewEnter) {
            img_two_head_right.setVisibility(View.GONE);
            tv_all.setVisibility(View.GONE);
        } else {
            // In edit mode the select-all button appears only for a module that has slides. In
            // view mode it is hidden, and the arrow and dot are shown.
            if (isEdit) {

                lookCourseDot.setVisibility(View.INVISIBLE);

                img_two_head_right.setVisibility(View.GONE);

                if (CheckUtils.isEmpty(bean.getSlideContentList())) {
                    tv_all.setVisibility(View.GONE);
                } else {
                    tv_all.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.GONE);
                }

            } else {

                tv_all.setVisibility(View.GONE);

                lookCourseDot.setVisibility(View.VISIBLE);
                img_two_head_right.setVisibility(View.VISIBLE);

                delete.setVisibility(View.GONE);
            }

        }


        // Select-all flips the group's allCheck and copies the new value to every slide. With 1 of
        // 3 slides checked and allCheck false, all 3 become checked. The whole group is redrawn so
        // the header and children agree.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModuleBean groupBean = mGroups.get(groupPosition);

                groupBean.setAllCheck(!groupBean.isAllCheck());

                for (ModuleBean.CoursewareListBean.SlideContentListBean slideBean : groupBean.getSlideContentList()) {
                    slideBean.setCheck(groupBean.isAllCheck());
                }

                notifyGroupChanged(groupPosition);

                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged();
                }
            }
        });

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {

        ImageView img = holder.get(R.id.thumbnail_url);
        JzvdStd jzvdStd = holder.get(R.id.videoplayer);
        ImageView check = holder.get(R.id.img_check);
        TextView tv_pos = holder.get(R.id.tv_pos);

        // The slide number is 1-based and counts within its own group.
        tv_pos.setText((childPosition + 1) + "");
        ModuleBean.CoursewareListBean.SlideContentListBean entity = mGroups.get(groupPosition).getSlideContentList().get(childPosition);

        int width = entity.getWidth();
        int height = entity.getHeight();

        // Aspect ratio of the slide as height over width; 1280 wide and 720 high gives 0.5625.
        float decimal = (float) height * 1.0f / (float) width;

        if (isEdit) {
            check.setImageResource(entity.isCheck() ? R.mipmap.course_details_first_check : R.mipmap.course_details_first_no_check);
            check.setVisibility(View.VISIBLE);

        } else {
            check.setVisibility(View.GONE);
        }

        // Toggling one slide recounts the checked slides in its group to keep allCheck in step.
        // With 3 slides, 2 of them checked, tapping the third brings the count to 3; allCheck
        // flips to true and the whole group is redrawn so the header shows it. When allCheck is
        // unchanged, only this child row is redrawn.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean result = false;
                ModuleBean.CoursewareListBean.SlideContentListBean bean = mGroups.get(groupPosition).getSlideContentList().get(childPosition);
                bean.setCheck(!bean.isCheck());
                if (groupPosition != -1) {
                    ModuleBean groupBean = mGroups.get(groupPosition);

                    int size = 0;
                    for (ModuleBean.CoursewareListBean.SlideContentListBean slideBean : groupBean.getSlideContentList()) {
                        if (slideBean.isCheck()) {
                            size = size + 1;
                        }
                    }

                    if (size == groupBean.getSlideContentList().size()) {
                        if (!groupBean.isAllCheck()) {
                            groupBean.setAllCheck(true);
                            result = true;
                        }
                    } else {
                        if (groupBean.isAllCheck()) {
                            groupBean.setAllCheck(false);
                            result = true;
                        }
                    }

                    if (result) {
                        notifyGroupChanged(groupPosition);
                    } else {
                        notifyChildChanged(groupPosition, childPosition);
                    }

                }

                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged();
                }
            }
        });

        // Image height is the screen width times the ratio; 1080 × 0.5625 = 607.5, truncated to
        // 607.
        ViewGroup.LayoutParams imgParams = img.getLayoutParams();
        int screenWidth = DisplayUtil.getWindowWidth(context);
        imgParams.height = (int) (screenWidth * decimal);
        img.setLayoutParams(imgParams);

        // A slide with no videos shows its thumbnail image. Otherwise the player takes the same
        // computed height, plays the first video URL with an empty title, and shows the thumbnail
        // as its poster.
        if (CheckUtils.isEmpty(entity.getVideoList())) {
            img.setVisibility(View.VISIBLE);
            jzvdStd.setVisibility(View.GONE);
            GlideUtils.loadIameg(UtilsApp.getContext(), entity.getThumbnailUrl(), img);
        } else {
            img.setVisibility(View.GONE);
            jzvdStd.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = jzvdStd.getLayoutParams();
            params.height = imgParams.height;
            jzvdStd.setLayoutParams(params);

            jzvdStd.setUp(entity.getVideoList().get(0), "", Jzvd.SCREEN_NORMAL);

            GlideUtils.loadIameg(UtilsApp.getContext(), entity.getThumbnailUrl(), jzvdStd.posterImageView);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

}
