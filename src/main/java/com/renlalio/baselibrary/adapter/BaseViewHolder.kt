/*
 * ViewHolder that lazily keeps the item view's context and finds child views by id, with setText
 * for TextView children.
 */
package com.renlalio.baselibrary.adapter

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

    val context by lazy {itemView.context}

    fun <V: View> findView(@IdRes viewId: Int): V = itemView.findViewById(viewId)

    fun setText(@IdRes viewId: Int,text: String){
        findView<TextView>(viewId).text = text
    }
}
