/*
 * Connects ChangeNameActivity's annotated fields to views under a source view and sends clicks on
 * the back and change views to onViewClicked; unbind undoes all of it. Each lookup by id throws if
 * the view is missing or has the wrong type, and the message names the field involved. The two
 * clickable views are also held here so their listeners can be removed after the target's fields
 * are nulled.
 */
package com.example.goodlesson.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null afterwards marks the bindings as cleared.
   */
  private ChangeNameActivity target;

  /**
   * Held apart from target.imBack so unbind can still reach the view after nulling that field.
   */
  private View imBackView;

  private View tvChangeView;

  @UiThread
  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    // Searches the whole decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView and then castView, rather than a single typed lookup, because the
    // plain View is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The debouncing listener drops rapid repeat taps, so a fast double tap on the change view
    // starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(clickedView);
      }
    });
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvReference = Utils.findRequiredViewAsType(source, R.id.tv_reference, "field 'tvReference'", TextView.class);
    target.tvLeftOleName = Utils.findRequiredViewAsType(source, R.id.tv_left_ole_name, "field 'tvLeftOleName'", TextView.class);
    target.tvLeftNewName = Utils.findRequiredViewAsType(source, R.id.tv_left_new_name, "field 'tvLeftNewName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNameActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.textTitleName = null;
    target.chooseProjectTop = null;
    target.tvName = null;
    target.edName = null;
    target.tvChange = null;
    target.tvReference = null;
    target.tvLeftOleName = null;
    target.tvLeftNewName = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // stop referencing the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
