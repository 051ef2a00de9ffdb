/*
 * Connects MainActivity to its layout. The constructor looks up each required view by id under a
 * root view, casts it to the field's type and stores it on the activity. For seven of these views
 * it also installs a debounced click listener that passes the clicked view to
 * target.onViewClicked. The private fields keep those seven clickable views so unbind can later
 * detach their listeners. Calls belong on the UI thread, in the order construct then unbind, and
 * unbind may run only once because a second call throws.
 */
package com.example.goodlesson.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.goodlesson.R;
import com.meiqia.meiqiasdk.widget.MQImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private MainActivity target;

  /**
   * Local references to the clickable views. unbind nulls the activity's fields before it detaches
   * the listeners, so these are the only way it can still reach the views.
   */
  private View lyPersonalInforView;

  private View cardViewView;

  private View cardView1View;

  private View cardView2View;

  private View cardView3View;

  private View imgSearchView;

  private View tvTodayDictumView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The layout must already be set on the window, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an IllegalStateException naming the field if the id is absent from
    // source or the view is not of the requested class. A layout edit that drops or retypes one of
    // these views therefore fails here, not later as a NullPointerException.
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'mContentBanner'", BGABanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Clickable views are fetched as plain Views first, so the same object can be cast into the
    // activity field and also kept locally for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.ly_personal_infor, "field 'lyPersonalInfor' and method 'onViewClicked'");
    target.lyPersonalInfor = Utils.castView(view, R.id.ly_personal_infor, "field 'lyPersonalInfor'", LinearLayout.class);
    lyPersonalInforView = view;
    // A debounced listener ignores taps that arrive while an earlier debounced click is still
    // being handled, so rapid repeated taps run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuild2 = Utils.findRequiredViewAsType(source, R.id.tv_build_2, "field 'tvBuild2'", TextView.class);
    target.tvBuild3 = Utils.findRequiredViewAsType(source, R.id.tv_build_3, "field 'tvBuild3'", TextView.class);
    target.tvLeftFinger = Utils.findRequiredViewAsType(source, R.id.tv_left_finger, "field 'tvLeftFinger'", TextView.class);
    // All seven listeners call the same onViewClicked, so that method must tell the sources apart
    // by the view it receives. Adding a clickable view means handling it there and clearing its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onViewClicked'");
    target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", RelativeLayout.class);
    cardViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHistory2 = Utils.findRequiredViewAsType(source, R.id.tv_history2, "field 'tvHistory2'", TextView.class);
    target.tvHistory3 = Utils.findRequiredViewAsType(source, R.id.tv_history3, "field 'tvHistory3'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvRightFinger = Utils.findRequiredViewAsType(source, R.id.tv_right_finger, "field 'tvRightFinger'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_view1, "field 'cardView1' and method 'onViewClicked'");
    target.cardView1 = Utils.castView(view, R.id.card_view1, "field 'cardView1'", RelativeLayout.class);
    cardView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyBeike1 = Utils.findRequiredViewAsType(source, R.id.ly_beike1, "field 'lyBeike1'", LinearLayout.class);
    target.tvService2 = Utils.findRequiredViewAsType(source, R.id.tv_service2, "field 'tvService2'", TextView.class);
    target.tvService3 = Utils.findRequiredViewAsType(source, R.id.tv_service3, "field 'tvService3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_view2, "field 'cardView2' and method 'onViewClicked'");
    target.cardView2 = Utils.castView(view, R.id.card_view2, "field 'cardView2'", RelativeLayout.class);
    cardView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonal2 = Utils.findRequiredViewAsType(source, R.id.tv_personal2, "field 'tvPersonal2'", TextView.class);
    target.tvPersonal3 = Utils.findRequiredViewAsType(source, R.id.tv_personal3, "field 'tvPersonal3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_view3, "field 'cardView3' and method 'onViewClicked'");
    target.cardView3 = Utils.castView(view, R.id.card_view3, "field 'cardView3'", RelativeLayout.class);
    cardView3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", NestedScrollView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", MQImageView.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today_dictum, "field 'tvTodayDictum' and method 'onViewClicked'");
    target.tvTodayDictum = Utils.castView(view, R.id.tv_today_dictum, "field 'tvTodayDictum'", TextView.class);
    tvTodayDictumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageMainhorn = Utils.findRequiredViewAsType(source, R.id.image_main_horn, "field 'imageMainhorn'", ImageView.class);
    target.imgMainLeft = Utils.findRequiredViewAsType(source, R.id.img_main_left, "field 'imgMainLeft'", ImageView.class);
    target.imgMainRight = Utils.findRequiredViewAsType(source, R.id.img_main_right, "field 'imgMainRight'", ImageView.class);
    target.lyTodayDictum = Utils.findRequiredViewAsType(source, R.id.ly_today_dictum, "field 'lyTodayDictum'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing the field before anything else makes a second call
    // fail at the check, instead of nulling the fields again.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the activity from holding its old view tree after
    // unbinding.
    target.mContentBanner = null;
    target.tvName = null;
    target.tvTime = null;
    target.lyPersonalInfor = null;
    target.tvBuild2 = null;
    target.tvBuild3 = null;
    target.tvLeftFinger = null;
    target.cardView = null;
    target.tvHistory2 = null;
    target.tvHistory3 = null;
    target.tvProgress = null;
    target.tvRightFinger = null;
    target.cardView1 = null;
    target.lyBeike1 = null;
    target.tvService2 = null;
    target.tvService3 = null;
    target.cardView2 = null;
    target.tvPersonal2 = null;
    target.tvPersonal3 = null;
    target.cardView3 = null;
    target.container = null;
    target.imgHead = null;
    target.imgSearch = null;
    target.tvTodayDictum = null;
    target.imageMainhorn = null;
    target.imgMainLeft = null;
    target.imgMainRight = null;
    target.lyTodayDictum = null;

    // Each anonymous listener captures the activity, so the listeners are removed to stop views
    // from keeping the activity reachable.
    lyPersonalInforView.setOnClickListener(null);
    lyPersonalInforView = null;
    cardViewView.setOnClickListener(null);
    cardViewView = null;
    cardView1View.setOnClickListener(null);
    cardView1View = null;
    cardView2View.setOnClickListener(null);
    cardView2View = null;
    cardView3View.setOnClickListener(null);
    cardView3View = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    tvTodayDictumView.setOnClickListener(null);
    tvTodayDictumView = null;
  }
}
