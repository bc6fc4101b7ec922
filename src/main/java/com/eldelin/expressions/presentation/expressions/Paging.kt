package com.eldelin.expressions.presentation.expressions

import kotlin.math.min

class Paging private constructor(
    private val pageSize: Int,
    private val dataItemType: Int,
    private val emptyItemType: Int,
    headerItemType: Int,
    pageHeaderItemType: Int,
    footerItemType: Int,
    private val offsetItems: List<Offset>,
) {

    // State
    var count: Int = 0
        private set

    private var itemCount: Int = 0

    // Item Types
    private val headerItemType: Int = headerItemType

    private val pageHeaderItemType: Int = pageHeaderItemType

    private val footerItemType: Int = footerItemType

    // Feature Flags
    private val headerEnabled: Boolean = headerItemType >= 0

    private val pageHeaderEnabled: Boolean = pageHeaderItemType >= 0

    private val footerEnabled: Boolean = footerItemType >= 0

    private val listOffsets = hashMapOf<Int, Offset>()

    fun bind(itemCount: Int) {
        // Skips recomputation only when the same data count was already bound with a non-empty
        // layout; otherwise every structural count is rebuilt from zero.
        if (itemCount == this.itemCount && count > this.itemCount)
            return

        this.itemCount = itemCount

        count = 0

        if (itemCount == 0) {
            // Add a single item count of 1 to display empty list message.
            count++
            return
        }

        // Include header in item count.
        if (headerEnabled)
            count++

        // Include the data items in item count.
        count += itemCount

        // Include in page header items in item count.
        if (pageHeaderEnabled)
            // One page header sits before every page but the first, so 51 items with page size 25
            // add (51 - 1) / 25 = 2 headers.
            count += (itemCount - 1) / pageSize

        listOffsets.clear()
        // Offsets arrive sorted by position, so each accepted offset grows count and can let a
        // later offset fit. A fallback offset beyond the list is pinned to the current end.
        offsetItems.forEach { offset ->
            if (count > offset.position || offset.fallback) {
                // Two offsets clamped to the same position share one map key, so the later
                // replaces the earlier while count still grows for both.
                listOffsets[min(offset.position, count)] = offset
                count++
            }
        }

        // Include in footer item in item count
        if (footerEnabled)
            // Footer is counted after offsets so that it always stays the last position.
            count++
    }

    /**
     * Returns the type of the item at a specific [position].
     *
     * @param position item position.
     */
    fun getItemType(position: Int): Int {
        // Branch order matters: empty state wins over everything, then header and footer, then
        // offsets, and page headers are checked last.
        return when {
            itemCount == 0 -> {
                // Display empty item if item count is zero.
                emptyItemType
            }

            headerEnabled && position == 0 -> {
                // Display header for first position is enabled.
                headerItemType
            }

            footerEnabled && position == (count - 1) -> {
                // Display footer for last position if enabled.
                footerItemType
            }

            isOffset(position) -> {
                // Display offset item at current position.
                getOffsetType(position)
            }

            isPageHeader(position) -> {
                // Display page header for the current position is enabled.
                pageHeaderItemType
            }

            else -> dataItemType
        }
    }

    private fun isOffset(position: Int): Boolean {
        return listOffsets.containsKey(position)
    }

    private fun getOffsetType(position: Int): Int {
        val offset = listOffsets[position]
        return offset?.itemType ?: TYPE_UNDEFINED
    }

    fun objectIndexOf(position: Int): Int {
        // Subtracts one slot for an enabled list header, one per preceding page header and one per
        // offset before this position.
        return position - getPageIndexOf(position) - (if (headerEnabled) 1 else 0) - getOffset(position)
    }

    private fun isPageHeader(position: Int): Boolean {
        // Positions up to pageSize belong to the first page, which has no page header.
        return pageHeaderEnabled && position > pageSize && (position - getOffset(position)) % (pageSize + 1) == 0
    }

    private fun getPageIndexOf(position: Int): Int {
        // Without page headers every item counts as the first page.
        return if (pageHeaderEnabled) (position - getOffset(position)) / (pageSize + 1) else 0
    }

    private fun getOffset(position: Int): Int {
        // Counts the offset keys that lie strictly before the position. This runs in time linear
        // in the number of offsets on every call.
        return listOffsets.keys.filter { position > it }.count()
    }

    /**
     * Fluent configuration for Paging. Any item type left negative (TYPE_UNDEFINED) disables that
     * header or footer.
     */
    class Builder(
        private val dataItemType: Int,
        private val emptyItemType: Int,
    ) {

        private val offsets = arrayListOf<Offset>()

        private var pageSize: Int = 25

        private var pageHeader: Int = TYPE_UNDEFINED

        private var listHeader: Int = TYPE_UNDEFINED

        private var listFooter: Int = TYPE_UNDEFINED

        fun pageSize(pageSize: Int): Builder {
            this.pageSize = pageSize
            return this
        }

        fun listFooter(footerItemType: Int = TYPE_UNDEFINED): Builder {
            this.listFooter = footerItemType
            return this
        }

        fun listHeader(headerItemType: Int): Builder {
            this.listHeader = headerItemType
            return this
        }

        fun pageHeader(pageHeaderItemType: Int): Builder {
            this.pageHeader = pageHeaderItemType
            return this
        }

        fun addOffset(position: Int, offsetType: Int, fallback: Boolean): Builder {
            this.offsets += Offset(position, offsetType, fallback)
            return this
        }

        fun build(): Paging {
            // Offsets must be in ascending position for bind to place them in order.
            offsets.sortWith { offset, otherOffset -> offset.position - otherOffset.position }

            return Paging(
                pageSize = pageSize,
                dataItemType = dataItemType,
                emptyItemType = emptyItemType,
                pageHeaderItemType = pageHeader,
                headerItemType = listHeader,
                footerItemType = listFooter,
                offsetItems = offsets
            )
        }
    }

    /**
     * Extra item inserted at a fixed list position. If fallback is true, it is still shown at the
     * end when the list is shorter than its position.
     */
    class Offset(
        val position: Int,
        val itemType: Int,
        val fallback: Boolean,
    )

    companion object {

        /**
         * Negative value, so any feature given this type is reported as disabled.
         */
        const val TYPE_UNDEFINED = -1

        fun builder(dataItemType: Int, emptyItemType: Int): Builder {
            return Builder(
                dataItemType = dataItemType,
                emptyItemType = emptyItemType
            )
        }
    }
}
