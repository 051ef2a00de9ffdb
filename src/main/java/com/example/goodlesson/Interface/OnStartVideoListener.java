package com.example.goodlesson.Interface;

/**
 * Passes the URL of the video to start.
 */
public interface OnStartVideoListener {
    void onStartVideo(String videoUrl);
}
