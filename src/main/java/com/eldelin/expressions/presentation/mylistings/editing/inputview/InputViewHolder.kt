/*
 * Binds an InputUiModel to a TextInputLayout row and sends text the user types either to the
 * listener or straight into the bound model. The text watcher is attached on first bind only, and
 * mChangedByUser separates user typing from the holder's own setText.
 */
package com.eldelin.expressions.presentation.mylistings.editing.inputview

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.eldelin.expressions.presentation.shared.views.AppEditText

class InputViewHolder(private val inputLayout: TextInputLayout,
                      private val listener: InputViewHolder.Listener?) : RecyclerView.ViewHolder(inputLayout) {
    private var mUiModel: InputUiModel? = null
    /**
     * The layout must wrap an AppEditText, or this cast fails when the holder is built.
     */
    private val mInput: AppEditText = inputLayout.editText as AppEditText
    private var mChangedByUser = false

    private var mInitialized = false

    fun bind(uiModel: InputUiModel) {
        mUiModel = uiModel
        // Recycled holders are bound many times, and a watcher added on each bind would stack up
        // and report every edit several times.
        if (!mInitialized) {
            mInitialized = true
            initialize()
        }
        if (mUiModel == null) return

        // Cleared so the setText below is not reported as a user edit, then set again once the
        // model's text is in place.
        mChangedByUser = false
        // The default maxLength of -1, or 0, hides the counter; 140 shows a counter out of 140.
        if (uiModel.maxLength > 0) {
            inputLayout.isCounterEnabled = true
            inputLayout.counterMaxLength = uiModel.maxLength
        } else {
            inputLayout.isCounterEnabled = false
        }
        inputLayout.hint = uiModel.hint
        mInput.setText(uiModel.value)
        inputLayout.error = uiModel.errorMessage
        mChangedByUser = true
    }

    private fun initialize() {
        mInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // When a listener exists, it alone decides what to do with the new text; otherwise
                // the value setter stores it and runs the validator.
                mUiModel?.let { uiModel ->
                    if (mChangedByUser) {
                        if (listener != null) {
                            listener.onChanged(uiModel, s.toString())
                        } else {
                            uiModel.value = s.toString()
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        mInput.isSingleLine = false
    }

    interface Listener {
        fun onChanged(uiModel: InputUiModel, newValue: String)
    }
}
