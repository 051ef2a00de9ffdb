/*
 * Shows a module's coursewares as an expandable grouped list. Each courseware is a group whose
 * header shows its name, a selection toggle, the selected-slide count and an AI teacher icon. Its
 * children exist only while the group is expanded, and each child shows one slide's thumbnail or
 * video with its own check. Selection is stored on the shared beans: toggling a header copies the
 * new value to every slide, and toggling a slide recomputes whether the whole group is selected.
 * Both actions then notify the optional OnCheckedChangeListener. Expand and collapse set the
 * bean's flag and refresh either that group's children or the whole list.
 */
package com.example.goodlesson.ui.buildcourse.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.example.goodlesson.Interface.OnCheckedChangeListener;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.buildcourse.AITeacherActivity;
import com.example.goodlesson.ui.buildcourse.bean.ModuleBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.DisplayUtil;
import com.example.goodlesson.utils.GlideUtils;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.ParamsUtil;
import com.example.goodlesson.utils.T;
import com.example.goodlesson.utils.UtilsApp;
import com.example.goodlesson.widget.JzvdStdRound;
import com.ninetripods.sydialoglib.manager.ScreenUtil;

import java.util.List;

public class ModuleDetailsAdapter extends GroupedRecyclerViewAdapter {


    Context context;
    /**
     * Shared with the caller, because selection and expand state are written straight into these
     * beans.
     */
    List<ModuleBean.CoursewareListBean> mGroups;
    private String chapterId;

    public ModuleDetailsAdapter(Context context, List<ModuleBean.CoursewareListBean> groups, String chapterId) {
        super(context);
        this.context = context;
        mGroups = groups;
        this.chapterId = chapterId;
    }

    /**
     * 设置新的数据
     *
     * @param groups
     */
    public void setList(List<ModuleBean.CoursewareListBean> groups) {
        // Swaps in the caller's list reference and refreshes every row.
        mGroups = groups;
        notifyDataChanged();
    }

    public List<ModuleBean.CoursewareListBean> getData() {
        return mGroups;
    }

    /**
     * 收缩指定组
     *
     * @param groupPosition
     */
    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    /**
     * 收缩指定组
     *
     * @param groupPosition
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        // The flag is cleared before notifying because getChildrenCount reads it, so the group
        // reports zero children from here on.
        mGroups.get(groupPosition).setExpand(false);
        // With animate set, only this group's child rows are reported as removed; otherwise the
        // whole list is refreshed.
        if (animate)
            notifyChildrenRemoved(groupPosition);
        else
            notifyDataChanged();
    }

    /**
     * 展开指定组
     *
     * @param groupPosition
     */
    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    /**
     * 展开指定组
     *
     * @param groupPosition
     */
    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set first so that getChildrenCount already returns the slide count when the
        // insert is reported.
        mGroups.get(groupPosition).setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    @Override
    public int getGroupCount() {
        // A null groups list gives no groups.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group adds no child rows, and an expanded group with a null slide list shows
        // none either.
        int size = 0;
        if (isExpand(groupPosition)) {
            List<ModuleBean.CoursewareListBean.SlideContentListBean> slideContentList = mGroups.get(groupPosition).getSlideContentList();
            size = slideContentList != null ? slideContentList.size() : 0;
        }

        return size;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group has a header built from item_course_details_first, and no group has a
        // footer.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_course_details_first;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_course_details_two;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ModuleBean.CoursewareListBean coursewareListBean = mGroups.get(groupPosition);
        TextView checkIv = holder.get(R.id.image_check);
        TextView unitName = holder.get(R.id.unitName);
        TextView tvSum = holder.get(R.id.tv_sum);
        ImageView aiTeacherIv = holder.get(R.id.img_aiTeacherTotal);

        holder.setText(R.id.unitName, coursewareListBean.getCoursewareName());
        // The check control and the divider line are visible only while the group is expanded.
        holder.setVisible(R.id.image_check, coursewareListBean.isExpand());
        holder.setVisible(R.id.line, coursewareListBean.isExpand());
        unitName.getPaint().setFakeBoldText(true);
        // The icon reflects the group's selected flag, and its bounds are set so that
        // setCompoundDrawables can draw it.
        Drawable left = mContext.getResources().getDrawable(coursewareListBean.isSelected() ? R.mipmap.course_details_first_check : R.mipmap.course_details_first_no_check);
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        checkIv.setCompoundDrawables(left, null, null, null);
        holder.setImageResource(R.id.img_aiTeacherTotal, coursewareListBean.getAiTeacherTotal() == 0 ? R.mipmap.item_course_details_no_al : R.mipmap.item_course_details_al);
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // An expanded header gets a zero bottom margin and the course_details_arrow_r icon. A
        // collapsed one gets a bottom margin of dip2px(10) and the course_details_arrow_b icon.
        if (coursewareListBean.isExpand()) {
            linearParams.setMargins(0, 0, 0, DisplayUtil.dip2px(mContext, 0));
            holder.itemView.setLayoutParams(linearParams);
            holder.setImageResource(R.id.iv, R.mipmap.course_details_arrow_r);
        } else {
            linearParams.setMargins(0, 0, 0, DisplayUtil.dip2px(mContext, 10));
            holder.itemView.setLayoutParams(linearParams);
            holder.setImageResource(R.id.iv, R.mipmap.course_details_arrow_b);
        }


        // Counts the selected slides to show pos over total; for example, 2 selected out of 5
        // displays "2" and "/5".
        int pos = 0;
        for (ModuleBean.CoursewareListBean.SlideContentListBean slideContentListBean : coursewareListBean.getSlideContentList()) {
            if (slideContentListBean.isSelected()) {
                pos++;
            }
        }
        holder.setText(R.id.tv_pos, "" + pos);
        holder.setText(R.id.tv_sum, "/" + coursewareListBean.getSlideContentList().size());


        // Re-reads the group at the position captured at bind time, flips its selection and copies
        // the new value to every slide in it.
        checkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleBean.CoursewareListBean coursewareListBean = mGroups.get(groupPosition);

                coursewareListBean.setSelected(!coursewareListBean.isSelected());
                for (ModuleBean.CoursewareListBean.SlideContentListBean slideContentListBean : coursewareListBean.getSlideContentList()) {
                    slideContentListBean.setSelected(coursewareListBean.isSelected());
                }
                // Refreshing the group rebinds its header and children, which is what updates the
                // count and the child checks on screen.
                notifyGroupChanged(groupPosition);
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged();
                }
            }
        });


        // Opens AITeacherActivity only when the courseware's AI teacher total is non-zero. It
        // passes the module ids, chapter id, courseware id and type 3; otherwise it shows the
        // no-resources toast.
        aiTeacherIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleBean.CoursewareListBean coursewareListBean = mGroups.get(groupPosition);
                if (coursewareListBean.getAiTeacherTotal() != 0) {

                    IntentUtil.startActivity(mContext, AITeacherActivity.class,
                            new Intent().putStringArrayListExtra("moduleIds", ParamsUtil.stringToList(coursewareListBean.getModuleId()))
                                    .putExtra("chapterId", chapterId)
                                    .putExtra("coursewareId", coursewareListBean.getCoursewareId())
                                    .putExtra("type", 3));
                } else {
                    T.show(R.string.no_resources);
                }
            }
        });
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // The child is read by position, so it needs the same list shown at bind time.
        ModuleBean.CoursewareListBean.SlideContentListBean slideContentListBean = mGroups.get(groupPosition).getSlideContentList().get(childPosition);

        holder.setText(R.id.id, slideContentListBean.getSlideId());
        ImageView thumbnail_url = holder.get(R.id.thumbnail_url);
        JzvdStdRound videoplayer = holder.get(R.id.videoplayer);
        ImageView img_play = holder.get(R.id.img_play);
        ImageView imgCheck = holder.get(R.id.img_check);

        // scale is height divided by width, for example 1080/1920 = 0.5625. The row height becomes
        // (screen width minus dip2px(30)) times scale, so the image keeps its aspect ratio across
        // the row.
        int width = slideContentListBean.getWidth();
        int height = slideContentListBean.getHeight();
        float scale = height * 1.0f / width;


        ViewGroup.LayoutParams viewLayoutParams = thumbnail_url.getLayoutParams();
        // The cast needs the context given to the constructor to be an Activity.
        viewLayoutParams.height = (int) ((ScreenUtil.getScreenWidth((Activity) context) - DisplayUtil.dip2px(mContext, 30)) * scale);
        thumbnail_url.setLayoutParams(viewLayoutParams);
        holder.setImageResource(R.id.img_check, slideContentListBean.isSelected() ? R.mipmap.course_details_first_check : R.mipmap.course_details_first_no_check);

        // A slide without videos shows the rounded thumbnail. A slide with videos hides the
        // thumbnail and shows the player with the first video and the thumbnail as its poster. The
        // play button is hidden in both cases.
        if (CheckUtils.isEmpty(slideContentListBean.getVideoList())) {
            GlideUtils.loadRoundImage(UtilsApp.getContext(), slideContentListBean.getThumbnailUrl(), thumbnail_url, 5);
            img_play.setVisibility(View.GONE);
            videoplayer.setVisibility(View.GONE);
            thumbnail_url.setVisibility(View.VISIBLE);
        } else {
            img_play.setVisibility(View.GONE);
            videoplayer.setVisibility(View.VISIBLE);
            thumbnail_url.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = videoplayer.getLayoutParams();
            // Reuses the thumbnail's computed height, so video rows and image rows come out the
            // same size.
            layoutParams.height = viewLayoutParams.height;
            videoplayer.setLayoutParams(layoutParams);

            videoplayer.setUp(slideContentListBean.getVideoList().get(0), "", Jzvd.SCREEN_NORMAL);
            GlideUtils.loadRoundImage(UtilsApp.getContext(), slideContentListBean.getThumbnailUrl(), videoplayer.posterImageView, 5);
        }
        // Flips this slide, then marks the group selected only when every slide in it is selected.
        // For example, 4 of 5 leaves the group unselected and 5 of 5 selects it.
        imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleBean.CoursewareListBean.SlideContentListBean slideContentListBean = mGroups.get(groupPosition).getSlideContentList().get(childPosition);

                slideContentListBean.setSelected(!slideContentListBean.isSelected());
                if (groupPosition != -1) {
                    ModuleBean.CoursewareListBean coursewareListBean = mGroups.get(groupPosition);
                    int size = 0;
                    for (ModuleBean.CoursewareListBean.SlideContentListBean groupSlide : coursewareListBean.getSlideContentList()) {
                        if (groupSlide.isSelected()) {
                            size++;
                        }
                    }
                    coursewareListBean.setSelected(size == coursewareListBean.getSlideContentList().size());
                    // Refreshes the group so the header toggle and the pos/total count match the
                    // new state.
                    notifyGroupChanged(groupPosition);
                }
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged();
                }
            }
        });
    }

    /**
     * Optional. It is called with no arguments after either kind of check changes, so the listener
     * has to read selection from the beans.
     */
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;

    }

    /**
     * Reads the expand flag from the bean, and getChildrenCount depends on this value.
     */
    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }
}
