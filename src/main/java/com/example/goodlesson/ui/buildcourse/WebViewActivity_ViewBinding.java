/*
 * Binds the views of WebViewActivity's layout to the activity's fields and wires its back image to
 * onViewClicked, then undoes all of it in unbind. The one-argument constructor searches the
 * activity window's decor view, so it only finds the views once the content view has been set.
 * Every lookup is a required view of a fixed type, so a missing id or a wrong class throws in the
 * constructor instead of leaving a null field.
 */
package com.example.goodlesson.ui.buildcourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;
import com.example.goodlesson.utils.WevViewV5;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View imBackClickView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    // Kept so unbind can still reach the view to detach its listener after the activity's own
    // field has been cleared.
    imBackClickView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WevViewV5.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.textTitleName = null;
    target.chooseProjectTop = null;
    target.progressBar = null;
    target.webview = null;

    // Detaching the listener drops the anonymous class, which holds a reference to the activity.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
  }
}
