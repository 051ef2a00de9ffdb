/*
 * Wires BuildDirectoryFirstDialog's annotated fields and its click handler to the views of an
 * inflated layout, and undoes that wiring on unbind. The constructor looks up each view by id,
 * checking that it exists and has the right type. It routes clicks on the sign-out text and the
 * chapter area to onViewClicked. unbind clears the fields and the listeners.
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

public class BuildDirectoryFirstDialog_ViewBinding implements Unbinder {
  private BuildDirectoryFirstDialog target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View tvSignOutView;

  private View rlChapterView;

  @UiThread
  public BuildDirectoryFirstDialog_ViewBinding(BuildDirectoryFirstDialog target, View source) {
    this.target = target;

    View view;
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.pos = Utils.findRequiredViewAsType(source, R.id.pos, "field 'pos'", TextView.class);
    target.imgFinger = Utils.findRequiredViewAsType(source, R.id.img_finger, "field 'imgFinger'", ImageView.class);
    // findRequiredView throws if the id is absent from the layout, and castView checks the view's
    // type, so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'tvSignOut' and method 'onViewClicked'");
    target.tvSignOut = Utils.castView(view, R.id.tv_sign_out, "field 'tvSignOut'", TextView.class);
    tvSignOutView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chapter, "field 'rlChapter' and method 'onViewClicked'");
    target.rlChapter = Utils.castView(view, R.id.rl_chapter, "field 'rlChapter'", RelativeLayout.class);
    rlChapterView = view;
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
    BuildDirectoryFirstDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirst = null;
    target.pos = null;
    target.imgFinger = null;
    target.tvSignOut = null;
    target.rlChapter = null;

    tvSignOutView.setOnClickListener(null);
    tvSignOutView = null;
    rlChapterView.setOnClickListener(null);
    rlChapterView = null;
  }
}
