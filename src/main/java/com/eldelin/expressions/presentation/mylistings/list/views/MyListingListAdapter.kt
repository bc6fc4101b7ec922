/*
 * Shows listing rows in a RecyclerView backed by a SortedList, which keeps rows ordered and sends
 * change notifications through its adapter callback. set replaces all content and appends one
 * footer row used as bottom padding. add and remove change single rows and let the SortedList
 * notify the adapter. Each row's view type comes from its model's class, and each type gets its
 * own holder. Listing and empty rows are bound to their holders, while padding rows need no
 * binding.
 */
package com.eldelin.expressions.presentation.mylistings.list.views

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.mylistings.list.uimodels.ListItemUiModel
import com.eldelin.expressions.presentation.mylistings.list.uimodels.MyListingListEmptyUiModel
import com.eldelin.expressions.presentation.mylistings.list.uimodels.MyListingListUiModel
import com.eldelin.expressions.presentation.shared.recyclerview.views.PaddingViewHolder

class MyListingListAdapter(
    private val typefaces: Typefaces,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One object receives both the row actions and the empty row's login tap; it is passed to both
     * holder kinds.
     */
    interface Listener : MyListingItemListener, MyListingEmptyListener

    companion object {
        private const val TYPE_EMPTY = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_HEADER = 2
        private const val TYPE_FOOTER = 3
    }

    private val itemUiModels =
        SortedList(
            ListItemUiModel::class.java,
            object : SortedListAdapterCallback<ListItemUiModel>(this) {
            override fun areContentsTheSame(
                oldItem: ListItemUiModel,
                newItem: ListItemUiModel
            ): Boolean {
                // A non-listing row never counts as unchanged, so it is rebound when re-added. Two
                // listings with the same id count as unchanged even if their other fields differ.
                return oldItem is MyListingListUiModel && newItem is MyListingListUiModel
                        && oldItem.id == newItem.id
            }

            override fun areItemsTheSame(
                item1: ListItemUiModel,
                item2: ListItemUiModel
            ): Boolean {
                // Gives SortedList its row identity: listings match by id, other rows match by
                // view type. Adding a second empty row therefore replaces the first, and the same
                // holds for a listing with a duplicate id.
                return if(item1 is MyListingListUiModel && item2 is MyListingListUiModel) {
                    item1.id == item2.id
                } else {
                    viewTypeOf(item1) == viewTypeOf(item2)
                }
            }

            // Listings sort by id ascending. Other rows sort by view type: empty (0) before
            // listings (1) before the footer (3).
            override fun compare(o1: ListItemUiModel, o2: ListItemUiModel): Int {
                return if(o1 is MyListingListUiModel && o2 is MyListingListUiModel) {
                    o1.id.compareTo(o2.id)
                } else {
                    viewTypeOf(o1) - viewTypeOf(o2)
                }
            }

        })

    // Trailing item rendered as bottom padding
    private val footerUiModel by lazy {
        // A single lazy instance, so every call to set adds the same object and only one footer
        // row exists.
        object : ListItemUiModel {}
    }

    fun set(items: List<ListItemUiModel>) {
        // clear and addAll each send their own notifications through the callback.
        // notifyDataSetChanged afterwards makes RecyclerView rebind every row.
        itemUiModels.clear()
        itemUiModels.addAll(items)
        // The footer sorts last because its view type, 3, is the largest of those viewTypeOf
        // returns.
        itemUiModels.add(footerUiModel)
        notifyDataSetChanged()
    }

    fun remove(item: ListItemUiModel) {
        // SortedList finds the row through compare and the callback, then notifies the adapter of
        // the removal itself.
        itemUiModels.remove(item)
    }

    fun add(item: ListItemUiModel) {
        // Inserted at its sorted position; a row matching by id or view type is replaced instead
        // of duplicated.
        itemUiModels.add(item)
    }

    fun indexOf(item: ListItemUiModel): Int {
        // Returns SortedList.INVALID_POSITION, which is -1, when the row is absent.
        return itemUiModels.indexOf(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_EMPTY -> MyListingListEmptyViewHolder(parent, typefaces, listener)
            TYPE_ITEM -> MyListingListItemViewHolder(parent, typefaces, listener)
            TYPE_HEADER -> PaddingViewHolder(parent, PaddingViewHolder.HEADER_PADDING)
            TYPE_FOOTER -> PaddingViewHolder(parent, 64)
            else -> PaddingViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val uiModel = itemUiModels[position]

        // Both type checks are needed because the holder is chosen by view type, not by model. A
        // footer, or any mismatch, is left unbound.
        if(holder is MyListingListItemViewHolder && uiModel is MyListingListUiModel) {
            holder.bind(uiModel)
        } else if(holder is MyListingListEmptyViewHolder && uiModel is MyListingListEmptyUiModel) {
            holder.bind(uiModel)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return viewTypeOf(itemUiModels[position])
    }

    /**
     * Any model that is neither a listing nor an empty row, such as the footer object, maps to
     * TYPE_FOOTER.
     */
    private fun viewTypeOf(item: ListItemUiModel): Int {
        return when(item) {
            is MyListingListUiModel -> TYPE_ITEM
            is MyListingListEmptyUiModel -> TYPE_EMPTY
            else -> TYPE_FOOTER
        }
    }

    override fun getItemCount(): Int {
        // Includes the footer, so the count is at least 1 after set and 0 before set is first
        // called.
        return itemUiModels.size()
    }
}
