/*
 * Lets a view model push alert dialogs to its view through a Subject the implementer supplies.
 */
package com.eldelin.expressions.presentation.core.viewmodels

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.Subject

interface AlertDialogViewModel {
    /**
     * Alert dialog handling
     */
    val alertDialog: Subject<AlertDialogUiModel>

    /**
     * LATEST keeps only the newest model for a subscriber that falls behind.
     */
    fun onAlertDialog(): Flowable<AlertDialogUiModel> {
        return alertDialog.toFlowable(BackpressureStrategy.LATEST)
    }

    fun showAlertDialog(uiModel: AlertDialogUiModel) {
        alertDialog.onNext(uiModel)
    }
}
