/*
 * An AppCompatImageView subclass whose @JvmOverloads constructor gives the usual view constructors
 * and passes every argument straight to the parent.
 */
package com.eldelin.expressions.presentation.shared.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CircleImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
