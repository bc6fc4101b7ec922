/*
 * Holds one text field's hint, length limit and value, and re-runs the optional validator whenever
 * value is assigned.
 */
package com.eldelin.expressions.presentation.mylistings.editing.inputview

class InputUiModel(val hint: String?,
                   val maxLength: Int = -1,
                   originalValue: String? = null,
                   private val validator: ((String?) -> String?)? = null) {
    /**
     * The constructor value skips the validator, so errorMessage stays null until value is first
     * set.
     */
    private var mValue: String? = originalValue

    var value: String?
        get() = mValue
        set(value) {
            mValue = value
            errorMessage = validator?.invoke(value)
        }
    var errorMessage: String? = null

    val isEmpty: Boolean
        get() = mValue.isNullOrBlank()
}
