/*
 * Both callbacks ignore the positions and counts they receive, so a subclass hears of an edit only
 * once, after the text has changed.
 */
package com.eldelin.expressions.presentation.shared.views;

import android.text.TextWatcher;

/**
 * TextWatcher that leaves only afterTextChanged to implement.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
