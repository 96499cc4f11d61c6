/*
 * Contract for showing a splash ad, given a finish action and an optional retry.
 */
package app.ad.view

import android.view.ViewGroup
import app.ad.shower.ActivityAdBase

interface SplashAdShower {
    fun showSplashAd(container: ViewGroup, finishAction: ()->Unit, retry:((ActivityAdBase) -> Unit)? = null)
}
