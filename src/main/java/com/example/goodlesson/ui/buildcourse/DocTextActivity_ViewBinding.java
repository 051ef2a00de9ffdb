/*
 * Wires a DocTextActivity to its views: the constructor finds four required views under a root
 * view and stores them in the activity's fields. It also puts a debounced click listener on the
 * back image, which calls onViewClicked. unbind undoes this by nulling those fields and detaching
 * the listener, and it can succeed only once per binding.
 */
package com.example.goodlesson.ui.buildcourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;

public class DocTextActivity_ViewBinding implements Unbinder {
  private DocTextActivity target;

  private View imBackView;

  @UiThread
  public DocTextActivity_ViewBinding(DocTextActivity target) {
    // The one-argument form searches the whole window decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocTextActivity_ViewBinding(final DocTextActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
    target.tvDocText = Utils.findRequiredViewAsType(source, R.id.tv_docText, "field 'tvDocText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocTextActivity target = this.target;
    // The first call nulls target, so any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.textTitleName = null;
    target.chooseProjectTop = null;
    target.tvDocText = null;

    // imBackView is kept only so that this listener can be detached during unbind.
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
