/*
 * A RecyclerView holder whose entire item view is a new ProgressBar built from the container's
 * context.
 */
package com.eldelin.expressions.presentation.shared.views

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

class LoadingViewHolder(container: ViewGroup) :
    RecyclerView.ViewHolder(ProgressBar(container.context))
