/*
 * Shows a list of TranslationBean results passed in by intent, in a RecyclerView backed by
 * ContrastAdapter. onCreate reads the parcelable array and finishes if it is absent. It then
 * strips full-width spaces from entries that are empty or start with two of them, drops any left
 * empty, and attaches the adapter last. createIntent is the matching sender, and onDestroy
 * releases the shared TtsManager.
 */
package com.ixravo.fanyi.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.fanyi.R
import com.ixravo.fanyi.adapter.ContrastAdapter
import com.ixravo.fanyi.bean.TranslationBean
import com.renlalio.baselibrary.ui.StateActivity
import app.speech.TtsManager
import app.account.api.showToast

class TranslationResultActivity : StateActivity(R.layout.activity_translation_result) {
    private var translations: ArrayList<TranslationBean>? = null
    private val keyText: String? by lazy { intent?.getStringExtra(keyKeyText) ?: "" }
    /**
     * Lazy and first used after the cleanup in onCreate, so the adapter wraps the filtered list;
     * reading it before translations is set would throw.
     */
    private val contrastAdapter: ContrastAdapter by lazy { ContrastAdapter(translations!!) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ImageView>(R.id.goBack).setOnClickListener { finish() }
        // Elements that are not TranslationBean are dropped. With no extra at all, the activity
        // finishes and returns before touching the list.
        translations = intent?.getParcelableArrayExtra(keyData)?.toList()?.filterIsInstance<TranslationBean>()?.let {
            ArrayList(
                it
            )
        }
            ?: let {
                finish()
                return
            }
        // Strip full-width padding and drop results that end up empty
        for (i in translations!!.indices.reversed()) {
            // Walks from the end, so removing entry i shifts no entry still to be checked.
            if (translations!![i]?.toText == "" || translations!![i]?.toText?.startsWith("　　") == true) {
                // Removes every full-width space, not only the leading pair: two leading ones plus
                // one between words all disappear.
                translations!![i]?.toText = translations!![i]?.toText?.replace("　", "") ?: ""
                if (translations!![i]?.toText == "") {
                    translations!!.remove(translations!![i])
                }
                Log.d("Test727", "listData remove: ")
            }
        }
        // A list emptied by the cleanup leads to a toast and finish.
        if (translations!!.isEmpty()) {
            showToast(this, "该字符无法翻译哦")
            finish()
        }
        findViewById<RecyclerView>(R.id.translateResult).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.translateResult).adapter = contrastAdapter
    }

    /**
     * Releases the speech engine when this screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        TtsManager.release()
    }

    companion object {
        /**
         * The list is sent as a typed array under keyData, which matches the
         * getParcelableArrayExtra read in onCreate.
         */
        fun createIntent(context: Context, keyText: String, data: List<TranslationBean>): Intent {
            val intent = Intent(context, TranslationResultActivity::class.java)
            intent.putExtra(keyData, data.toTypedArray())
            intent.putExtra(keyKeyText, keyText)
            return intent
        }

        const val keyData = "data_k"
        const val keyKeyText = "key_text_k"
    }
}
