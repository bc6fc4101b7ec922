/*
 * A text field that shows a clear icon at its right end whenever it holds text, and empties itself
 * when that icon is tapped. init() sets the icon's size, adds the touch listener and the text
 * watcher, and puts the icon into its starting state. After that, every text change calls
 * handleClearButton(), which adds or removes the icon. Clearing the text by tapping the icon is
 * itself a text change, so the icon hides again through the same path.
 */
package com.eldelin.expressions.presentation.shared.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.eldelin.expressions.R;
import com.eldelin.expressions.services.android.AndroidUtil;

public class AppEditText extends TextInputEditText {

    /**
     * Field initialisers run after the superclass constructor returns and before init(), so both
     * fields are already set when init() reads them.
     */
    private final int mInset = (int) getResources().getDimension(R.dimen.control_inset);
    private final Drawable mCloseButtonDrawable = AndroidUtil.getVectorDrawable(getContext(), R.drawable.ic_text_input_clear);

    public AppEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public AppEditText(Context context) {
        this(context, null, R.attr.editTextStyle);
    }

    public AppEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        // setCompoundDrawables() draws a drawable using the bounds it already has, so without this
        // the icon would have zero size and could not be seen.
        mCloseButtonDrawable.setBounds(0, 0, mCloseButtonDrawable.getIntrinsicWidth(), mCloseButtonDrawable.getIntrinsicHeight());

        handleClearButton();
        setCompoundDrawablePadding(mInset);
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Index 2 is the right-hand slot of the left, top, right, bottom array. It is null
                // while the field is empty, so touches then do nothing.
                if (getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Example: width 400, drawable padding 16, right padding 24 and an icon 48 wide
                // give a threshold of 312, so a touch released at x = 330 clears the text.
                if (motionEvent.getX() > getWidth() - getCompoundDrawablePadding() - getPaddingRight() - mCloseButtonDrawable.getIntrinsicWidth()) {
                    AppEditText.this.setText("");
                }
                // Returning false lets the normal touch handling, such as focus and cursor
                // placement, still run after a clear.
                return false;
            }
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handleClearButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Only the right slot changes; the other three compound drawables are passed back as they are.
     */
    void handleClearButton() {
        if (TextUtils.isEmpty(getText())) {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], mCloseButtonDrawable, getCompoundDrawables()[3]);
        }
    }
}
