package com.example.goodlesson.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Container that shows either its own children from the layout (the content) or one state view:
 * a loading spinner or an empty text. The state views are built in code the first time they are
 * needed.
 */
public class MultipleStatusView extends RelativeLayout {
    private final List<View> mContentViews = new ArrayList<>();
    private View mLoadingView;
    private View mEmptyView;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every child declared in the layout counts as content.
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = new ProgressBar(getContext());
            addStateView(mLoadingView);
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            TextView empty = new TextView(getContext());
            empty.setText("暂无数据");
            empty.setTextColor(Color.parseColor("#999999"));
            empty.setTextSize(14);
            mEmptyView = empty;
            addStateView(mEmptyView);
        }
        show(mEmptyView);
    }

    public void showContent() {
        show(null);
    }

    private void addStateView(View view) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(view, params);
    }

    /**
     * Shows the given state view and hides the others; null shows the content.
     */
    private void show(View stateView) {
        for (View content : mContentViews) {
            content.setVisibility(stateView == null ? VISIBLE : GONE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(mLoadingView == stateView ? VISIBLE : GONE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(mEmptyView == stateView ? VISIBLE : GONE);
        }
    }
}
