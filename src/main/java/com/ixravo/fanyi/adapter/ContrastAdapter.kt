/*
 * Shows source and translated text pairs in a list, one row per TranslationBean. Each row can
 * speak either side through TtsManager, open the translation full screen, or copy it to the
 * clipboard. Speaker icons animate only while speech runs: TtsManager's onStart and onStop
 * callbacks start the icon's AnimationDrawable, then stop it and reset it to its first frame. The
 * list is copied when the adapter is built, so later changes to the caller's list are not shown.
 */
package com.ixravo.fanyi.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.account.api.logText
import app.account.api.showToast
import app.speech.TtsManager
import com.ixravo.fanyi.R
import com.ixravo.fanyi.bean.TranslationBean
import com.ixravo.fanyi.ui.activity.FullScreenTextActivity
import com.renlalio.baselibrary.adapter.BaseViewHolder

class ContrastAdapter(data: List<TranslationBean>) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * A copy of the constructor list; the adapter never modifies it.
     */
    private val items = ArrayList<TranslationBean>(data)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contrast, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A position outside the list binds nothing.
        if (position !in items.indices) return
        val item = items[position]
        holder.setText(R.id.srcText, item.fromText)
        holder.setText(R.id.translationResult, item.toText)
        val sourceVoice = holder.findView<View>(R.id.srcTextVoice)
        if(!TtsManager.isSupportedLanguage(item.fromLanguage)){
            // INVISIBLE keeps the icon's space in the row, so text layout does not shift when a
            // language cannot be spoken.
            sourceVoice.visibility = View.INVISIBLE//视图消失不可点击
        }
        sourceVoice.setOnClickListener {
            // The safe casts mean a view without an AnimationDrawable leaves anim null; speech
            // still plays, only without animation.
            val imageView = it as? ImageView
            val anim = imageView?.drawable as? AnimationDrawable

            TtsManager.speak(item.fromText,
                onStart = {
                    anim?.start()
                },
                onStop = {
                    anim?.stop()
                    if (anim != null && anim.numberOfFrames > 0) anim.selectDrawable(0) // 把动画重置到第一帧
                }
            )
        }
        val translationVoice = holder.findView<View>(R.id.translateVoice)
        if(!TtsManager.isSupportedLanguage(item.toLanguage)){
            translationVoice.visibility = View.INVISIBLE//视图消失不可点击
        }
        // 翻译语音
        translationVoice.setOnClickListener { v ->
            val imageView = v as? ImageView
            // 获取绑定的动画
            val anim = imageView?.drawable as? AnimationDrawable
            TtsManager.speak(item.toText,
                onStart = {
                    logText("动态喇叭")
                    anim?.start()
                },
                onStop = {
                    logText("暂停动态喇叭")
                    anim?.stop()
                    if (anim != null && anim.numberOfFrames > 0) anim.selectDrawable(0) // 把动画重置到第一帧
                }
            )
        }

        //查看全屏
        holder.findView<View>(R.id.seeBtn).setOnClickListener {
            // Only the translated text goes to the full screen view, never the source.
            val intent = FullScreenTextActivity.createIntent(it.context,item.toText)
            it.context.startActivity(intent)
        }
        //复制
        holder.findView<View>(R.id.copyBtn).setOnClickListener {
            // Any exception from the clipboard service is caught and reported with a failure toast
            // rather than ending the app.
            try {
                val clipboard = it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText(item.toText, item.toText)
                clipboard?.setPrimaryClip(clip)
                showToast(it.context,"复制成功")
            } catch (e: Exception) {
                showToast(it.context,"复制失败")
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
