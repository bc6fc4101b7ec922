/*
 * Extension helpers for view holders that look up child views by id, give a TextView a typeface,
 * and wire clicks that hand the bound model to a callback.
 */
package com.eldelin.expressions.presentation.shared.recyclerview

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Always true, so onClick always takes the optional lookup and skips, without error, any id
 * missing from the layout.
 */
private val isProduction = true


/** @throws IllegalStateException if [id] is not present in the `itemView`. */
fun <V : View> RecyclerView.ViewHolder.viewOf(@IdRes id: Int): V {
    return itemView.findViewById(id)
}

private fun RecyclerView.ViewHolder.require(@IdRes id: Int): View {
    return itemView.findViewById(id)
}

private fun RecyclerView.ViewHolder.optional(@IdRes id: Int): View? {
    return itemView.findViewById(id)
}

fun RecyclerView.ViewHolder.textView(@IdRes id: Int, typeface: Typeface? = null): TextView {
    return viewOf<TextView>(id).apply { setTypeface(typeface) }
}

fun <T> RecyclerViewHolder<T>.onClick(@IdRes id: Int, func: (T) -> Unit) {
    fun View.setOnClickListener() {
        // The model is read when the click happens, not when the listener is set, so the callback
        // gets the latest bound model, and a click with no model does nothing.
        setOnClickListener { uiModel?.let(func) }
    }

    if (isProduction) {
        optional(id)?.setOnClickListener()
    } else {
        require(id).setOnClickListener()
    }

}
