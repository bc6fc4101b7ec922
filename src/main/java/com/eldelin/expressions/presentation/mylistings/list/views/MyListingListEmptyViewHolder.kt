/*
 * Shows the empty-list row. It fills a title and message from its model and shows the login button
 * only when the model supplies a non-empty button title. Tapping the button calls the listener's
 * onLogin. The click handler is set once at construction, so rebinding never adds more handlers.
 */
package com.eldelin.expressions.presentation.mylistings.list.views

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.mylistings.list.uimodels.MyListingListEmptyUiModel

class MyListingListEmptyViewHolder(
    parent: ViewGroup,
    typefaces: Typefaces,
    private val listener: MyListingEmptyListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.mylistings_list_item_empty, parent, false)
) {

    /**
     * These views are resolved on first use, in the init block; itemView is already inflated by
     * the superclass constructor by then.
     */
    private val mTitle by lazy { itemView.findViewById<TextView>(R.id.title) }
    private val mMessage by lazy { itemView.findViewById<TextView>(R.id.message) }
    private val mLoginButton by lazy { itemView.findViewById<Button>(R.id.btnLogin)}

    private var mUiModel: MyListingListEmptyUiModel? = null

    init {
        mTitle.typeface = typefaces.medium

        mLoginButton.setOnClickListener { listener.onLogin() }
    }

    fun bind(uiModel: MyListingListEmptyUiModel) {
        mUiModel = uiModel

        mTitle.text = uiModel.title
        mMessage.text = uiModel.message
        // Null and empty titles both hide the button with GONE, which frees its space. Visibility
        // is set in both branches because holders are recycled, so each bind must overwrite the
        // previous bind's state.
        val visible = !TextUtils.isEmpty(uiModel.loginButtonTitle)
        if(visible) {
            mLoginButton.visibility = View.VISIBLE
            mLoginButton.text = uiModel.loginButtonTitle
        } else {
            mLoginButton.visibility = View.GONE
        }
    }
}
