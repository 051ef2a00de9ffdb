/*
 * Static helpers that feed a throwable to an OnError; the Object overload casts first, so a
 * non-Throwable argument throws ClassCastException.
 */
package com.example.goodlesson.Interface;

import com.example.goodlesson.parser.ErrorInfo;

public final class OnErrorDefaults {
    public static void accept(OnError onError, Object obj) throws Throwable {
        onError.accept((Throwable) obj);
    }

    public static void accept(OnError onError, Throwable throwable) throws Exception {
        onError.onError(new ErrorInfo(throwable));
    }
}
