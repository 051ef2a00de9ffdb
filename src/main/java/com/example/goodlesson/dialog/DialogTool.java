/*
 * Builds and shows the app's dialogs from one place, in two styles. SYDialog.Builder dialogs are
 * defined by a layout resource, and the caller's OnBuildListener wires up the inflated views.
 * BaseDialogFragment subclasses are created through their newInstance factory, given a
 * DialogSubmitListener, shown through the FragmentManager, and returned so the caller can keep a
 * reference. One instance is reached through getInstance, and it holds no fields, so calls do not
 * affect one another.
 */
package com.example.goodlesson.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.fragment.app.FragmentManager;

import com.example.goodlesson.R;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;

public class DialogTool {

    /**
     * The constructor is private so that only the holder class creates an instance.
     */
    private DialogTool() {
    }

    /**
     * The JVM initializes the holder class on the first getInstance call. Class initialization is
     * thread-safe, so exactly one instance is made without explicit locking.
     */
    public static DialogTool getInstance() {
        return SingletionInternalClassHolder.instance;
    }

    private static class SingletionInternalClassHolder {
        private static final DialogTool instance = new DialogTool();
    }

    /**
     * A full-width sheet at the bottom (width fraction 1.0 of the screen) that back can close.
     * This class never touches the layout's child views; onBuildListener attaches all behavior.
     */
    public void showHistoryPrepareDialog(Context context, IDialog.OnBuildListener onBuildListener) {
        new SYDialog.Builder(context)
                .setDialogView(R.layout.dialog_history_delete)
                .setGravity(Gravity.BOTTOM)
                .setScreenWidthP(1.0f)
                .setAnimStyle(-1)
                .setCancelable(true)
                .setBuildChildListener(onBuildListener)
                .show();
    }

    /**
     * Same bottom, full-width, cancelable setup as the delete dialog, with a different layout.
     */
    public void showHistoryCourseDialog(Context context, IDialog.OnBuildListener onBuildListener) {
        new SYDialog.Builder(context)
                .setDialogView(R.layout.dialog_history_course)
                .setGravity(Gravity.BOTTOM)
                .setScreenWidthP(1.0f)
                .setAnimStyle(-1)
                .setCancelable(true)
                .setBuildChildListener(onBuildListener)
                .show();
    }

    /**
     * Centered at 0.78 of screen width. Neither back nor an outside tap closes it, so the views
     * wired by onBuildListener must end it.
     */
    public void showVersionUpdateDialog(Context context, boolean isForceUpdate, IDialog.OnBuildListener onBuildListener) {
        new SYDialog.Builder(context)
                .setDialogView(R.layout.dialog_version_update)
                .setGravity(Gravity.CENTER)
                .setScreenWidthP(0.78f)
                .setAnimStyle(-1)
                .setCancelableOutSide(false)
                .setCancelable(false)
                .setBuildChildListener(onBuildListener)
                .show();
    }

    /**
     * Bottom, full-width and cancelable, like the history dialogs.
     */
    public void showAgainDialog(Context context, IDialog.OnBuildListener onBuildListener) {
        new SYDialog.Builder(context)
                .setDialogView(R.layout.dialog_again)
                .setAnimStyle(-1)
                .setGravity(Gravity.BOTTOM)
                .setScreenWidthP(1.0f)
                .setCancelable(true)
                .setBuildChildListener(onBuildListener)
                .show();
    }

    /**
     * Centered at 0.83 of screen width and cancelable.
     */
    public void showCourseFinishDialog(Context context, IDialog.OnBuildListener onBuildListener) {
        new SYDialog.Builder(context)
                .setDialogView(R.layout.dialog_course_finish)
                .setGravity(Gravity.CENTER)
                .setScreenWidthP(0.83f)
                .setAnimStyle(-1)
                .setCancelable(true)
                .setBuildChildListener(onBuildListener)
                .show();
    }

    /**
     * A confirm prompt: the title comes from warm_prompt and the body from s. The positive button
     * runs the caller's listener; only the negative button's dismissal is handled here.
     */
    public void showdeleteDialog(Context context, String s, IDialog.OnClickListener listener) {
        new SYDialog.Builder(context).setTitle(context.getString(R.string.warm_prompt))
                .setDialogView(R.layout.lib_ui_layout_dialog_default)
                .setAnimStyle(-1)
                .setContent(s)
                .setPositiveButton(context.getString(R.string.determine), listener)
                .setNegativeButton(context.getString(R.string.cancel), new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * top and isHistoryShow go into the fragment's arguments. The tag is the class's fully
     * qualified name.
     */
    public MainGuideDialog showBuildCourseGuideDialog(FragmentManager fragmentManager, int top, BaseDialogFragment.DialogSubmitListener listener,boolean isHistoryShow) {
        MainGuideDialog buildCourseGuideDialog = MainGuideDialog.newInstance(top,isHistoryShow);
        buildCourseGuideDialog.setOnSubmitClickListener(listener);
        buildCourseGuideDialog.show(fragmentManager, buildCourseGuideDialog.getClass().getName());
        return buildCourseGuideDialog;
    }
    /**
     * Same pattern as showBuildCourseGuideDialog, with no arguments: create, attach the listener,
     * show, return.
     */
    public BuildDirectoryFirstDialog showBuildFirstDialog(FragmentManager fragmentManager,  BaseDialogFragment.DialogSubmitListener listener) {
        BuildDirectoryFirstDialog buildCourseGuideDialog = BuildDirectoryFirstDialog.newInstance();
        buildCourseGuideDialog.setOnSubmitClickListener(listener);
        buildCourseGuideDialog.show(fragmentManager, buildCourseGuideDialog.getClass().getName());
        return buildCourseGuideDialog;
    }
    /**
     * Same create, attach, show and return pattern, for BuildDirectorySecondDialog.
     */
    public BuildDirectorySecondDialog showBuildSecondDialog(FragmentManager fragmentManager,  BaseDialogFragment.DialogSubmitListener listener) {
        BuildDirectorySecondDialog buildCourseGuideDialog = BuildDirectorySecondDialog.newInstance();
        buildCourseGuideDialog.setOnSubmitClickListener(listener);
        buildCourseGuideDialog.show(fragmentManager, buildCourseGuideDialog.getClass().getName());
        return buildCourseGuideDialog;
    }
    /**
     * Same pattern, for BuildDirectoryThirdDialog.
     */
    public BuildDirectoryThirdDialog showBuildDirectoryThirdDialog(FragmentManager fragmentManager,  BaseDialogFragment.DialogSubmitListener listener) {
        BuildDirectoryThirdDialog buildCourseGuideDialog = BuildDirectoryThirdDialog.newInstance();
        buildCourseGuideDialog.setOnSubmitClickListener(listener);
        buildCourseGuideDialog.show(fragmentManager, buildCourseGuideDialog.getClass().getName());
        return buildCourseGuideDialog;
    }
    /**
     * Same pattern, for ModleListDialog.
     */
    public ModleListDialog showModleListDialog(FragmentManager fragmentManager,  BaseDialogFragment.DialogSubmitListener listener) {
        ModleListDialog buildCourseGuideDialog = ModleListDialog.newInstance();
        buildCourseGuideDialog.setOnSubmitClickListener(listener);
        buildCourseGuideDialog.show(fragmentManager, buildCourseGuideDialog.getClass().getName());
        return buildCourseGuideDialog;
    }
    /**
     * Same pattern, for ModleDetailDialog.
     */
    public ModleDetailDialog showModleDetailDialog(FragmentManager fragmentManager,  BaseDialogFragment.DialogSubmitListener listener) {
        ModleDetailDialog buildCourseGuideDialog = ModleDetailDialog.newInstance();
        buildCourseGuideDialog.setOnSubmitClickListener(listener);
        buildCourseGuideDialog.show(fragmentManager, buildCourseGuideDialog.getClass().getName());
        return buildCourseGuideDialog;
    }
    /**
     * Same pattern, for ModlePreviewDialog.
     */
    public ModlePreviewDialog showModlePreviewDialog(FragmentManager fragmentManager,  BaseDialogFragment.DialogSubmitListener listener) {
        ModlePreviewDialog buildCourseGuideDialog = ModlePreviewDialog.newInstance();
        buildCourseGuideDialog.setOnSubmitClickListener(listener);
        buildCourseGuideDialog.show(fragmentManager, buildCourseGuideDialog.getClass().getName());
        return buildCourseGuideDialog;
    }
    /**
     * Shows a ModlePreviewSaveDialog, despite the courseware name of the method.
     */
    public ModlePreviewSaveDialog showCoursewareSaveDialog(FragmentManager fragmentManager,  BaseDialogFragment.DialogSubmitListener listener) {
        ModlePreviewSaveDialog buildCourseGuideDialog = ModlePreviewSaveDialog.newInstance();
        buildCourseGuideDialog.setOnSubmitClickListener(listener);
        buildCourseGuideDialog.show(fragmentManager, buildCourseGuideDialog.getClass().getName());
        return buildCourseGuideDialog;
    }
}
