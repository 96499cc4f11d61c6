/*
 * Shows a fixed list of five user reviews, each with an avatar, a name, a message and a tag number
 * that decides which tag views and divider are visible. The reviews are built once, the first time
 * messages is read, and are never changed afterwards. So the row count stays at five and no update
 * method is needed. On each bind the holder looks up the row's views and applies the tag rule from
 * scratch.
 */
package com.gardalix.module.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gardalix.module.R
import com.gardalix.module.bean.SubscriptionMsgBean

class SubscriptionMsgAdapter : RecyclerView.Adapter<SubscriptionMsgAdapter.MyHolder>() {

    /**
     * Built lazily on first read, normally the first getItemCount call; each id equals the item's
     * position, and the tags used are 3, 2, 1, 3 and 1.
     */
    private val messages by lazy {
        arrayOf(
            SubscriptionMsgBean(
                0,
                R.mipmap.ic_subscription_page_avatar_1,
                "马先生",
                "很好的一款软件，不仅可以汉译英英译汉，还可以翻译其他的语种，可以听读，更加方便我们学习其他的语种了",
                3
            ),
            SubscriptionMsgBean(
                1,
                R.mipmap.ic_subscription_page_avatar_2,
                "奇先生",
                "真的很好用，比起其他翻译产品好很多，很喜欢这款翻译软件",
                2
            ),
            SubscriptionMsgBean(
                2,
                R.mipmap.ic_subscription_page_avatar_3,
                "刘小姐",
                "界面设计的很漂亮，功能很强大，多国语言互相翻译，值得推荐！ 力顶",
                1
            ),
            SubscriptionMsgBean(
                3,
                R.mipmap.ic_subscription_page_avatar_4,
                "王小姐",
                "可以查词，巩固词汇，目前用还可以，希望软件能做的更好",
                3
            ),
            SubscriptionMsgBean(
                4,
                R.mipmap.ic_subscription_page_avatar_5,
                "郭先生",
                "可以查词，巩固词汇，目前用还可以，希望软件能做的更好",
                1
            ),
        ).asList()
    }

    /**
     * Looks up its views on every bind instead of keeping references, so each bind reads the
     * current layout.
     */
    class MyHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bindItem(bean: SubscriptionMsgBean, isLast: Boolean) {
            view.findViewById<ImageView>(R.id.icon).setImageResource(bean.avatar)
            view.findViewById<TextView>(R.id.name).text = bean.name
            view.findViewById<TextView>(R.id.msg).text = bean.msg
            val tag1Tv = view.findViewById<TextView>(R.id.tag_1)
            val tag2Tv = view.findViewById<TextView>(R.id.tag_2)
            val dividerView = view.findViewById<View>(R.id.view)
            // Tag 0 hides both tags and the view, 1 hides tag_2, and 2 hides tag_1 and the view.
            // Tag 3, or any other value, shows all three, as the inflated layout does.
            tag1Tv.visibility = View.VISIBLE
            // Resetting all three before the when matters because recycled rows keep the
            // visibility of earlier data; a row first bound with tag 2 and then with tag 3 would
            // otherwise keep tag_1 hidden.
            tag2Tv.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE
            when (bean.tag) {
                0 -> {
                    tag1Tv.visibility = View.GONE
                    tag2Tv.visibility = View.GONE
                    dividerView.visibility = View.GONE
                }

                1 -> {
                    tag2Tv.visibility = View.GONE
                }

                2 -> {
                    tag1Tv.visibility = View.GONE
                    dividerView.visibility = View.GONE
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: MyHolder,
        position: Int,
    ) {
        // Position and list index match one to one; the second argument is true only at position
        // 4, the last of the five reviews.
        holder.bindItem(messages[position], position == messages.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_subscription_msg, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        return messages.size
    }
}
