/*
 * Single no-argument callback interface; it passes no state to the listener.
 */
package com.example.goodlesson.Interface;

public interface OnCheckedChangeListener {
    void onCheckedChanged();
}
