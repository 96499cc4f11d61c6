/*
 * Contract for filling a container with a native ad; AdManager uses retry to switch providers.
 */
package app.ad.view

import android.view.ViewGroup
import app.ad.shower.ActivityAdBase

interface NativeAdShower {
    fun showNativeAd(container: ViewGroup, num:Int = 1, retry:((ActivityAdBase) -> Unit)? = null)
}
