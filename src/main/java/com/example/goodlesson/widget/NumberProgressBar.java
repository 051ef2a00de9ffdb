/*
 * setProgress clamps the value and invalidates the view. onMeasure takes the height from the text,
 * and onDraw lays out the reached bar, the text and the unreached bar from left to right using the
 * current width. Colours, text size and the dp lengths are fixed once in the constructor.
 */
package com.example.goodlesson.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal progress bar (0-100): the reached part, then the percentage text, then the rest of
 * the bar.
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;

    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both lengths are converted to pixels once in the constructor, through dp.
     */
    private final float mBarHeight;
    private final float mTextOffset;
    private int mProgress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBarHeight = dp(2);
        mTextOffset = dp(3);
        mReachedPaint.setColor(Color.parseColor("#3F8CFF"));
        mUnreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        mTextPaint.setColor(Color.parseColor("#3F8CFF"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    /**
     * Scales by display density, e.g. 2 dp at density 3 gives 6 px.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Values outside 0-100 are clamped.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content the height is the text height plus padding.
        int textHeight = (int) (mTextPaint.descent() - mTextPaint.ascent());
        // resolveSize keeps the text height under wrap_content, caps it at the limit under
        // AT_MOST, and uses the given size under EXACTLY.
        int height = resolveSize(textHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // getDefaultSize takes the spec's size for both AT_MOST and EXACTLY, so wrap_content fills
        // the available width.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The track length left after reserving the text and a gap on each side of it. It is
        // clamped at 0 when the view is narrower than the text.
        float available = right - left - textWidth - mTextOffset * 2;
        if (available < 0) {
            available = 0;
        }

        // Example: width 300, no padding, text 30 wide, gap 6 → available 258; at 50 the reached
        // bar ends at 129.
        float reachedEnd = left + available * mProgress / MAX;
        if (mProgress > 0) {
            canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mReachedPaint);
        }

        // At 0 there is no reached bar, so the text starts at the left edge with no leading gap.
        float textStart = mProgress > 0 ? reachedEnd + mTextOffset : left;
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);

        float unreachedStart = textStart + textWidth + mTextOffset;
        // Example: at 50 the text runs 135–165 and the grey bar runs 171–300. At 100 the text ends
        // at 294 and the bar would start at 300, so it is skipped.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, right, centerY + mBarHeight / 2, mUnreachedPaint);
        }
    }
}
