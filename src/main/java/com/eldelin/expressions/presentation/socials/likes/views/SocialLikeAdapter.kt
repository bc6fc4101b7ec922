/*
 * Feeds like rows, a loading row or an error row into a RecyclerView. Callers push whole lists
 * through bind. A debounced stream diffs each list against the current one and swaps it in on the
 * main thread. unbind ends that stream, and the next bind starts a new one. The view type comes
 * from the item's subclass and selects the matching holder.
 */
package com.eldelin.expressions.presentation.socials.likes.views

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.BuildConfigUtil
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.core.utils.safetyDispose
import com.eldelin.expressions.presentation.shared.recyclerview.views.PaddingViewHolder
import com.eldelin.expressions.presentation.shared.views.LoadingViewHolder
import com.eldelin.expressions.presentation.socials.likes.uimodels.SocialLikeUiModel
import com.eldelin.expressions.presentation.socials.views.SocialNoInternetViewHolder
import com.eldelin.expressions.services.imageloader.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class SocialLikeAdapter(
    private val imageLoader: ImageLoader,
    private val typefaces: Typefaces,
    private val onRetryAfterError: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var disposable: Disposable? = null
  private var dataItems: List<SocialLikeUiModel.DataItem> = arrayListOf()
  /**
   * A BehaviorSubject keeps the latest list, so a subscription started by a later bind receives it
   * at once.
   */
  private val dataEvent: BehaviorSubject<List<SocialLikeUiModel.DataItem>> = BehaviorSubject.create()

  override fun getItemCount() = dataItems.size

  /**
   * Only the last list after 100 ms of quiet is applied. For example, lists pushed at 0, 50 and
   * 120 ms give one update at about 220 ms, using the third list. The diff runs in map after
   * observeOn, so it runs on the main thread.
   */
  fun bind(items: List<SocialLikeUiModel.DataItem>) {
    // A subscription is created only when there is no live one, so repeated binds share a single
    // stream.
    if (disposable == null || disposable?.isDisposed == true) {
      disposable = dataEvent
          .debounce(100, TimeUnit.MILLISECONDS)
          .subscribeOn(Schedulers.computation())
          .observeOn(AndroidSchedulers.mainThread())
          .map { it to calculateDiff(dataItems, it) }
          .subscribe { (newData, diff) ->
            dataItems = newData
            // Diffing against the applied list, swapping it and dispatching must happen together on
            // the main thread, or the RecyclerView sees counts that disagree with the adapter.
            diff.dispatchUpdatesTo(this)
          }
    }
    // The subject hands this list to the stream whether the subscription is new or already
    // running.
    dataEvent.onNext(items)
  }

  /**
   * Clearing the field after disposing lets the next bind subscribe again.
   */
  fun unbind() {
    disposable.safetyDispose()
    disposable = null
  }

  /**
   * viewType values come from getItemViewType. An unknown value throws outside live builds and
   * falls back to a padding row in live builds.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
      when (viewType) {
        TYPE_LIKE -> SocialLikeViewHolder(parent, imageLoader, typefaces)
        TYPE_LOADING -> LoadingViewHolder(parent)
        TYPE_ERROR -> SocialNoInternetViewHolder(parent, onRetryAfterError)
        else -> if (!BuildConfigUtil.isLive()) error("illegal viewType: $viewType") else PaddingViewHolder(parent)
      }

  /**
   * A holder is bound only when the item at that position has the matching subclass. Loading rows
   * take no data, and an error row with a null message is left unbound.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is SocialLikeViewHolder -> (dataItems[position] as? SocialLikeUiModel.DataItem.LikeItem)?.let { holder.bind(it) }
      is SocialNoInternetViewHolder -> (dataItems[position] as? SocialLikeUiModel.DataItem.ErrorItem)?.message?.let { holder.bind(it) }
    }
  }

  /**
   * The when needs no else because DataItem is sealed and all three subclasses are covered.
   */
  override fun getItemViewType(position: Int) =
      when (dataItems[position]) {
        is SocialLikeUiModel.DataItem.LikeItem -> TYPE_LIKE
        is SocialLikeUiModel.DataItem.LoadingItem -> TYPE_LOADING
        is SocialLikeUiModel.DataItem.ErrorItem -> TYPE_ERROR
      }

  companion object {
    private const val TYPE_LIKE = 0
    private const val TYPE_LOADING = 1
    private const val TYPE_ERROR = 2

    /**
     * Rows match by id, and their contents are compared with data-class equality. So a like whose
     * name or date changes gets a change event at the same position instead of a remove and
     * insert.
     */
    private fun calculateDiff(oldItems: List<SocialLikeUiModel.DataItem>, newItems: List<SocialLikeUiModel.DataItem>) =
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {

          override fun getOldListSize() = oldItems.size

          override fun getNewListSize() = newItems.size

          override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldItems[oldItemPosition]
            val new = newItems[newItemPosition]
            return old.id == new.id
          }

          override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldItems[oldItemPosition]
            val new = newItems[newItemPosition]
            return old == new
          }
        })
  }
}
