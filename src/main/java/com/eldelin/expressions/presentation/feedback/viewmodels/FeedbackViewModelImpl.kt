/*
 * Carries out the feedback send through FeedbackUsecase and reports the outcome twice: as a toast
 * or alert dialog for the user, and as an Int code on mFeedback that the activity reads through
 * onFeedback. It also supplies the screen's labels, each looked up by key through
 * localizationUsecase. After a successful send, a rating above 3 opens a dialog asking the user to
 * rate in Google Play. Answering yes pushes a further code; answering no only shows a toast. The
 * send subscription is registered with addDisposable.
 */
package com.eldelin.expressions.presentation.feedback.viewmodels

import com.eldelin.expressions.data.core.EventBus
import com.eldelin.expressions.domain.ApplicationService
import com.eldelin.expressions.domain.customercare.FeedbackUsecase
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.presentation.core.MvvmViewModelImpl
import com.eldelin.expressions.presentation.core.viewmodels.AlertDialogUiModel
import com.eldelin.expressions.presentation.core.viewmodels.AlertDialogViewModel
import com.eldelin.expressions.presentation.core.viewmodels.ToastUiModel
import com.eldelin.expressions.presentation.core.viewmodels.ToastViewModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.IOException

class FeedbackViewModelImpl(private val applicationService: ApplicationService,
                            private val feedbackUsecase: FeedbackUsecase,
                            private val localizationUsecase: LocalizationUsecase)
    : MvvmViewModelImpl(), FeedbackViewModel, ToastViewModel, AlertDialogViewModel {

    /**
     * Built on first access, like alertDialog below.
     */
    override val mToast: EventBus<ToastUiModel> by lazy {
        defaultToastEventBus()
    }

    override val alertDialog: PublishSubject<AlertDialogUiModel> by lazy {
        PublishSubject.create<AlertDialogUiModel>()
    }

    /**
     * Backed by a PublishSubject; it carries the FEEDBACK_* result codes to the activity.
     */
    private val mFeedback = EventBus<Int>(PublishSubject.create())

    override fun getDefaultRating(): Int
        = 3

    /**
     * A getter, so each access builds a new dialog with freshly localized texts and new button
     * callbacks.
     */
    private val askForRatingDialog
        get() = AlertDialogUiModel.builder()
                            .message(localizationUsecase.localize("feedback.googleplay"))
                            .positiveButton(localizationUsecase.localize("general.yes"), {
                                // Yes sends a second code after FEEDBACK_SUCCESSFUL; the activity
                                // then opens Google Play.
                                mFeedback.send(FeedbackViewModel.FEEDBACK_GOOGLE_PLAY)
                            })
                            .negativeButton(localizationUsecase.localize("general.no"), {
                                // No sends no code, only the sent toast.
                                toast(localizationUsecase.localize("hud.statustext.feedbacksent"))
                            })
                            .create()

    override fun getActionBarTitle(): String
        = localizationUsecase.localize("menu.feedback")

    override fun getActionSendTitle(): String
        = localizationUsecase.localize("general.send")

    override fun getIntroMessage(): String
        = localizationUsecase.localize("feedback.description")

    override fun getSendingMessage(): String
        = localizationUsecase.localize("hud.status.sending")

    override fun getSectionTitle(): String
        = localizationUsecase.localize("feedback.title")

    /**
     * Uses the same key as getActionSendTitle, so the button and the menu item read alike.
     */
    override fun getSendButtonTitle(): String
        = localizationUsecase.localize("general.send")

    override fun getFeedbackHint(): String
        = localizationUsecase.localize("general.yourmessage")

    override fun getEmailTitle(): String
        = localizationUsecase.localize("general.youremail")

    override fun onFeedback(): Observable<Int> {
        return mFeedback.asObservable()
    }

    override fun sendFeedback(numberOfStars: Int, message: String, email: String) {
        // Both subscribe and observe run on the io scheduler, so the toasts, dialog and codes
        // below are emitted off the main thread; the activity's observeOn moves the codes back.
        val disposable = feedbackUsecase.sendFeedback(numberOfStars, message, email)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({
                                // 4 or 5 stars open the rating dialog; 3 or fewer show a toast
                                // with the app name put in place of "{0}".
                                if (numberOfStars > 3) {
                                    showAlertDialog(askForRatingDialog)
                                } else {
                                    toast(localizationUsecase
                                                .localize("feedback.internal.success")
                                                .replace("{0}", applicationService.getAppName()))
                                }
                                // Sent whether or not the dialog is answered, so the activity
                                // clears and unlocks the form right away.
                                mFeedback.send(FeedbackViewModel.FEEDBACK_SUCCESSFUL)
                            }, {
                                // An IOException gets the no-internet message; any other error
                                // gets the generic failure text.
                                when (it) {
                                    is IOException -> toast(localizationUsecase
                                                                .localize("hud.statustext.nointernet"))
                                    else -> toast(localizationUsecase
                                                        .localize("hud.statustext.otherfailure"))
                                }
                                // The activity adds its own snackbar to this toast on this code.
                                mFeedback.send(FeedbackViewModel.FEEDBACK_FAILURE)
                            })
        addDisposable(disposable)
    }
}
