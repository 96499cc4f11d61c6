/*
 * Contract for a provider that shows a banner inside a given container.
 */
package app.ad.view

import android.view.ViewGroup

interface BannerAdShower {
    fun showBanner(container: ViewGroup)
}
