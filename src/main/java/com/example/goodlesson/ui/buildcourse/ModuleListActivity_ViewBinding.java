/*
 * Binds ModuleListActivity's view fields to views looked up by id under a given root, and sends
 * clicks on four of them to the activity's onViewClicked. Every lookup is required, so the
 * activity's layout must already be set when the constructor runs. unbind reverses this work once:
 * it clears the activity's fields and detaches the four listeners, using the view references kept
 * in this object.
 */
package com.example.goodlesson.ui.buildcourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;

public class ModuleListActivity_ViewBinding implements Unbinder {
  private ModuleListActivity target;

  /**
   * Kept only so unbind can detach the click listener. The activity's own field holds the same
   * view, cast to its type.
   */
  private View imBackView;

  private View imBuildCourseAddView;

  private View tvBrowseView;

  private View tvReferenceView;

  @UiThread
  public ModuleListActivity_ViewBinding(ModuleListActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModuleListActivity_ViewBinding(final ModuleListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field and method in that error. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The debounced listener drops rapid repeated taps. It passes the tapped view on, so that
    // onViewClicked can switch on its id for all four clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_build_course_add, "field 'imBuildCourseAdd' and method 'onViewClicked'");
    target.imBuildCourseAdd = Utils.castView(view, R.id.im_build_course_add, "field 'imBuildCourseAdd'", ImageView.class);
    imBuildCourseAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_browse, "field 'tvBrowse' and method 'onViewClicked'");
    target.tvBrowse = Utils.castView(view, R.id.tv_browse, "field 'tvBrowse'", TextView.class);
    tvBrowseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reference, "field 'tvReference' and method 'onViewClicked'");
    target.tvReference = Utils.castView(view, R.id.tv_reference, "field 'tvReference'", TextView.class);
    tvReferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lyNodata is bound without a listener, like the other views whose references are not saved
    // here.
    target.lyNodata = Utils.findRequiredViewAsType(source, R.id.ly_nodata, "field 'lyNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running the teardown again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.textTitleName = null;
    target.imBuildCourseAdd = null;
    target.chooseProjectTop = null;
    target.recyclerView = null;
    target.tvBrowse = null;
    target.tvName = null;
    target.tvReference = null;
    target.lyNodata = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, which they
    // captured as the final target.
    imBackView.setOnClickListener(null);
    imBackView = null;
    imBuildCourseAddView.setOnClickListener(null);
    imBuildCourseAddView = null;
    tvBrowseView.setOnClickListener(null);
    tvBrowseView = null;
    tvReferenceView.setOnClickListener(null);
    tvReferenceView = null;
  }
}
