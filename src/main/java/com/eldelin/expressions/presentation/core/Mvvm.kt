/*
 * Extension functions that connect a screen's view model to on-screen messages: Snackbars, alert
 * dialogs and toasts. registerMvvmUiListener checks which message interfaces the activity's view
 * model implements, subscribes to each matching event stream and passes every resulting Disposable
 * to the caller, so the caller is responsible for disposing it. Each stream is subscribed on the
 * io scheduler and observed on the main thread, where each event is turned into the matching
 * widget.
 */
package com.eldelin.expressions.presentation.core

import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import com.eldelin.expressions.R
import com.eldelin.expressions.presentation.core.viewmodels.AlertDialogUiModel
import com.eldelin.expressions.presentation.core.viewmodels.AlertDialogViewModel
import com.eldelin.expressions.presentation.core.viewmodels.SnackbarUiModel
import com.eldelin.expressions.presentation.core.viewmodels.SnackbarViewModel
import com.eldelin.expressions.presentation.core.viewmodels.ToastUiModel
import com.eldelin.expressions.presentation.core.viewmodels.ToastViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Nothing happens when mViewModel is null. The three checks are separate ifs, not a when, so a
 * view model implementing two or three interfaces calls action once per subscription.
 */
fun MvvmActivity<*>.registerMvvmUiListener(action: (disposable: Disposable) -> Unit) {
    mViewModel?.let {
        if (it is AlertDialogViewModel) {
            action(registerAlertDialogViewModel(it))
        }
        if (it is ToastViewModel) {
            action(registerToastViewModel(it))
        }
        if (it is SnackbarViewModel) {
            action(registerSnackbarViewModel(it))
        }
    }
}

/**
 * observeOn moves delivery to the main thread because showing a Snackbar touches views. A stream
 * error is only logged, and it ends this subscription, so later events are not shown.
 */
fun MvvmActivity<*>.registerSnackbarViewModel(viewModel: SnackbarViewModel): Disposable {
    return viewModel.onSnackbar()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ uiModel ->
                displaySnackbar(uiModel)
            }, { e ->
                Timber.e(e, e.localizedMessage)
            })
}

fun MvvmActivity<*>.displaySnackbar(uiModel: SnackbarUiModel) {
    // If the current layout has no view with this id, the event is dropped without a message, and
    // no listener from the ui model runs.
    findViewById<View>(R.id.coordinatorLayout)?.let { rootView ->
        val snackbar = Snackbar.make(
                rootView, uiModel.message, getSnackbarDuration(uiModel)
        )

        // A null or empty label adds no action button. A label with a null click listener still
        // gets a button, which only dismisses the Snackbar.
        if (!uiModel.actionButton.isNullOrEmpty()) {
            snackbar.setAction(uiModel.actionButton) {
                uiModel.actionButtonClickListener?.invoke()
            }
        }

        // Detaching from the window marks the end of the Snackbar, whether it timed out, was
        // swiped or was closed by its action, so onDismissListener runs for each of these.
        snackbar.view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                uiModel.onDismissListener?.invoke()
            }
        })

        snackbar.show()
    }
}

// Maps the ui model duration (0 = short, 1 = long) to a Snackbar duration
private fun getSnackbarDuration(uiModel: SnackbarUiModel) = when (uiModel.duration) {
    // Any value that matches neither constant gives an indefinite Snackbar, which stays until it
    // is dismissed or replaced.
    SnackbarUiModel.DURATION_SHORT -> Snackbar.LENGTH_SHORT
    SnackbarUiModel.DURATION_LONG -> Snackbar.LENGTH_LONG
    else -> Snackbar.LENGTH_INDEFINITE
}

/**
 * Uses the same threading and error handling as the Snackbar subscription.
 */
fun MvvmActivity<*>.registerAlertDialogViewModel(viewModel: AlertDialogViewModel): Disposable {
    return viewModel.onAlertDialog()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ uiModel ->
                displayAlertDialog(uiModel)
            }, { e ->
                Timber.e(e, e.localizedMessage)
            })
}

/**
 * Both buttons are always set from the ui model's labels. Clicking a button closes the dialog, so
 * onDismissListener runs after either click listener.
 */
fun MvvmActivity<*>.displayAlertDialog(uiModel: AlertDialogUiModel) {
    AlertDialog.Builder(this)
            .setTitle(uiModel.title)
            .setMessage(uiModel.message)
            .setNegativeButton(uiModel.negativeButton) { _, _ -> uiModel.negativeButtonClickListener?.invoke() }
            .setPositiveButton(uiModel.positiveButton) { _, _ -> uiModel.positiveButtonClickListener?.invoke() }
            .setOnDismissListener { uiModel.onDismissListener?.invoke() }
            .setCancelable(uiModel.cancelable)
            .show()
}

fun MvvmActivity<*>.registerToastViewModel(viewModel: ToastViewModel): Disposable {
    return viewModel.onToastMessage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ uiModel ->
                displayToast(uiModel)
            }, { e ->
                Timber.e(e, e.localizedMessage)
            })
}

/**
 * uiModel.duration goes straight to Toast, so it must hold one of Toast's own duration constants.
 * The toast is centred with no offset.
 */
fun MvvmActivity<*>.displayToast(uiModel: ToastUiModel) {
    Toast.makeText(this, uiModel.message, uiModel.duration).apply {
        setGravity(Gravity.CENTER, 0, 0)
    }.show()
}
