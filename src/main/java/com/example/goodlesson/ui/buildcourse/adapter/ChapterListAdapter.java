/*
 * Shows a two-level chapter tree in one RecyclerView. Units are first-level rows and their
 * sections are second-level rows, and the user can pick one selectable row at a time. Each
 * provider draws its row from the bean's flags and counters. On a selecting click, a provider
 * clears the check flag of every node in getData(), sets it on the chosen node, redraws the list
 * and passes the chosen chapter's id, name and update time to the OnCheckedListener. A unit row
 * that has children expands or collapses instead of selecting.
 */
package com.example.goodlesson.ui.buildcourse.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.buildcourse.bean.EchapterBean;
import com.example.goodlesson.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChapterListAdapter extends BaseNodeAdapter {

    private List<EchapterBean.ChildrenBean> mChoseData = new ArrayList<>();
    private String copyBookId;
    private String copyChapterId;
    /**
     * Receives each completed selection; it may stay null, and every call site checks for that
     * before calling it.
     */
    private OnCheckedListener mOnCheckListener;
    private String bookId;

    /**
     * Registers both providers, whose view types 1 and 2 must match what getItemType returns. Only
     * the unit provider registers the check icon as a child click target, so sections select
     * through a whole-row click instead.
     */
    public ChapterListAdapter(String copyBookId, String copyChapterId, String bookId) {
        this.copyBookId = copyBookId;
        this.copyChapterId = copyChapterId;
        BuildCourseFirstProvider provider = new BuildCourseFirstProvider();
        provider.addChildClickViewIds(R.id.check);
        addNodeProvider(provider);
        BuildCourseSecondProvider provider1 = new BuildCourseSecondProvider();
        addNodeProvider(provider1);
    }


    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> list, int position) {
        BaseNode node = list.get(position);
        if (node instanceof EchapterBean) {
            return 1;
        } else if (node instanceof EchapterBean.ChildrenBean) {
            return 2;
        }
        return -1;
    }


    //一级节点 单元
    public class BuildCourseFirstProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_expandable_lv0;
        }

        /**
         * Draws a unit row. The arrow, badge and check icon are set in both branches of each test
         * because a recycled view keeps whatever the previous row left on it.
         */
        @Override
        public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode baseNode) {

            EchapterBean item = (EchapterBean) baseNode;
            helper.setText(R.id.unitName, item.getChapterName());
            ImageView iv = helper.getView(R.id.iv);

            if (item.isExpanded()) {
                iv.setImageResource(R.mipmap.arrow_r);
            } else {
                iv.setImageResource(R.mipmap.arrow_b);
            }

            TextView coursewareTotal = helper.getView(R.id.tv_courseware_total);
            ImageView check = helper.getView(R.id.check);
            // For a unit without a module the check icon is INVISIBLE rather than GONE, so it
            // still takes up its space in the row.
            if (item.isHasModule()) {
                check.setVisibility(View.VISIBLE);
            } else {
                check.setVisibility(View.INVISIBLE);
            }

            // The arrow is hidden when the unit has no children. onClick reads this visibility to
            // choose between expanding and selecting, so both must stay in step.
            iv.setVisibility(CheckUtils.isEmpty(item.getChildren()) ? View.GONE : View.VISIBLE);

            // Badge precedence: a nonzero count of coursewares being generated wins and shows the
            // generating text. Otherwise a nonzero total shows the prepared count, so creating 0
            // and total 3 gives the orange badge with 3. When both are zero the badge is hidden.
            if (item.getCreatingCoursewareTotal() == 0) {
                if (item.getCoursewareTotal() == 0) {
                    coursewareTotal.setVisibility(View.GONE);
                    // Text, color and background are reset even though the badge is gone, so a
                    // recycled view that showed a count carries nothing over.
                    coursewareTotal.setText("");
                    coursewareTotal.setTextColor(getContext().getResources().getColor(R.color.login_text));
                    coursewareTotal.setBackgroundResource(R.drawable.transparent);
                } else {
                    coursewareTotal.setVisibility(View.VISIBLE);
                    coursewareTotal.setText("已备课" + item.getCoursewareTotal() + "次");
                    coursewareTotal.setTextColor(getContext().getResources().getColor(R.color.orange));
                    coursewareTotal.setBackgroundResource(R.drawable.added_transparent_new_course);
                }
            } else {
                coursewareTotal.setVisibility(View.VISIBLE);
                coursewareTotal.setText("课件生成中");
                coursewareTotal.setTextColor(getContext().getResources().getColor(R.color.orange));
                coursewareTotal.setBackgroundResource(R.drawable.added_transparent_new_course);
            }

            if (item.isCheck()) {
                check.setImageResource(R.mipmap.added_subject_check);
            } else {
                check.setImageResource(R.mipmap.added_subject_no_check);
            }
        }

        @Override
        public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
            super.onChildClick(helper, view, data, position);
            if (view.getId() == R.id.check && view.getVisibility() == View.VISIBLE) {

                EchapterBean element = (EchapterBean) data;
                // Single selection: every unit and section in the adapter's list is unchecked
                // before the tapped unit is checked.
                List<BaseNode> list = getData();
                for (int i = 0; i < list.size(); i++) {
                    BaseNode entity = list.get(i);
                    if (entity instanceof EchapterBean) {
                        ((EchapterBean) entity).setCheck(false);
                    } else if (entity instanceof EchapterBean.ChildrenBean) {
                        ((EchapterBean.ChildrenBean) entity).setCheck(false);
                    }
                }

                element.setCheck(true);
                // A full refresh is used because the previously checked row can be anywhere in the
                // list.
                getAdapter().notifyDataSetChanged();
                if (mOnCheckListener != null && element.isHasModule()) {
                    mOnCheckListener.onCheckedChanged(element.getChapterId(), element.getChapterName(), element.getUpdateTime());
                }

            }
        }

        @Override
        public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {

            ImageView arrow = view.findViewById(R.id.iv);
            EchapterBean item = (EchapterBean) data;
            if (arrow.getVisibility() == View.VISIBLE) {

                if (item.isExpanded()) {
                    getAdapter().collapse(position);
                } else {
                    getAdapter().expand(position);
                }
            } else {//没有二级子节点才有选择

                if (item.isHasModule()) {
                    // Same clear-then-check sequence as onChildClick, so a row tap and an icon tap
                    // leave the same selection.
                    List<BaseNode> list = getData();
                    for (int i = 0; i < list.size(); i++) {
                        BaseNode datum = list.get(i);
                        if (datum instanceof EchapterBean) {
                            ((EchapterBean) datum).setCheck(false);
                        } else if (datum instanceof EchapterBean.ChildrenBean) {
                            ((EchapterBean.ChildrenBean) datum).setCheck(false);
                        }
                    }

                    item.setCheck(true);
                    getAdapter().notifyDataSetChanged();
                    if (mOnCheckListener != null && item.isHasModule()) {
                        mOnCheckListener.onCheckedChanged(item.getChapterId(), item.getChapterName(), item.getUpdateTime());
                    }
                }
            }
        }
    }

    //二级节点
    public class BuildCourseSecondProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_build_course_second;
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode baseNode) {
            EchapterBean.ChildrenBean item = (EchapterBean.ChildrenBean) baseNode;
            TextView name = helper.getView(R.id.name);
            TextView coursewareTotal = helper.getView(R.id.tv_courseware_total);
            ImageView check = helper.getView(R.id.check);
            name.setText(item.getChapterName());
            if (item.isHasModule()) {
                name.setTextColor(getContext().getResources().getColor(R.color.subject_font));
                check.setVisibility(View.VISIBLE);
            } else {
                name.setTextColor(getContext().getResources().getColor(R.color.build_glay));
                check.setVisibility(View.INVISIBLE);
            }

            // Same badge precedence as the unit row: the generating count first, then the prepared
            // total, otherwise the badge is hidden.
            if (item.getCreatingCoursewareTotal() == 0) {
                if (item.getCoursewareTotal() == 0) {
                    coursewareTotal.setVisibility(View.GONE);
                    coursewareTotal.setText("");
                    coursewareTotal.setTextColor(getContext().getResources().getColor(R.color.login_text));
                    coursewareTotal.setBackgroundResource(R.drawable.transparent);
                } else {
                    coursewareTotal.setVisibility(View.VISIBLE);
                    coursewareTotal.setText("已备课" + item.getCoursewareTotal() + "次");
                    coursewareTotal.setTextColor(getContext().getResources().getColor(R.color.orange));
                    coursewareTotal.setBackgroundResource(R.drawable.added_transparent_new_course);
                }
            } else {
                coursewareTotal.setVisibility(View.VISIBLE);
                coursewareTotal.setText("课件生成中");
                coursewareTotal.setTextColor(getContext().getResources().getColor(R.color.orange));
                coursewareTotal.setBackgroundResource(R.drawable.added_transparent_new_course);
            }

            if (item.isCheck()) {
                check.setImageResource(R.mipmap.added_subject_check);
            } else {
                check.setImageResource(R.mipmap.added_subject_no_check);
            }
        }

        @Override
        public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {

            EchapterBean.ChildrenBean element = (EchapterBean.ChildrenBean) data;
            List<BaseNode> list = getData();
            EchapterBean.ChildrenBean mBody = null;
            for (BaseNode baseNode : list) {
                // Units are unchecked only when the clicked section has a module to select instead.
                if (baseNode instanceof EchapterBean && element.isHasModule()) {
                    ((EchapterBean) baseNode).setCheck(false);
                }

                // When the clicked section has no module, sections keep their state too, so that
                // click changes no selection.
                if (baseNode instanceof EchapterBean.ChildrenBean && element.isHasModule()) {
                    ((EchapterBean.ChildrenBean) baseNode).setCheck(false);
                    // Matching is by chapterId, not by object, so two sections that share an id
                    // would both end checked.
                    if (element.getChapterId().equals(((EchapterBean.ChildrenBean) baseNode).getChapterId())) {
                        ((EchapterBean.ChildrenBean) baseNode).setCheck(true);
                        mBody = element;

                    }
                }
            }
            // Redraws every row, even when the clicked section had no module and nothing changed.
            getAdapter().notifyDataSetChanged();
            if (element.isHasModule() & (mOnCheckListener != null)) {
                mOnCheckListener.onCheckedChanged(mBody.getChapterId(), mBody.getChapterName(), mBody.getUpdateTime());
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnCheckedChangeListener(OnCheckedListener listener) {
        this.mOnCheckListener = listener;
    }

    /**
     * Callback for a completed selection, carrying the chosen chapter's id, name and update time
     * as the bean returns them.
     */
    public interface OnCheckedListener {
        void onCheckedChanged(String chapterId, String chapterName, String updateTime);
    }

}
