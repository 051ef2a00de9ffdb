/*
 * Binds the views of AddedSubjectActivity's layout into the activity's fields and sends clicks on
 * the back image and the confirm text to its onViewClicked, as a butterknife Unbinder. The
 * two-argument constructor looks up each id under a source view and assigns the matching field;
 * the one-argument form uses the activity window's decor view as that source. It keeps the target
 * and the two clickable views so that unbind can clear every field and detach both listeners.
 * unbind may run only once.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddedSubjectActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released, which makes a second
     * unbind throw.
     */
    private AddedSubjectActivity target;

    /**
     * Held only so unbind can remove the click listener set on it.
     */
    private View viewImBack;

    private View viewTvConfirm;

    @UiThread
    public AddedSubjectActivity_ViewBinding(AddedSubjectActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddedSubjectActivity_ViewBinding(final AddedSubjectActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field when the id is absent
        // under source or the view is not of the requested type. A layout change that drops or
        // retypes one of these ids therefore breaks the activity at bind time rather than later.
        target.gradeRecyclerView = Utils.findRequiredViewAsType(source, R.id.grade_recycler_view, "field 'gradeRecyclerView'", RecyclerView.class);
        target.subjectRecyclerView = Utils.findRequiredViewAsType(source, R.id.subject_recycler_view, "field 'subjectRecyclerView'", RecyclerView.class);
        target.versionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.versions_recycler_view, "field 'versionsRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        viewImBack = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding them. The same
        // onViewClicked serves both clickable views, so it must tell them apart by the clicked
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
        target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.resflow, "field 'flowLayout'", TagFlowLayout.class);
        target.tvCurrentSubject = Utils.findRequiredViewAsType(source, R.id.tv_current_subject, "field 'tvCurrentSubject'", TextView.class);
        target.periodRecyclerView = Utils.findRequiredViewAsType(source, R.id.period_recycler_view, "field 'periodRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddedSubjectActivity target = this.target;
        // Copying target into a local and nulling the field first makes any later call fail here
        // instead of touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gradeRecyclerView = null;
        target.subjectRecyclerView = null;
        target.versionsRecyclerView = null;
        target.imBack = null;
        target.textTitleName = null;
        target.chooseProjectTop = null;
        target.tvConfirm = null;
        target.flowLayout = null;
        target.tvCurrentSubject = null;
        target.periodRecyclerView = null;

        // Removing the listeners means the views no longer hold the anonymous listeners that
        // reference the activity.
        viewImBack.setOnClickListener(null);
        viewImBack = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
