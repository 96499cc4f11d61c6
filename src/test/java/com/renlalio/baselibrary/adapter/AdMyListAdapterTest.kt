/*
 * Tests AdMyListAdapter, which puts an ad row after each full group of adInterval data items. Its
 * item count includes those ad rows. getContentPosition maps a list position back to a data index,
 * or to -1 for an ad. In a grid, ad rows take the full width. The first test lays out a real
 * RecyclerView large enough to bind every row, so bound texts and ad binder calls can be counted.
 */
package com.renlalio.baselibrary.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdMyListAdapterTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Builds an adapter with count items, named item0 upward, and the given interval.
     */
    private fun adapter(interval: Int, count: Int) = AdMyListAdapter<String>().apply {
        adInterval = interval
        items.addAll((0 until count).map { "item$it" })
    }

    @Test
    fun listShowsAnAdRowAfterEachGroupOfItems() {
        val adSlots = ArrayList<ViewGroup>()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapter(3, 7).apply {
                layoutId = android.R.layout.simple_list_item_1
                bindListener = { holder, item -> holder.setText(android.R.id.text1, item) }
                // The binder receives each ad row's container, and collecting them counts how many
                // ad rows were bound.
                adViewBinder = { adSlots.add(it) }
            }
        }
        // An exact 5000 px size leaves room for all nine rows, so every row is bound and becomes a
        // child.
        val spec = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY)
        list.measure(spec, spec)
        list.layout(0, 0, 5000, 5000)
        // Ad rows are not TextViews, so they read as "ad".
        val rows = (0 until list.childCount).map { (list.getChildAt(it) as? TextView)?.text?.toString() ?: "ad" }
        // Seven items at interval 3 give 3, an ad, 3, an ad and 1: nine rows, two of them ads.
        assertEquals(listOf("item0", "item1", "item2", "ad", "item3", "item4", "item5", "ad", "item6"), rows)
        assertEquals(2, adSlots.size)
    }

    @Test
    fun positionsMapAcrossGroupBoundaries() {
        // a full last group is followed by an ad row, a partial one is not
        adapter(3, 6).run {
            // Six items make two full groups: eight rows, with ads at positions 3 and 7.
            assertEquals(listOf(0, 1, 2, -1, 3, 4, 5, -1), (0 until itemCount).map { getContentPosition(it) })
        }
        adapter(3, 5).run {
            // Five items make one full group and two left over: six rows, with one ad.
            assertEquals(listOf(0, 1, 2, -1, 3, 4), (0 until itemCount).map { getContentPosition(it) })
        }
        // no interval: every row is a data row
        adapter(0, 4).run {
            assertEquals(listOf(0, 1, 2, 3), (0 until itemCount).map { getContentPosition(it) })
        }
        // in a grid, ad rows span the full width
        val grid = GridLayoutManager(context, 2)
        RecyclerView(context).apply { layoutManager = grid; adapter = adapter(3, 7) }
        // With two spans, data rows take one span and the ad rows at positions 3 and 7 take both.
        assertEquals(listOf(1, 1, 1, 2, 1, 1, 1, 2, 1), (0 until 9).map { grid.spanSizeLookup.getSpanSize(it) })
    }
}
