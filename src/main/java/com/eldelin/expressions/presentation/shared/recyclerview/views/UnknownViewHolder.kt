/*
 * View holder with no binding logic. It only inflates recyclerview_item_unknown into the container
 * without attaching it, and RecyclerView adds the view itself.
 */
package com.eldelin.expressions.presentation.shared.recyclerview.views

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.eldelin.expressions.R

class UnknownViewHolder(container: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(container.context)
        .inflate(R.layout.recyclerview_item_unknown, container, false)
)
