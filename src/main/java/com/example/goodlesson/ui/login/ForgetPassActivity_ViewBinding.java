/*
 * Connects ForgetPassActivity's @BindView fields to its layout and sends clicks on the back,
 * send-code and change views to onViewClicked; unbind clears both the fields and the listeners.
 * When the binding is built from the activity alone, views are looked up under the activity's
 * decor view.
 */
package com.example.goodlesson.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and checked first there, which makes a second unbind throw.
   */
  private ForgetPassActivity target;

  private View viewSendCode;

  private View viewBack;

  /**
   * Kept only so that unbind can remove the listener from the change view.
   */
  private View viewChage;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException naming the field, so the
    // layout and the fields must stay in step.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Found as a plain View first, so the same reference serves the field cast, the listener and
    // viewSendCode.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    // Each debounced listener captures target, so these calls reach the activity until unbind
    // removes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etConfirmPass = Utils.findRequiredViewAsType(source, R.id.et_confirm_pass, "field 'etConfirmPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chage, "field 'tvChage' and method 'onViewClicked'");
    target.tvChage = Utils.castView(view, R.id.tv_chage, "field 'tvChage'", TextView.class);
    viewChage = view;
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
    ForgetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etPass = null;
    target.etConfirmPass = null;
    target.tvBack = null;
    target.tvChage = null;

    // Removing the listeners releases the captured target from the views.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChage.setOnClickListener(null);
    viewChage = null;
  }
}
