/*
 * Shows one failed layout analysis as a list row: the row is inflated from a layout resource, two
 * text views show the layout info and error message, and a tap hands the most recently bound error
 * to the click callback.
 */
package com.github.meldalor.aid.layout

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.meldalor.aid.R
import com.github.meldalor.aid.layout.analysis.LayoutAnalysis

internal class ErrorViewHolder(container: ViewGroup, onclick: ((LayoutAnalysis.Error) -> Unit)) :
    RecyclerView.ViewHolder(LayoutInflater.from(container.context).inflate(R.layout.analysis_layout_error_item, container, false)) {
    private var model: LayoutAnalysis.Error? = null

    private val layoutInfo: TextView = itemView.findViewById(R.id.layoutInfo)
    private val errorMessage: TextView = itemView.findViewById(R.id.errorMessage)

    init {
        itemView.setOnClickListener {
            // Until the first bind, the model is null, so a tap does nothing.
            model?.let { onclick(it) }
        }
    }

    fun bind(model: LayoutAnalysis.Error) {
        layoutInfo.text = model.layoutInfo
        errorMessage.text = model.errorMessage
        // Stored so that, after the holder is recycled, a tap reports the row now shown and not an
        // earlier one.
        this.model = model
    }
}
