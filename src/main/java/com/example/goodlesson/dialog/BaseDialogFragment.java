/*
 * Sizes, places and configures the window of a dialog fragment from a small set of settings that
 * callers chain in before the dialog starts. onStart calls initParams, which turns those settings
 * into window layout attributes and applies setCancelable. onSaveInstanceState writes the settings
 * to the state bundle, and recoverData reads them back at the start of onCreate, so a recreated
 * dialog keeps its layout. Subclasses report clicks through DialogSubmitListener and can opt into
 * EventBus through useEventBus.
 */
package com.example.goodlesson.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.example.goodlesson.R;
import com.example.goodlesson.utils.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Bundle keys; each must be the same in onSaveInstanceState and in recoverData.
     */
    private static final String MARGIN = "margin";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String BOTTOM = "show_bottom";
    private static final String ANIM = "anim_style";
    private static final String CANCEL = "out_cancel";
    private static final String LAYOUT = "layout_id";
    private static final String TOP = "show_top";
    private static final String WRAP = "with_wrap";
    private static final String FULL = "is_full";

    private int margin;
    private int width;
    private int height;

    private boolean showBottom;
    private boolean showTop;
    /**
     * With no setters called, the dialog is cancelable and its width wraps its content.
     */
    private boolean outCancel = true;
    private boolean isWithWrap = true;
    private boolean isFull = false;

    @StyleRes
    private int animStyle;

    protected Activity activity;

    /**
     * Callers set this and subclasses invoke it; onDestroy clears it.
     */
    public DialogSubmitListener mDialogSubmitListener;

    public interface DialogSubmitListener {
        void onSubmitClick(int viewId, Object data);
    }

    public void setOnSubmitClickListener(DialogSubmitListener mDialogSubmitListener) {
        this.mDialogSubmitListener = mDialogSubmitListener;
    }

    public Resources getResource() {
        return resources;
    }

    protected Resources resources;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring first lets saved values replace the field defaults before anything reads them.
        recoverData(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen);
        resources = getActivity().getResources();
        activity = getActivity();
        // useEventBus must give the same answer here and in onDestroy, so that each register is
        // paired with an unregister.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Restores every setting that onSaveInstanceState kept.
     */
    private void recoverData(@Nullable Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            margin = savedInstanceState.getInt(MARGIN);
            width = savedInstanceState.getInt(WIDTH);
            height = savedInstanceState.getInt(HEIGHT);
            showBottom = savedInstanceState.getBoolean(BOTTOM);
            outCancel = savedInstanceState.getBoolean(CANCEL);
            animStyle = savedInstanceState.getInt(ANIM);
            showTop = savedInstanceState.getBoolean(TOP);
            // Only this read passes a fallback of true; the other keys fall back to 0 or false
            // when absent.
            isWithWrap = savedInstanceState.getBoolean(WRAP, true);
            isFull = savedInstanceState.getBoolean(FULL);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Layout is applied here, after onCreateView, so a setter that a subclass calls while
        // building its view, such as setIsFull(true), still takes effect.
        initParams();
    }

    private void initParams() {
        final Window window = getDialog().getWindow();

        // Full mode makes the window match the parent in both directions and skips the gravity,
        // animation and size settings.
        if (isFull) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (null != window) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
        } else {
            if (null != window) {
                window.setWindowAnimations(animStyle);

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (showBottom) {
                    layoutParams.gravity = Gravity.BOTTOM;
                }

                // Checked after showBottom, so with both flags set the window sits at the top.
                if (showTop) {
                    layoutParams.gravity = Gravity.TOP;
                }


                // Wrap width ignores width and margin. Otherwise a zero width fills the window
                // minus two margins: if getWindowWidth gives 1080 and dip2px(margin) gives 48, the
                // width is 1080 - 96 = 984. A nonzero width goes through dip2px alone.
                if (isWithWrap) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    if (width == 0) {
                        layoutParams.width = DisplayUtil.getWindowWidth(activity) - DisplayUtil
                                .dip2px(activity, margin) * 2;
                    } else {
                        layoutParams.width = DisplayUtil.dip2px(activity, width);
                    }
                }

                // A zero height wraps the content; any other value goes through dip2px.
                if (height == 0) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    layoutParams.height = DisplayUtil.dip2px(activity, height);
                }

                window.setAttributes(layoutParams);
            }
        }

        setCancelable(outCancel);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Any key added here needs a matching read in recoverData, or that setting resets on
        // recreation.
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, margin);
        outState.putInt(WIDTH, width);
        outState.putInt(HEIGHT, height);
        outState.putBoolean(BOTTOM, showBottom);
        outState.putBoolean(CANCEL, outCancel);
        outState.putInt(ANIM, animStyle);
        outState.putBoolean(TOP, showTop);
        outState.putBoolean(WRAP, isWithWrap);
        outState.putBoolean(FULL, isFull);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDialogSubmitListener = null;
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract void initView();

    protected void initListener() {
    }

    /**
     * The text is trimmed, so input made only of spaces comes back as an empty string.
     */
    protected String getText(TextView view) {

        return view.getText().toString().trim();
    }

    /**
     * Setters store the value and return this for chaining; the window changes only when
     * initParams next runs in onStart.
     */
    public BaseDialogFragment setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseDialogFragment setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseDialogFragment setHeight(int height) {
        this.height = height;
        return this;
    }


    public BaseDialogFragment setIsFull(boolean isFull) {
        this.isFull = isFull;
        return this;
    }

    public BaseDialogFragment setShowTop(boolean showTop) {
        this.showTop = showTop;
        return this;
    }


    public BaseDialogFragment setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseDialogFragment setIsWithWrap(boolean isWithWrap) {
        this.isWithWrap = isWithWrap;
        return this;
    }

    public BaseDialogFragment setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from showing, such as a commit after the state has been saved, is
        // swallowed, so the call can return with no dialog shown.
        try {
            super.show(manager, tag);
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        // Exceptions from dismissing are swallowed the same way.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Returns false here; a subclass returns true to be registered with the default EventBus for
     * its lifetime.
     */
    protected boolean useEventBus() {
        return false;
    }
}
