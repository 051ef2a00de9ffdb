// Stand-in for the outside library com.ninetripods.sydialoglib (SYDialog); written for this app, not the library's code.
package com.ninetripods.sydialoglib;

import android.view.View;

/**
 * What a shown dialog offers to its callbacks.
 */
public interface IDialog {

    void dismiss();

    interface OnBuildListener {
        /**
         * Called once the layout is inflated and the default views are filled.
         */
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }

    interface OnClickListener {
        void onClick(IDialog dialog);
    }

    interface OnDismissListener {
        void onDismiss(IDialog dialog);
    }
}
