/*
 * Connects ContactWeActivity's annotated fields to the views under a root view and sends taps on
 * the back image and the phone text to onViewClicked(View). It passes the tapped view so the
 * activity can switch on its ID. The lookups throw at once if a view is missing or has the wrong
 * type, with the description string in the message. unbind nulls the activity's fields and removes
 * both listeners, and it works only once per binding.
 */
package com.example.goodlesson.ui.use;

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

public class ContactWeActivity_ViewBinding implements Unbinder {
  private ContactWeActivity target;

  /**
   * Both clickable views are kept only so unbind can remove their listeners.
   */
  private View imBackView;

  private View tellView;

  @UiThread
  public ContactWeActivity_ViewBinding(ContactWeActivity target) {
    // Without an explicit root, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactWeActivity_ViewBinding(final ContactWeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // Debouncing listener passes on one of several clicks that arrive together, so a double tap
    // opens the dialer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
    // Uses the field name tv_tell as declared in the activity.
    view = Utils.findRequiredView(source, R.id.tv_tell, "field 'tv_tell' and method 'onViewClicked'");
    target.tv_tell = Utils.castView(view, R.id.tv_tell, "field 'tv_tell'", TextView.class);
    tellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactWeActivity target = this.target;
    // Second call throws, because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.textTitleName = null;
    target.chooseProjectTop = null;
    target.tv_tell = null;

    // Removing the listeners drops the inner classes that still refer to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    tellView.setOnClickListener(null);
    tellView = null;
  }
}
