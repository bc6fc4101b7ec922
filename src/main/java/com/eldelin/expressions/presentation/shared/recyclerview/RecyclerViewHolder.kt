/*
 * Generic RecyclerView holder that keeps the bound model of type T. Binding goes to onBind when a
 * model is present and to onBindDefault when it is null.
 */
package com.eldelin.expressions.presentation.shared.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    var uiModel: T? = null

    abstract fun onBind(uiModel: T)

    open fun onBindDefault() { }

    fun bind(uiModel: T?) {
        // The model is cleared while onBind or onBindDefault runs and is stored only afterwards,
        // so click handlers that read uiModel see null during binding.
        this.uiModel = null
        if (uiModel != null)
            onBind(uiModel)
        else
            onBindDefault()
        this.uiModel = uiModel
    }

    constructor(container: ViewGroup, @LayoutRes layoutId: Int) : this(
        LayoutInflater.from(container.context).inflate(layoutId, container, false)
    )
}
