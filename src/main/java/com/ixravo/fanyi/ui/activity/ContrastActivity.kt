/*
 * Lists translated lines passed in through the Intent and links to an editor for them.
 * createIntent stores the beans as a Parcelable array with both language codes, and the lazy
 * properties read them back under the same keys. The list feeds a ContrastAdapter shown in a
 * vertical RecyclerView. The edit button opens EditTextActivity with the same data, and an OK
 * result from it closes this screen, because the editor starts a new ContrastActivity with its own
 * results.
 */
package com.ixravo.fanyi.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.speech.TtsManager
import com.ixravo.fanyi.R
import com.ixravo.fanyi.adapter.ContrastAdapter
import com.ixravo.fanyi.bean.TranslationBean
import com.renlalio.baselibrary.ui.StateActivity

class ContrastActivity : StateActivity(R.layout.activity_contrast) {
    /**
     * Defaults to "zh" when the extra is missing.
     */
    private val fromLanguage: String by lazy {
        intent?.getStringExtra("from") ?: "zh"
    }
    private val translations: List<TranslationBean> by lazy {
        // The extra comes back as Parcelable[], so filterIsInstance keeps only the beans; with no
        // extra the list is empty.
        intent?.getParcelableArrayExtra("data_k")?.filterIsInstance<TranslationBean>()
            ?: emptyList()
    }
    private val toLanguage: String by lazy {
        intent?.getStringExtra("to") ?: "en"
    }

    companion object {
        fun createIntent(
            context: Context, data: List<TranslationBean>,
            fromLanguage: String, toLanguage: String
        ): Intent {
            val intent = Intent(context, ContrastActivity::class.java)
            // Stored as an array so getParcelableArrayExtra can read it back.
            intent.putExtra("data_k", data.toTypedArray())
            intent.putExtra("from", fromLanguage)
            intent.putExtra("to", toLanguage)
            return intent
        }
    }


    private val adapter: ContrastAdapter by lazy {
        ContrastAdapter(translations)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code is not checked, so any OK result closes this screen.
        if (resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        transparentStatusBar = true
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.goBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.editArticle).setOnClickListener {
            startActivityForResult(
                EditTextActivity.createIntent(this, translations, fromLanguage, toLanguage), 11
            )
        }
        findViewById<RecyclerView>(R.id.translateContent).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.translateContent).adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the text-to-speech engine when the screen goes away.
        TtsManager.release()
    }
}
