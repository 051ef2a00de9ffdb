// Stand-in for the outside library com.ninetripods.sydialoglib (SYDialog); written for this app, not the library's code.
package com.ninetripods.sydialoglib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ninetripods.sydialoglib.manager.ScreenUtil;

/**
 * A dialog built from an app layout. The views with the ids dialog_title, dialog_content, btn_ok
 * and btn_cancel are filled from the builder when the layout has them.
 */
public class SYDialog extends Dialog implements IDialog {

    private SYDialog(Context context) {
        super(context);
    }

    /**
     * Width fraction of a dialog built without setScreenWidthP.
     */
    private static final float DEFAULT_WIDTH_P = 0.8f;

    public static class Builder {
        private final Context context;
        private int layoutRes;
        private int animStyle;
        private int gravity = Gravity.CENTER;
        private float screenWidthP;
        private boolean cancelable = true;
        private boolean cancelableOutSide = true;
        private String title;
        private String content;
        private String positiveText;
        private String negativeText;
        private IDialog.OnClickListener positiveListener;
        private IDialog.OnClickListener negativeListener;
        private IDialog.OnBuildListener buildListener;
        private IDialog.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * A window animation style; -1 (or 0) keeps none of its own.
         */
        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Dialog width as a fraction of the screen width; without it the dialog takes DEFAULT_WIDTH_P,
         * since the app's dialog layouts give no width of their own.
         */
        public Builder setScreenWidthP(float screenWidthP) {
            this.screenWidthP = screenWidthP;
            return this;
        }

        /**
         * Whether back (and, with setCancelableOutSide, a tap outside) closes the dialog. Default true.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Whether a tap outside closes the dialog. Default true.
         */
        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            this.cancelableOutSide = cancelableOutSide;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveButton(String text, IDialog.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, IDialog.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setBuildChildListener(IDialog.OnBuildListener buildListener) {
            this.buildListener = buildListener;
            return this;
        }

        public Builder setOnDismissListener(IDialog.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public SYDialog show() {
            final SYDialog dialog = new SYDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            dialog.setContentView(view);

            TextView titleView = find(view, "dialog_title");
            if (titleView != null && title != null) {
                titleView.setText(title);
            }
            TextView contentView = find(view, "dialog_content");
            if (contentView != null && content != null) {
                contentView.setText(content);
            }
            bindButton(dialog, find(view, "btn_ok"), positiveText, positiveListener);
            bindButton(dialog, find(view, "btn_cancel"), negativeText, negativeListener);

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable && cancelableOutSide);
            if (dismissListener != null) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        dismissListener.onDismiss(dialog);
                    }
                });
            }
            if (buildListener != null) {
                buildListener.onBuildChildView(dialog, view, layoutRes);
            }

            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (animStyle > 0) {
                window.setWindowAnimations(animStyle);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            params.width = (int) (ScreenUtil.getScreenWidth((Activity) context)
                    * (screenWidthP > 0 ? screenWidthP : DEFAULT_WIDTH_P));
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialog.show();
            return dialog;
        }

        /**
         * A view of the app layout by id name; the app's R cannot be named from here.
         */
        @SuppressWarnings("unchecked")
        private <T extends View> T find(View root, String idName) {
            int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
            return id == 0 ? null : (T) root.findViewById(id);
        }

        /**
         * A button with no listener set stays as the layout has it.
         */
        private void bindButton(final SYDialog dialog, TextView button, String text, final IDialog.OnClickListener listener) {
            if (button == null || listener == null) {
                return;
            }
            if (text != null) {
                button.setText(text);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog);
                }
            });
        }
    }
}
