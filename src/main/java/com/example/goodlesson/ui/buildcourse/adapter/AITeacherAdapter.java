/*
 * Shows a two-level expandable list: each VieoPlayBean is a header row that expands to ModuleBean
 * rows, each holding a video player, a grid of slide thumbnails and a lesson text with two tabs.
 * getItemType maps each node to 1 or 2, and these numbers must match the view types of the two
 * providers registered in the constructor, which inflate and bind the rows. Taps on a header go to
 * BuildCourseFirstProvider.onClick, which expands or collapses it, and taps on registered child
 * views of a content row go to BuildCourseSecondProvider.onChildClick. Starting a video is
 * reported to the OnStartVideoListener passed in, while slide and text taps open
 * CoursePlayActivity or DocTextActivity.
 */
package com.example.goodlesson.ui.buildcourse.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.goodlesson.Interface.OnStartVideoListener;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.buildcourse.CoursePlayActivity;
import com.example.goodlesson.ui.buildcourse.DocTextActivity;
import com.example.goodlesson.ui.buildcourse.bean.ModuleBean;
import com.example.goodlesson.ui.buildcourse.bean.VieoPlayBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.DisplayUtil;
import com.example.goodlesson.utils.GlideUtils;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.widget.JzvdStdRound;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AITeacherAdapter extends BaseNodeAdapter {
    private OnCheckedListener mOnCheckListener;

    public AITeacherAdapter(OnStartVideoListener mOnStartVideoListener) {
        // Provider order does not matter; each is matched by its getItemViewType value against
        // what getItemType returns.
        addNodeProvider(new BuildCourseFirstProvider());//一阶节点
        BuildCourseSecondProvider buildCourseSecondProvider = new BuildCourseSecondProvider(mOnStartVideoListener);
        // Only the views listed here send their taps to onChildClick; any other view in the
        // content row gets no child-click callback from the adapter.
        buildCourseSecondProvider.addChildClickViewIds(R.id.tv_tab1, R.id.tv_tab2, R.id.tv_more_image,R.id.ly_docText);
        addNodeProvider(buildCourseSecondProvider);

    }


    //多布局动态data
    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        // The node's class alone decides the row layout: 1 selects the header provider and 2 the
        // content provider.
        BaseNode node = data.get(position);
        if (node instanceof VieoPlayBean) {
            return 1;   //项目节点
        } else if (node instanceof ModuleBean) {
            return 2;   //项目展开内容节点
        }


        // Any other node type gets -1, for which no provider is registered.
        return -1;
    }

    public void setOnCheckedChangeListener(OnCheckedListener onCheckedChangeListener) {
        mOnCheckListener = onCheckedChangeListener;
    }

    /**
     * Reports a uuid and courseware id pair to whoever registers through
     * setOnCheckedChangeListener.
     */
    public interface OnCheckedListener {
        void onCheckedChanged(String uuid, String coursewareId);
    }

    /**
     * 一级
     */
    public class BuildCourseFirstProvider extends BaseNodeProvider {

        /**
         * Must stay equal to the value getItemType returns for VieoPlayBean.
         */
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ai_teacher_lv0;
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode data) {
            // The cast holds because getItemType only routes VieoPlayBean nodes to view type 1.
            VieoPlayBean vieoPlayBean = (VieoPlayBean) data;
            helper.setText(R.id.unitName, vieoPlayBean.getCoursewareName());
            ShadowLayout shadowLayout = helper.getView(R.id.shadow_layout);
            ImageView mImageView = helper.getView(R.id.iv);
            // The 8 dp corner is converted to pixels for the current screen density before it is
            // handed to ShadowLayout.
            int corner = DisplayUtil.dip2px(getContext(), 8);
            // Because convert reads isExpanded, the header's corners, shadow and arrow follow the
            // expand state each time the row is bound.
            if (vieoPlayBean.isExpanded()) {
                //展开时隐藏底部阴影
                shadowLayout.setShadowHiddenBottom(true);
                //展开时只保留上方两个圆角
                shadowLayout.setSpecialCorner(corner, corner, 0, 0);
                mImageView.setImageResource(R.mipmap.course_details_arrow_r);
            } else {
                shadowLayout.setCornerRadius(corner);
                shadowLayout.setShadowHiddenBottom(false);
                mImageView.setImageResource(R.mipmap.course_details_arrow_b);
            }
        }

        @Override
        public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {

            // Expanding inserts the header's child nodes below it and collapsing removes them,
            // both by the header's adapter position.
            VieoPlayBean firstNode = (VieoPlayBean) data;
            if (firstNode.isExpanded()) {
                getAdapter().collapse(position);

            } else {
                getAdapter().expand(position);
            }

        }


    }

    /**
     * 二级
     */
    public class BuildCourseSecondProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ai_teacher_lv1;
        }

        /**
         * Receives the video id each time a player in a content row is started.
         */
        private OnStartVideoListener mOnStartVideoListener;


        public BuildCourseSecondProvider(OnStartVideoListener mOnStartVideoListener) {
            this.mOnStartVideoListener = mOnStartVideoListener;
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, @NotNull BaseNode item) {
            // The cast holds because getItemType only routes ModuleBean nodes to view type 2.
            ModuleBean mModuleBean = (ModuleBean) item;
            TextView textDoc = holder.getView(R.id.docText);
            RecyclerView recycler_view = holder.getView(R.id.recycler_view);
            JzvdStdRound mJzvdStd=holder.getView(R.id.jz_video);
            TextView tvLookMore = holder.getView(R.id.tv_look_more);
            LinearLayout ly_docText = holder.getView(R.id.ly_docText);
            LinearLayout ly_ppt = holder.getView(R.id.ly_ppt);
            TextView mTvTab1 = holder.getView(R.id.tv_tab1);
            TextView mTvTab2 = holder.getView(R.id.tv_tab2);
            // The label counts the full slide list, not the shortened preview: with 10 slides it
            // reads 10 while the grid shows 6.
            holder.setText(R.id.tv_more_image, "课件播放" + "(" + mModuleBean.getSlideContentList().size() + "张)");
            SlideAdapter slideAdapter;
            // A new SlideAdapter is built on every bind, so a recycled row never keeps the
            // previous module's slides.
            if (!CheckUtils.isEmpty(mModuleBean.getSlideContentList())) {
                if (mModuleBean.getSlideContentList().size() > 5) {
                    List<ModuleBean.CoursewareListBean.SlideContentListBean> mList = new ArrayList<>();
                    // Lists longer than five are cut to their first six items; for example 7
                    // slides become indices 0 to 5, two rows in the three-column grid, while lists
                    // of five or fewer are shown whole.
                    mList.addAll(mModuleBean.getSlideContentList().subList(0,6));
                    slideAdapter = new SlideAdapter(mList);

                } else {
                    slideAdapter = new SlideAdapter(mModuleBean.getSlideContentList());
                }
            } else {
                slideAdapter = new SlideAdapter(mModuleBean.getSlideContentList());
            }
            //视频高度按可用宽度的固定比例计算
            int width = (DisplayUtil.getWindowWidth(getContext())-DisplayUtil.dip2px(getContext(),80));
            // Takes the window width minus 80 dp and scales it by a fixed factor; an available
            // width of 1000 px gives a player height of 538 px after truncation.
            int jzvdStdHeight = (int) (width * 0.53898305f);
            ViewGroup.LayoutParams layoutParams = mJzvdStd.getLayoutParams();
            layoutParams.height = jzvdStdHeight;
            // The listener is replaced on every bind and captures this bind's module, so a
            // recycled row reports the video id of the module it now shows.
            mJzvdStd.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String videoId = mModuleBean.getVideoId();
                    mJzvdStd.clickStart();
                    // The player is started first, and only then is the listener told which video
                    // id began.
                    mOnStartVideoListener.onStartVideo(videoId);

                }

            });
            mJzvdStd.setLayoutParams(layoutParams);
            // Three columns per row, which is what the six-item preview fills in two rows.
            recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recycler_view.setAdapter(slideAdapter);
            slideAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    // Any thumbnail opens the same screen with the full slide list and the module
                    // name; the tapped position is not passed, so the preview's cut has no effect
                    // on what is played.
                    IntentUtil.startActivity(getContext(), CoursePlayActivity.class, new Intent()
                            .putExtra("parentChapterName", "")
                            .putParcelableArrayListExtra("slideData", mModuleBean.getSlideContentList())
                            .putExtra("chapterName", mModuleBean.getCoursewareName()));
                }
            });

            // The starting tab depends on whether a lesson text exists: without one the
            // placeholder is centred and the slide tab is selected; with one the text is shown
            // top-left and its tab is selected.
            if (CheckUtils.isEmpty(mModuleBean.getDocText())) {
                textDoc.setText("暂无详案");
                textDoc.setGravity(Gravity.CENTER);
                ly_docText.setVisibility(View.GONE);
                ly_ppt.setVisibility(View.VISIBLE);
                setDrawable(mTvTab1, mTvTab2, false);
            } else {
                textDoc.setGravity(Gravity.TOP|Gravity.LEFT);
                textDoc.setText(mModuleBean.getDocText());
                ly_docText.setVisibility(View.VISIBLE);
                ly_ppt.setVisibility(View.GONE);
                setDrawable(mTvTab1, mTvTab2, true);
            }

            // The look-more link only appears when there is lesson text to open.
            if (CheckUtils.isEmpty(mModuleBean.getDocText())) {
                tvLookMore.setVisibility(View.GONE);
            } else {
                tvLookMore.setVisibility(View.VISIBLE);

            }

            // Sets up the player in normal, non-fullscreen mode with an empty title.
            mJzvdStd.setUp(mModuleBean.getVideoUrl(), "", Jzvd.SCREEN_NORMAL);
            // Stores the row's position in the player so it knows which list item it belongs to.
            mJzvdStd.positionInList = getItemPosition(mModuleBean);
            // The poster is loaded into the player's own poster view with a corner radius of 5.
            GlideUtils.loadRoundImage(getContext(), mModuleBean.getVideoThumbnailUrl(), mJzvdStd.posterImageView,5);


        }


        @Override
        public void onChildClick(@NotNull BaseViewHolder holder, @NotNull View view, BaseNode data, int position) {
            // The base call runs first, then the row's views are looked up again from the holder,
            // because nothing from convert is kept between calls.
            super.onChildClick(holder, view, data, position);
            LinearLayout mLyDocText = holder.getView(R.id.ly_docText);
            LinearLayout mLyPpt = holder.getView(R.id.ly_ppt);
            TextView mTvTab1 = holder.getView(R.id.tv_tab1);
            TextView mTvTab2 = holder.getView(R.id.tv_tab2);
            ImageView mImgPlay = holder.getView(R.id.img_play);
            ModuleBean mModuleBean = (ModuleBean) data;
            // Tab switches change only the views, not the ModuleBean, so the next time the row is
            // bound it goes back to the tab chosen in convert.
            switch (view.getId()) {
                //播放
                case R.id.img_play:
                    mImgPlay.setVisibility(View.GONE);

                    break;
                case R.id.tv_more_image:
                    // Opens the same slide player as a thumbnail tap, with the same extras.
                    IntentUtil.startActivity(getContext(), CoursePlayActivity.class, new Intent()
                            .putExtra("parentChapterName", "")
                            .putParcelableArrayListExtra("slideData", mModuleBean.getSlideContentList())
                            .putExtra("chapterName", mModuleBean.getCoursewareName()));
                    break;
                case R.id.ly_docText:
                    // With no lesson text there is nothing to open, so no screen is started.
                    if(!CheckUtils.isEmpty(mModuleBean.getDocText())){
                        IntentUtil.startActivity(getContext(), DocTextActivity.class,new Intent()
                                .putExtra("docText",mModuleBean.getDocText()));

                    }


                // Shows the lesson text pane, hides the slides and marks the first tab as
                // selected.
                case R.id.tv_tab1:
                    mLyDocText.setVisibility(View.VISIBLE);
                    mLyPpt.setVisibility(View.GONE);
                    setDrawable(mTvTab1, mTvTab2, true);
                    break;
                // Shows the slides pane, hides the lesson text and marks the second tab as
                // selected.
                case R.id.tv_tab2:
                    mLyDocText.setVisibility(View.GONE);
                    mLyPpt.setVisibility(View.VISIBLE);
                    setDrawable(mTvTab1, mTvTab2, false);
                    break;
            }
        }

        /**
         * Styles the two tabs as a pair: when ischeck is true the first tab is bold, in the
         * selected colour and has the triangle drawn under it, while the second is grey with no
         * drawable; when false the two roles swap.
         */
        public void setDrawable(TextView mTvTab1, TextView mTvTab2, boolean ischeck) {
            Drawable dr = getContext().getResources().getDrawable(R.mipmap.item_al_teacher_triangle);// 返回该图片的Drawable对象
            // setCompoundDrawables draws a drawable at its own bounds, so without this line the
            // triangle would have zero size and not appear.
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());// 需要设置图片的大小
            //第一个参数为距离左边的距离，第二个参数为距离顶边的距离
            if (ischeck) {
                mTvTab1.getPaint().setFakeBoldText(true);
                mTvTab2.getPaint().setFakeBoldText(false);
                mTvTab2.setTextColor(getContext().getResources().getColor(R.color.build_glay));
                mTvTab1.setTextColor(getContext().getResources().getColor(R.color.subject_font));
                //代表左上右下.选中的底部带三角
                mTvTab1.setCompoundDrawables(null, null, null, dr);
                mTvTab2.setCompoundDrawables(null, null, null, null);
            } else {
                mTvTab2.getPaint().setFakeBoldText(true);
                mTvTab1.getPaint().setFakeBoldText(false);
                mTvTab1.setTextColor(getContext().getResources().getColor(R.color.build_glay));
                mTvTab2.setTextColor(getContext().getResources().getColor(R.color.subject_font));
                mTvTab1.setCompoundDrawables(null, null, null, null);
                mTvTab2.setCompoundDrawables(null, null, null, dr);

            }

        }


    }

    /**
     * Fills the slide preview grid with rounded thumbnail images, one per slide.
     */
    public class SlideAdapter extends BaseQuickAdapter<ModuleBean.CoursewareListBean.SlideContentListBean, BaseViewHolder> implements LoadMoreModule {

        public SlideAdapter(@Nullable List<ModuleBean.CoursewareListBean.SlideContentListBean> data) {
            super(R.layout.item_slide, data);
        }


        @Override
        protected void convert(@NotNull BaseViewHolder holder, ModuleBean.CoursewareListBean.SlideContentListBean item) {
            ImageView imgThumbnailUrl = holder.getView(R.id.img_thumbnailUrl);
            // Each thumbnail is loaded with a corner radius of 3 into the row's image view.
            GlideUtils.loadRoundImage(getContext(), item.getThumbnailUrl(), imgThumbnailUrl,3);

        }


    }


}
