/*
 * Single no-argument callback; it carries no result, so listeners must fetch any state themselves.
 */
package com.example.goodlesson.Interface;

public interface OnCompletionListener {
    void onCompletion();
}
