/*
 * Binds TeachingPreviewActivity's view fields for ButterKnife and routes im_back clicks to the
 * activity's no-argument onViewClicked. The two-argument constructor finds each required id under
 * the given root and casts it to its field's type, throwing if a view is absent or of the wrong
 * type. unbind nulls those fields and detaches the listener, and can succeed only once per
 * instance.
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
import com.example.goodlesson.widget.BoldTextView;

public class TeachingPreviewActivity_ViewBinding implements Unbinder {
  private TeachingPreviewActivity target;

  /**
   * Holds the back view so unbind can clear its listener after the target's field is nulled.
   */
  private View imBackClickView;

  @UiThread
  public TeachingPreviewActivity_ViewBinding(TeachingPreviewActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachingPreviewActivity_ViewBinding(final TeachingPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time, using this description in the message, if the layout has no im_back.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    // The debouncing listener shares its enabled flag with other ButterKnife listeners, so quick
    // repeated taps finish the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // textTitleName is cast to BoldTextView, so the layout's title view must be that type or
    // binding fails.
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", BoldTextView.class);
    target.tvReference = Utils.findRequiredViewAsType(source, R.id.tv_reference, "field 'tvReference'", TextView.class);
    target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingPreviewActivity target = this.target;
    // Clearing target first makes any repeated unbind throw instead of touching views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.textTitleName = null;
    target.tvReference = null;
    target.chooseProjectTop = null;
    target.recyclerView = null;

    // The listener is removed through the kept reference, because target.imBack is already null at
    // this point.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
  }
}
