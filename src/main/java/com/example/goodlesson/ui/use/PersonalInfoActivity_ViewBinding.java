/*
 * Wires PersonalInfoActivity's view fields to views found by id in its layout, and routes clicks
 * on the back image and the name row to the activity's onViewClicked through debouncing click
 * listeners. The constructor looks up each required view and casts it to the field's type. unbind
 * reverses that by clearing the activity's fields and detaching the two listeners. The two
 * clickable views are also kept in this object, so unbind can still reach them after the
 * activity's fields are nulled.
 */
package com.example.goodlesson.ui.use;

import android.view.View;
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

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View imBackView;

  private View lyNameView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The one-argument form searches the activity's whole window decor view, so any view placed in
    // the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so a layout mismatch shows up at bind time rather than as a later null.
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvJobinfo = Utils.findRequiredViewAsType(source, R.id.tv_jobinfo, "field 'tvJobinfo'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    // For clickable views the view is found once, then cast for the field and kept for the
    // listener, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvReference = Utils.findRequiredViewAsType(source, R.id.tv_reference, "field 'tvReference'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_name, "field 'lyName' and method 'onViewClicked'");
    target.lyName = Utils.castView(view, R.id.ly_name, "field 'lyName'", LinearLayout.class);
    lyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // The target is copied to a local and this.target is nulled before any clearing, so a second
    // unbind on the same binding throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitleName = null;
    target.chooseProjectTop = null;
    target.tvSchoolName = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvJobinfo = null;
    target.tvWechat = null;
    target.imBack = null;
    target.tvReference = null;
    target.lyName = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    lyNameView.setOnClickListener(null);
    lyNameView = null;
  }
}
