/*
 * Download callbacks: the saved path on success, an ErrorInfo on failure, and Progress updates.
 */
package com.example.goodlesson.Interface;

import com.example.goodlesson.parser.ErrorInfo;

import rxhttp.wrapper.entity.Progress;

public interface DownCallBack {
    void succeed(String path);

    void fail(ErrorInfo errorInfo);

    void progress(Progress progress);
}
