package com.example.goodlesson.mvp;

/**
 * Base presenter: holds the view between attachV and detachV. getV() returns null once the view
 * is detached.
 */
public class XPresent<V extends IView> implements IPresent<V> {
    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public boolean hasV() {
        return v != null;
    }

    @Override
    public void detachV() {
        v = null;
    }

    public V getV() {
        return v;
    }
}
