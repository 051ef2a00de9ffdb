// Stand-in for the outside library com.lihang (ShadowLayout); written for this app, not the library's code.
package com.lihang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn as a rounded card: its fill is the colour of the background it was given
 * (white without one), its corners follow the corner setters, and a platform elevation shadow is
 * shown unless the bottom shadow is hidden.
 */
public class ShadowLayout extends FrameLayout {

    private final GradientDrawable mCard = new GradientDrawable();
    private final float mShadowElevation;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShadowElevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        mCard.setColor(getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) getBackground()).getColor() : Color.WHITE);
        setBackground(mCard);
        setElevation(mShadowElevation);
    }

    /**
     * Hides the shadow under the card, e.g. where it joins the card below.
     */
    public void setShadowHiddenBottom(boolean hidden) {
        setElevation(hidden ? 0 : mShadowElevation);
    }

    /**
     * Radii in pixels of the four corners.
     */
    public void setSpecialCorner(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        mCard.setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop,
                rightBottom, rightBottom, leftBottom, leftBottom});
    }

    /**
     * The same radius in pixels for all four corners.
     */
    public void setCornerRadius(int radius) {
        mCard.setCornerRadius(radius);
    }
}
