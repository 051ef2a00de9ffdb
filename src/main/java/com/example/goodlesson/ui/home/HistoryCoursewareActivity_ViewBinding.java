/*
 * Connects HistoryCoursewareActivity's annotated fields and click handler to its layout. The
 * constructor finds each required view under the source view, stores it in the activity, and
 * routes the back, time-sorting and chapter-sorting views to onViewClicked through debouncing
 * listeners. unbind reverses this by nulling the fields, detaching those three listeners and
 * dropping the target, and a second call throws.
 */
package com.example.goodlesson.ui.home;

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

public class HistoryCoursewareActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HistoryCoursewareActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners.
   */
  private View imBackView;

  private View tvTimeSortingView;

  private View tvChapterSortingView;

  @UiThread
  public HistoryCoursewareActivity_ViewBinding(HistoryCoursewareActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryCoursewareActivity_ViewBinding(final HistoryCoursewareActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // DebouncingOnClickListener ignores rapid repeat taps before passing the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.addCourse = Utils.findRequiredViewAsType(source, R.id.add_course, "field 'addCourse'", ImageView.class);
    target.tvReference = Utils.findRequiredViewAsType(source, R.id.tv_reference, "field 'tvReference'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_sorting, "field 'tvTimeSorting' and method 'onViewClicked'");
    target.tvTimeSorting = Utils.castView(view, R.id.tv_time_sorting, "field 'tvTimeSorting'", TextView.class);
    tvTimeSortingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chapter_sorting, "field 'tvChapterSorting' and method 'onViewClicked'");
    target.tvChapterSorting = Utils.castView(view, R.id.tv_chapter_sorting, "field 'tvChapterSorting'", TextView.class);
    tvChapterSortingView = view;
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
    HistoryCoursewareActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.textTitleName = null;
    target.chooseProjectTop = null;
    target.recyclerView = null;
    target.addCourse = null;
    target.tvReference = null;
    target.tvTimeSorting = null;
    target.tvChapterSorting = null;

    // Detaching the listeners stops them from calling into the activity once the references are
    // cleared.
    imBackView.setOnClickListener(null);
    imBackView = null;
    tvTimeSortingView.setOnClickListener(null);
    tvTimeSortingView = null;
    tvChapterSortingView.setOnClickListener(null);
    tvChapterSortingView = null;
  }
}
