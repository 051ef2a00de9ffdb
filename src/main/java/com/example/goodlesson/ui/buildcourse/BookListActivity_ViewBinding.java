/*
 * Connects BookListActivity's layout views to its fields and sends clicks on the back image, the
 * edit label and the add image to its single onViewClicked method, as a butterknife Unbinder. The
 * constructor that takes a source view resolves every id beneath it; the other constructor uses
 * the window's decor view. The three clickable views are kept so that unbind can null the seven
 * fields, detach all three listeners and mark itself released. A second unbind throws.
 */
package com.example.goodlesson.ui.buildcourse;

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

public class BookListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private BookListActivity target;

    private View viewImBack;

    private View viewCheckEdit;

    private View viewImgAdd;

    @UiThread
    public BookListActivity_ViewBinding(BookListActivity target) {
        // Searching from the decor view covers the whole window's view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookListActivity_ViewBinding(final BookListActivity target, View source) {
        this.target = target;

        View view;
        // Both the lookup and the cast fail with an exception naming the field if the id is
        // missing or has another view type. Layout ids must therefore stay in step with the
        // activity's fields.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        viewImBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.check_edit, "field 'checkEdit' and method 'onViewClicked'");
        target.checkEdit = Utils.castView(view, R.id.check_edit, "field 'checkEdit'", TextView.class);
        viewCheckEdit = view;
        // All three listeners call the same onViewClicked, which switches on the view id, and the
        // debouncing base drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
        target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
        viewImgAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookListActivity target = this.target;
        // Reading target and then clearing the field before resetting anything stops a second call
        // from running the reset again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.textTitleName = null;
        target.checkEdit = null;
        target.chooseProjectTop = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.imgAdd = null;

        // Detaching the listeners drops their reference to the activity once the bindings are
        // released.
        viewImBack.setOnClickListener(null);
        viewImBack = null;
        viewCheckEdit.setOnClickListener(null);
        viewCheckEdit = null;
        viewImgAdd.setOnClickListener(null);
        viewImgAdd = null;
    }
}
