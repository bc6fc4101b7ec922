/*
 * Shows favorite topic cards in a RecyclerView, backed by a SortedList of cards plus one
 * placeholder row: the shared empty model or a private network-error marker. The SortedList
 * callback orders the rows and reports each change to this adapter as item notifications. set,
 * update, add, remove and displayNetworkError are the only methods that change the list. Each runs
 * under a lock on the adapter and swaps the placeholder rows in or out around the cards.
 */
package com.eldelin.expressions.presentation.favorites.views

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.favorites.uimodels.FavoriteEmptyUiModel
import com.eldelin.expressions.presentation.shared.expressions.uimodels.TopicCardUiModel
import com.eldelin.expressions.presentation.shared.expressions.views.TopicCardViewHolder
import com.eldelin.expressions.presentation.shared.recyclerview.views.PaddingViewHolder
import com.eldelin.expressions.presentation.shared.recyclerview.views.UnknownViewHolder
import com.eldelin.expressions.presentation.socials.views.SocialNoInternetViewHolder

class FavoriteAdapter(
  private val emptyUiModel: FavoriteEmptyUiModel,
  private val typefaces: Typefaces,
  private val listener: IListener)
  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    private const val TYPE_UNKNOWN = -1
    private const val TYPE_NETWORK_ERROR = 0
    private const val TYPE_EXPRESSION = 1
    private const val TYPE_EMPTY = 2
    private const val TYPE_HEADER_PADDING = 3
    private const val TYPE_FOOTER_PADDING = 4
  }

  /**
   * A bare object used only as the error row; viewTypeOf and remove() find it by equality.
   */
  private val networkErrorUiModel: Any = Object()
  private val mSortedList: SortedList<Any>

  interface IListener : TopicCardViewHolder.Listener {
    fun onRetryClicked()
  }

  init {
    mSortedList = SortedList<Any>(Any::class.java, object : SortedListAdapterCallback<Any>(this) {
      override fun compare(item1: Any?, item2: Any?): Int {
        if (item1 is TopicCardUiModel && item2 is TopicCardUiModel) {
          // Cards sort by ascending id: ids 5 and 3 give 2, so the card with id 3 comes first.
          return (item1.id - item2.id).toInt()
        } else {
          // Other rows sort by view type: a card (1) against the empty row (2) gives -1, so the
          // empty row sits below the cards and the error row (0) above them.
          return viewTypeOf(item1) - viewTypeOf(item2)
        }
      }

      override fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean {
        // Only cards can have equal contents, so a placeholder row that is added again is reported
        // as changed and bound again.
        return oldItem is TopicCardUiModel && newItem is TopicCardUiModel && oldItem == newItem
      }

      override fun areItemsTheSame(item1: Any?, item2: Any?): Boolean {
        if (item1 is TopicCardUiModel && item2 is TopicCardUiModel) {
          return item1.id == item2.id
        } else {
          // Placeholders match any row of the same view type, so adding the empty row again
          // replaces it instead of duplicating it.
          return viewTypeOf(item1) == viewTypeOf(item2)
        }
      }
    })
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
    TYPE_UNKNOWN -> UnknownViewHolder(parent)
    TYPE_NETWORK_ERROR -> SocialNoInternetViewHolder(parent, listener::onRetryClicked)
    TYPE_EXPRESSION -> {
      val holder = TopicCardViewHolder(parent, typefaces, listener)
      holder.itemView.setOnClickListener {
        // adapterPosition is negative while the row has no position, such as during removal, so
        // those clicks are ignored.
        if (holder.adapterPosition >= 0) {
          holder.uiModel?.let {
            listener.onItemClicked(holder.adapterPosition, it)
          }
        }
      }
      holder
    }
    TYPE_EMPTY -> FavoriteEmptyViewHolder(parent, typefaces)
    TYPE_HEADER_PADDING -> PaddingViewHolder(parent)
    TYPE_FOOTER_PADDING -> PaddingViewHolder(parent, PaddingViewHolder.FOOTER_PADDING)
    else -> throw IllegalArgumentException("unknown viewType: <$viewType>")
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val uiModel: Any = mSortedList[position]
    when (holder) {
      is TopicCardViewHolder -> if (uiModel is TopicCardUiModel) {
          holder.bind(uiModel)
        }
      is FavoriteEmptyViewHolder -> if (uiModel is FavoriteEmptyUiModel) {
          holder.bind(uiModel)
        }
      is SocialNoInternetViewHolder -> {
        holder.bind("Server is not available")
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    val uiModel = mSortedList[position]
    return viewTypeOf(uiModel)
  }

  override fun getItemCount(): Int {
    return mSortedList.size()
  }

  /**
   * Methods used to update the adapter
   */

  fun set(uiModels: List<TopicCardUiModel>): Unit = synchronized(this) {
    mSortedList.remove(networkErrorUiModel)

    if (mSortedList.size() > 0) {
      mSortedList.clear()
    }

    // An empty result shows only the empty row; otherwise the cards are added in one batch, so
    // notifications are merged.
    when (uiModels.isEmpty()) {
      true -> mSortedList.add(emptyUiModel)
      false -> {
        mSortedList.beginBatchedUpdates()
        uiModels.forEach { mSortedList.add(it) }
        mSortedList.endBatchedUpdates()
      }
    }
  }

  fun update(uiModels: List<TopicCardUiModel>) = synchronized(this) {
    mSortedList.remove(networkErrorUiModel)

    if (uiModels.isEmpty()) {
      // If the list already holds only the empty row, it is left as it is; otherwise it is cleared
      // first.
      if (mSortedList.indexOf(emptyUiModel) < 0 || mSortedList.size() > 1) {
        mSortedList.clear()
      }

      if (mSortedList.indexOf(emptyUiModel) < 0) {
        mSortedList.add(emptyUiModel)
      }
    } else {
      mSortedList.beginBatchedUpdates()

      if (mSortedList.indexOf(emptyUiModel) >= 0) {
        mSortedList.remove(emptyUiModel)
      }

      // A card whose id is already present replaces the old one in place, through areItemsTheSame.
      uiModels.forEach { mSortedList.add(it) }

      var i = 0
      // Removes rows that are not in the new list. i advances only when a row is kept, because
      // removeItemAt shifts the later rows down.
      while (i < mSortedList.size()) {
        if (!uiModels.contains(mSortedList[i])) {
          mSortedList.removeItemAt(i)
        } else {
          i++
        }
      }

      mSortedList.endBatchedUpdates()
    }
  }

  fun displayNetworkError() = synchronized(this) {
    // The error row takes the place of the empty row, or of nothing, so existing favorites stay
    // visible on failure.
    if (mSortedList.size() == 0 || mSortedList.remove(emptyUiModel)) {
      mSortedList.add(networkErrorUiModel)
    }
  }

  fun add(uiModel: TopicCardUiModel): Unit = synchronized(this) {
    mSortedList.remove(networkErrorUiModel)

    // A single remaining row may be the empty placeholder, which has to go before the first card
    // is added.
    if (mSortedList.size() == 1) {
      val firstItem = mSortedList[0]

      if (viewTypeOf(firstItem) == TYPE_EMPTY) {
        mSortedList.removeItemAt(0)
      }
    }

    mSortedList.add(uiModel)
  }

  fun remove(uiModel: TopicCardUiModel) = synchronized(this) {
    mSortedList.remove(uiModel)

    // Removing the last card brings the empty row back.
    if (mSortedList.size() == 0) {
      mSortedList.add(emptyUiModel)
    }
  }


  /**
   * Private section
   */

  private fun viewTypeOf(item: Any?): Int = when {
    item is TopicCardUiModel -> TYPE_EXPRESSION
    item is FavoriteEmptyUiModel -> TYPE_EMPTY
    item == networkErrorUiModel -> TYPE_NETWORK_ERROR
    else -> TYPE_UNKNOWN
  }
}
