/*
 * RxJava Consumer<Throwable> that wraps each throwable in ErrorInfo before handing it to onError,
 * so implementers deal only with ErrorInfo.
 */
package com.example.goodlesson.Interface;

import com.example.goodlesson.parser.ErrorInfo;

import io.reactivex.rxjava3.functions.Consumer;

public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }

    /**
     * @param e 请求异常
     * @throws Exception
     */
    void onError(ErrorInfo e) throws Exception;

}
