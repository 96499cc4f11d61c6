package app.account.api

import android.content.Context

/**
 * Pixels to density-independent pixels, rounded.
 */
fun pxToDp(context: Context, px: Number): Int {
    // Adding 0.5 before truncating rounds, e.g. 47 px at density 3 is 15.67 + 0.5, giving 16.
    return (px.toFloat() / context.resources.displayMetrics.density + 0.5f).toInt()
}
