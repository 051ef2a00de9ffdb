/*
 * Drives a two-level RecyclerView where each group is a HistoryCourseBean shown as a header row,
 * followed by the entries of its coursewareVoList when the group is expanded. The expand state
 * lives in each bean, and getChildrenCount reports zero for a collapsed group, so expanding or
 * collapsing only flips that flag and notifies the base adapter. Header and child binding style
 * the rows so that a group and its children read as one card: the header has rounded top corners
 * and the last child has rounded bottom corners. Click listeners start viewer activities directly
 * or hand the work to HistoryCoursewareActivity methods (teaching reference, delete, more menu,
 * regenerate).
 */
package com.example.goodlesson.ui.home.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.example.goodlesson.Interface.OnCheckedChangeListener;
import com.example.goodlesson.R;
import com.example.goodlesson.constant.StaticValue;
import com.example.goodlesson.dialog.DialogTool;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.ui.buildcourse.AITeacherActivity;
import com.example.goodlesson.ui.buildcourse.VideoPlayActivity;
import com.example.goodlesson.ui.buildcourse.WebViewActivity;
import com.example.goodlesson.ui.buildcourse.WebViewLanActivity;
import com.example.goodlesson.ui.home.HistoryCoursewareActivity;
import com.example.goodlesson.ui.home.bean.HistoryCourseBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.DisplayUtil;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.LogUtil;
import com.example.goodlesson.utils.T;
import com.example.goodlesson.widget.CustomCircleProgressBar;
import com.lihang.ShadowLayout;
import com.ninetripods.sydialoglib.IDialog;

import java.util.List;

public class HistoryCourseAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Typed as the concrete activity, not a plain Context, because the child click handlers call
     * its methods such as deleteCourseware and createCourseware.
     */
    HistoryCoursewareActivity context;
    /**
     * Holds the caller's list reference as given, and setList swaps it; a null list is treated as
     * zero groups by getGroupCount.
     */
    List<HistoryCourseBean> mGroups;

    public HistoryCourseAdapter(HistoryCoursewareActivity context, List<HistoryCourseBean> groups) {
        super(context);
        this.context = context;
        this.mGroups = groups;
    }

    /**
     * Replaces the whole data set and rebinds everything through the base adapter's full refresh.
     */
    public void setList(List<HistoryCourseBean> groups) {
        this.mGroups = groups;
        notifyDataChanged();

    }

    public List<HistoryCourseBean> getData() {
        return mGroups;
    }

    /**
     * Without a notify flag the collapse falls back to a full notifyDataChanged rather than an
     * item-removal notification.
     */
    public void collapseGroup(int position) {
        collapseGroup(position, false);
    }

    /**
     * The flag is written before notifying because getChildrenCount reads it, so the group reports
     * 0 children from then on; an out-of-range position throws from mGroups.get.
     */
    public void collapseGroup(int position, boolean notify) {
        mGroups.get(position).setExpand(false);
        if (notify) {
            notifyChildrenRemoved(position);
        } else {
            notifyDataChanged();
        }
    }

    public void expandGroup(int position) {
        expandGroup(position, false);
    }

    /**
     * Setting the flag to true makes getChildrenCount report the full coursewareVoList size again;
     * with notify the base adapter is told only this group's children were inserted.
     */
    public void expandGroup(int position, boolean notify) {
        mGroups.get(position).setExpand(true);
        if (notify) {
            notifyChildrenInserted(position);
        } else {
            notifyDataChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    /**
     * Collapsing works through this method: a collapsed group, or one whose child list is null,
     * reports 0 children, so no child rows are laid out for it.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (!isExpand(groupPosition)) {
            return 0;
        }
        List<HistoryCourseBean.CoursewareVoListBean> mListBeans = mGroups.get(groupPosition).getCoursewareVoList();
        return mListBeans == null ? 0 : mListBeans.size();
    }

    /**
     * Every group uses the same header and child layouts whatever the viewType, since the adapter
     * has a single row style per level.
     */
    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_history_course_lv0;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_history_course_lv1;
    }

    /**
     * Every group shows a header and no group shows a footer, so a group renders as its header
     * followed by its children when expanded.
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    /**
     * Inflated against the parent for layout params but not attached, as the third argument is
     * false.
     */
    @Override
    public View getEmptyView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.empty_view, parent, false);
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    private OnCheckedChangeListener mOnCheckedChangeListener;


    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Binds the group header: chapter name in bold, a count label, the teaching-design link and
     * the card shape and arrow that reflect the expand state.
     */
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        HistoryCourseBean mListBean = mGroups.get(groupPosition);
        TextView unitName = (TextView) holder.get(R.id.unitName);
        TextView tv_teaching_design = (TextView) holder.get(R.id.tv_teaching_design);
        ProgressBar pb_studied_progress = (ProgressBar) holder.get(R.id.pb_studied_progress);
        holder.setText(R.id.unitName, mListBean.getRootChapterName());
        unitName.getPaint().setFakeBoldText(true);
        // The label stays empty for a null or empty list; with 3 entries it reads "（已备课3）".
        holder.setText(R.id.tv_coursewareTotal, CheckUtils.isEmpty(mListBean.getCoursewareVoList()) ?
                "" : "（已备课" + mListBean.getCoursewareVoList().size() + "）");


        ShadowLayout shadowLayout = (ShadowLayout) holder.get(R.id.shadow_layout);
        ImageView iv = (ImageView) holder.get(R.id.iv);

        //教案
        if (CheckUtils.isEmpty(mListBean.getPlanWordUrl())) {
            tv_teaching_design.setVisibility(View.GONE);
        } else {
            tv_teaching_design.setVisibility(View.VISIBLE);
        }
        // Paint.setFlags replaces every existing paint flag with the underline flag, so
        // anti-aliasing has to be switched back on in the next line.
        tv_teaching_design.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tv_teaching_design.getPaint().setAntiAlias(true);//抗锯齿

        // 8dp corner radius converted to pixels for the current screen density.
        int dp8 = DisplayUtil.dip2px(context, 8);
        // Only groups with children change shape: expanded ones keep rounded top corners and hide
        // the bottom shadow so the header joins the first child row, while collapsed groups and
        // groups without children are fully rounded with shadow.
        if (!CheckUtils.isEmpty(mListBean.getCoursewareVoList())) {//集合不为空，显示不同效果
            if (mListBean.isExpand()) {//展开
                shadowLayout.setShadowHiddenBottom(true);//隐藏阴影
                shadowLayout.setSpecialCorner(dp8, dp8, 0, 0);
                iv.setImageResource(R.mipmap.course_details_arrow_r);
            } else {
                iv.setImageResource(R.mipmap.course_details_arrow_b);
                shadowLayout.setSpecialCorner(dp8, dp8, dp8, dp8);
                shadowLayout.setShadowHiddenBottom(false);//显示阴影
            }
        } else {
            shadowLayout.setSpecialCorner(dp8, dp8, dp8, dp8);
            shadowLayout.setShadowHiddenBottom(false);//显示阴影
        }
        //教案
        tv_teaching_design.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryCourseBean mListBean = mGroups.get(groupPosition);
                String docTitle = mListBean.getDocTitle();
                String previewUrl = URL.getInstance().officeappsPPT + mListBean.getPlanWordUrl() + StaticValue.EMBER;
                IntentUtil.startActivity(context, WebViewActivity.class,
                        new Intent().putExtra("title", docTitle)
                                .putExtra("url", previewUrl)
                                .putExtra("chapterId", mListBean.getRootChapterId())
                                .putExtra("isHistoryEnter",true)
                                .putExtra("planWordId",mListBean.getPlanWordId()));
            }
        });


    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    /**
     * Binds one courseware row: card shape and divider by position, link colours by resource
     * availability, the generation-status overlay, and the click handlers.
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        List<HistoryCourseBean.CoursewareVoListBean> mCoursewareVoList = mGroups.get(groupPosition).getCoursewareVoList();
        HistoryCourseBean.CoursewareVoListBean mChildEntity = mGroups.get(groupPosition).getCoursewareVoList().get(childPosition);
        View ViewLine = holder.get(R.id.line);
        TextView tv_planWord_url = (TextView) holder.get(R.id.tv_planWord_url);

        ShadowLayout shadowLayout = (ShadowLayout) holder.get(R.id.shadow_layout);
        TextView tv_aiTeacher_total = (TextView) holder.get(R.id.tv_aiTeacher_total);
        TextView tv_famous_teacher = (TextView) holder.get(R.id.tv_famous_teacher);
        TextView tv_teach_guidance= (TextView) holder.get(R.id.tv_teach_guidance);
        CustomCircleProgressBar cpv = (CustomCircleProgressBar) holder.get(R.id.cpv);
        LinearLayout ly_center = (LinearLayout) holder.get(R.id.ly_center);
        //ai重新生成
        ImageView img_again_create = (ImageView) holder.get(R.id.img_again_create);
        LinearLayout ly_fail = (LinearLayout) holder.get(R.id.ly_fail);
        TextView tv_delete = (TextView) holder.get(R.id.tv_delete);
        RelativeLayout rl_other_state = (RelativeLayout) holder.get(R.id.rl_other_state);


        holder.setText(R.id.tv_name, mChildEntity.getName());
        View imgMore = holder.get(R.id.img_more);


        View ly_ppt = holder.get(R.id.ly_ppt);


        //最后一条子项
        if (!CheckUtils.isEmpty(mCoursewareVoList) && mCoursewareVoList.size() - 1 == childPosition) {//集合不为空，显示不同效果
            shadowLayout.setShadowHiddenBottom(false);//显示阴影
            int dp10 = DisplayUtil.dip2px(context, 10);
            shadowLayout.setSpecialCorner(0, 0, dp10, dp10);
        } else {
            shadowLayout.setShadowHiddenBottom(true);//隐藏阴影
            shadowLayout.setSpecialCorner(0, 0, 0, 0);
        }
        //非最后一条显示分割线
        if (!CheckUtils.isEmpty(mCoursewareVoList) && mCoursewareVoList.size() - 1 != childPosition) {
            ViewLine.setVisibility(View.VISIBLE);
        } else {
            ViewLine.setVisibility(View.GONE);
        }
        //只有一条数据时隐藏分割线
        if (childPosition == 0 && mCoursewareVoList.size() == 1) {
            ViewLine.setVisibility(View.GONE);
        }
        //设置layout中字体颜色
        int mGray=context.getResources().getColor(R.color.content_font);
        int mBlue = context.getResources().getColor(R.color.add_subject_glay);
        int famousTeacherColor = !mChildEntity.isHasChapterVideo() ? mGray : mBlue;
        holder.setTextColor(R.id.tv_famous_teacher, famousTeacherColor);

        int teachGuidanceColor = !mChildEntity.isHasTeachReference() ? mGray : mBlue;
        holder.setTextColor(R.id.tv_teach_guidance, teachGuidanceColor);

        int aiTeacherColor= mChildEntity.getAiTeacherTotal()==0 ? mGray : mBlue;
        holder.setTextColor(R.id.tv_aiTeacher_total, aiTeacherColor);

        int planWordColor= CheckUtils.isEmpty(mChildEntity.getPlanWordUrl()) ? mGray : mBlue;
        holder.setTextColor(R.id.tv_planWord_url, planWordColor);

        //备课生成状态(0-生成中；1-已生成；2-生成失败)
        int generateStatus = mChildEntity.getGenerateStatus();
        switch (generateStatus) {
            case 0: //生成中
                LogUtil.e("生成中=" + mChildEntity.getGenerateProgressValue());
                cpv.setProgress( mChildEntity.getGenerateProgressValue());
                rl_other_state.setVisibility(View.VISIBLE);
                ly_center.setVisibility(View.VISIBLE);//生成
                ly_fail.setVisibility(View.GONE);//失败
                tv_delete.setVisibility(View.GONE);//删除
                break;
            case 1: //生成成功
                rl_other_state.setVisibility(View.GONE);
                break;
            case 2://生成失败
                tv_delete.setVisibility(View.VISIBLE);//删除
                ly_fail.setVisibility(View.VISIBLE);//失败
                ly_center.setVisibility(View.GONE);
                rl_other_state.setVisibility(View.VISIBLE);
                break;

        }
        //名师课堂
        tv_famous_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryCourseBean.CoursewareVoListBean mChildEntity =
                        mGroups.get(groupPosition).getCoursewareVoList().get(childPosition);
                if (mChildEntity.isHasChapterVideo()){
                    IntentUtil.startActivity(context, VideoPlayActivity.class, new Intent()
                            .putExtra("chapterId",mChildEntity.getChapterId())
                            .putExtra("isHistoryEnter",true)
                            .putExtra("type",2));
                }else {
                    T.show(R.string.no_resources);
                }
            }
        });
            //教学指导
        tv_teach_guidance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryCourseBean.CoursewareVoListBean mChildEntity =
                        mGroups.get(groupPosition).getCoursewareVoList().get(childPosition);
                if (mChildEntity.isHasTeachReference()){
                    context.getTeachingReference(mChildEntity.getBookId(),mChildEntity.getChapterId());
                }else {
                    T.show(R.string.no_resources);
                }
            }
        });
            //教案
        tv_planWord_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryCourseBean.CoursewareVoListBean mChildEntity =
                        mGroups.get(groupPosition).getCoursewareVoList().get(childPosition);
                if (!CheckUtils.isEmpty(mChildEntity.getPlanWordUrl())) {
                    String docTitle = mChildEntity.getDocTitle();
                    String previewUrl = URL.getInstance().officeappsPPT + mChildEntity.getPlanWordUrl() + StaticValue.EMBER;
                    IntentUtil.startActivity(context, WebViewActivity.class,
                            new Intent().putExtra("title", docTitle)
                                    .putExtra("url", previewUrl)
                                    .putExtra("chapterId", mChildEntity.getChapterId())
                                    .putExtra("isHistoryEnter",true)
                                    .putExtra("planWordId",mChildEntity.getPlanWordId()));
                }else {
                    T.show(R.string.no_resources);
                }
            }
        });

            //课堂助手
        tv_aiTeacher_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryCourseBean.CoursewareVoListBean mChildEntity =
                        mGroups.get(groupPosition).getCoursewareVoList().get(childPosition);
                if (mChildEntity.getAiTeacherTotal()!=0) {
                    IntentUtil.startActivity(context, AITeacherActivity.class, new Intent()
                            .putStringArrayListExtra("coursewareIds", mChildEntity.getCoursewareIdList())
                            .putExtra("isHistoryEnter",true)
                            .putExtra("chapterId",mChildEntity.getChapterId())
                            .putExtra("type",1));
                }else {
                    T.show(R.string.no_resources);
                }
            }
        });
        //删除
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogTool.getInstance().showdeleteDialog(context,"是否确定删除？", new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                          dialog.dismiss();
                        HistoryCourseBean.CoursewareVoListBean mChildEntity =
                                mGroups.get(groupPosition).getCoursewareVoList().get(childPosition);
                            context.deleteCourseware(mChildEntity.getId(),groupPosition,mChildEntity,childPosition);
                    }
                });

            }
        });
          //预览ppt
        ly_ppt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPPT(mChildEntity,groupPosition,childPosition);
            }
        });
        // Opens the activity's options dialog for this entry, passing its id, positions and bean.
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryCourseBean.CoursewareVoListBean mChildEntity =
                        mGroups.get(groupPosition).getCoursewareVoList().get(childPosition);
                context.showHistoryPrepareDialog(mChildEntity.getId(),groupPosition,mChildEntity,childPosition);
            }
        });
        // Asks the activity to regenerate this entry, passing the bean and both positions.
        img_again_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryCourseBean.CoursewareVoListBean mChildEntity =
                        mGroups.get(groupPosition).getCoursewareVoList().get(childPosition);
                context.createCourseware(mChildEntity,groupPosition,childPosition);

            }
        });

    }

    /**
     * Opens the courseware preview only when generation has succeeded (status 1); for status 0 or
     * 2 the tap does nothing and shows no message.
     */
    private void goPPT(HistoryCourseBean.CoursewareVoListBean mChildEntity,int groupPosition, int
                       childPosition) {
        if (mChildEntity.getGenerateStatus()==1){//备课状态(0-生成中；1-生成成功；2-生成失败)
            HistoryCourseBean.CoursewareVoListBean childEntity =
                    mGroups.get(groupPosition).getCoursewareVoList().get(childPosition);
            // The preview URL is the coursewarePreview prefix followed by the entry id, opened
            // with the title bar hidden.
            String previewUrl = URL.getInstance().coursewarePreview + childEntity.getId();
            IntentUtil.startActivity(context, WebViewLanActivity.class,
                    new Intent()
                            .putExtra("url", previewUrl)
                            .putExtra("isHideBar",true));

        }
    }
    /**
     * Reads the expand flag stored on the group bean; an out-of-range position throws from
     * mGroups.get.
     */
    public boolean isExpand(int groupPosition){
        HistoryCourseBean mListBean = mGroups.get(groupPosition);
        return mListBean.isExpand();
    }
}
