/*
 * Wires ModlePreviewDialog to its layout: the save area and the sign-out text are looked up,
 * stored in the dialog's fields and kept here, and each gets a listener that calls onViewClicked,
 * while the finger image is only stored. unbind() reverses this once, nulling the fields and
 * detaching both listeners, and throws if repeated.
 */
package com.example.goodlesson.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;

/**
 * Binds the views and clicks of ModlePreviewDialog; binding throws when a required view is missing or has the
 * wrong type.
 */
public class ModlePreviewDialog_ViewBinding implements Unbinder {
  /**
   * Kept only for unbind; setting it to null there is how a repeated unbind is detected.
   */
  private ModlePreviewDialog target;

  private View lySaveView;

  private View tvSignOutView;

  @UiThread
  public ModlePreviewDialog_ViewBinding(final ModlePreviewDialog target, View source) {
    this.target = target;

    View view;
    // The same view object serves the lySave field and the click listener, so it is looked up once
    // and cast separately.
    view = Utils.findRequiredView(source, R.id.ly_save, "field 'lySave' and method 'onViewClicked'");
    target.lySave = Utils.castView(view, R.id.ly_save, "field 'lySave'", LinearLayout.class);
    lySaveView = view;
    // Debouncing turns a burst of taps into one call, and onViewClicked picks the branch from the
    // clicked view's id.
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
    ModlePreviewDialog target = this.target;
    // Throws on a second unbind, since the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lySave = null;
    target.imgFinger = null;
    target.tvSignOut = null;

    // Detaching the listeners stops later taps from calling into a dialog whose fields are already
    // null.
    lySaveView.setOnClickListener(null);
    lySaveView = null;
    tvSignOutView.setOnClickListener(null);
    tvSignOutView = null;
  }
}
