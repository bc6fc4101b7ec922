/*
 * Null-tolerant helpers for RxJava disposal and for lazily creating a CompositeDisposable.
 */
package com.eldelin.expressions.presentation.core.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun safetyDispose(disposable: Disposable?) {
    if (disposable == null) return
    if (!disposable.isDisposed) disposable.dispose()
    (disposable as? CompositeDisposable)?.clear()
}

@JvmName("safetyDisposeOf") fun Disposable?.safetyDispose() = safetyDispose(this)

fun CompositeDisposable?.addDisposable(disposable: Disposable): CompositeDisposable {
    var cd = this
    // A null or already disposed container is replaced by a new one, so callers must keep the
    // returned instance.
    if (cd == null || cd.isDisposed) {
        cd = CompositeDisposable()
    }
    cd.add(disposable)
    return cd
}
