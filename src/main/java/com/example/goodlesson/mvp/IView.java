/*
 * Hooks a screen supplies to its base activity. XActivity calls them in a fixed order during
 * onCreate: newP, then getLayoutId, bindUI and bindEvent, then useEventBus, initData and
 * initListener. getOptionsMenuId is called later, while the options menu is built.
 */
package com.example.goodlesson.mvp;

import android.os.Bundle;
import android.view.View;

public interface IView<P> {

    /**
     * 创建P
     *
     * @return
     */
    P newP();

    /**
     * 绑定布局
     *
     * @return
     */
    int getLayoutId();

    /**
     * 绑定菜单
     *
     * @return
     */
    int getOptionsMenuId();

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    void initData(Bundle savedInstanceState);

    /**
     * 绑定UI
     * @param rootView
     */
    void bindUI(View rootView);

    /**
     * 绑定事件
     */
    void bindEvent();

    /**
     * 是否绑定eventBus
     * @return
     */
    boolean useEventBus();

    /**
     * 设置监听
     */
    void initListener();

}
