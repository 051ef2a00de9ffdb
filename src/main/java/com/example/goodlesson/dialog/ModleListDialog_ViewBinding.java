/*
 * Wires ModleListDialog to its layout: the guide area and the sign-out text are looked up once,
 * stored both in the dialog's fields and here, and given listeners that forward to onViewClicked,
 * while the finger image is only stored. unbind() then nulls the dialog's fields and detaches both
 * listeners, and a second call throws.
 */
package com.example.goodlesson.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;

/**
 * Binds the views and clicks of ModleListDialog; binding throws when a required view is missing or has the
 * wrong type.
 */
public class ModleListDialog_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the dialog's fields; a null here marks the bindings as already
   * cleared.
   */
  private ModleListDialog target;

  private View moudleListGuideView;

  private View tvSignOutView;

  @UiThread
  public ModleListDialog_ViewBinding(final ModleListDialog target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, and is what the exception reports if the
    // layout lacks this id.
    view = Utils.findRequiredView(source, R.id.moudle_list_guide, "field 'moudleListGuide' and method 'onViewClicked'");
    target.moudleListGuide = Utils.castView(view, R.id.moudle_list_guide, "field 'moudleListGuide'", RelativeLayout.class);
    moudleListGuideView = view;
    // Rapid repeated taps are collapsed by the debouncing listener, so each tap reaches
    // onViewClicked once, and the dialog tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgFinger = Utils.findRequiredViewAsType(source, R.id.img_finger, "field 'imgFinger'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'tvSignOut' and method 'onViewClicked'");
    target.tvSignOut = Utils.castView(view, R.id.tv_sign_out, "field 'tvSignOut'", TextView.class);
    tvSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModleListDialog target = this.target;
    // The nulled target is the only record of a finished unbind, so this check is what makes a
    // second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moudleListGuide = null;
    target.imgFinger = null;
    target.tvSignOut = null;

    // Without removing the listeners, a tap after unbind would reach a dialog whose view fields
    // are already null.
    moudleListGuideView.setOnClickListener(null);
    moudleListGuideView = null;
    tvSignOutView.setOnClickListener(null);
    tvSignOutView = null;
  }
}
