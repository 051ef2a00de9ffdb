/*
 * Fills RegisterActivity's view fields from the layout by id and sends clicks on the send-code,
 * back and register text views to its single onViewClicked handler. The constructor does every
 * lookup at once and fails on the first view that is missing or of the wrong type. unbind()
 * reverses this by nulling the fields and removing the three listeners. The target field doubles
 * as the bound flag, so unbind() works once and a second call throws.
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

/**
 * Binds the views of RegisterActivity and routes the send-code, back and register clicks to
 * onViewClicked; unbind() undoes it once.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so unbind() can remove the listener; the matching target field holds the same view
   * cast to TextView.
   */
  private View tvSendCodeView;

  private View tvBackView;

  private View tvRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Views are looked up under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field in its message, when et_mobile is absent or not an EditText, so a
    // layout change fails here at binding time rather than later in the activity.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // Debounced, so taps that arrive in quick succession reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method, which must tell the views apart by the id of
        // v.
        target.onViewClicked(v);
      }
    });
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etConfirmPass = Utils.findRequiredViewAsType(source, R.id.et_confirm_pass, "field 'etConfirmPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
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
    RegisterActivity target = this.target;
    // The constructor always sets target, so null here means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etPass = null;
    target.etConfirmPass = null;
    target.tvBack = null;
    target.tvRegister = null;

    // Clearing the listeners drops the references they hold to the target.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
