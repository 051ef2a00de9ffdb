/*
 * Binds LoginActivity's annotated fields to their layout views and routes clicks on nine views to
 * onViewClicked. The constructor looks up each view by id and stores the clickable ones in private
 * fields, so unbind can later detach their listeners. unbind clears those references and may run
 * only once per instance.
 */
package com.example.goodlesson.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Each click field keeps the view whose listener was set, because tv_doubt and tv_qq have no field
 * on the activity and could not otherwise be reached in unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewSendCode;

  private View viewProtocol;

  private View viewForgetPass;

  private View viewLogin;

  private View viewWechat;

  private View viewZhuce;

  private View viewPrivacy;

  private View viewDoubt;

  private View viewQq;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // For an activity, the window's decor view is the root that every id is searched from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or has a different type. The description
    // string names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    target.lyCode = Utils.findRequiredViewAsType(source, R.id.ly_code, "field 'lyCode'", LinearLayout.class);
    target.passEdit = Utils.findRequiredViewAsType(source, R.id.pass_edit, "field 'passEdit'", EditText.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", ImageView.class);
    View view;
    // Views that serve both as a field and as a click target are found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    // The debouncing listener drops extra clicks that arrive before it re-enables on the next
    // main-thread pass. This keeps double taps from, for example, sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkProtocol = Utils.findRequiredViewAsType(source, R.id.check_protocol, "field 'checkProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pass, "field 'tvForgetPass' and method 'onViewClicked'");
    target.tvForgetPass = Utils.castView(view, R.id.tv_forget_pass, "field 'tvForgetPass'", TextView.class);
    viewForgetPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollView, "field 'nestedScrollView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zhuce, "field 'tvZhuce' and method 'onViewClicked'");
    target.tvZhuce = Utils.castView(view, R.id.tv_zhuce, "field 'tvZhuce'", TextView.class);
    viewZhuce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_doubt and tv_qq are click targets only, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.tv_doubt, "method 'onViewClicked'");
    viewDoubt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    viewQq = view;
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
    LoginActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view hierarchy.
    target.tabLayout = null;
    target.phoneEdit = null;
    target.codeEdit = null;
    target.lyCode = null;
    target.passEdit = null;
    target.imageHead = null;
    target.tvSendCode = null;
    target.checkProtocol = null;
    target.tvProtocol = null;
    target.tvForgetPass = null;
    target.tvLogin = null;
    target.tvWechat = null;
    target.nestedScrollView = null;
    target.tvZhuce = null;
    target.tvPrivacy = null;

    // Removing each listener breaks the listener's reference back to the activity. Each view field
    // is nulled afterwards.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewForgetPass.setOnClickListener(null);
    viewForgetPass = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewZhuce.setOnClickListener(null);
    viewZhuce = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewDoubt.setOnClickListener(null);
    viewDoubt = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
  }
}
