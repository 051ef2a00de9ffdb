/*
 * Sets a view's height so that it keeps the drawable's aspect ratio at full window width. For
 * example, a 750×300 drawable on a 1080-px-wide window gives 0.4 × 1080 = 432 px.
 */
package com.example.goodlesson.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * 根据图片的宽高比例和屏幕宽度设置控件高度
 */
public class FitterView {

    public static void fitterView(Context context, View view, int res){
        Drawable mDrawable = context.getResources().getDrawable(res);
        int width = mDrawable.getIntrinsicWidth();
        int height = mDrawable.getIntrinsicHeight();

        float persent = height*1.0f/width;

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) (persent *DisplayUtil.getWindowWidth(context));
        view.setLayoutParams(params);

    }
}
