/*
 * Pages through several listing details. Each page is a MyListingDetailViewHolder that
 * instantiateItem builds, adds to the container and binds to its model. The holder itself serves
 * as the page key: isViewFromObject compares its itemView, and destroyItem calls onDestroy before
 * removing the view. bind replaces the whole list, and because getItemPosition always returns
 * POSITION_NONE, each notifyDataSetChanged makes the pager rebuild its existing pages.
 */
package com.eldelin.expressions.presentation.mylistings.detail.views

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailPhraseUiModel
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailUiModel

class MyListingDetailPagerAdapter(private val mTypefaces: Typefaces,
                                  private val onSpeak: ((MyListingDetailPhraseUiModel) -> Unit)? = null,
                                  private val onSelectVoice: (() -> Unit)? = null)
    : PagerAdapter() {

    private val mUiModels = ArrayList<MyListingDetailUiModel>()

    fun bind(items: List<MyListingDetailUiModel>) {
        mUiModels.clear()
        mUiModels.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Returns null once position reaches the list size, for example position 3 when there are
     * three models.
     */
    fun getItem(position: Int): MyListingDetailUiModel? {
        return if (position < mUiModels.size) {
            mUiModels[position]
        } else {
            null
        }

    }

    override fun getCount(): Int {
        return mUiModels.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): MyListingDetailViewHolder {

        val holder = MyListingDetailViewHolder(container, mTypefaces, onSpeak, onSelectVoice)
        container.addView(holder.itemView)
        // Unlike getItem, this indexes directly and relies on the pager only asking for positions
        // below getCount.
        holder.bind(mUiModels[position])
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        if (item is MyListingDetailViewHolder) {
            item.onDestroy()
            container.removeView(item.itemView)
        }
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return if (item is MyListingDetailViewHolder) {
            item.itemView == view
        } else {
            item == view
        }

    }

    /**
     * A one-based counter, so position 0 of 4 pages reads "1 / 4".
     */
    override fun getPageTitle(position: Int): CharSequence = "${position + 1} / ${count}"

    override fun getItemPosition(item: Any): Int {
        return POSITION_NONE
    }
}
