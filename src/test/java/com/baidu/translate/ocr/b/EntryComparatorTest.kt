/*
 * Sorts AppEntry objects with EntryComparator: higher rank first, and within one rank pinned
 * entries come before unpinned ones.
 */
package com.baidu.translate.ocr.b

import org.junit.Assert.assertEquals
import org.junit.Test

class EntryComparatorTest {

    @Test
    fun higherRankFirstThenPinnedOnesWhichTie() {
        fun entry(rank: Int, pinned: Boolean) = AppEntry(0).also { it.rank = rank; it.pinned = pinned }
        val low = entry(1, false)
        val plain = entry(5, false)
        val pinnedA = entry(5, true)
        val pinnedB = entry(5, true)
        val mid = entry(3, true)
        @Suppress("UNCHECKED_CAST")
        val order = EntryComparator(null) as Comparator<AppEntry>
        // pinnedA stays ahead of pinnedB only because the two compare equal and sortedWith is
        // stable.
        assertEquals(listOf(pinnedA, pinnedB, plain, mid, low), listOf(low, plain, pinnedA, mid, pinnedB).sortedWith(order))
        assertEquals(0, order.compare(pinnedB, pinnedA))
    }
}
