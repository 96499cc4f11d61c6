/*
 * Decides, per page, which ads to show and through which of two providers, using an AdPager config
 * stored as JSON in SpUtil under the page name. show() runs the splash, banner, native and insert
 * steps in that order, and each step picks a provider through originSelector. The banner, native
 * and insert steps also keep a per-page cooldown, stored as a timestamp in SpUtil. A LiveData flag
 * shared by every instance switches ads off: when it turns false, registered containers are hidden
 * and show() skips the ads.
 */
package app.ad.manager

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.main.AppSettings
import app.account.api.SpUtil
import app.account.api.iLog
import app.account.api.logText
import app.ad.shower.GdtAdProvider
import app.ad.shower.ToutiaoAdController
import com.google.gson.Gson
import com.valrobex.adlibrary.SplashActivity
import com.valrobex.adlibrary.SplashActivityAD
import com.valrobex.adlibrary.bean.AdPager
import com.valrobex.adlibrary.bean.AdType
import com.renlalio.baselibrary.bean.LoginBean

class AdManager(
    private val activity: FragmentActivity,
    private val pager: String,
) {
    companion object {
        /**
         * True means ads may show and false means the ad-free state is on; it stays true until
         * initNoAdState runs.
         */
        private val adLiveData = MutableLiveData(true)

        fun getLiveData() = adLiveData

        /**
         * Must run on the main thread because it sets the value directly; the forever observer
         * only ever posts false, and each call adds another observer.
         */
        fun initNoAdState() {
            getLiveData().value = !isNoAdActive()

            LoginBean.getLiveData().observeForever {
                if (it?.vip ?: 0 > 0) {
                    getLiveData().postValue(false)
                }
            }
        }

        /**
         * True while the stored no_ad_time in milliseconds is still ahead of now, or while vip is
         * above zero; for example, no_ad_time 0 and vip 0 give false, so ads stay on.
         */
        fun isNoAdActive(): Boolean {
            val noAdtime = SpUtil.instance.getLong("no_ad_time", 0L)
            return !(noAdtime <= System.currentTimeMillis() && (LoginBean.getLiveData()?.value?.vip ?: 0) <=0)
        }
    }


    private var container: ViewGroup? = null
    private var bannerContainer: ViewGroup? = null
    /**
     * Containers registered by show(), which are set to GONE whenever the shared flag becomes
     * false.
     */
    private val hiddenViews = HashSet<View>()

    /**
     * Lazy, so a provider is built only when a step first picks it.
     */
    private val gdtShower by lazy {
        GdtAdProvider(activity)
    }
    private val ttShower by lazy {
        ToutiaoAdController(activity)
    }

    /**
     * Parsed once during construction; a parse exception gives null and, on the splash page, opens
     * the main activity at once.
     */
    private val pagerConfig: AdPager? = try {
        val gson = Gson()
        val adConf = SpUtil.instance.getString(pager)
        iLog("页面：$pager Config $adConf", "广告配置")
        gson.fromJson(adConf, AdPager::class.java)
    } catch (e: Exception) {
        if (activity is SplashActivity) {
            activity.startMainActivity()
        }
        null
    }

    /**
     * Gives null when the slot's status is off, and every step treats null as a skip.
     */
    private val originSelector: (AdType) -> AdOrigin? = { ad ->
        if (ad.status) {
            ad.randomAdOrigin()
        } else {
            iLog("页面：$pager,广告开关为关闭状态")
            null
        }
    }

    /**
     * Bound to the activity's lifecycle, so the observer is removed when the activity is
     * destroyed; views hidden here are not made visible again if the flag returns to true.
     */
    private fun observeVisibility(owner: LifecycleOwner) {
        adLiveData.observe(owner) { enabled ->
            if (enabled == false) {
                hiddenViews.forEach { it.visibility = View.GONE }
            }
        }
    }

    init {
        observeVisibility(activity)
    }

    /**
     * Must be called before show(), because the splash and native steps read container then and
     * skip when it is null.
     */
    fun withContainer(container: ViewGroup) = this.apply {
        this.container = container

    }

    fun show() {
        // Ad-free time remains: skip the ads and leave the current page
        if (adLiveData.value == false) {
            iLog("还有免广告时长")
            if (activity is SplashActivity) {
                AppSettings.mainHandler.postDelayed({
                    activity.startMainActivity()
                }, 1000)
            } else if (activity is SplashActivityAD) {
                AppSettings.mainHandler.postDelayed({
                    activity.finish()
                }, 1000)
            }
            logText("showAd return")
            return
        }
        // Registering these lets the shared flag hide them if ads are switched off later.
        container?.let { hiddenViews.add(it) }
        bannerContainer?.let { hiddenViews.add(it) }
        // showSplash returns before its delayed fallback when there is no config, so the splash
        // page is left here instead; the steps below each return early on a null config.
        if (pagerConfig == null) {
            if (activity is SplashActivity) {
                activity.startMainActivity()
            }
        }
        showSplash()
        showBanner()
        // Posted so native loading runs after the current UI work; with no container, nothing is
        // posted.
        container?.post {
            loadNative()
        }
        showInsert()
    }

    private fun showBanner() {
        val banner = pagerConfig?.banner_screen ?: return
        val bannerTime = SpUtil.instance.getLong("banner" + pager, 0L)
        // The cooldown counts whole seconds: a stamp at 1,000,000 ms checked at 1,059,999 ms gives
        // 59, so with times set to 60 the banner is skipped.
        if ((System.currentTimeMillis() - bannerTime) / 1000 < banner.times) {
            return
        }
        originSelector(banner)?.apply {
            // This when is exhaustive over AdOrigin, so a new origin needs a branch here and in
            // every other step.
            val shower = when (this) {
                AdOrigin.gdt -> gdtShower
                AdOrigin.toutiao -> ttShower
            }
            // Without a banner container nothing shows, so no cooldown starts. Otherwise it is
            // stamped before showing, so the cooldown also starts if showing fails.
            val bannerContainer = bannerContainer ?: return
            SpUtil.instance.putLong("banner" + pager, System.currentTimeMillis())
            shower.showBanner(bannerContainer)
        }
    }

    private fun showInsert() {
        val insert = pagerConfig?.insert_screen ?: return
        val insertTime = SpUtil.instance.getLong("insert" + pager, 0L)
        if ((System.currentTimeMillis() - insertTime) / 1000 < insert.times) {
            return
        }

        originSelector(insert)?.apply {
            val shower = when (this) {
                AdOrigin.gdt -> gdtShower
                AdOrigin.toutiao -> ttShower
            }
            // Stamped before showing, so a failed insert still starts the cooldown.
            SpUtil.instance.putLong("insert" + pager, System.currentTimeMillis())
            shower.showInsert()
        }
    }

    private fun loadNative() {

        val native = pagerConfig?.native_screen ?: return
        // Same per-page cooldown as the banner, kept under native plus the page name.
        val nativeTime = SpUtil.instance.getLong("native" + pager, 0L)
        if ((System.currentTimeMillis() - nativeTime) / 1000 < native.times) {
            return
        }

        showNative(container ?: return)

    }

    /**
     * Public entry that skips the cooldown check but still stamps the time, so calling it directly
     * delays the next loadNative on this page.
     */
    fun showNative(nativeContainer: ViewGroup) {
        val native = pagerConfig?.native_screen ?: return

        originSelector(native)?.apply {
            val shower = when (this) {
                AdOrigin.gdt -> gdtShower
                AdOrigin.toutiao -> ttShower
            }
            SpUtil.instance.putLong("native" + pager, System.currentTimeMillis())
            // On failure, fall back to the other provider
            shower.showNativeAd(nativeContainer) { it ->
                if (it == gdtShower) {
                    // The fallback passes no retry, so at most two providers are tried per call.
                    ttShower.showNativeAd(nativeContainer)
                } else {
                    gdtShower.showNativeAd(nativeContainer)
                }

            }
        }
    }


    private fun showSplash() {
        // The splash page opens the main activity, and any other activity finishes.
        val finishAction: () -> Unit = {
            if (activity is SplashActivity) {
                activity.startMainActivity()
            } else {
                activity.finish()
            }
        }
        // With no spread_screen slot, this returns without leaving the page.
        val splash = pagerConfig?.spread_screen ?: return
        originSelector(splash)?.apply {
            val shower = when (this) {
                AdOrigin.gdt -> gdtShower
                AdOrigin.toutiao -> ttShower
            }
            // On failure, fall back to the other provider
            shower.showSplashAd(container ?: return, finishAction) {
                if (it == gdtShower) {
                    // If container is null by the time of the retry, the lambda returns and no
                    // fallback runs.
                    ttShower.showSplashAd(container ?: return@showSplashAd, finishAction)
                } else {
                    gdtShower.showSplashAd(container ?: return@showSplashAd, finishAction)
                }
            }
        } ?: AppSettings.mainHandler.postDelayed({
            // Reached only when originSelector gives null, because apply otherwise returns its
            // non-null receiver.
            finishAction()
        }, 1000)
    }
}
