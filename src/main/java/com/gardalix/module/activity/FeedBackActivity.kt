/*
 * Feedback screen: a live counter follows the typed length, the back icon closes the page, and
 * submit passes the trimmed text and contact on to an email intent. An empty message stops at a
 * toast. Otherwise the mail app gets the subject, the body and the signed-in user id, and the page
 * closes once that app opens.
 */
package com.gardalix.module.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.account.api.showToast
import com.gardalix.module.R
import com.renlalio.baselibrary.bean.LoginBean
import com.renlalio.baselibrary.ui.StateActivity

/**
 * 意见反馈: the text and a contact go to the service mailbox through the user's mail app.
 */
class FeedBackActivity : StateActivity(R.layout.activity_feed_back) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = findViewById<EditText>(R.id.editText)
        val contact = findViewById<EditText>(R.id.email)
        val count = findViewById<TextView>(R.id.text_num_tip)
        findViewById<ImageView>(R.id.admin_goBack).setOnClickListener { finish() }
        content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the length against MAX_LENGTH, so 37 typed characters read "37/200"; a
                // null Editable counts as 0.
                count.text = "${s?.length ?: 0}/$MAX_LENGTH"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        findViewById<TextView>(R.id.submit_area).setOnClickListener {
            submit(content.text.toString().trim(), contact.text.toString().trim())
        }
    }

    private fun submit(text: String, contact: String) {
        if (text.isEmpty()) {
            showToast("请输入反馈内容")
            return
        }
        val mailbox = getString(R.string.support_email)
        // With no signed-in user, the body shows 0 as the id.
        val user = LoginBean.getLiveData().value?.id ?: 0L
        // ACTION_SENDTO with a mailto URI offers only apps that handle email.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$mailbox")).apply {
            putExtra(Intent.EXTRA_SUBJECT, "${applicationInfo.loadLabel(packageManager)} 意见反馈")
            putExtra(Intent.EXTRA_TEXT, "$text\n\n联系方式：$contact\n用户：$user")
        }
        try {
            startActivity(intent)
            finish()
        } catch (e: ActivityNotFoundException) {
            showToast("未找到邮件应用，请发送至 $mailbox")
        }
    }

    companion object {
        const val MAX_LENGTH = 200
    }
}
