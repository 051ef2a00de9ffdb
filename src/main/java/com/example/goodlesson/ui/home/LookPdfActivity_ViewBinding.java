/*
 * Connects LookPdfActivity's annotated fields to the views in a root view: the back button, the
 * title, the top bar and the PDF view. Clicks on the back button go to onViewClicked through a
 * debouncing listener. The back view is kept so that unbind can remove its listener after nulling
 * every field. A second unbind throws, because target has already been cleared.
 */
package com.example.goodlesson.ui.home;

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
import com.github.barteksc.pdfviewer.PDFView;

public class LookPdfActivity_ViewBinding implements Unbinder {
  private LookPdfActivity target;

  private View imBackView;

  @UiThread
  public LookPdfActivity_ViewBinding(LookPdfActivity target) {
    // With no root given, the window's decor view is used for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookPdfActivity_ViewBinding(final LookPdfActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    // Kept so unbind can detach the click listener from this view.
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onViewClicked takes no arguments, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookPdfActivity target = this.target;
    // A null target means unbind already ran; clearing it below makes each binding unbindable only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.textTitleName = null;
    target.chooseProjectTop = null;
    target.pdfView = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
