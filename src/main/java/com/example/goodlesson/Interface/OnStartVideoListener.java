package com.example.goodlesson.Interface;

/**
 * Passes the id of the video to start.
 */
public interface OnStartVideoListener {
    void onStartVideo(String videoId);
}
