/*
 * Drives the expressions list from a stored ExpressionState. Before data there are no rows, an
 * empty state gives one message row, and results give a layout from Paging with padding rows,
 * topic cards and ad rows. bind swaps the state and refreshes the whole list. getItemCount,
 * getItemViewType and onBindViewHolder all read that stored state, and Paging turns an adapter
 * position into a row type and a topic index. Ad holders sit in a pool that onCreateViewHolder
 * draws from and onViewDetachedFromWindow refills, so a shown ad is not fetched again when its
 * holder returns.
 */
package com.eldelin.expressions.presentation.expressions.views

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.expressions.Paging
import com.eldelin.expressions.presentation.expressions.uimodels.EmptyState
import com.eldelin.expressions.presentation.expressions.uimodels.ExpressionState
import com.eldelin.expressions.presentation.expressions.uimodels.InitState
import com.eldelin.expressions.presentation.expressions.uimodels.ResultsState
import com.eldelin.expressions.presentation.shared.ads.AdMobViewHolder
import com.eldelin.expressions.presentation.shared.expressions.uimodels.TopicCardUiModel
import com.eldelin.expressions.presentation.shared.expressions.views.TopicCardViewHolder
import com.eldelin.expressions.presentation.shared.recyclerview.views.PaddingViewHolder

import timber.log.Timber

class ExpressionAdapter(
  private val typefaces: Typefaces,
  private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Built on first use. bindResults feeds it the topic count, so count, getItemType and
   * objectIndexOf follow the current results.
   */
  private val paging: Paging by lazy {
    Paging.builder(TYPE_EXPRESSION, TYPE_EMPTY)
      .pageSize(25)
      .listHeader(TYPE_HEADER_PADDING)
      .listFooter(TYPE_FOOTER_PADDING)
      .pageHeader(TYPE_AD_MOB)
      .addOffset(5, TYPE_AD_MOB, false)
      .build()
  }

  private var state: ExpressionState = InitState
  /**
   * Set once the first ResultsState's ad model has preloaded a holder. Nothing resets it, so at
   * most one holder is ever preloaded.
   */
  private var isAdmobInitialized: Boolean = false
  /**
   * Filled by the preload and by detach events; removeAt(0) takes the oldest holder first.
   */
  private val adMobViews = arrayListOf<AdMobViewHolder>()

  fun bind(state: ExpressionState) {
    // States are compared by value, so an equal state causes no paging rebind and no refresh.
    if (this.state == state) return
    // Paging is rebound before the new state is stored; the other states need no position mapping.
    if (state is ResultsState) bindResults(state)
    this.state = state
    notifyDataSetChanged()
  }

  private fun bindResults(state: ResultsState) {
    paging.bind(state.topics.size)
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Preload a single ad view the first time results are available
    if (!isAdmobInitialized) {
      (state as? ResultsState)?.advertising?.let { adMob ->
        isAdmobInitialized = true
        // The flag is set only when a ResultsState provides an ad model, so view creation in any
        // other state tries again next time.
        adMobViews.add(AdMobViewHolder(parent, adMob))
      }
    }

    return when (viewType) {
      TYPE_HEADER_PADDING -> PaddingViewHolder(
        parent,
        PaddingViewHolder.HEADER_PADDING
      )
      TYPE_EXPRESSION -> TopicCardViewHolder(parent, typefaces, listener)
      TYPE_EMPTY -> EmptyViewHolder(parent, typefaces)
      TYPE_AD_MOB -> {
        // Detached ad holders are reused before a new one is inflated; the preloaded one is taken
        // first. The RecyclerView never recycles an ad holder itself, so a pooled one is in no row.
        (if (adMobViews.isEmpty()) {
          // A fresh holder without an ad model; onBindViewHolder binds it with the current model
          // later.
          AdMobViewHolder(parent)
        } else {
          adMobViews.removeAt(0)
        }).apply { setIsRecyclable(false) }
      }
      TYPE_FOOTER_PADDING -> PaddingViewHolder(
        parent,
        PaddingViewHolder.FOOTER_PADDING
      )
      else -> PaddingViewHolder(parent)
    }
  }

  /**
   * A detached ad holder goes back into the pool for the next TYPE_AD_MOB creation.
   */
  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    super.onViewDetachedFromWindow(holder)
    if (holder is AdMobViewHolder) {
      adMobViews.add(holder)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Each holder reads the stored state. A state of the wrong kind, or an out-of-range topic
    // index, leaves the holder unbound; for example, index 25 with 25 topics makes getOrNull
    // return null.
    when (holder) {
      is TopicCardViewHolder -> (state as? ResultsState)?.topics?.getOrNull(paging.objectIndexOf(position))?.let { holder.bind(it) }
      is EmptyViewHolder -> (state as? EmptyState)?.let { holder.bind(it) }
      is AdMobViewHolder -> {
        // A reused holder keeps the ad it already shows or is fetching; only a fresh holder is
        // bound with the current ad model.
        if (!holder.adLoaded && !holder.adLoading) {
          (state as? ResultsState)?.advertising?.let { holder.bind(it) }
        }
      }
    }
  }

  /**
   * Results use Paging's type unless it is TYPE_UNDEFINED. InitState or an undefined type falls
   * back to unknownViewType, which logs and yields footer padding.
   */
  override fun getItemViewType(position: Int) = when (val state = state) {
    is ResultsState -> paging.getItemType(position).takeIf { it != Paging.TYPE_UNDEFINED }
    is EmptyState -> TYPE_EMPTY
    else -> null
  } ?: unknownViewType(position)

  /**
   * EmptyState gives the single message row.
   */
  override fun getItemCount() = when (val state = state) {
    is InitState -> 0
    is ResultsState -> paging.count
    else -> 1
  }

  interface Listener : TopicCardViewHolder.Listener {
    override fun onItemClicked(position: Int, uiModel: TopicCardUiModel) {
      super.onItemClicked(position, uiModel)
    }
  }

  companion object {
    const val TYPE_HEADER_PADDING = 0
    const val TYPE_EXPRESSION = 1
    const val TYPE_EMPTY = 2
    const val TYPE_AD_MOB = 3
    const val TYPE_FOOTER_PADDING = 4

    /**
     * The bare exception puts a stack trace in the log. Returning footer padding makes the list
     * create a filler row instead of failing.
     */
    private fun unknownViewType(position: Int): Int {
      Timber.e(IllegalArgumentException(), "unknown viewType (position=$position)!!!")
      return TYPE_FOOTER_PADDING
    }
  }
}
