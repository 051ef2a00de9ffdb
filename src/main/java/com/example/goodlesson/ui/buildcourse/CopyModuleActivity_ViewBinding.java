/*
 * Connects CopyModuleActivity to its layout. Seven views are looked up and stored in the
 * activity's fields; the back, chapter and browse views also get debounced listeners that all call
 * the activity's single onViewClicked with the tapped view. The one-argument constructor searches
 * the activity's decor view, and the two-argument one searches any given root. unbind() nulls
 * every field and detaches the three listeners, and it only works once.
 */
package com.example.goodlesson.ui.buildcourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;

/**
 * Binds the views of CopyModuleActivity and routes the back, chapter and browse clicks to
 * onViewClicked; unbind() undoes it once.
 */
public class CopyModuleActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private CopyModuleActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View imBackView;

  private View tvChapterView;

  private View tvBrowseView;

  @UiThread
  public CopyModuleActivity_ViewBinding(CopyModuleActivity target) {
    // Views are looked up under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in declaration order, and if a view is missing it stops with an exception partway
   * through, leaving the earlier fields set.
   */
  @UiThread
  public CopyModuleActivity_ViewBinding(final CopyModuleActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, so a missing id is reported with both.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // All three listeners route to one onViewClicked, which has to tell back, chapter and browse
    // apart by the view's id; debouncing collapses rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept here, since
    // there is no listener to detach later.
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chapter, "field 'tvChapter' and method 'onViewClicked'");
    target.tvChapter = Utils.castView(view, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
    tvChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // chooseProjectTop must be a RelativeLayout; a view of another type under this id makes
    // binding throw.
    target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_browse, "field 'tvBrowse' and method 'onViewClicked'");
    target.tvBrowse = Utils.castView(view, R.id.tv_browse, "field 'tvBrowse'", TextView.class);
    tvBrowseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The add button is only bound as a field; any click handling for it is not set up here.
    target.imBuildCourseAdd = Utils.findRequiredViewAsType(source, R.id.im_build_course_add, "field 'imBuildCourseAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyModuleActivity target = this.target;
    // Throws on a second unbind, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.textTitleName = null;
    target.tvChapter = null;
    target.chooseProjectTop = null;
    target.tvBrowse = null;
    target.recyclerView = null;
    target.imBuildCourseAdd = null;

    // Clearing the listeners drops the references they hold to the target.
    imBackView.setOnClickListener(null);
    imBackView = null;
    tvChapterView.setOnClickListener(null);
    tvChapterView = null;
    tvBrowseView.setOnClickListener(null);
    tvBrowseView = null;
  }
}
