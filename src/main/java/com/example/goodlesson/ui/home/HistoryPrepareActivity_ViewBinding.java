/*
 * Connects HistoryPrepareActivity's annotated fields to the views in a root view and routes clicks
 * on the back and add-course buttons to its onViewClicked. The constructor finds each required
 * view, casts it to the field's type and stores it. It keeps the two clickable views so that
 * unbind can later remove their listeners and null every field. Binding happens once per instance,
 * and a second unbind throws.
 */
package com.example.goodlesson.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;

public class HistoryPrepareActivity_ViewBinding implements Unbinder {
  private HistoryPrepareActivity target;

  private View imBackView;

  private View addCourseView;

  @UiThread
  public HistoryPrepareActivity_ViewBinding(HistoryPrepareActivity target) {
    // With no root given, the window's decor view is used, so every view in the activity can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryPrepareActivity_ViewBinding(final HistoryPrepareActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    // Kept so unbind can detach the listener from this exact view.
    imBackView = view;
    // The debouncing listener passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_course, "field 'addCourse' and method 'onViewClicked'");
    target.addCourse = Utils.castView(view, R.id.add_course, "field 'addCourse'", ImageView.class);
    addCourseView = view;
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
    HistoryPrepareActivity target = this.target;
    // Nulling target marks this binding as cleared, which is what makes a repeated unbind fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.textTitleName = null;
    target.chooseProjectTop = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNotice = null;
    target.addCourse = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    addCourseView.setOnClickListener(null);
    addCourseView = null;
  }
}
