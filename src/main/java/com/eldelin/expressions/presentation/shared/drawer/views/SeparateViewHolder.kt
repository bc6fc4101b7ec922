/*
 * Inflates the drawer separator row; it has no bind logic, so the layout alone defines how it
 * looks.
 */
package com.eldelin.expressions.presentation.shared.drawer.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.R

class SeparateViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.drawer_separate_item, parent, false))
