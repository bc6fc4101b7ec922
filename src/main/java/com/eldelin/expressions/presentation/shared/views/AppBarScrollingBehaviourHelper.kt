/*
 * Switches the toolbar between scrolling away with a RecyclerView and staying fixed. It scrolls
 * only when the list's items do not all fit with room left for the toolbar. attach wires a
 * scroll-state listener and an adapter data observer into updateScrollingBehaviour and runs it
 * once at once. The adapter must already be set, because the observer is registered only on the
 * adapter present at that call. mEnable and mToolbarHeight persist between runs, and the layout
 * params and callback change only when the computed state flips.
 */
package com.eldelin.expressions.presentation.shared.views

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.google.android.material.appbar.AppBarLayout.LayoutParams
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
import com.eldelin.expressions.BuildConfigUtil
import kotlin.math.abs
import kotlin.math.max

@Suppress("UNCHECKED_CAST")
class AppBarScrollingBehaviourHelper {

  /**
   * Starts false, so a first computed true sets the scroll flags and fires onEnabled, while a
   * first computed false changes nothing.
   */
  private var mEnable: Boolean = false
  /**
   * Keeps the largest height measured so far, so a later smaller reading, such as 0 before layout,
   * never lowers it.
   */
  private var mToolbarHeight: Int = 0
  private var mCallback: Callback? = null

  /**
   * Holds a single callback; a later call replaces the earlier one.
   */
  fun setCallback(callback: Callback) {
    mCallback = callback
  }

  @Suppress("UNCHECKED_CAST")
  fun attach(toolbar: Toolbar, recyclerView: RecyclerView) {
    recyclerView.addOnScrollListener(object : OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        updateScrollingBehaviour(toolbar, recyclerView)
      }
    })

    recyclerView.adapter?.registerAdapterDataObserver(object : AdapterDataObserver() {
      override fun onChanged() {
        updateScrollingBehaviour(toolbar, recyclerView)
      }

      override fun onItemRangeInserted(positionStart: Int,
                                       itemCount: Int) {
        updateScrollingBehaviour(toolbar, recyclerView)
      }

      override fun onItemRangeRemoved(positionStart: Int,
                                      itemCount: Int) {
        updateScrollingBehaviour(toolbar, recyclerView)
      }
    })

    updateScrollingBehaviour(toolbar, recyclerView)
  }

  private fun updateScrollingBehaviour(toolbar: Toolbar,
                                       recyclerView: RecyclerView) {
    mToolbarHeight = max(mToolbarHeight, toolbar.measuredHeight)

    // With any other layout manager, debug builds throw, while release builds return and leave the
    // flags as they were.
    if (recyclerView.layoutManager !is LinearLayoutManager) {
      if (BuildConfigUtil.isDebug()) {
        throw UnsupportedOperationException(
            "Only support RecyclerView with LinearLayoutManager")
      }
      return
    }

    val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
    val firstCompletelyVisibleItemPosition: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
    val lastCompletelyVisibleItemPosition: Int = layoutManager.findLastCompletelyVisibleItemPosition()
    val lastCompletelyVisibleItemView: View? = layoutManager.findViewByPosition(
        lastCompletelyVisibleItemPosition)

    // Counts completely visible items, for example first 0 and last 4 give 5.
    val numberOfVisibleItems: Int = abs(lastCompletelyVisibleItemPosition -
        firstCompletelyVisibleItemPosition) + 1
    val totalViewCount: Int = recyclerView.adapter?.itemCount ?: 0
    var enable = true
    // All items fit. Flags are dropped only if the last item's bottom plus the toolbar height
    // stays inside the list, e.g. 600 + 56 <= 700 disables scrolling, while 660 + 56 > 700 keeps
    // it.
    if (numberOfVisibleItems >= totalViewCount) {
      if (lastCompletelyVisibleItemView != null) {
        val bottom = lastCompletelyVisibleItemView.bottom
        val visibleRecyclerViewBottom = recyclerView.measuredHeight
        if (bottom + mToolbarHeight <= visibleRecyclerViewBottom) {
          enable = false
        }
      }
    }

    // Touches the layout params and the callback only on a change, so repeated scroll and data
    // events with the same result do nothing.
    if (mEnable != enable) {
      mEnable = enable
      // The cast requires the toolbar's layout params to be AppBarLayout params, or it throws
      // ClassCastException.
      val params: LayoutParams = toolbar.layoutParams as LayoutParams
      if (mEnable) {
        params.scrollFlags = SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS or SCROLL_FLAG_SNAP

        mCallback?.onEnabled()
      } else {
        // 內容可完整顯示，取消 flag
        params.scrollFlags = 0

        mCallback?.onDisabled()
      }
      toolbar.layoutParams = params
    }
  }

  /**
   * Told once per flip, after the new flags are chosen and before they are written back to the
   * toolbar.
   */
  interface Callback {
    fun onEnabled()
    fun onDisabled()
  }
}
