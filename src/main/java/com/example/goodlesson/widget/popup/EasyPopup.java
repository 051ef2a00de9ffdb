package com.example.goodlesson.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Builder-style helper around a PopupWindow: set the context and layout, optionally a listener
 * that sets up the inflated views, call apply(), then show it next to an anchor view.
 */
public class EasyPopup {
    // Vertical position against the anchor.
    public static final int Y_CENTER = 0;
    public static final int Y_ABOVE = 1;
    public static final int Y_BELOW = 2;
    public static final int Y_ALIGN_TOP = 3;
    public static final int Y_ALIGN_BOTTOM = 4;
    // Horizontal position against the anchor.
    public static final int X_CENTER = 0;
    public static final int X_LEFT = 1;
    public static final int X_RIGHT = 2;
    public static final int X_ALIGN_LEFT = 3;
    public static final int X_ALIGN_RIGHT = 4;

    private Context mContext;
    private int mLayoutId;
    private View mContentView;
    private OnViewListener mOnViewListener;
    private boolean mFocusAndOutsideEnable = true;
    private PopupWindow mPopupWindow;

    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContext(Context context) {
        this.mContext = context;
        return this;
    }

    public EasyPopup setContentView(int layoutId) {
        this.mLayoutId = layoutId;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener onViewListener) {
        this.mOnViewListener = onViewListener;
        return this;
    }

    /**
     * With false the popup takes no focus and outside touches do not dismiss it.
     */
    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.mFocusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    /**
     * Inflates the layout, builds the PopupWindow and hands the views to the listener.
     */
    public EasyPopup apply() {
        mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        mPopupWindow = new PopupWindow(mContentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        if (mOnViewListener != null) {
            mOnViewListener.initViews(mContentView, this);
        }
        return this;
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        showAtAnchorView(anchor, yGravity, xGravity, 0, 0);
    }

    /**
     * Places the popup by the anchor using the Y_ and X_ constants; x and y are extra offsets in
     * pixels.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popWidth = mContentView.getMeasuredWidth();
        int popHeight = mContentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();

        // Offsets are relative to the anchor's bottom-left corner, as showAsDropDown expects.
        int offsetY;
        switch (yGravity) {
            case Y_ABOVE:
                offsetY = -(anchorHeight + popHeight);
                break;
            case Y_BELOW:
                offsetY = 0;
                break;
            case Y_ALIGN_TOP:
                offsetY = -anchorHeight;
                break;
            case Y_ALIGN_BOTTOM:
                offsetY = -popHeight;
                break;
            default:
                offsetY = -(anchorHeight + popHeight) / 2;
                break;
        }
        int offsetX;
        switch (xGravity) {
            case X_LEFT:
                offsetX = -popWidth;
                break;
            case X_RIGHT:
                offsetX = anchorWidth;
                break;
            case X_ALIGN_LEFT:
                offsetX = 0;
                break;
            case X_ALIGN_RIGHT:
                offsetX = anchorWidth - popWidth;
                break;
            default:
                offsetX = (anchorWidth - popWidth) / 2;
                break;
        }
        mPopupWindow.showAsDropDown(anchor, offsetX + x, offsetY + y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
