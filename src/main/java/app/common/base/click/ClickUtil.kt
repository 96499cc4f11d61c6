package app.common.base.click

import android.os.SystemClock

/**
 * One time for the whole app: a click anywhere within a second of another is fast.
 */
object ClickUtil {
    private const val MIN_INTERVAL = 1000L
    /**
     * Starts one interval back, so the first click is never fast, even right after boot.
     */
    private var lastClickTime = -MIN_INTERVAL

    /**
     * True when the last click that went through was less than a second ago; such a click is
     * ignored and does not move that time.
     */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_INTERVAL) {
            return true
        }
        lastClickTime = now
        return false
    }
}
