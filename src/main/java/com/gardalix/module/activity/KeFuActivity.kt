/*
 * Customer-service screen: shows the support mailbox from resources and, when it is tapped, copies
 * it to the clipboard and confirms with a toast. The back icon closes the page.
 */
package com.gardalix.module.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.account.api.showToast
import com.gardalix.module.R
import com.renlalio.baselibrary.ui.StateActivity

/**
 * 联系客服: shows the service mailbox; a tap copies it.
 */
class KeFuActivity : StateActivity(R.layout.activity_ke_fu) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.admin_goBack_ke).setOnClickListener { finish() }
        val mailbox = getString(R.string.support_email)
        findViewById<TextView>(R.id.email).apply {
            text = mailbox
            setOnClickListener {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // "email" is only the clip's label; the clip text is the bare mailbox address.
                clipboard.setPrimaryClip(ClipData.newPlainText("email", mailbox))
                showToast("邮箱已复制")
            }
        }
    }
}
