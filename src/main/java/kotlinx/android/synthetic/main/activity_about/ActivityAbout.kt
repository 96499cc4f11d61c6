package kotlinx.android.synthetic.main.activity_about

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renlalio.baselibrary.R

// Views of activity_about, looked up by id on the activity that shows it.

val Activity.titleText: TextView get() = findViewById(R.id.titleText)

/**
 * Every read calls findViewById again. A read before setContentView, or on a layout without this
 * id, throws rather than giving null.
 */
val Activity.goBack: View get() = findViewById(R.id.goBack)

val Activity.version: TextView get() = findViewById(R.id.version)

val Activity.appName: TextView get() = findViewById(R.id.appName)

val Activity.iv_icon: ImageView get() = findViewById(R.id.iv_icon)
