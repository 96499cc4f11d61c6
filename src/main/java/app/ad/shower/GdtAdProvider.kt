/*
 * Wraps the GDT ad SDK behind the app's splash, native, banner and interstitial show interfaces
 * for a single activity. The companion init must run once with the Application before any show
 * call, because it sets the SDK's global options and then initializes and starts the SDK. Each
 * show method builds a fresh SDK object, stores it in a field and starts loading. Display happens
 * later, in listener callbacks that read those same fields back through the provider. Splash and
 * native requests also record analytics events and send failures to the caller's onFailure
 * callback, while banner and interstitial failures are only logged.
 */
package app.ad.shower

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.account.api.eLog
import app.account.api.iLog
import app.account.api.pxToDp
import app.ad.log.AdConfig
import app.ad.view.BannerAdShower
import app.ad.view.InsertAdShower
import app.ad.view.NativeAdShower
import app.ad.view.SplashAdShower
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.util.AdError
import com.umeng.analytics.MobclickAgent
import kotlin.math.roundToInt

/**
 * 广点通
 * @param activity 上下文
 */
class GdtAdProvider(private val activity:Activity):ActivityAdBase(activity),
    SplashAdShower, NativeAdShower, BannerAdShower, InsertAdShower {

    /**
     * These fields hold the ad objects from the latest show calls. The listeners read them through
     * the provider instead of capturing the objects, so a listener acts on whatever the most
     * recent call stored.
     */
    private var splashAd: SplashAD? =null
    private var nativeAd: NativeExpressAD? = null
    private var interstitialAd: UnifiedInterstitialAD? = null
    private var bannerView: UnifiedBannerView? = null
    /**
     * This is the native view currently attached to the container, kept so the next successful
     * load can detach and destroy it before adding its replacement.
     */
    private var nativeView: NativeExpressADView? = null

    companion object{
        /**
         * Global settings are applied before initWithoutStart and start. Both start callbacks are
         * empty, so a failed SDK start produces no log or signal here.
         */
        fun init(application: Application){
            val option = HashMap<String, Boolean>()
            option["hieib"] = false
            GlobalSetting.setConvOptimizeInfo(option)
            val info = HashMap<String, Boolean>()
            info["ssid"] = false
            info["bssid"] = false
            GlobalSetting.setAgreeReadPrivacyInfo(info)
            GlobalSetting.setEnableCollectAppInstallStatus(false)
            GDTAdSdk.initWithoutStart(application, AdConfig.gdtAppKey)
            GDTAdSdk.start( object : GDTAdSdk.OnStartListener {
                override fun onStartSuccess() {

                }

                override fun onStartFailed(e: Exception?) {

                }
            })
        }
    }

    /**
     * The previous interstitial is destroyed before it is replaced. Nothing appears when this
     * method returns, because the ad is shown only from onADReceive, and a failed load is only
     * logged.
     */
    override fun showInsert(){
        interstitialAd?.destroy()
        interstitialAd = UnifiedInterstitialAD(activity, AdConfig.gdtInterstitialKey,
            object :UnifiedInterstitialADListener{
            override fun onNoAD(adError: AdError?) {
                eLog("广点通  插屏广告code:${adError?.errorCode} msg:${adError?.errorMsg}")
            }

            override fun onADReceive() {
                // This reads the field rather than the instance created above, so it shows
                // whichever interstitial was stored most recently.
                interstitialAd?.show()
            }
            override fun onADExposure() {

            }
            override fun onADOpened() {

            }
            override fun onVideoCached() {

            }
            override fun onADLeftApplication() {

            }
            override fun onRenderSuccess() {

            }
            override fun onADClicked() {

            }
            override fun onRenderFail() {

            }
            override fun onADClosed() {

            }
        })
        interstitialAd?.loadAD()
    }

    /**
     * The old banner is destroyed first. The new view reaches the screen only when
     * BannerAdListener.onADReceive adds provider.bannerView to the container.
     */
    override fun showBanner(container: ViewGroup) {
        bannerView?.destroy()
        bannerView = UnifiedBannerView(activity,AdConfig.gdtBannerKey,
            BannerAdListener(container, this)
        )
        bannerView?.loadAD()
    }

    /**
     * The request event is counted before the SplashAD is built. The listener keeps the container
     * and both callbacks so it can show the ad and report the outcome later.
     */
    override fun showSplashAd(container: ViewGroup, finishAction: () -> Unit, onFailure: ((ActivityAdBase) -> Unit)?){
        MobclickAgent.onEvent(activity, "spreadRequest_gdt")
        splashAd = SplashAD(activity, AdConfig.gdtSplashKey,
            SplashAdListener(finishAction, this, onFailure, container), 0
        )
        // Fetches the ad; SplashAdListener shows it in the container once it has loaded. The
        // outcome arrives there too: finishAction on dismiss, or the failure path in onNoAD.
        splashAd?.fetchAdOnly()
    }

    /**
     * @param container 加载容器
     * @param onFailure 失败回调
     */
    override fun showNativeAd(container: ViewGroup, num: Int, onFailure: ((ActivityAdBase) -> Unit)?){
        // Posting defers the work until the container has been laid out, so container.width is
        // measured. The pixel width is converted to dp for ADSize, and the height is left to the
        // SDK through AUTO_HEIGHT.
        container.post {
            MobclickAgent.onEvent(activity, "nativeRequest_gdt")
            nativeAd =
                NativeExpressAD(activity, ADSize(pxToDp(activity, container.width), ADSize.AUTO_HEIGHT), AdConfig.gdtNativeKey, object : NativeExpressAD.NativeExpressADListener{
                    override fun onADLoaded(list: List<NativeExpressADView>) {
                        MobclickAgent.onEvent(activity, "nativeRequestSuccess_gdt")
                        iLog("initGDT_NativeExpressAD_onADLoaded")
                        //取第一个广告视图，替换旧视图后加入容器并渲染
                        nativeView?.let { container.removeView(it) }
                        nativeView?.destroy()
                        // Only the first view is used, matching the single ad requested by
                        // loadAD(1) below.
                        nativeView = list[0]
                        if (container.visibility!=View.VISIBLE)container.visibility = View.VISIBLE
                        container.addView(nativeView)
                        nativeView?.render()
                    }

                    override fun onNoAD(adError: AdError) {
                        MobclickAgent.onEvent(activity, "nativeRequestError_gdt")
                        eLog("广点通原生code:${adError.errorCode} msg:${adError.errorMsg}")
                        // No view is attached on this path, so the caller can fill the container
                        // with another provider.
                        onFailure?.invoke(this@GdtAdProvider)
                    }
                    override fun onRenderSuccess(nativeExpressADView: NativeExpressADView) {
                        iLog("initGDT_NativeExpressAD_onRenderSuccess")
                    }
                    override fun onADExposure(nativeExpressADView: NativeExpressADView) {
                        MobclickAgent.onEvent(activity, "nativeShow_gdt")
                        iLog("initGDT_NativeExpressAD_onADExposure")
                    }
                    override fun onADClicked(nativeExpressADView: NativeExpressADView) {
                        iLog("initGDT_NativeExpressAD_onADClicked")
                    }
                    override fun onADClosed(nativeExpressADView: NativeExpressADView) {
                        iLog("initGDT_NativeExpressAD_onADClosed")
                    }
                    override fun onRenderFail(nativeExpressADView: NativeExpressADView) {
                        MobclickAgent.onEvent(activity, "nativeonRenderFail_gdt")
                        iLog("initGDT_NativeExpressAD_onRenderFail")
                        // A render failure arrives after the view was already added to the
                        // container, and the view is left there when the failure callback runs.
                        onFailure?.invoke(this@GdtAdProvider)
                    }
                    override fun onADLeftApplication(nativeExpressADView: NativeExpressADView) {
                        iLog("initGDT_NativeExpressAD_onADLeftApplication")
                    }
                })
            nativeAd?.loadAD(1)
        }
    }

    /**
     * The listener keeps the provider so it can reach the provider's current bannerView and its
     * activity when the ad arrives.
     */
    internal class BannerAdListener(
        val container: ViewGroup,
        private val provider: GdtAdProvider
    ): UnifiedBannerADListener{
        override fun onNoAD(adError: AdError?) {
            eLog("广点通Banner广告code:${adError?.errorCode} msg:${adError?.errorMsg}")
        }

        override fun onADReceive() {
            // Every child of the container is removed, not just an earlier banner, before the new
            // view is added.
            container.removeAllViews()
            if (container.visibility!=View.VISIBLE)container.visibility = View.VISIBLE
            val width = provider.activity.resources.displayMetrics.widthPixels
            // The banner spans the full screen width in pixels, and its height is that width
            // divided by 6.4 and rounded. For example, a width of 1080 gives 168.75, which rounds
            // to 169.
            container.addView(provider.bannerView, FrameLayout.LayoutParams(width,
                (width / 6.4f).roundToInt()
            ))
        }
        override fun onADExposure() {

        }
        override fun onADClosed() {

        }
        override fun onADLeftApplication() {

        }
        override fun onADClicked() {

        }
    }

    /**
     * The listener bridges splash callbacks to the caller. finishAction ends the splash flow on
     * dismissal, and the failure path is decided in onNoAD.
     */
    internal class SplashAdListener(
        private val finishAction: () -> Unit, private val provider: GdtAdProvider,
        private val onFailure: ((ActivityAdBase) -> Unit)?,
        private val container: ViewGroup
    ): SplashADListener{
        override fun onADLoaded(expireTimestamp: Long) {
            // fetchAdOnly only loads the ad, so the splash must be shown into the container
            // explicitly once loading completes.
            provider.splashAd?.showAd(container)
        }

        override fun onADPresent() {
            MobclickAgent.onEvent(provider.activity, "spreadRequestSuccess_gdt")
            iLog("onADPresent")
        }

        override fun onADClicked() {
            iLog("onADClicked")
        }

        /**
         * 倒计时回调，单位为ms
         */
        override fun onADTick(millisUntilFinished: Long) {
            iLog("SplashADTick: " + millisUntilFinished + "ms")
        }

        override fun onADDismissed() {
            iLog("onADDismissed")
            // Dismissal is the only success path that calls finishAction, so the caller continues
            // only after the user or the countdown closes the ad.
            finishAction()
        }

        /**
         * 开屏广告请求/展示失败，有失败回调时交给它处理，否则直接结束
         */
        override fun onNoAD(adError: AdError) {
            MobclickAgent.onEvent(provider.activity, "spreadRequestError_gdt")
            eLog(" 广点通开屏 adError==code:${adError.errorCode} msg:${adError.errorMsg}")
            if (onFailure==null) finishAction()else onFailure.invoke(provider)
        }

        override fun onADExposure() {
            // The exposure event is recorded separately from onADPresent's success event, so the
            // two counts can differ.
            MobclickAgent.onEvent(provider.activity, "spreadShow_gdt")
            iLog("onADExposure:")
        }
    }
}
