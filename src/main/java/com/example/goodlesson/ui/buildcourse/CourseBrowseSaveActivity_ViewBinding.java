/*
 * Finds each required view under source, casts it to its declared type and stores it in the
 * activity's field, so a missing id or a view of the wrong type fails right here with an exception
 * naming the field. The eight clickable views get debouncing listeners that all call the same
 * onViewClicked(View), and the activity tells them apart by the view passed in. Those views are
 * also kept in private fields, because unbind needs them to remove the listeners after the
 * activity's own fields are cleared.
 */
package com.example.goodlesson.ui.buildcourse;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.example.goodlesson.R;

/**
 * Binds the views of CourseBrowseSaveActivity and routes its eight clicks to onViewClicked;
 * unbind() undoes it once.
 */
public class CourseBrowseSaveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private CourseBrowseSaveActivity target;

  /**
   * This and the seven fields below hold the clickable views only so unbind can remove their
   * listeners; nothing else reads them.
   */
  private View imBackView;

  private View tvPlayView;

  private View tvAlView;

  private View tvSaveView;

  private View tvLastView;

  private View tvNextView;

  private View tvDeleteView;

  private View tvTeacherView;

  @UiThread
  public CourseBrowseSaveActivity_ViewBinding(CourseBrowseSaveActivity target) {
    // Views are looked up under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseBrowseSaveActivity_ViewBinding(final CourseBrowseSaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description when the id is not
    // found under source, so the message names the field and method that expected it.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The debouncing listener drops rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through, so one handler can branch on its id for all eight
        // clicks.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call and get no private field, since
    // unbind has no listener to remove from them.
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_play, "field 'tvPlay' and method 'onViewClicked'");
    target.tvPlay = Utils.castView(view, R.id.tv_play, "field 'tvPlay'", TextView.class);
    tvPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_al, "field 'tvAl' and method 'onViewClicked'");
    // This id is bound as an ImageView, not a TextView like most tv_ ids here, so the layout must
    // declare an ImageView or a subclass at tv_al.
    target.tvAl = Utils.castView(view, R.id.tv_al, "field 'tvAl'", ImageView.class);
    tvAlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The check box is bound as a field only; no listener is attached here.
    target.checkEdit = Utils.findRequiredViewAsType(source, R.id.check_edit, "field 'checkEdit'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onViewClicked'");
    target.tvLast = Utils.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
    tvLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyEdit = Utils.findRequiredViewAsType(source, R.id.ly_edit, "field 'lyEdit'", RelativeLayout.class);
    target.lySave = Utils.findRequiredViewAsType(source, R.id.ly_save, "field 'lySave'", RelativeLayout.class);
    // StickyHeaderLayout comes from the grouped adapter library, and the layout must declare that
    // class at this id or castView throws.
    target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", StickyHeaderLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher' and method 'onViewClicked'");
    // Also bound as an ImageView despite the tv_ prefix.
    target.tvTeacher = Utils.castView(view, R.id.tv_teacher, "field 'tvTeacher'", ImageView.class);
    tvTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
  }

  /**
   * Can run only once; a second call throws because target is already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Local copy, so the activity's fields can still be cleared after this.target is set to null.
    CourseBrowseSaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a second call reaches the throw above even if this call stops
    // part way.
    this.target = null;

    // After this the activity's view fields are null, so any activity code that runs after unbind
    // must not touch them.
    target.imBack = null;
    target.textTitleName = null;
    target.recyclerView = null;
    target.tvPlay = null;
    target.tvAl = null;
    target.tvSave = null;
    target.checkEdit = null;
    target.tvLast = null;
    target.tvNext = null;
    target.tvDelete = null;
    target.lyEdit = null;
    target.lySave = null;
    target.stickyLayout = null;
    target.tvTeacher = null;
    target.chooseProjectTop = null;

    // Clearing the listeners drops the references they hold to the target.
    imBackView.setOnClickListener(null);
    imBackView = null;
    // Each listener is removed before its view reference is dropped, because the view is reachable
    // only through this field.
    tvPlayView.setOnClickListener(null);
    tvPlayView = null;
    tvAlView.setOnClickListener(null);
    tvAlView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvLastView.setOnClickListener(null);
    tvLastView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvTeacherView.setOnClickListener(null);
    tvTeacherView = null;
  }
}
