/*
 * Binds TeachGuidanceActivity's view fields and its click handler to a view hierarchy for
 * ButterKnife. The one-argument constructor uses the activity's decor view as the root. The
 * two-argument constructor looks up each id, stores the cast view in the matching field, and
 * attaches debouncing listeners on im_back, tv_skip and tv_more that forward to onViewClicked.
 * unbind clears all of this and can succeed only once per instance.
 */
package com.example.goodlesson.ui.buildcourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;
import com.example.goodlesson.utils.WevViewV5;
import com.example.goodlesson.widget.JzvdStdRound;

public class TeachGuidanceActivity_ViewBinding implements Unbinder {
  private TeachGuidanceActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * target's fields have been nulled.
   */
  private View imBackClickView;

  private View tvSkipClickView;

  private View tvMoreClickView;

  @UiThread
  public TeachGuidanceActivity_ViewBinding(TeachGuidanceActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachGuidanceActivity_ViewBinding(final TeachGuidanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout without
    // im_back fails at bind time instead of at first use.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    // DebouncingOnClickListener shares one enabled flag across its instances, so a second tap
    // arriving before the flag is re-posted does not call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call, which throws if the view
    // is missing or of another type.
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_docName, "field 'tvDocName'", TextView.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStdRound.class);
    target.tvDocText = Utils.findRequiredViewAsType(source, R.id.tv_docText, "field 'tvDocText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReference = Utils.findRequiredViewAsType(source, R.id.tv_reference, "field 'tvReference'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WevViewV5.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.lyProgressBar = Utils.findRequiredViewAsType(source, R.id.ly_progressBar, "field 'lyProgressBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachGuidanceActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.textTitleName = null;
    target.chooseProjectTop = null;
    target.tvDocName = null;
    target.videoplayer = null;
    target.tvDocText = null;
    target.tvSkip = null;
    target.tvMore = null;
    target.tvReference = null;
    target.webview = null;
    target.progressBar1 = null;
    target.lyProgressBar = null;

    // Listeners are removed through the kept references because the target's fields are already
    // null at this point.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    tvSkipClickView.setOnClickListener(null);
    tvSkipClickView = null;
    tvMoreClickView.setOnClickListener(null);
    tvMoreClickView = null;
  }
}
