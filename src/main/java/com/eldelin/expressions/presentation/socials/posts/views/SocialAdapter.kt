/*
 * Shows a post's comments in a RecyclerView, plus a single placeholder row for no comments or for
 * a network error. The SortedList callback orders and matches rows and reports each insert, remove
 * and change to this adapter, so set, addAll, add, remove, clear and showNetworkError only edit
 * the list. These drop placeholders once comments arrive, and the remove methods restore the
 * no-comments row when the list empties.
 */
package com.eldelin.expressions.presentation.socials.posts.views

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import com.eldelin.expressions.BuildConfigUtil
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.shared.recyclerview.views.PaddingViewHolder
import com.eldelin.expressions.presentation.socials.posts.uimodels.SocialCommentUiModel
import com.eldelin.expressions.presentation.socials.posts.uimodels.SocialDeletedUiModel
import com.eldelin.expressions.presentation.socials.posts.uimodels.SocialUiModel
import com.eldelin.expressions.presentation.socials.views.SocialNoInternetViewHolder
import com.eldelin.expressions.services.imageloader.ImageLoader

class SocialAdapter(
  private val imageLoader: ImageLoader,
  private val typefaces: Typefaces,
  private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    /**
     * These values also order rows of different kinds, since compare subtracts them: a no-comments
     * row (1) sorts before comments (2), and a network-error row (3) sorts after them.
     */
    private const val TYPE_EMPTY: Int = 0
    private const val TYPE_NO_COMMENTS: Int = 1
    private const val TYPE_COMMENT: Int = 2
    private const val TYPE_NETWORK_ERROR: Int = 3
  }

  /**
   * Each placeholder is one anonymous instance, so it is found, removed and given its view type by
   * reference.
   */
  private val noCommentsUiModel = object : SocialUiModel() {}
  private val networkErrorUiModel = object : SocialUiModel() {}

  private val mSortedUiModels: SortedList<SocialUiModel> =
    SortedList(SocialUiModel::class.java, object : SortedListAdapterCallback<SocialUiModel>(this) {
      override fun areContentsTheSame(
        oldItem: SocialUiModel,
        newItem: SocialUiModel
      ): Boolean {
        // Comments compare their own shown content; other rows fall back to equals, which for the
        // placeholders means the same instance.
        if (oldItem is SocialCommentUiModel && newItem is SocialCommentUiModel) {
          return oldItem.areContentsTheSame(newItem)
        }

        return oldItem == newItem
      }

      override fun compare(o1: SocialUiModel, o2: SocialUiModel): Int {
        if (o1 is SocialCommentUiModel && o2 is SocialCommentUiModel) {
          return o1.compare(o2)
        }

        // Rows of different kinds order by view type; a comment paired with a deleted comment
        // gives 2 - 2 = 0, so the two compare as equal.
        return viewTypeOf(o1) - viewTypeOf(o2)
      }

      override fun areItemsTheSame(item1: SocialUiModel, item2: SocialUiModel): Boolean {
        fun SocialUiModel.isCommentUiModel(): Boolean {
          return this is SocialCommentUiModel
              || this is SocialDeletedUiModel
        }

        // Yields 0 for any other kind, but it is only called when both items are comment kinds.
        fun SocialUiModel.getCommentId(): Long {
          return (this as? SocialCommentUiModel)?.id
            ?: (this as? SocialDeletedUiModel)?.id
            ?: 0
        }

        if (item1.isCommentUiModel() && item2.isCommentUiModel()) {
          return item1.getCommentId() == item2.getCommentId()
        } else {
          return viewTypeOf(item1) == viewTypeOf(item2)
        }
      }
    })

  override fun getItemCount(): Int {
    return mSortedUiModels.size()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      TYPE_NO_COMMENTS -> {
        SocialEmptyViewHolder(parent)
      }
      TYPE_COMMENT -> {
        SocialItemCommentViewHolder(parent, imageLoader, typefaces, listener)
      }
      TYPE_NETWORK_ERROR -> {
        SocialNoInternetViewHolder(parent, listener::onLoadMore)
      }
      else -> {
        // Outside live builds an unknown type fails fast; live builds show a padding row instead
        // of crashing.
        if (!BuildConfigUtil.isLive()) {
          throw IllegalArgumentException("unknown view type: $viewType")
        }
        return PaddingViewHolder(parent, 20)
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    return viewTypeOf(mSortedUiModels.get(position))
  }

  private fun viewTypeOf(item: SocialUiModel): Int {
    return when (item) {
      is SocialCommentUiModel, is SocialDeletedUiModel -> TYPE_COMMENT
      noCommentsUiModel -> TYPE_NO_COMMENTS
      networkErrorUiModel -> TYPE_NETWORK_ERROR
      else -> TYPE_EMPTY
    }
  }

  fun set(items: List<SocialCommentUiModel>) {
    // Fresh data replaces any error row. A non-empty result replaces the whole list; an empty
    // result keeps what is shown and adds the no-comments row only if nothing is.
    mSortedUiModels.remove(networkErrorUiModel)
    when {
      items.isNotEmpty() -> {
        mSortedUiModels.clear()
        mSortedUiModels.addAll(items)
      }
      mSortedUiModels.size() == 0 -> {
        mSortedUiModels.add(noCommentsUiModel)
      }
    }
  }

  fun addAll(items: List<SocialCommentUiModel>) {
    mSortedUiModels.remove(networkErrorUiModel)
    when {
      items.isNotEmpty() -> {
        mSortedUiModels.addAll(items)
        mSortedUiModels.remove(noCommentsUiModel)
      }
      mSortedUiModels.size() == 0 -> {
        mSortedUiModels.add(noCommentsUiModel)
      }
    }
  }

  fun add(item: SocialCommentUiModel) {
    mSortedUiModels.add(item)
    mSortedUiModels.remove(noCommentsUiModel)
    mSortedUiModels.remove(networkErrorUiModel)
  }

  fun remove(item: SocialCommentUiModel) {
    if (mSortedUiModels.indexOf(item) >= 0) {
      mSortedUiModels.remove(item)
      // Removing the last comment brings back the no-comments row, unless it is already there.
      if (mSortedUiModels.size() == 0 && mSortedUiModels.indexOf(noCommentsUiModel) < 0) {
        mSortedUiModels.add(noCommentsUiModel)
      }
    }
  }

  fun remove(item: SocialDeletedUiModel) {
    if (mSortedUiModels.indexOf(item) >= 0) {
      mSortedUiModels.remove(item)
      if (mSortedUiModels.size() == 0) {
        mSortedUiModels.add(noCommentsUiModel)
      }
    }
  }

  fun clear() {
    // A list that starts with the no-comments row is left alone, so clearing keeps that message.
    if (mSortedUiModels.size() >= 1 && getItemViewType(0) != TYPE_NO_COMMENTS
    ) {
      mSortedUiModels.clear()
    }
  }

  fun showNetworkError() {
    // The error row appears only on an empty list, so loaded comments stay visible when a later
    // page fails.
    if (mSortedUiModels.size() == 0) {
      mSortedUiModels.add(networkErrorUiModel)
    }
  }

  fun indexOf(item: SocialCommentUiModel): Int {
    return mSortedUiModels.indexOf(item)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val model = mSortedUiModels.get(position)
    when {
      holder is SocialItemCommentViewHolder && model is SocialCommentUiModel -> {
        holder.bind(model)
      }
      holder is SocialEmptyViewHolder -> {
        holder.bind(message = "Add new comments")
      }
      holder is SocialNoInternetViewHolder -> {
        holder.bind(message = "Server is not available")
      }
    }
    // With 25 rows, binding position 15 or later calls onLoadMore; with 10 or fewer rows, every
    // bind calls it.
    if (position + 10 >= itemCount) {
      listener.onLoadMore()
    }
  }


  /**
   * Adds the paging request to the comment rows' callbacks; the network-error row also uses it as
   * its action.
   */
  interface Listener : SocialItemCommentViewHolder.Listener {
    fun onLoadMore()
  }

}
