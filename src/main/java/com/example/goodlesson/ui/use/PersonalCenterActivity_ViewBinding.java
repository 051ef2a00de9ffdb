/*
 * Connects PersonalCenterActivity's view fields to the views in its window and forwards their
 * clicks. The constructor looks up each view by id and assigns it to the activity's field. For the
 * nine clickable views it also keeps a reference and attaches a DebouncingOnClickListener that
 * calls onViewClicked. unbind reverses this by nulling the activity's fields and detaching those
 * listeners; a binding can be cleared once, and a second unbind throws.
 */
package com.example.goodlesson.ui.use;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.goodlesson.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; set to null by unbind, which also marks the binding as cleared.
     */
    private PersonalCenterActivity target;

    /**
     * Each view* field keeps a clickable view so unbind can remove its listener without looking it
     * up again.
     */
    private View viewPersonalInfo;
    private View viewAbout;
    private View viewChanePass;
    private View viewQuit;
    private View viewBing;
    private View viewTell;
    private View viewImageBack;
    private View viewImgHead;
    private View viewPrivacy;

    @UiThread
    public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
        // Searches from the window's decor view, so any id in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not the given type,
        // quoting the description string in the error.
        target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
        target.chooseProjectTop = Utils.findRequiredViewAsType(source, R.id.choose_project_top, "field 'chooseProjectTop'", RelativeLayout.class);
        // Clickable views are looked up as plain View and cast separately, so the same reference
        // serves the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_personal_info, "field 'tvPersonalInfo' and method 'onViewClicked'");
        target.tvPersonalInfo = Utils.castView(view, R.id.tv_personal_info, "field 'tvPersonalInfo'", TextView.class);
        viewPersonalInfo = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // hands the view to onViewClicked for its id switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onViewClicked'");
        target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chane_pass, "field 'tvChanePass' and method 'onViewClicked'");
        target.tvChanePass = Utils.castView(view, R.id.tv_chane_pass, "field 'tvChanePass'", TextView.class);
        viewChanePass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
        target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
        viewQuit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_bing, "field 'lyBing' and method 'onViewClicked'");
        target.lyBing = Utils.castView(view, R.id.ly_bing, "field 'lyBing'", LinearLayout.class);
        viewBing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tell, "field 'tvTell' and method 'onViewClicked'");
        target.tvTell = Utils.castView(view, R.id.tv_tell, "field 'tvTell'", TextView.class);
        viewTell = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvWxState is bound as a field only; it gets no click listener.
        target.tvWxState = Utils.findRequiredViewAsType(source, R.id.tv_wx_state, "field 'tvWxState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
        viewImageBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
        // relativeLayout is bound as a LinearLayout, matching the field's declared type.
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", LinearLayout.class);
        target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
        target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
        viewImgHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
        target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        viewPrivacy = view;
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
        PersonalCenterActivity target = this.target;
        // A binding can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used even if a later step fails.
        this.target = null;

        // Nulling the activity's fields drops its references to the views.
        target.textTitleName = null;
        target.chooseProjectTop = null;
        target.tvPersonalInfo = null;
        target.tvAbout = null;
        target.tvChanePass = null;
        target.tvQuit = null;
        target.lyBing = null;
        target.tvTell = null;
        target.tvWxState = null;
        target.imageBack = null;
        target.tvName = null;
        target.tvSchoolName = null;
        target.relativeLayout = null;
        target.bottomLy = null;
        target.imgHead = null;
        target.tvPrivacy = null;

        // Detaches each listener, since each one holds the activity as target, then drops the kept
        // view.
        viewPersonalInfo.setOnClickListener(null);
        viewPersonalInfo = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewChanePass.setOnClickListener(null);
        viewChanePass = null;
        viewQuit.setOnClickListener(null);
        viewQuit = null;
        viewBing.setOnClickListener(null);
        viewBing = null;
        viewTell.setOnClickListener(null);
        viewTell = null;
        viewImageBack.setOnClickListener(null);
        viewImageBack = null;
        viewImgHead.setOnClickListener(null);
        viewImgHead = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
    }
}
