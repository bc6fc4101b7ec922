/*
 * Wraps a serialized RxJava subject so values can be sent from any thread and observed as an
 * Observable or a Flowable. By default the subject is a BehaviorSubject, so each new subscriber
 * first receives the latest sent value, or the non-null default passed to the constructor.
 */
package com.eldelin.expressions.data.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class EventBus<T> {

    private final Subject<T> mBus;

    public EventBus(@Nullable T defaultValue) {
        mBus = BehaviorSubject.<T>create().toSerialized();
        if (defaultValue != null) {
            mBus.onNext(defaultValue);
        }
    }

    public EventBus() {
        mBus = BehaviorSubject.<T>create().toSerialized();
    }

    public EventBus(@NonNull Subject<T> eventDelegate) {
        mBus = eventDelegate.toSerialized();
    }

    public void send(@NonNull T value) {
        mBus.onNext(value);
    }

    @NonNull
    public Observable<T> asObservable() {
        return mBus;
    }

    @NonNull
    public Flowable<T> asFlowable() {
        // LATEST backpressure keeps only the newest pending value for subscribers that fall
        // behind.
        return mBus.toFlowable(BackpressureStrategy.LATEST);
    }

    @NonNull
    public Subject<T> asSubscriber() {
        return mBus;
    }

    public boolean hasObservers() {
        return mBus.hasObservers();
    }

    public void release() {
        mBus.onComplete();
    }
}
