/*
 * Shows guide popups anchored to a given view, each with an animated finger GIF and a tap area
 * that dismisses the popup and opens another screen. One shared instance is reached through
 * getInstance and held by a nested holder class. The history and subject guides use EasyPopup and
 * build their views in its initViews callback. The build-course guide uses CustomPopWindow and
 * returns it, so the caller can dismiss it later. The first two catch IllegalStateException and
 * BadTokenException raised while showing, so in those cases the guide is simply not displayed.
 */
package com.example.goodlesson.popWindowHelp;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.buildcourse.AddedSubjectActivity;
import com.example.goodlesson.ui.buildcourse.BuildNewDirectoryActivity;
import com.example.goodlesson.ui.home.HistoryPrepareActivity;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.widget.popup.EasyPopup;
import com.example.zhouwei.library.CustomPopWindow;

public class PopWindowHelp {

    private PopWindowHelp() {
    }

    /**
     * The holder class is initialized on the first call, and the JVM makes that initialization run
     * once even under concurrent calls.
     */
    public static PopWindowHelp getInstance() {
        return SingletionInternalClassHolder.instance;
    }

    private static class SingletionInternalClassHolder {
        private static final PopWindowHelp instance = new PopWindowHelp();
    }


    /**
     * Places the popup below the anchor, aligned to its right edge; tapping fl_layout closes it
     * and opens HistoryPrepareActivity.
     */
    public void showHistoryCourseGuidePop(Context context, View view) {
        try {
            EasyPopup.create()
                    .setContext(context)
                    .setContentView(R.layout.main_history_lesson_pop)
                    .setOnViewListener(new EasyPopup.OnViewListener() {
                        @Override
                        public void initViews(View view, EasyPopup basePopup) {
                            ImageView mImgFinger = view.findViewById(R.id.img_finger);
                            // RESOURCE disk caching stores the decoded GIF, so later guides avoid
                            // decoding it again.
                            Glide.with(context)
                                    .asGif()
                                    .load(R.mipmap.left_finger)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(mImgFinger);
                            view.findViewById(R.id.fl_layout).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    basePopup.dismiss();
                                    IntentUtil.startActivity(context, HistoryPrepareActivity.class);
                                }
                            });
                        }
                    })
                    .setFocusAndOutsideEnable(false)
                    .apply()
                    .showAtAnchorView(view, EasyPopup.Y_BELOW, EasyPopup.X_ALIGN_RIGHT);
        } catch (IllegalStateException | WindowManager.BadTokenException e) {
        }
    }


    /**
     * Returns the shown popup, or null when creating or showing it throws one of the caught
     * exceptions.
     */
    public CustomPopWindow showBuildCourseGuidePop(Context context, View view) {
        try {
            View contentView = LayoutInflater.from(context).inflate(R.layout.main_lesson_pop, null);
            ImageView mImgFinger = contentView.findViewById(R.id.img_finger);
            View viewClick = contentView.findViewById(R.id.fl_layout);
            Glide.with(context)
                    .asGif()
                    .load(R.mipmap.right_finger)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(mImgFinger);

            // The popup drops down from the anchor with a horizontal offset of 5 and no vertical
            // offset.
            CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                    .setView(contentView)
                    .enableOutsideTouchableDissmiss(false)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                        }
                    })
                    .create()
                    .showAsDropDown(view, 5, 0, Gravity.NO_GRAVITY);

            // The click listener is attached only after creation because it captures popWindow,
            // which must already be assigned.
            viewClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                    IntentUtil.startActivity(context, BuildNewDirectoryActivity.class);
                }
            });

            return popWindow;
        } catch (IllegalStateException | WindowManager.BadTokenException e) {
        }
        // Reached only through the catch block above.
        return null;
    }


    /**
     * Same pattern as the history guide, but centered under the anchor and opening
     * AddedSubjectActivity. It has no try/catch, so an exception while showing reaches the caller.
     */
    public void showSubjectGuidePop(Context context, View view) {
        EasyPopup.create()
                .setContext(context)
                .setContentView(R.layout.build_directory_pop)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        ImageView mImgFinger = view.findViewById(R.id.img_finger);
                        Glide.with(context)
                                .asGif()
                                .load(R.mipmap.right_finger)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(mImgFinger);
                        view.findViewById(R.id.fl_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                basePopup.dismiss();
                                IntentUtil.startActivity(context, AddedSubjectActivity.class);
                            }
                        });
                    }
                })
                .setFocusAndOutsideEnable(false)
                .apply()
                .showAtAnchorView(view, EasyPopup.Y_BELOW, EasyPopup.X_CENTER);
    }

}
