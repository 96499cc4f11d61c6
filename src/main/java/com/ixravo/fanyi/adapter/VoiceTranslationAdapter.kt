/*
 * Shows a voice translation conversation as chat bubbles, using the left layout for items flagged
 * isFromLanguage and the right layout for the rest. Items arrive one at a time through addItem or
 * are replaced all at once through setItems; getItemViewType and onCreateViewHolder together
 * choose the bubble side. Each bubble's speaker reads the translated text aloud via TtsManager and
 * animates the icon while it plays.
 */
package com.ixravo.fanyi.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.speech.TtsManager
import com.ixravo.fanyi.R
import com.ixravo.fanyi.bean.VoiceTranslationBean
import com.renlalio.baselibrary.adapter.BaseViewHolder

class VoiceTranslationAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private val items = ArrayList<VoiceTranslationBean>()

    fun addItem(bean: VoiceTranslationBean?) {
        // A null bean is dropped without notifying.
        if (bean == null) return
        items.add(bean)
        // The new item is last, so its index is size minus one; only that row is inserted and
        // animated.
        notifyItemInserted(items.size - 1)
    }

    fun setItems(data: List<VoiceTranslationBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    override fun getItemViewType(position: Int): Int {
        // View type 1 means the source side, so it gets the left layout; 2 falls through to else,
        // the right layout.
        return if (items[position].isFromLanguage) 1 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view: View = when (viewType) {
            1 -> LayoutInflater.from(parent.context).inflate(R.layout.item_dialogue_left,  parent, false)
            else -> LayoutInflater.from(parent.context).inflate(R.layout.item_dialogue_right,  parent, false)
        }
        return BaseViewHolder(view)
    }

    companion object{
        /**
         * A null text plays nothing and starts no animation; when the view is not an ImageView
         * holding an AnimationDrawable, speech plays without animation.
         */
        private fun playVoice(text: String?, v: View) {
            val imageView = v as? ImageView
            val anim = imageView?.drawable as? AnimationDrawable
            text?.let {
                TtsManager.speak(it,
                    onStart = {
                        anim?.start()
                    },
                    onStop = {
                        anim?.stop()
                        if (anim != null && anim.numberOfFrames > 0) anim.selectDrawable(0) // 把动画重置到第一帧
                    }
                )
            }
        }

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]

        // 原文
        holder.findView<TextView>(R.id.speakVoice).text = item.fromText
        // 翻译
        val translatedText = item.toText
        holder.findView<TextView>(R.id.translationText).text = translatedText

        // 语音播放
        holder.findView<View>(R.id.voiceTranslation).setOnClickListener {
            // The speaker in every bubble plays the translation, never the source text.
            playVoice(translatedText, it)
        }
    }

    override fun getItemCount(): Int = items.size
}
