/*
 * Single-layout RecyclerView adapter: every row inflates layoutId and is bound by passing the
 * holder and items[position] to bindListener. With no listener set, rows stay unbound.
 */
package com.renlalio.baselibrary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList

open class MyListAdapter<T>: RecyclerView.Adapter<BaseViewHolder>() {
    var layoutId = 0
    /**
     * A LinkedList, so each indexed read walks the list.
     */
    var items = LinkedList<T>()
    var bindListener: ((BaseViewHolder,T) -> Unit)? = null

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindListener?.invoke(holder,items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val  view = LayoutInflater.from(parent.context).inflate(layoutId,parent,false)
        return BaseViewHolder(view)
    }

    override fun getItemCount(): Int = items.size
}
