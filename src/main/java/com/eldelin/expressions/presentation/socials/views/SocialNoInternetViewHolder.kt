/*
 * A recycler row that shows an offline error message and calls the retry callback given at
 * construction when tapped anywhere.
 */
package com.eldelin.expressions.presentation.socials.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.eldelin.expressions.R
import com.eldelin.expressions.presentation.shared.recyclerview.views.RecyclerViewHolder

import kotlinx.android.synthetic.main.social_no_internet_connection_item.view.*

class SocialNoInternetViewHolder(
    parent: ViewGroup,
    private val onRetryAfterError: () -> Unit
) :
    RecyclerViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.social_no_internet_connection_item,
            parent,
            false
        )
    ) {

    private val messageText: TextView by lazy {
        itemView.message
    }

    init {
        // Set once per holder, so rebinding it with a new message keeps the same retry action.
        itemView.setOnClickListener { onRetryAfterError() }
    }

    // A null message clears the text.
    fun bind(message: String?) {
        messageText.text = message
    }
}
