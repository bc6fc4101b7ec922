/*
 * Base holder for RecyclerView rows, built either from a ready view or by inflating a layout
 * resource, with a TextView helper that shows text only when there is some.
 */
package com.eldelin.expressions.presentation.shared.recyclerview.views

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

open class RecyclerViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Passing false to inflate leaves attaching the row to RecyclerView itself.
     */
    protected constructor(parent: ViewGroup, layout: Int) :
            this(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    protected fun TextView?.setTextAndVisibility(text: CharSequence?) {
        if (this == null) {
            return
        }

        this.text = text
        // Null and empty text both give GONE, so the TextView takes no space in the row.
        if (TextUtils.isEmpty(text)) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
    }
}
