package com.example.goodlesson.mvp;

/**
 * Contract for a presenter that attaches, reports and releases its view.
 */
public interface IPresent<V> {
    void attachV(V v);
    boolean hasV();
    void detachV();
}
