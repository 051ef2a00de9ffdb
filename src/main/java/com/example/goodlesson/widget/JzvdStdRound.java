package com.example.goodlesson.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import cn.jzvd.JzvdStd;

import com.example.goodlesson.Interface.OnCompletionListener;

/**
 * JzvdStd with rounded corners. It tells a listener when playback reaches the end on its own,
 * and lets other classes start playback through clickStart().
 */
public class JzvdStdRound extends JzvdStd {
    private OnCompletionListener mOnCompletionListener;

    public JzvdStdRound(Context context) {
        super(context);
        setRoundCorner();
    }

    public JzvdStdRound(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRoundCorner();
    }

    private void setRoundCorner() {
        final float radius = 5 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        this.mOnCompletionListener = onCompletionListener;
    }

    /**
     * Called when the video has played to the end (not when it is reset or released).
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion();
        }
    }

    /**
     * Public so that list adapters can start the player from their own start-button listener.
     */
    @Override
    public void clickStart() {
        super.clickStart();
    }
}
