/*
 * Lets the user edit the source lines and translates them again. onCreate fills the editor with
 * each bean's source text, one per line. On confirm, translateLines splits the text, reuses any
 * bean whose source text matches a line exactly, and sends the remaining lines to TranslateApi at
 * once. Each callback removes its line from the pending list. Once the list is empty, a new
 * ContrastActivity is opened with the results, RESULT_OK is set so the calling ContrastActivity
 * closes, and this screen finishes.
 */
package com.ixravo.fanyi.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import app.translate.api.TranslateApi
import com.ixravo.fanyi.R
import com.ixravo.fanyi.bean.TranslationBean
import com.renlalio.baselibrary.ui.StateActivity

class EditTextActivity : StateActivity(R.layout.activity_edit_text) {
    private val fromLanguage: String by lazy {
        intent?.getStringExtra("from") ?: "zh"
    }
    private val translations: List<TranslationBean> by lazy {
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
            val intent = Intent(context, EditTextActivity::class.java)
            intent.putExtra("data_k", data.toTypedArray())
            intent.putExtra("from", fromLanguage)
            intent.putExtra("to", toLanguage)
            return intent
        }
    }

    private fun translateLines() {
        // Blank lines are dropped, e.g. "a\n\nb\n" gives ["a", "b"], so indices refer to this
        // filtered list.
        val lines = findViewById<EditText>(R.id.editText).text.toString().split("\n").filter { it.isNotEmpty() }
        // Placeholders with empty target text, one per line.
        val list = lines.map {
            TranslationBean(it, "", fromLanguage, toLanguage)
        }.toTypedArray()

        // Index and text of each line that still needs translating.
        val lineTbs = mutableListOf<Pair<Int, String>>()
        for (i in lines.indices) {
            // First bean whose source text equals the line; repeated lines each reuse it.
            val translationBean = translations.find { it.fromText == lines[i] }
            if (translationBean == null) {
                lineTbs.add(Pair(i, lines[i]))
            } else {
                list[i] = translationBean
            }
        }

        // Runs after every callback but acts only once the last pending line is gone.
        val finishJob = {
            if (lineTbs.isEmpty()) {
                startActivity(ContrastActivity
                    .createIntent(this, list.toList(), fromLanguage, toLanguage))
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        if (lineTbs.isEmpty()) {
            finish()
        } else {
            // Loops over a copy because the callbacks remove entries from lineTbs.
            for (lineTb in lineTbs.toTypedArray()) {
                TranslateApi.translate(lineTb.second, fromLanguage, toLanguage, {
                    srcText, translateText ->
                    lineTbs.remove(lineTb)
                    // Uses the first source and translated string returned, or "" when a list is
                    // empty.
                    list[lineTb.first] = TranslationBean(srcText.getOrNull(0) ?: "", translateText.getOrNull(0) ?: "",
                        fromLanguage, toLanguage)
                    finishJob()
                }, {
                    // On failure the placeholder with empty target text stays in the list.
                    _ ->
                    lineTbs.remove(lineTb)
                    finishJob()
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        transparentStatusBar = true
        super.onCreate(savedInstanceState)
        //显示文字
        val text = StringBuilder()
        translations.forEach {
            // Trailing newline yields an empty last line, which translateLines filters out.
            text.append(it.fromText + "\n")
        }
        findViewById<EditText>(R.id.editText).setText(text.toString())

        findViewById<ImageView>(R.id.editArticle).setOnClickListener {
            translateLines()
        }
        findViewById<ImageView>(R.id.goBack).setOnClickListener {
            finish()
        }
    }
}
