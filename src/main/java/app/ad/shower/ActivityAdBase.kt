package app.ad.shower

import android.app.Activity

/**
 * activity级别的广告
 */
abstract class ActivityAdBase(activity: Activity)
