/*
 * Binds DownPPTActivity's tvDown field to the tv_down view and sends its clicks to onViewClicked;
 * unbind reverses this. The lookup throws if the id is missing or the view is not a BoldTextView.
 */
package com.example.goodlesson.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;
import com.example.goodlesson.widget.BoldTextView;

public class DownPPTActivity_ViewBinding implements Unbinder {
  private DownPPTActivity target;

  /**
   * Kept so unbind can remove the listener after target.tvDown is nulled.
   */
  private View tvDownView;

  @UiThread
  public DownPPTActivity_ViewBinding(DownPPTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownPPTActivity_ViewBinding(final DownPPTActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClicked'");
    target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", BoldTextView.class);
    tvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onViewClicked takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownPPTActivity target = this.target;
    // Calling unbind twice throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDown = null;

    // Removing the listener drops the listener's hold on the target activity.
    tvDownView.setOnClickListener(null);
    tvDownView = null;
  }
}
