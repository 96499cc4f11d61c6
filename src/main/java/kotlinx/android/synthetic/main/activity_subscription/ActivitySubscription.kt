/*
 * Gives typed access to the activity_subscription views as extension properties on any Activity.
 * The ids come from the module R, and every read looks the view up again rather than holding it.
 */
package kotlinx.android.synthetic.main.activity_subscription

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardalix.module.R
import com.renlalio.baselibrary.widget.SmoothCheckBox

// Views of activity_subscription, looked up by id on the activity that shows it.

val Activity.tv_policies: TextView get() = findViewById(R.id.tv_policies)

/**
 * The generic findViewById casts to SmoothCheckBox at the call, so a view of another class under
 * this id throws ClassCastException.
 */
val Activity.smooth_check: SmoothCheckBox get() = findViewById(R.id.smooth_check)

val Activity.title_tip: TextView get() = findViewById(R.id.title_tip)

val Activity.close: View get() = findViewById(R.id.close)

val Activity.btn: View get() = findViewById(R.id.btn)

val Activity.recycler: RecyclerView get() = findViewById(R.id.recycler)

val Activity.count_down: TextView get() = findViewById(R.id.count_down)
