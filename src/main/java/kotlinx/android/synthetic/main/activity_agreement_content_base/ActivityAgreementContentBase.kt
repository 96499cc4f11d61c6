package kotlinx.android.synthetic.main.activity_agreement_content_base

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.renlalio.baselibrary.R

// Views of activity_agreement_content_base, looked up by id on the activity that shows it.

val Activity.titleText: TextView get() = findViewById(R.id.titleText)

/**
 * These ids match those in activity_about. Only the imported package decides which layout's
 * accessors a caller uses.
 */
val Activity.goBack: View get() = findViewById(R.id.goBack)

val Activity.agreementContent: TextView get() = findViewById(R.id.agreementContent)

val Activity.webView: WebView get() = findViewById(R.id.webView)
