/*
 * Connects ChangPassActivity's annotated fields to the views under a root view and routes taps on
 * both the change button and the back image to onViewClicked(View). It passes the tapped view so
 * the activity can switch on its ID. Lookups throw at once if a view is missing or of the wrong
 * type. The two clickable views are kept so unbind can remove their listeners after nulling the
 * activity's fields, and unbind works only once.
 */
package com.example.goodlesson.ui.use;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;

public class ChangPassActivity_ViewBinding implements Unbinder {
  private ChangPassActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View tvChangeView;

  private View imBackView;

  @UiThread
  public ChangPassActivity_ViewBinding(ChangPassActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangPassActivity_ViewBinding(final ChangPassActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks the view's type; for example, an ID that is not an EditText for
    // tvOldPassword throws here.
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
    target.tvOldPassword = Utils.findRequiredViewAsType(source, R.id.tv_oldPassword, "field 'tvOldPassword'", EditText.class);
    target.tvNewPass = Utils.findRequiredViewAsType(source, R.id.tv_newPass, "field 'tvNewPass'", EditText.class);
    target.tvConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tv_confirmPassword, "field 'tvConfirmPassword'", EditText.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    // Debouncing listener lets only one of several clicks arriving together through, so a double
    // tap cannot send two update requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, which is what the activity's switch uses.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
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
    ChangPassActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitleName = null;
    target.chooseProjectTop = null;
    target.tvOldPassword = null;
    target.tvNewPass = null;
    target.tvConfirmPassword = null;
    target.tvChange = null;
    target.imBack = null;

    // Listeners are removed so neither view keeps a path to the activity through the inner
    // classes.
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
