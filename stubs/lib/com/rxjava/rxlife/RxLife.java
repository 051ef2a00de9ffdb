/*
 * Stand-in for com.rxjava.rxlife.RxLife (RxLife library); not the library itself.
 * Used as observable.to(RxLife.toMain(owner)).subscribe(onNext, onError).
 */
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public class RxLife {

    /**
     * Results arrive on the Android main thread; the subscription is disposed when owner is
     * destroyed, so no callback runs after that.
     */
    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner, true);
    }

    /**
     * Like toMain, but results stay on the thread the upstream emits on.
     */
    public static <T> ObservableConverter<T, ObservableLife<T>> to(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner, false);
    }
}
