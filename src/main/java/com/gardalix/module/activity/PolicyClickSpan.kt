/*
 * Clickable text span that runs the given action each time the spanned text is tapped.
 */
package com.gardalix.module.activity

import android.text.style.ClickableSpan
import android.view.View

class PolicyClickSpan(private val action: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        action()
    }
}
