package com.eldelin.expressions.expressions

import com.eldelin.expressions.presentation.expressions.Paging
import org.junit.Assert.assertEquals
import org.junit.Test

/** Paging's positions where the topics list, which has a list header and page headers, doesn't reach them. */
class PagingTest {
    @Test
    fun withoutHeadersEachPositionIsItsItem() {
        // Without headers, the count equals the number of bound items and each position maps to
        // the same index.
        val paging = Paging.builder(1, 2).build().apply { bind(30) }
        assertEquals(30, paging.count)
        assertEquals(listOf(0, 26), listOf(0, 26).map(paging::objectIndexOf))
        assertEquals(1, paging.getItemType(26))
    }
}
