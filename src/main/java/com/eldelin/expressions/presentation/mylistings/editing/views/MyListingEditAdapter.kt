/*
 * Drives the listing-edit RecyclerView from a flat list of item UI models placed between two empty
 * placeholder models, which show as top and bottom padding rows. bind replaces the list and
 * records where the phrase block sits: phraseHeaderIndex is the first phrase header and
 * phraseLastIndex is the last phrase or header row. addPhrase, remove and move change the list in
 * place and send targeted change notifications so the shifted rows rebind. Rebinding matters
 * because onBindViewHolder rewrites each phrase's order from its distance to the header. Clicks on
 * the add-phrase row and on a phrase's remove button are passed to the Listener.
 */
package com.eldelin.expressions.presentation.mylistings.editing.views

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.eldelin.expressions.BuildConfigUtil
import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditAddPhraseUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditPhraseHeaderUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditPhraseUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditTopicUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditUiModel
import com.eldelin.expressions.presentation.shared.recyclerview.views.PaddingViewHolder

import kotlin.math.abs
import kotlin.math.min

import timber.log.Timber

class MyListingEditAdapter(private val typefaces: Typefaces, private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * TYPE_EMPTY is only used internally; getItemViewType turns it into TYPE_HEADER or
     * TYPE_FOOTER.
     */
    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_HEADER = 1
        const val TYPE_FOOTER = 2

        const val TYPE_TOPIC = 3
        const val TYPE_PHRASE_HEADER = 4
        const val TYPE_PHRASE = 5
        const val TYPE_ADD_PHRASE = 6
    }

    /**
     * onItemRemoved gets the holder's adapter position at click time and its bound model; the
     * adapter does not drop the row itself.
     */
    interface Listener {
        fun onItemClicked(holder: RecyclerView.ViewHolder, viewType: Int)
        fun onItemRemoved(position: Int, uiModel: MyListingEditPhraseUiModel)
    }

    /**
     * Index 0 and the last index hold the placeholders, so list indices equal adapter positions.
     */
    private val uiModels = ArrayList<MyListingEditUiModel.EditItemUiModel>()
    /**
     * Stays -1 until bind sees a phrase header.
     */
    private var phraseHeaderIndex = -1
    /**
     * List index of the last phrase or phrase-header row; addPhrase inserts order-0 phrases just
     * after it.
     */
    private var phraseLastIndex = 0

    fun bind(items: List<MyListingEditUiModel.EditItemUiModel>) {
        uiModels.clear()
        // Empty placeholder items are rendered as header and footer padding
        uiModels.add(object : MyListingEditUiModel.EditItemUiModel {})

        // The offset is 1, for the leading placeholder. For items [topic, header, phrase], the
        // header lands at index 2 and phraseLastIndex ends at 3.
        val offset = uiModels.size
        for ((index, item) in items.withIndex()) {
            uiModels.add(item)
            if (item is MyListingEditPhraseUiModel || item is MyListingEditPhraseHeaderUiModel) {
                phraseLastIndex = index + offset
                // Only the first header is recorded, because later ones find the index already
                // set.
                if (phraseHeaderIndex == -1 && item is MyListingEditPhraseHeaderUiModel) {
                    phraseHeaderIndex = phraseLastIndex
                }
            }
        }
        uiModels.add(object : MyListingEditUiModel.EditItemUiModel {})
        notifyDataSetChanged()
        // The list is already shown by this point; a missing header throws when
        // BuildConfigUtil.isDebug() is true, and is otherwise logged through Timber.
        if (phraseHeaderIndex == -1) {
            val throwable = IllegalAccessException("MyListingEditPhraseHeaderUiModel is missing!!!")
            if (BuildConfigUtil.isDebug()) {
                throw throwable
            } else {
                Timber.e(throwable, throwable.localizedMessage)
            }
        }
    }

    /**
     * Drops the placeholders and any model of an unmapped type; phrase order values are those set
     * at each row's last bind.
     */
    fun getUiModels(): List<MyListingEditUiModel.EditItemUiModel> {
        return uiModels.filter { viewTypeOf(it) != TYPE_EMPTY }
    }

    /**
     * The duplicate check uses equals via contains. With header 2, last 4 and order 1, the phrase
     * goes in at 3, last becomes 5, and rows 4..5 are refreshed to renumber. With no header, it
     * goes in at the old phraseLastIndex.
     */
    fun addPhrase(uiModel: MyListingEditPhraseUiModel) {
        if (uiModels.contains(uiModel)) return

        if (uiModel.order == 0) {
            phraseLastIndex++
            uiModels.add(phraseLastIndex, uiModel)
            notifyItemInserted(phraseLastIndex)
        } else {
            val offset = if (phraseHeaderIndex < 0) phraseLastIndex else phraseHeaderIndex + uiModel.order
            phraseLastIndex++
            uiModels.add(offset, uiModel)
            notifyItemInserted(offset)
            if (phraseLastIndex > offset) notifyItemRangeChanged(offset + 1, phraseLastIndex - offset)
        }
    }

    /**
     * phraseLastIndex shrinks only when the removed row sat at or before it. Rows from position to
     * phraseLastIndex are refreshed so their order is recomputed. For example, removing 3 with
     * last 5 gives last 4 and refreshes 3..4.
     */
    fun remove(position: Int) {
        uiModels.removeAt(position)
        if (position <= phraseLastIndex) phraseLastIndex--
        notifyItemRemoved(position)
        if (abs(position - phraseLastIndex) == 1) {
            notifyItemChanged(position)
            notifyItemChanged(phraseLastIndex)
        } else {
            notifyItemRangeChanged(min(position, phraseLastIndex), abs(position - phraseLastIndex) + 1)
        }
    }

    /**
     * phraseHeaderIndex and phraseLastIndex are left unchanged; every row between the two
     * positions is refreshed so phrase orders follow the new positions.
     */
    fun move(position: Int, targetPosition: Int) {
        val item = uiModels.removeAt(position)
        uiModels.add(targetPosition, item)
        notifyItemMoved(position, targetPosition)
        if (abs(position - targetPosition) == 1) {
            notifyItemChanged(position)
            notifyItemChanged(targetPosition)
        } else {
            notifyItemRangeChanged(min(position, targetPosition), abs(position - targetPosition) + 1)
        }
    }

    /**
     * Click handlers are attached once per holder. The remove handler reads adapterPosition and
     * uiModel at click time, and does nothing before the first bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_HEADER -> PaddingViewHolder(parent, R.dimen.vertical_margin)
            TYPE_FOOTER -> PaddingViewHolder(parent, 56)
            TYPE_TOPIC -> MyListingEditTopicViewHolder(parent)
            TYPE_PHRASE_HEADER -> MyListingEditPhraseHeaderViewHolder(parent, typefaces)
            TYPE_PHRASE -> MyListingEditPhraseViewHolder(parent, typefaces).also {
                it.mRemoveButton.setOnClickListener { _ ->
                    it.uiModel?.let { model -> listener.onItemRemoved(it.adapterPosition, model) }
                }
            }
            TYPE_ADD_PHRASE -> MyListingEditAddPhraseViewHolder(parent, typefaces).also {
                it.itemView.setOnClickListener { _ -> listener.onItemClicked(it, viewType) }
            }
            else -> PaddingViewHolder(parent)
        }
    }

    /**
     * Order is the offset from the header: with the header at 2, a phrase at 4 gets order 2. This
     * is why every mutation notifies the rows that shift.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val uiModel = uiModels[position]
        if (holder is MyListingEditPhraseViewHolder && uiModel is MyListingEditPhraseUiModel) {
            uiModel.order = position - phraseHeaderIndex
            holder.bind(uiModel)
        } else if (holder is MyListingEditTopicViewHolder && uiModel is MyListingEditTopicUiModel) {
            holder.bind(uiModel)
        } else if (holder is MyListingEditPhraseHeaderViewHolder && uiModel is MyListingEditPhraseHeaderUiModel) {
            holder.bind(uiModel)
        } else if (holder is MyListingEditAddPhraseViewHolder && uiModel is MyListingEditAddPhraseUiModel) {
            holder.bind(uiModel)
        }
    }

    /**
     * The placeholder in the last position becomes the footer; any other placeholder becomes the
     * header.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = viewTypeOf(uiModels[position])
        return if (viewType == TYPE_EMPTY) {
            if (position == itemCount - 1) TYPE_FOOTER else TYPE_HEADER
        } else viewType
    }

    private fun viewTypeOf(item: MyListingEditUiModel.EditItemUiModel): Int {
        return when (item) {
            is MyListingEditPhraseUiModel -> TYPE_PHRASE
            is MyListingEditTopicUiModel -> TYPE_TOPIC
            is MyListingEditPhraseHeaderUiModel -> TYPE_PHRASE_HEADER
            is MyListingEditAddPhraseUiModel -> TYPE_ADD_PHRASE
            else -> TYPE_EMPTY
        }
    }

    override fun getItemCount(): Int = uiModels.size

}
