package com.example.goodlesson.mvp;

import android.view.View;

/**
 * Helper that shows or hides views, shows toasts and receives lifecycle calls from its activity.
 * XActivity creates one lazily and forwards onPause to pause() and onDestroy to destory(); its
 * onResume does not call resume().
 */
public interface VDelegate {

    /**
     *显示隐藏
     *
     * @param isRefresh 是否刷新
     * @param viewGroupItem
     */
    void visible(boolean isRefresh, View viewGroupItem);

    /**
     * 隐藏
     *
     * @param viewGroupItem
     */
    void inVisible(View viewGroupItem);

    /**
     *
     * @param isRefresh 是否刷新
     * @param viewGroupItem
     */
    void gone(boolean isRefresh, View viewGroupItem);
    /**
     * 短暂显示Toast提示(来自String)
     */
    void toastShort(String text);

    /**
     * 长时间显示Toast提示(来自String)
     */
    void toastLong(String text);

    /**
     * activity 调用 onResume()
     */
    void resume();

    /**
     * activity 调用 onPause()
     */
    void pause();

    /**
     * activity 调用 onDestroy()
     */
    void destory();


}
