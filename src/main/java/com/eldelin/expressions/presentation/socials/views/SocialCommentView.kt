/*
 * Provides a comment input bar made of a text field inside a hinted layout, a send button and a
 * progress bar, raised by 6 dp of elevation. Callers hook the editor action and the send click,
 * read and write the text, and switch loading on or off. Both text edits and loading changes run
 * through updateCommentView. That method alone decides whether the progress bar or the send button
 * shows and whether input is enabled.
 */
package com.eldelin.expressions.presentation.socials.views

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.eldelin.expressions.R
import com.eldelin.expressions.presentation.shared.views.SimpleTextWatcher
import com.eldelin.expressions.services.android.AndroidUtil

import kotlinx.android.synthetic.main.social_comment_view.view.*

class SocialCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CoordinatorLayout(context, attrs, defStyleAttr) {

    // Whether a send is in progress. Only setLoading changes it, and it starts false.
    private var mLoading: Boolean = false

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.social_comment_view, this, true)

        // Re-evaluated on each edit, so the send button appears as soon as non-blank text is typed
        // and hides again when the text is cleared.
        textInputEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                updateCommentView()
            }
        })

        // Run once after inflation, so the first state matches whatever text the field starts
        // with.
        updateCommentView()

        ViewCompat.setElevation(this, AndroidUtil.dpToPixel(context, 6).toFloat())
    }

    fun setOnEditorActionListener(l: TextView.OnEditorActionListener?) {
        textInputEditText.setOnEditorActionListener(l)
    }

    fun setOnSendButtonClickListener(l: View.OnClickListener?) {
        sendButton.setOnClickListener(l)
    }

    fun setHint(charSequence: CharSequence?) {
        textInputLayout.hint = charSequence
    }

    // Returns an empty string instead of null when the field has no text, so callers and the blank
    // check never see null.
    fun getText(): CharSequence {
        return textInputEditText.text ?: ""
    }

    fun setText(charSequence: CharSequence) {
        textInputEditText.setText(charSequence)
    }

    // Loading also disables the text layout, which blocks editing until setLoading(false) is
    // called.
    fun setLoading(isLoading: Boolean) {
        mLoading = isLoading

        updateCommentView()
    }

    private fun updateCommentView() {
        if (mLoading) {
            progressBar.visibility = View.VISIBLE
            sendButton.visibility = View.INVISIBLE
            textInputLayout.isEnabled = false
        } else {
            progressBar.visibility = View.INVISIBLE
            // Whitespace counts as blank, so text of only spaces keeps the send button hidden.
            sendButton.visibility = if (getText().isNotBlank()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            textInputLayout.isEnabled = true
        }
    }
}
