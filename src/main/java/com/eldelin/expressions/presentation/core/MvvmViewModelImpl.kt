/*
 * Base view model that gathers subclass Rx subscriptions into one CompositeDisposable and releases
 * them in onCleared. The composite is created on the first add, and again after it has been
 * disposed.
 */
package com.eldelin.expressions.presentation.core

import androidx.lifecycle.ViewModel
import com.eldelin.expressions.presentation.core.utils.safetyDispose
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base class for the MVVM architecture approach implementation.
 */
abstract class MvvmViewModelImpl : ViewModel(), MvvmViewModel {

    private var mDisposables: CompositeDisposable? = null

    override fun onCleared() {
        safetyDispose(mDisposables)
        mDisposables = null
    }

    protected fun addDisposable(disposable: Disposable) {
        mDisposables?.let {
            // A disposed composite would dispose a newly added subscription at once, so it is
            // replaced first.
            if (it.isDisposed) {
                mDisposables = CompositeDisposable()
            }
        } ?: run {
            mDisposables = CompositeDisposable()
        }
        mDisposables?.add(disposable)
    }
}
