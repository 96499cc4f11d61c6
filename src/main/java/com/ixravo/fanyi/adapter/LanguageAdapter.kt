/*
 * Lists countries with their flags for choosing a translation language, marking the chosen row
 * with a hook drawn by DrawHookView. Until a row is tapped or selectLanguage finds a match, the
 * mark follows the nowLanguage given at construction; after that selectedIndex alone decides. A
 * tap stores the position, passes that row's country and language to the listener, and rebinds the
 * whole list. leftLayout picks which of two row layouts is inflated.
 */
package com.ixravo.fanyi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.fanyi.R
import com.ixravo.fanyi.ui.fragment.PhotoTranslationFragment
import com.ixravo.fanyi.view.DrawHookView

class LanguageAdapter(
    data: List<PhotoTranslationFragment.CountryItem>,
    nowLanguage: String,
    leftLayout: Boolean
) : RecyclerView.Adapter<LanguageAdapter.MyViewHolder>() {
    private val items = ArrayList<PhotoTranslationFragment.CountryItem>(data)
    /**
     * While -1, binding compares each row's language with nowLanguage instead of using a position.
     */
    private var selectedIndex: Int = -1  // -1 表示未选择
    private var nowLanguage = nowLanguage
    private var leftLayout = leftLayout
    private var layoutRes = 0
    private var listener: OnLanguageSelectListener? = null

    interface OnLanguageSelectListener {
        fun onLanguageSelected(country: String, language: String)
    }

    fun setOnLanguageSelectListener(callback: OnLanguageSelectListener) {
        listener = callback
    }

    /**
     * Scans every item; each match sets selectedIndex and refreshes, so with duplicates the last
     * wins. Example: languages [en, fr, en] and "en" give selectedIndex 2. No match leaves the
     * previous selection.
     */
    fun selectLanguage(language: String){
        //默认选中
        for ((index, country) in items.withIndex()) {
            if (country.language == language) {
                selectedIndex = index
                notifyDataSetChanged()
            }
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.language_text_item)
        val imageView: ImageView = view.findViewById(R.id.language_image_item)
        /**
         * Declared nullable, but onBindViewHolder dereferences both with !!, so both row layouts
         * must contain these ids.
         */
        val choiceView: DrawHookView? = view.findViewById(R.id.language_choice_item)
        val itemLayout: LinearLayout? = view.findViewById(R.id.language_item)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position !in items.indices) return
        val country = items[position]
        holder.textView.text = country.country
        holder.imageView.setImageResource(country.flagResId)
        // Example: with selectedIndex -1 and nowLanguage "fr", only rows whose language is "fr"
        // show the hook.
        if (selectedIndex == -1) {
            //默认选中
            if (country.language == nowLanguage) {
                holder.choiceView!!.visibility = View.VISIBLE
                holder.choiceView!!.drawHook()
            } else {
                holder.choiceView!!.visibility = View.INVISIBLE
            }
        } else if (selectedIndex == position) {
            holder.choiceView!!.visibility = View.VISIBLE
            holder.choiceView!!.drawHook()
        } else {
            holder.choiceView!!.visibility = View.INVISIBLE//视图消失不可点击
        }
        holder.itemLayout!!.setOnClickListener {
            // The position captured at bind time becomes the selection; rebinding all rows hides
            // the hook on the previously marked row.
            selectedIndex = position
            listener?.onLanguageSelected(country.country, country.language)
            notifyDataSetChanged()// 刷新列表，更新选中效果
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {//获得ReclycellerView设置的布局
        // Both layouts must supply the ids MyViewHolder looks up.
        layoutRes =
            if (leftLayout) R.layout.adapt_language_item else R.layout.right_adapt_language_item
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {//获得数据源数量大小
        return items.size
    }
}
