/*
 * Stand-in for com.rxjava.rxlife.ObservableLife (RxLife library); not the library itself.
 */
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * An Observable bound to a LifecycleOwner. subscribe must be called on the main thread.
 */
public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;
    private final boolean onMain;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner, boolean onMain) {
        this.upstream = upstream;
        this.owner = owner;
        this.onMain = onMain;
    }

    /**
     * Subscribes at once; an owner already destroyed gets nothing and a disposed handle.
     */
    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return Disposable.disposed();
        }
        DestroyObserver observer = new DestroyObserver(lifecycle);
        lifecycle.addObserver(observer);
        Observable<T> source = onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream;
        observer.disposable = source.doFinally(observer::remove).subscribe(onNext, onError);
        return observer.disposable;
    }

    /**
     * Disposes the subscription at ON_DESTROY and leaves the lifecycle once the stream ends.
     */
    private static class DestroyObserver implements LifecycleEventObserver {

        private final Lifecycle lifecycle;
        private volatile Disposable disposable;

        DestroyObserver(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY && disposable != null) {
                disposable.dispose();
            }
        }

        // The stream may end on any thread; the lifecycle is only touched on the main thread.
        void remove() {
            AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(this));
        }
    }
}
