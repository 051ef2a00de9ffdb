/*
 * Looks up each view of a module-list row by resource id and stores it in the matching field of a
 * ModleListAdapter.MyViewHolder, then sets those same fields back to null in unbind. The
 * constructor fills every field at once. Unbind works only once, because it clears target and
 * throws if target is already null.
 */
package com.example.goodlesson.ui.buildcourse.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.goodlesson.R;

/**
 * Keeps the holder so that unbind can reach the same fields the constructor filled.
 */
public class ModleListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ModleListAdapter.MyViewHolder target;

  @UiThread
  public ModleListAdapter$MyViewHolder_ViewBinding(ModleListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is not found under source, so a
    // layout that lacks an id fails here and not later as a null view. The AsType calls also cast
    // the view to the given class.
    target.lyModule = Utils.findRequiredView(source, R.id.ly_module, "field 'lyModule'");
    target.tvBuild = Utils.findRequiredViewAsType(source, R.id.tv_build, "field 'tvBuild'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tv_modelName, "field 'tvModelName'", TextView.class);
    target.imgRecommend = Utils.findRequiredViewAsType(source, R.id.img_recommend, "field 'imgRecommend'", ImageView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvResourceTotal = Utils.findRequiredViewAsType(source, R.id.tv_resourceTotal, "field 'tvResourceTotal'", TextView.class);
    target.imgAiTeacherTotal = Utils.findRequiredViewAsType(source, R.id.img_aiTeacherTotal, "field 'imgAiTeacherTotal'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModleListAdapter.MyViewHolder target = this.target;
    // A second unbind throws. The target is copied into a local before the field is cleared, so
    // the view fields can still be nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyModule = null;
    target.tvBuild = null;
    target.tvModelName = null;
    target.imgRecommend = null;
    target.tvOrderNum = null;
    target.tvResourceTotal = null;
    target.imgAiTeacherTotal = null;
    target.tvLeft = null;
    target.tvRight = null;
  }
}
