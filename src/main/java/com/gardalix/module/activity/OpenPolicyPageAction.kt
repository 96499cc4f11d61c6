/*
 * Opens WebViewActivity with type_key 6 when invoked; it serves as the renewal agreement link's
 * click action.
 */
package com.gardalix.module.activity

import android.content.Intent

import com.renlalio.baselibrary.ui.WebViewActivity

class OpenPolicyPageAction(private val activity: NewOpenVipActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("type_key", 6))
    }
}
