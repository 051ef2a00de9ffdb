/*
 * Binds ThirdBingActivity's fields to views in its layout and sends clicks on the back image and
 * on the WeChat and QQ rows to onViewClicked, which switches on the clicked view's id. Each
 * required view is found and type-checked when the binding is built. unbind clears the eight
 * fields and detaches the three click listeners, and it throws if called a second time.
 */
package com.example.goodlesson.ui.use;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;
import com.example.goodlesson.widget.BoldTextView;

public class ThirdBingActivity_ViewBinding implements Unbinder {
  private ThirdBingActivity target;

  /**
   * Clickable views are held here, outside the activity, so unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View imBackView;

  private View lyBingWxView;

  private View lyBingQqView;

  @UiThread
  public ThirdBingActivity_ViewBinding(ThirdBingActivity target) {
    // The window's decor view is the search root, so lookup covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdBingActivity_ViewBinding(final ThirdBingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // Each listener passes the clicked view itself, which lets onViewClicked tell the three
    // sources apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cast is to BoldTextView to match the activity's field, so a plain TextView at this id
    // fails here at bind time.
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", BoldTextView.class);
    target.tvReference = Utils.findRequiredViewAsType(source, R.id.tv_reference, "field 'tvReference'", TextView.class);
    target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_bing_wx, "field 'lyBingWx' and method 'onViewClicked'");
    target.lyBingWx = Utils.castView(view, R.id.ly_bing_wx, "field 'lyBingWx'", LinearLayout.class);
    lyBingWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bing_qq, "field 'lyBingQq' and method 'onViewClicked'");
    target.lyBingQq = Utils.castView(view, R.id.ly_bing_qq, "field 'lyBingQq'", LinearLayout.class);
    lyBingQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWxState = Utils.findRequiredViewAsType(source, R.id.tv_wx_state, "field 'tvWxState'", TextView.class);
    target.tvQqState = Utils.findRequiredViewAsType(source, R.id.tv_qq_state, "field 'tvQqState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdBingActivity target = this.target;
    // Copying the target to a local and nulling the field first makes a repeated unbind throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.textTitleName = null;
    target.tvReference = null;
    target.chooseProjectTop = null;
    target.lyBingWx = null;
    target.lyBingQq = null;
    target.tvWxState = null;
    target.tvQqState = null;

    // Detaching the listeners drops the anonymous classes, which keep a reference to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    lyBingWxView.setOnClickListener(null);
    lyBingWxView = null;
    lyBingQqView.setOnClickListener(null);
    lyBingQqView = null;
  }
}
