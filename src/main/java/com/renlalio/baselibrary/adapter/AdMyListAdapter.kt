/*
 * Extends MyListAdapter so that an ad row follows every adInterval content rows. Adapter positions
 * are mapped to content indexes, ad rows get view type -1 and the native-ad layout filled by
 * adViewBinder, and in a grid ad rows span the full width.
 */
package com.renlalio.baselibrary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlalio.baselibrary.R

/**
 * 嵌入广告的Adapter
 */
class AdMyListAdapter<T> : MyListAdapter<T>() {
    /**
     * 每隔多少个条目插入一个广告
     */
    var adInterval = 0
    /**
     * Must be set before the first ad row is created, or the lateinit access throws.
     */
    lateinit var adViewBinder: (ViewGroup) -> Unit
    /**
     * Caches adapter position to content index; entries are only ever added, so they hold only
     * while adInterval keeps one value.
     */
    private var contentPositions = HashMap<Int, Int>()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val contentPosition = getContentPosition(position)
        // Ad rows map to -1 and get no content binding.
        if (contentPosition < 0) return
        super.onBindViewHolder(holder, contentPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == 1) {
            return super.onCreateViewHolder(parent, viewType)
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_native_ad, parent, false)
        adViewBinder.invoke(view as ViewGroup)
        return BaseViewHolder(view)
    }

    /**
     * 从BIndViewHolder的position参数中获取真正的position
     */
    fun getContentPosition(position: Int): Int {
        if (adInterval <= 0) return position
        if (contentPositions.containsKey(position)) {
            return contentPositions[position]!!
        }
        // With adInterval 3, every fourth row is an ad: position 3 gives -1, and position 5 gives
        // 5 - 6/4 = 4.
        val result = if ((position + 1) % (adInterval + 1) == 0) {
            -1
        } else {
            position - (position + 1) / (adInterval + 1)
        }
        contentPositions[position] = result
        return result
    }
    override fun getItemCount(): Int {
        if (adInterval <= 0) return super.getItemCount()
        // For example, 7 items with interval 3 add 7/3 = 2 ad rows, for 9 rows with ads at
        // positions 3 and 7.
        return super.getItemCount() + super.getItemCount() / adInterval
    }

    override fun getItemViewType(position: Int): Int {
        return if (getContentPosition(position) >= 0) 1 else -1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Ad rows take every span; content rows take one cell.
                    return if (getItemViewType(position) == -1) layoutManager.spanCount else 1
                }
            }
        }
    }
}
