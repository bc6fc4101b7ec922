/*
 * Lets a view model emit toast messages through an EventBus the implementer provides.
 */
package com.eldelin.expressions.presentation.core.viewmodels

import com.eldelin.expressions.data.core.EventBus
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

interface ToastViewModel {
    /**
     * Toast handling
     */
    val mToast: EventBus<ToastUiModel>

    /**
     * Convenience bus over a PublishSubject, which delivers only to subscribers present at
     * emission.
     */
    fun defaultToastEventBus() = EventBus(PublishSubject.create<ToastUiModel>())

    fun onToastMessage(): Flowable<ToastUiModel> = mToast.asFlowable()

    fun toast(message: String) {
        mToast.send(ToastUiModel(message))
    }
}
