/*
 * Binds BuildNewDirectoryActivity's views by id into the activity's fields, and routes clicks on
 * five of them (create, need-know, back, grade row and imgChage) to the activity's single
 * onViewClicked handler. The constructor does every lookup at once, and unbind reverses that work
 * by nulling the activity's fields and detaching the listeners. The five clickable views are also
 * kept in this object because unbind needs them to remove listeners once the activity's own fields
 * are cleared. A binding can be unbound only once.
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

public class BuildNewDirectoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private BuildNewDirectoryActivity target;

  private View tvCreateView;

  private View tvNeedKnowView;

  private View imageBackView;

  private View lyGradeView;

  private View imgChageView;

  @UiThread
  public BuildNewDirectoryActivity_ViewBinding(BuildNewDirectoryActivity target) {
    // Searching from the window's decor view lets any id in the activity's whole window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildNewDirectoryActivity_ViewBinding(final BuildNewDirectoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the field when the id is absent
    // from the layout, and the typed lookups throw when the view has another class, so a layout
    // change fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    tvCreateView = view;
    // DebouncingOnClickListener drops further clicks until the next main-loop pass, and that state
    // is shared by all such listeners, so a fast tap on create and then back dispatches only the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_need_know, "field 'tvNeedKnow' and method 'onViewClicked'");
    target.tvNeedKnow = Utils.castView(view, R.id.tv_need_know, "field 'tvNeedKnow'", TextView.class);
    tvNeedKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGradeNameSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_gradeName_subjectName, "field 'tvGradeNameSubjectName'", TextView.class);
    target.tvBookVersionBookVolume = Utils.findRequiredViewAsType(source, R.id.tv_bookVersion_bookVolume, "field 'tvBookVersionBookVolume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_grade, "field 'lyGrade' and method 'onViewClicked'");
    target.lyGrade = Utils.castView(view, R.id.ly_grade, "field 'lyGrade'", RelativeLayout.class);
    lyGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_chage, "field 'imgChage' and method 'onViewClicked'");
    target.imgChage = Utils.castView(view, R.id.img_chage, "field 'imgChage'", TextView.class);
    imgChageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subjectName, "field 'tvSubjectName'", TextView.class);
    target.tvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_gradeName, "field 'tvGradeName'", TextView.class);
    target.tvBookVolumeName = Utils.findRequiredViewAsType(source, R.id.tv_bookVolumeName, "field 'tvBookVolumeName'", TextView.class);
    target.tvBookVersion = Utils.findRequiredViewAsType(source, R.id.tv_bookVersion, "field 'tvBookVersion'", TextView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the fields below can still be
    // cleared and any later unbind call hits the exception.
    BuildNewDirectoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCreate = null;
    target.tvNeedKnow = null;
    target.imageBack = null;
    target.tvGradeNameSubjectName = null;
    target.tvBookVersionBookVolume = null;
    target.lyGrade = null;
    target.imgChage = null;
    target.tvSubjectName = null;
    target.tvGradeName = null;
    target.tvBookVolumeName = null;
    target.tvBookVersion = null;
    target.imgBg = null;

    // The listeners are removed because each anonymous listener holds the activity, and a view
    // that outlived the activity would otherwise keep the activity reachable.
    tvCreateView.setOnClickListener(null);
    tvCreateView = null;
    tvNeedKnowView.setOnClickListener(null);
    tvNeedKnowView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    lyGradeView.setOnClickListener(null);
    lyGradeView = null;
    imgChageView.setOnClickListener(null);
    imgChageView = null;
  }
}
