/*
 * Shows a successful layout analysis as one list row, with the layout info and the formatted
 * render time. The time turns red when isWarned holds and goes back to the row's own colours
 * otherwise. A tap passes the bound result to the onclick callback.
 */
package com.github.meldalor.aid.layout

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.meldalor.aid.R
import com.github.meldalor.aid.layout.analysis.LayoutAnalysis
import com.github.meldalor.aid.layout.analysis.isWarned

/**
 * Row for one rendered layout; a warned render time is shown in red.
 */
internal class SuccessViewHolder(container: ViewGroup, onclick: ((LayoutAnalysis) -> Unit)) :
    RecyclerView.ViewHolder(LayoutInflater.from(container.context).inflate(R.layout.analysis_layout_success_item, container, false)) {
    private var model: LayoutAnalysis.Success? = null

    private val layoutInfo: TextView = itemView.findViewById(R.id.layoutInfo)
    private val renderTime: TextView = itemView.findViewById(R.id.renderTime)
    /**
     * Captured before any bind recolours the text, so a recycled row that was red can get back its
     * layout colours.
     */
    private val normalColors = renderTime.textColors

    init {
        itemView.setOnClickListener {
            // model stays null until the first bind, so a tap before then does nothing.
            model?.let { onclick(it) }
        }
    }

    fun bind(model: LayoutAnalysis.Success) {
        layoutInfo.text = model.layoutInfo
        renderTime.text = model.formattedRenderTime
        if (model.isWarned) renderTime.setTextColor(Color.RED) else renderTime.setTextColor(normalColors)
        this.model = model
    }
}
