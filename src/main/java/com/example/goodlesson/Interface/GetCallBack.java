package com.example.goodlesson.Interface;

import com.example.goodlesson.parser.ErrorInfo;

/**
 * Result of a request, with the payload as T; raw uses receive an Object that callers have to cast.
 */
public interface GetCallBack<T> {
    void succeed(T t);
    void fail(ErrorInfo errorInfo);
}
