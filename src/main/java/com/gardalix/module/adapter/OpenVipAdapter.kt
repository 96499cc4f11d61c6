/*
 * Shows a list of VIP purchase options as rows, exactly one of which is highlighted by index. The
 * adapter holds the list and the selected index. setItems replaces the list and redraws it. A
 * click on a row, or a call to selectVip104, moves the selection, reports the new index to the
 * listener set through setCallback, and redraws every row so the old highlight clears. With no
 * listener set, the selection still changes and is simply not reported.
 */
package com.gardalix.module.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gardalix.module.R
import com.gardalix.module.bean.VipItemBean

class OpenVipAdapter : RecyclerView.Adapter<OpenVipAdapter.MyHolder>() {

    /**
     * Optional; while null, selection changes happen without any notification.
     */
    private var callback: OnVipItemSelectListener? = null
    private var items: List<VipItemBean> = mutableListOf()

    /**
     * Index into items of the highlighted row; starting at 0 highlights the first option before
     * any click, and setItems leaves it unchanged.
     */
    private var selectedPosition: Int = 0

    class MyHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bindItem(bean: VipItemBean, isSelected: Boolean) {
            val nameTv = view.findViewById<TextView>(R.id.name)
            nameTv.text = bean.name
            view.findViewById<TextView>(R.id.tag_2).text = bean.tag2
            val tag1Tv = view.findViewById<TextView>(R.id.tag_1)
            tag1Tv.text = bean.tag1
            val ll = view.findViewById<LinearLayout>(R.id.ll)
            val priceTv = view.findViewById<TextView>(R.id.price)
            // Formats with two decimals after the currency sign, so a price of 19.9f shows as
            // ￥19.90.
            val price = String.format("￥%.2f", bean.price)
            priceTv.text = price
            // Both branches set visibility because holders are recycled, and an empty tag1 uses
            // GONE so the view takes no space in the row.
            if (bean.tag1.isEmpty()) {
                tag1Tv.visibility = View.GONE
            } else {
                tag1Tv.visibility = View.VISIBLE
            }
            if (isSelected) {
                ll.setBackgroundResource(R.drawable.shape_open_vip_price_item_bg_y)
            } else {
                ll.setBackgroundResource(R.drawable.shape_open_vip_price_item_bg_n)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_open_vip, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(
        holder: MyHolder,
        position: Int,
    ) {
        val pos = holder.adapterPosition
        val item = items[pos]
        holder.bindItem(item, selectedPosition == pos)
        // The click writes the new index first, then notifies, then redraws all rows so both the
        // old and new backgrounds repaint.
        holder.itemView.setOnClickListener {
            selectedPosition = pos
            callback?.onItemSelected(pos)
            notifyDataSetChanged()
        }
    }

    fun setCallback(callback: OnVipItemSelectListener) {
        this.callback = callback
    }

    fun setItems(list: List<VipItemBean>) {
        this.items = list
        notifyDataSetChanged()
    }

    interface OnVipItemSelectListener {
        fun onItemSelected(pos: Int)
    }

    fun selectVip104(toDo: () -> Unit) {
        val index = items.indexOf(items.firstOrNull { it.vipType == "VIP104" })
        if (index != -1) {
            selectedPosition = index
            callback?.onItemSelected(index)
            notifyDataSetChanged()
            // Runs only after the matching item has been selected and the listener told.
            toDo.invoke()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
