/*
 * Lets a view model emit snackbar models through an EventBus the implementer provides.
 * showSnackbar sends to the bus, and the view subscribes through onSnackbar().
 */
package com.eldelin.expressions.presentation.core.viewmodels

import com.eldelin.expressions.data.core.EventBus
import io.reactivex.Flowable

interface SnackbarViewModel {
    /**
     * Snackbar handling
     */
    val mSnackbar: EventBus<SnackbarUiModel>

    fun onSnackbar(): Flowable<SnackbarUiModel> = mSnackbar.asFlowable()

    fun showSnackbar(uiModel: SnackbarUiModel) {
        mSnackbar.send(uiModel)
    }
}
