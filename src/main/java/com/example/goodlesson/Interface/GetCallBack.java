package com.example.goodlesson.Interface;

import com.example.goodlesson.parser.ErrorInfo;

/**
 * Result of a request, with the payload as an untyped Object that callers have to cast.
 */
public interface GetCallBack {
    void succeed(Object t);
    void fail(ErrorInfo errorInfo);
}
