/*
 * Runs the feedback form screen, where the user picks a star rating, types a message and an
 * optional email, and sends them through the view model. The isSendable flag is kept in step with
 * whether the message field has text. It gates both the send button and the toolbar send item, and
 * the menu is rebuilt through invalidateOptionsMenu whenever the flag flips. The button, the
 * keyboard send action and the menu item all go through sendFeedback, which locks the form. The
 * form is unlocked only when the subscription made in onResume receives a result code from
 * onFeedback.
 */
package com.eldelin.expressions.presentation.feedback

import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo.IME_ACTION_SEND
import com.eldelin.expressions.R
import com.eldelin.expressions.injection.feedback.DaggerFeedbackComponent
import com.eldelin.expressions.presentation.closeKeyboard
import com.eldelin.expressions.presentation.openGooglePlay
import com.eldelin.expressions.presentation.snackbar
import com.eldelin.expressions.presentation.core.MvvmDrawerActivity
import com.eldelin.expressions.presentation.feedback.viewmodels.FeedbackViewModel
import com.eldelin.expressions.presentation.shared.views.SimpleTextWatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.feedback_activity.*
import timber.log.Timber

/**
 * The default feedback activity responsible for showing a form to users so that they can send
 * feedback to us. The activity uses a [FeedbackViewModel] for data processing and communication
 * with the backend.
 *
 */
class FeedbackActivity : MvvmDrawerActivity<FeedbackViewModel>() {

    /**
     * Starts false, so sending begins disabled; only the text watcher changes it, and showLoading
     * reads it so unlocking the form never re-enables the button for an empty message.
     */
    private var isSendable: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_activity)
        title = mViewModel.actionBarTitle
        sectionTitle.text = mViewModel.sectionTitle
        introText.text = mViewModel.introMessage
        sendButton.text = mViewModel.sendButtonTitle
        sendButton.isEnabled = isSendable
        feedbackInputLayout.hint = mViewModel.feedbackHint
        emailInputLayout.hint = mViewModel.emailTitle
        sectionTitle.typeface = typefaces.medium
        // The impl's getDefaultRating returns 3, so the bar opens at three stars.
        ratingBar.rating = mViewModel.defaultRating.toFloat()
        // Only user drags are corrected, so a swipe down to 0 snaps back to 1 and the rating sent
        // is at least 1; values set in code pass through untouched.
        ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (fromUser && rating < 1)
                ratingBar.rating = 1f
        }
        feedbackInputText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // True only when emptiness disagrees with the flag: with the flag false,
                    // typing "a" gives (false == false), so the flag turns true; typing "ab" next
                    // gives (false == true), so nothing runs and the menu is not rebuilt per
                    // keystroke.
                    if ((it.length == 0) == isSendable) {
                        isSendable = it.length > 0
                        sendButton.isEnabled = isSendable
                        // Makes onCreateOptionsMenu run again so the send item picks up the new
                        // flag.
                        invalidateOptionsMenu()
                    }
                }
            }
        })
        // Returning true consumes the keyboard's send action; any other action returns false and
        // keeps its default handling.
        feedbackInputText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == IME_ACTION_SEND) {
                sendFeedback()
                true
            } else {
                false
            }
        }
        sendButton.setOnClickListener {
            sendFeedback()
        }
    }

    /**
     * The subscription is made on every resume and handed to addForegroundDisposable.
     */
    override fun onResume() {
        super.onResume()
        val disposable =
                    mViewModel
                            .onFeedback()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // The codes match the ones FeedbackViewModelImpl sends: 1 means
                                // sent, 2 means failed, 3 means the user agreed to rate in Google
                                // Play. Every handled code re-enables the form that sendFeedback
                                // disabled, the send button only with a message to send.
                                when (it) {
                                    FeedbackViewModel.FEEDBACK_SUCCESSFUL -> {
                                        // Clearing the text fires the watcher, which sets
                                        // isSendable false, so the showLoading call below leaves
                                        // the button disabled.
                                        feedbackInputText.setText(null)
                                        // Written here as a literal; it is not read from
                                        // defaultRating, so changing one does not change the
                                        // other.
                                        ratingBar.rating = 3f
                                        showLoading(false)
                                    }
                                    FeedbackViewModel.FEEDBACK_FAILURE -> {
                                        snackbar("Couldn't send your feedback at the moment. Please try again later.")
                                        showLoading(false)
                                    }
                                    FeedbackViewModel.FEEDBACK_GOOGLE_PLAY -> {
                                        openGooglePlay(this)
                                        showLoading(false)
                                    }
                                    else -> { }
                                }
                            }, {
                                // Under RxJava an error ends this subscription, so later result
                                // codes are not handled until the next onResume subscribes again.
                                Timber.e(it, it.localizedMessage)
                            })
        addForegroundDisposable(disposable)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.feedback_activity, menu)
        // If the inflated menu has no send item, nothing is set.
        menu.findItem(R.id.actionSend)?.let {
            it.isEnabled = isSendable
            it.title = mViewModel.actionSendTitle
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Builds the feedback Dagger component on top of appComponent and injects this activity.
     */
    override fun createViewModel() {
        DaggerFeedbackComponent.builder()
                            .appComponent(appComponent)
                            .build()
                            .inject(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the send item is handled here; every other item goes to the base class.
        if (item.itemId != R.id.actionSend)
            return super.onOptionsItemSelected(item)

        sendFeedback()
        return true
    }

    /**
     * toInt truncates a fractional rating, e.g. 4.5 becomes 4.
     */
    private fun sendFeedback() {
        closeKeyboard(this)
        // Locks the form before the request starts; it stays locked until onResume's subscriber
        // gets a code.
        showLoading(true)
        mViewModel.sendFeedback(ratingBar.rating.toInt(), feedbackInputText.text.toString(),
                    emailInputText.text.toString())
    }

    private fun showLoading(isLoading: Boolean) {
        // Enabled only when not loading and the message is non-empty, e.g. after a failed send
        // with text still present, the button comes back on.
        sendButton.isEnabled = !isLoading && isSendable
        emailInputLayout.isEnabled = !isLoading
        feedbackInputLayout.isEnabled = !isLoading

        if (isLoading)
            sendButton.text = mViewModel.sendingMessage
        else
            sendButton.text = mViewModel.sendButtonTitle
    }

}
