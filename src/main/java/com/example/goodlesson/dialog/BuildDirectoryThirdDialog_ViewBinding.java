/*
 * Connects BuildDirectoryThirdDialog's annotated fields and click handler to the views of an
 * inflated layout, and disconnects them on unbind. The constructor resolves each view by id,
 * verifying presence and type, and sends clicks on the sign-out text and the chapter area to
 * onViewClicked. unbind nulls the fields and clears both click listeners.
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

public class BuildDirectoryThirdDialog_ViewBinding implements Unbinder {
  private BuildDirectoryThirdDialog target;

  /**
   * Both clickable views are stored so that unbind can take their listeners off.
   */
  private View tvSignOutView;

  private View rlChapterView;

  @UiThread
  public BuildDirectoryThirdDialog_ViewBinding(BuildDirectoryThirdDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and castView verifies the type, so
    // a wrong layout fails during binding.
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'tvSignOut' and method 'onViewClicked'");
    target.tvSignOut = Utils.castView(view, R.id.tv_sign_out, "field 'tvSignOut'", TextView.class);
    tvSignOutView = view;
    // The debouncing listener blocks clicks until the main thread re-enables it, so a fast double
    // tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.pos = Utils.findRequiredViewAsType(source, R.id.pos, "field 'pos'", TextView.class);
    target.imgFinger = Utils.findRequiredViewAsType(source, R.id.img_finger, "field 'imgFinger'", ImageView.class);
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
    BuildDirectoryThirdDialog target = this.target;
    // A repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignOut = null;
    target.tvFirst = null;
    target.pos = null;
    target.imgFinger = null;
    target.rlChapter = null;

    tvSignOutView.setOnClickListener(null);
    tvSignOutView = null;
    rlChapterView.setOnClickListener(null);
    rlChapterView = null;
  }
}
