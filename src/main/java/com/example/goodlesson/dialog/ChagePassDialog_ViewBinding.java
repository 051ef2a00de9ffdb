/*
 * Connects ChagePassDialog's annotated fields and click handler to views in its inflated layout.
 * The constructor looks up each view by id, failing if a view is missing or has the wrong type,
 * and routes both buttons to onViewClicked through debouncing listeners. unbind undoes all of this
 * and can run only once.
 */
package com.example.goodlesson.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;

public class ChagePassDialog_ViewBinding implements Unbinder {
  private ChagePassDialog target;

  /**
   * The views that carry listeners are kept here so unbind can detach the listeners after the
   * target's fields are nulled.
   */
  private View cancelView;

  private View confirmView;

  @UiThread
  public ChagePassDialog_ViewBinding(ChagePassDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is absent or the
    // type does not match.
    target.tvOldPassword = Utils.findRequiredViewAsType(source, R.id.tv_oldPassword, "field 'tvOldPassword'", TextView.class);
    target.tvNewPassword = Utils.findRequiredViewAsType(source, R.id.tv_newPassword, "field 'tvNewPassword'", EditText.class);
    target.tvConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tv_confirmPassword, "field 'tvConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChagePassDialog target = this.target;
    // target is cleared first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOldPassword = null;
    target.tvNewPassword = null;
    target.tvConfirmPassword = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // handler.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
