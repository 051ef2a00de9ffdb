/*
 * Fills the dialog's view fields from the inflated root and sends taps on the confirm and sign-out
 * texts to the same onViewClicked method, which has to tell them apart by view id. The constructor
 * and unbind work as a pair: unbind nulls every field the constructor set and detaches the two
 * listeners through the views kept below.
 */
package com.example.goodlesson.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;

/**
 * Binds the views and clicks of ModleDetailDialog; binding throws when a required view is
 * missing or has the wrong type.
 */
public class ModleDetailDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and unbind checks that null to detect a second call.
   */
  private ModleDetailDialog target;

  /**
   * Kept only so unbind can detach this listener; the dialog's own tvConfirm field is cleared
   * separately.
   */
  private View tvConfirmView;

  private View tvSignOutView;

  @UiThread
  public ModleDetailDialog_ViewBinding(final ModleDetailDialog target, View source) {
    this.target = target;

    View view;
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    target.rlSave = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rlSave'", RelativeLayout.class);
    target.lySave = Utils.findRequiredViewAsType(source, R.id.ly_save, "field 'lySave'", LinearLayout.class);
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", FrameLayout.class);
    target.imgPpt = Utils.findRequiredViewAsType(source, R.id.img_ppt, "field 'imgPpt'", ImageView.class);
    target.imgFinger = Utils.findRequiredViewAsType(source, R.id.img_finger, "field 'imgFinger'", ImageView.class);
    // findRequiredView and castView are used here instead of findRequiredViewAsType because the
    // untyped View is needed both for the typed field and for the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener drops rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'tvSignOut' and method 'onViewClicked'");
    target.tvSignOut = Utils.castView(view, R.id.tv_sign_out, "field 'tvSignOut'", TextView.class);
    tvSignOutView = view;
    // Both listeners pass on the tapped view, so onViewClicked gets either tv_confirm or
    // tv_sign_out and must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Can run only once; a second call throws because target is already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModleDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the dialog keeps no views after unbind.
    target.tvPreview = null;
    target.rlSave = null;
    target.lySave = null;
    target.rlView = null;
    target.imgPpt = null;
    target.imgFinger = null;
    target.tvConfirm = null;
    target.tvSignOut = null;

    // Clearing the listeners drops the references they hold to the target.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvSignOutView.setOnClickListener(null);
    tvSignOutView = null;
  }
}
