/*
 * Binds SearchActivity's view fields to views looked up by id under a given root, and sends clicks
 * on the back, search and clean views to the activity's onViewClicked. Every lookup is required,
 * so the layout must already be set. unbind clears the fields and the three listeners, and may run
 * only once.
 */
package com.example.goodlesson.ui.buildcourse;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view the activity field holds.
   */
  private View imgBackView;

  private View tvSearchView;

  private View imageCleanView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole activity hierarchy, starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field and method in that message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debounced listener drops rapid repeated taps. It forwards the tapped view so that
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_clean, "field 'imageClean' and method 'onViewClicked'");
    target.imageClean = Utils.castView(view, R.id.image_clean, "field 'imageClean'", ImageView.class);
    imageCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyHis = Utils.findRequiredViewAsType(source, R.id.ly_his, "field 'lyHis'", LinearLayout.class);
    // resflow is bound to the TagFlowLayout field, which rectFlow fills with history tags.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.resflow, "field 'flowLayout'", TagFlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.imageClean = null;
    target.lyHis = null;
    target.flowLayout = null;
    target.recyclerView = null;

    // Detaching the listeners drops their captured references to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    imageCleanView.setOnClickListener(null);
    imageCleanView = null;
  }
}
