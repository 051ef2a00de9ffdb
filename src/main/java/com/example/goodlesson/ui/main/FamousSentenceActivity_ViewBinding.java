/*
 * Connects FamousSentenceActivity's annotated fields to views in its layout and routes back-button
 * clicks to onViewClicked. The constructor looks up each required view under the given root.
 * unbind reverses the binding by clearing the fields and the click listener, and it can succeed
 * only once.
 */
package com.example.goodlesson.ui.main;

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
import com.example.goodlesson.widget.BoldTextView;

public class FamousSentenceActivity_ViewBinding implements Unbinder {
  private FamousSentenceActivity target;

  private View imBackView;

  @UiThread
  public FamousSentenceActivity_ViewBinding(FamousSentenceActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamousSentenceActivity_ViewBinding(final FamousSentenceActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws an exception whose message
    // uses this description naming the field and the method.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    // Kept so that unbind can remove the listener from this same view.
    imBackView = view;
    // The debouncing listener ignores a click that follows too closely, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", BoldTextView.class);
    target.tvReference = Utils.findRequiredViewAsType(source, R.id.tv_reference, "field 'tvReference'", TextView.class);
    target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousSentenceActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.textTitleName = null;
    target.tvReference = null;
    target.chooseProjectTop = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
