/*
 * Wraps one Context to carry out the VDelegate calls. create is the only way to get an instance.
 * The visibility calls act directly on the View passed in, and destory drops the context.
 */
package com.example.goodlesson.mvp;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Default VDelegate: sets view visibility and shows toasts with the context it was created with.
 * The lifecycle calls do nothing.
 */
public class VDelegateBase implements VDelegate {
    private Context context;

    /**
     * Private, so callers go through create and receive the instance typed as the interface.
     */
    private VDelegateBase(Context context) {
        this.context = context;
    }

    public static VDelegate create(Context context) {
        return new VDelegateBase(context);
    }

    @Override
    public void visible(boolean isRefresh, View viewGroupItem) {
        // With isRefresh false the view keeps whatever visibility it already had; gone follows the
        // same rule.
        if (isRefresh) {
            viewGroupItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void inVisible(View viewGroupItem) {
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        viewGroupItem.setVisibility(View.INVISIBLE);
    }

    @Override
    public void gone(boolean isRefresh, View viewGroupItem) {
        if (isRefresh) {
            viewGroupItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void toastShort(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastLong(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destory() {
        // Drops the reference so the delegate no longer keeps the context alive; toast calls made
        // after this pass a null context to Toast.makeText.
        context = null;
    }
}
