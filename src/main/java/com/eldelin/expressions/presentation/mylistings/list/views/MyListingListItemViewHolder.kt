/*
 * Inflates one listing row, fills it from a bound ui model, and passes row, edit and delete taps
 * to the listener along with that model and the row's current adapter position. Views are looked
 * up lazily from the inflated itemView, but init touches both buttons, so those two are resolved
 * at construction. Click handlers read the uiModel field that bind sets, so a tap before the first
 * bind does nothing. The phrase title and phrase rows are hidden whenever their text is empty.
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
import com.eldelin.expressions.presentation.mylistings.list.uimodels.MyListingListUiModel

class MyListingListItemViewHolder(
        parent: ViewGroup,
        private val typefaces: Typefaces,
        private val listener: MyListingItemListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mylistings_list_item, parent, false)) {

    /**
     * The most recently bound model. It stays null until bind runs, and while it is null every
     * click handler skips the listener.
     */
    var uiModel: MyListingListUiModel? = null

    // region view controls

    private val mNameValue: TextView by lazy {
        // The medium typeface is set only once, on first access, so rebinding does not apply it
        // again.
        itemView.findViewById<TextView>(R.id.txtNameValue).apply {
            typeface = typefaces.medium
        }
    }
    private val mDefinitionValue: TextView by lazy {
        itemView.findViewById<TextView>(R.id.txtDefinitionValue)
    }
    private val mPhraseTitle: TextView by lazy {
        itemView.findViewById<TextView>(R.id.txtPhraseTitle).apply {
            typeface = typefaces.medium
        }
    }

    private val mPhraseInfo: TextView by lazy {
        itemView.findViewById<TextView>(R.id.txtPhraseInfo)
    }

    private val mDeleteButton: Button by lazy {
        itemView.findViewById<Button>(R.id.btnDelete)
    }

    private val mEditButton: Button by lazy {
        itemView.findViewById<Button>(R.id.btnEdit)
    }

    // endregion

    init {
        mEditButton.typeface = typefaces.medium
        mDeleteButton.typeface = typefaces.medium

        // adapterPosition is read when the tap happens, not at bind time, so it follows the row if
        // items shift.
        itemView.setOnClickListener {
            uiModel?.let {
                listener.onItemClicked(it, adapterPosition)
            }
        }
        mEditButton.setOnClickListener {
            uiModel?.let {
                listener.onEditClicked(it, adapterPosition)
            }
        }
        mDeleteButton.setOnClickListener {
            uiModel?.let {
                listener.onDeleteClicked(it, adapterPosition)
            }
        }
    }

    fun bind(uiModel: MyListingListUiModel) {
        this.uiModel = uiModel
        mNameValue.text = uiModel.title
        mDefinitionValue.text = uiModel.intro

        // A null or empty phrase collapses its view instead of showing a blank line.
        setText(mPhraseTitle, uiModel.phraseTitle)
        setText(mPhraseInfo, uiModel.phrase)

        mEditButton.text = uiModel.editButtonTitle
        mDeleteButton.text = uiModel.deleteButtonTitle
    }

    /**
     * GONE removes the view from layout, so it takes no space, and its previous text is left but
     * hidden. For example, "" gives GONE, while "abc" gives VISIBLE with text "abc".
     */
    private fun setText(textView: TextView, text: CharSequence?) {
        if (TextUtils.isEmpty(text)) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = text
        }
    }
}
