/*
 * Feeds a RecyclerView from a list of layout analyses, giving each row a success or error holder
 * by the item's subtype. getItemViewType picks the type code, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder casts the item to the subtype that holder expects. These
 * casts hold only while getItemViewType and the holder choice stay in step.
 */
package com.github.meldalor.aid.layout

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.github.meldalor.aid.layout.analysis.LayoutAnalysis

class LayoutAnalysisAdapter(private val onClick: (LayoutAnalysis) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mData: MutableList<LayoutAnalysis> = ArrayList()

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list stay
     * hidden until the next bind. The whole list is then redrawn.
     */
    fun bind(items: List<LayoutAnalysis>) {
        mData.clear()
        mData.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SUCCESS -> SuccessViewHolder(parent, onClick)
            TYPE_ERROR -> ErrorViewHolder(parent, onClick)
            else -> throw IllegalArgumentException("illegal viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SuccessViewHolder) {
            holder.bind(mData[position] as LayoutAnalysis.Success)
        } else if (holder is ErrorViewHolder) {
            holder.bind(mData[position] as LayoutAnalysis.Error)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The when has no else branch, so it compiles only because its two checks cover every kind of
     * LayoutAnalysis.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mData[position]
        return when (item) {
            is LayoutAnalysis.Error -> TYPE_ERROR
            is LayoutAnalysis.Success -> TYPE_SUCCESS
        }
    }

    companion object {
        private const val TYPE_SUCCESS = 0
        private const val TYPE_ERROR = 1
    }
}
