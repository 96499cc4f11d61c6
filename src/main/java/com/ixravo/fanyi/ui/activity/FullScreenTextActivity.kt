/*
 * Shows one string across the whole screen and closes when it is tapped. createIntent puts the
 * text under a fixed key and returns null when no context is given.
 */
package com.ixravo.fanyi.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixravo.fanyi.R

class FullScreenTextActivity : AppCompatActivity(R.layout.activity_fullscreen_text) {

    companion object {
        fun createIntent(context: Context?, text: String): Intent? {
            if (context == null) return null
            val intent = Intent(context, FullScreenTextActivity::class.java)
            intent.putExtra("text_k", text)
            return intent
        }
    }
    private val text: String? by lazy {
        intent?.getStringExtra("text_k")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to a built-in literal when the extra is missing.
        findViewById<TextView>(R.id.textContent).text = text ?: "示例文字"
        findViewById<TextView>(R.id.textContent).setOnClickListener {
            finish()
        }
    }
}
