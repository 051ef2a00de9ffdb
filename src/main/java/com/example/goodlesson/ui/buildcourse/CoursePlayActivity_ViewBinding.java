/*
 * Connects CoursePlayActivity to its layout: four views are stored in the activity's fields, and
 * only the back button gets a listener. The one-argument constructor binds against the decor view.
 * unbind() nulls the fields, detaches the back listener, and throws if it is called again.
 */
package com.example.goodlesson.ui.buildcourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;

/**
 * Binds the views of CoursePlayActivity and the back click; unbind() undoes it once.
 */
public class CoursePlayActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private CoursePlayActivity target;

  /**
   * The only clickable view, kept so unbind can detach its listener.
   */
  private View imBackView;

  @UiThread
  public CoursePlayActivity_ViewBinding(CoursePlayActivity target) {
    // Views are looked up under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePlayActivity_ViewBinding(final CoursePlayActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method, and is used in the error if the back view is
    // missing.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // Only one view is clickable, so the handler takes no argument and the tapped view is dropped;
    // debouncing stops rapid taps from calling it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    // imgCourse and the other plain fields are found and cast in one step and are not kept here,
    // since they have no listener to detach.
    target.imgCourse = Utils.findRequiredViewAsType(source, R.id.img_course, "field 'imgCourse'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlayActivity target = this.target;
    // Fails on a second unbind, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.textTitleName = null;
    target.imgCourse = null;
    target.recyclerView = null;

    // Clearing the listeners drops the references they hold to the target.
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
