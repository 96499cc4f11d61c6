/*
 * Loads a URL passed in an intent extra into a view created in onCreate, and forwards the
 * activity's pause, resume and destroy events to that view. OpenMemberActivity uses it as the
 * payment fallback and detects the return through request code 999.
 */
package com.renlalio.baselibrary.ui

import a.h.a.d_2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar

class PlayActivity : AppCompatActivity() {

    companion object {

        /**
         * Callers should build the intent here so that the extra key matches the one read in
         * onCreate.
         */
        fun newIntent(context: Context, url: String) = Intent(context, PlayActivity::class.java).apply {
            putExtra("url_key", url)
        }
    }

    private var webView: d_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(android.R.color.transparent).statusBarDarkFont(true).init()
        // A missing extra falls back to a fixed address instead of failing.
        val url = intent.getStringExtra("url_key") ?: "http://www.baidu.com"
        // The view is attached to the activity's content root, so no layout resource is set.
        webView =
            d_2.t(this)
                .H(
                    findViewById<ViewGroup>(android.R.id.content),
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                .a().a().apply {
                    b()
                }.a(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.o()?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webView?.o()?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.o()?.onResume()
    }
}
