/*
 * Binds MainGuideDialog's three views and tv_next from the inflated layout, failing if a required
 * id is missing or has the wrong type. tv_next clicks go to the no-argument onViewClicked through
 * a debouncing listener. unbind nulls the fields, detaches that listener and throws if called
 * twice.
 */
package com.example.goodlesson.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;

public class MainGuideDialog_ViewBinding implements Unbinder {
  private MainGuideDialog target;

  /**
   * Kept so unbind can detach the click listener from tv_next.
   */
  private View nextView;

  @UiThread
  public MainGuideDialog_ViewBinding(MainGuideDialog target, View source) {
    this.target = target;

    View view;
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.imgAdd1 = Utils.findRequiredViewAsType(source, R.id.img_add1, "field 'imgAdd1'", ImageView.class);
    target.lyLeftGuide = Utils.findRequiredViewAsType(source, R.id.ly_left_guide, "field 'lyLeftGuide'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no View, because only tv_next is bound to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAdd = null;
    target.imgAdd1 = null;
    target.lyLeftGuide = null;
    target.tvNext = null;

    // Detaching the listener stops the view from keeping the dialog reachable.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
