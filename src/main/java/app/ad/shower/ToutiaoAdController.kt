/*
 * Shows ByteDance openadsdk ads (splash, native express, banner and full-screen interstitial
 * video) inside an Activity, and starts that SDK. Each show method builds an AdSlot from an
 * AdConfig code id and loads through a new TTAdNative from the companion's ad manager. For banner
 * and native ads, the loaded ad is stored in a field that destroys and replaces the previous one,
 * then rendered. Only the listener's render-success callback puts the view into the caller's
 * container. Failures are logged, and where the caller passed onFail they are reported with this
 * controller; without onFail, the splash flow falls back to finishAction. SdkHelper.init must have
 * run before any show method, because every one of them uses its ad manager.
 */
package app.ad.shower

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.account.api.eLog
import app.account.api.iLog
import app.ad.log.AdConfig
import app.ad.view.BannerAdShower
import app.ad.view.InsertAdShower
import app.ad.view.NativeAdShower
import app.ad.view.SplashAdShower
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.umeng.analytics.MobclickAgent
import android.content.Context

/**
 * Each show call creates its own TTAdNative and listener, so repeated calls start independent
 * loads whose results replace whatever the matching field holds.
 */
class ToutiaoAdController(private val activity: Activity) : ActivityAdBase(activity), SplashAdShower, NativeAdShower, BannerAdShower, InsertAdShower {
    /**
     * Holds the interstitial currently shown, so that the next cached interstitial can release it
     * first.
     */
    private var mTTFullScreenVideoAd: TTFullScreenVideoAd? = null

    override fun showInsert() {
        //step2:创建AdNative对象，用来加载Banner广告、插屏广告、信息流广告和视频广告等
        val mTTAdNative = SdkHelper.getAdManager().createAdNative(activity)
        //step3:创建广告请求参数AdSlot,具体参数含义参考文档

        val adSlot = AdSlot.Builder().setCodeId(AdConfig.touTiaoInterstitialKey)
                .setSupportDeepLink(true)
                .build()
        // The safe call skips the request silently if no loader was created. Nothing is shown on
        // the load callback, only once the video is cached.
        mTTAdNative?.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {

            }

            // Only the overload that receives the ad does any work; this no-argument variant does
            // nothing.
            override fun onFullScreenVideoCached() {

            }

            override fun onFullScreenVideoCached(ttFullScreenVideoAd: TTFullScreenVideoAd?) {
                if (ttFullScreenVideoAd == null) {
                    return
                }
                // The previous interstitial is released through its mediation manager before the
                // field is overwritten, so at most one is kept. A null argument returns earlier
                // and keeps the old one.
                mTTFullScreenVideoAd?.mediationManager?.destroy()
                mTTFullScreenVideoAd = ttFullScreenVideoAd
                mTTFullScreenVideoAd?.setFullScreenVideoAdInteractionListener(FullScreenVideoListener())
                // The ad is shown as soon as it is cached, with no further check of the activity's
                // state.
                mTTFullScreenVideoAd?.showFullScreenVideoAd(activity)
            }

            // Interstitial failures are only logged; this method has no fallback to notify.
            override fun onError(code: Int, message: String?) {
                eLog("头条插屏广告请求失败code:${code} msg:${message}")
            }
        })
    }

    /**
     * Current banner; a new load destroys it before storing the replacement.
     */
    private var bannerAd: TTNativeExpressAd? = null
    override fun showBanner(container: ViewGroup) {

        //step2:创建AdNative对象，用来加载Banner广告、插屏广告、信息流广告和视频广告等
        val mTTAdNative = SdkHelper.getAdManager().createAdNative(activity)
        //step3:创建广告请求参数AdSlot,具体参数含义参考文档

        //Banner广告取canvas的宽对应的dp作为Banner的宽
        val canvas = activity.resources?.displayMetrics ?: return
        // Converts the screen width to dp, e.g. 1080 px at density 3.0 gives 360.
        // The banner height is fixed at 70.
        val bannerWidth = canvas.widthPixels / canvas.density
        // The width comes from the dp value above and the height is fixed at 70. With one ad
        // requested, the full-width banner fills the container.
        val adSlot = AdSlot.Builder().setCodeId(AdConfig.touTiaoBannerKey)
                .setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(bannerWidth, 70f)
                .setImageAcceptedSize(640, 320)
                .build()
        mTTAdNative?.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                iLog("头条Banner广告加载成功")
                bannerAd?.destroy() // 释放掉之前的
                // The request asks for one ad, so only the first entry is kept; an empty list keeps none.
                bannerAd = ads?.firstOrNull()
                // Listeners are attached before render, so the render-success callback can find
                // the container and the dislike callback can clear it.
                bannerAd?.apply {
                    setExpressInteractionListener(BannerInteractionListener(container))
                    setDislikeCallback(activity, BannerDislikeCallback(container))
                }
                // Rendering is asynchronous. The view reaches the container only in
                // BannerInteractionListener.onRenderSuccess, and a render failure leaves the
                // container unchanged.
                bannerAd?.render()
            }

            //请求失败回调
            override fun onError(code: Int, message: String?) {
                // Banner failures are only logged; the container keeps whatever it showed before.
                eLog("头条Banner广告请求失败code:${code} msg:${message}")
            }
        })
    }

    /**
     * 开屏广告
     */
    override fun showSplashAd(container: ViewGroup, finishAction: () -> Unit, onFail: ((ActivityAdBase) -> Unit)?) {
        // Counts the splash request in the analytics before loading, so requests can be compared
        // with outcomes.
        MobclickAgent.onEvent(activity, "spreadRequest_toutiao")
        //step2:创建AdNative对象，用来加载Banner广告、插屏广告、信息流广告和视频广告等
        val mTTAdNative = SdkHelper.getAdManager().createAdNative(activity)
        //step3:创建广告请求参数AdSlot,具体参数含义参考文档
        val adSlot = AdSlot.Builder().setCodeId(AdConfig.touTiaoSplashKey)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(activity.resources.displayMetrics.widthPixels, activity.resources.displayMetrics.heightPixels)
                .build()
        // Without a loader, no listener is registered, so neither finishAction nor onFail is
        // called.
        if (mTTAdNative != null) {

            // The listener owns the rest of the splash flow: attaching the view, finishing on
            // close and falling back on failure.
            mTTAdNative.loadSplashAd(adSlot, SplashLoadListener(onFail, this@ToutiaoAdController, finishAction, container), 35000)
        }
    }


    /**
     * Current native ad; destroyed and replaced on each successful load.
     */
    private var nativeAd: TTNativeExpressAd? = null
    override fun showNativeAd(container: ViewGroup, num: Int, onFail: ((ActivityAdBase) -> Unit)?) {
        MobclickAgent.onEvent(activity, "nativeRequest_toutiao")
        // A container that is not laid out yet reports width 0, so two thirds of the screen is
        // used. For example, 1080 px at density 3.0 gives 1080*2/3 = 720 (integer division), then
        // 720/3.0 = 240 dp. A laid-out container 900 px wide gives 300 dp.
        val expectWidth = if (container.width == 0) {
            container.resources.displayMetrics.widthPixels * 2 / 3 / container.resources.displayMetrics.density
        } else {
            container.width / container.resources.displayMetrics.density
        }
        //step2:创建AdNative对象，用来加载Banner广告、插屏广告、信息流广告和视频广告等
        val mTTAdNative = SdkHelper.getAdManager().createAdNative(activity)
        //step3:创建广告请求参数AdSlot,具体参数含义参考文档
        val adSlot = AdSlot.Builder().setCodeId(AdConfig.touTiaoSeniorKey)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(expectWidth, 0f) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build()
        // Success and error are each counted in the analytics, so the request, success and error
        // events can be compared.
        mTTAdNative?.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                MobclickAgent.onEvent(activity, "nativeRequestSuccess_toutiao")
                iLog("头条原生广告加载成功")
                nativeAd?.destroy()
                nativeAd = ads?.firstOrNull()
                // An empty list is a failed load, so the caller can try another ad source.
                if (nativeAd == null) onFail?.invoke(this@ToutiaoAdController)
                //设置点击的回调
                nativeAd?.apply {
                    // The interaction listener needs the controller to reach its activity for the
                    // show event.
                    setExpressInteractionListener(NativeInteractionListener(this@ToutiaoAdController, container))
                    setDislikeCallback(activity, NativeDislikeCallback(container))
                }

                // As with the banner, the view is added only when rendering succeeds.
                nativeAd?.render()
            }

            //请求失败回调
            override fun onError(code: Int, message: String?) {
                MobclickAgent.onEvent(activity, "nativeRequestError_toutiao")
                eLog("头条原生广告请求失败code:${code} msg:${message}")
                // Reports the failure with this controller so the caller knows which source
                // failed.
                onFail?.invoke(this@ToutiaoAdController)
            }
        })
    }

    /**
     * Wraps SDK start-up and access to its ad manager; every show method depends on init having
     * run first.
     */
    companion object SdkHelper {
        /**
         * step1:接入网盟广告sdk的初始化操作，详情见接入文档和穿山甲平台说明
         */


        class SdkCallback : TTAdSdk.Callback {
            override fun success() {
            }

            override fun fail(code: Int, message: String?) {
            }
        }

        /**
         * Builds the TTAdConfig that init passes to TTAdSdk.init, keyed by the app id from
         * AdConfig.
         */
        fun createConfig(): TTAdConfig {
            return TTAdConfig.Builder()
                    .appId(AdConfig.touTiaoAppKey)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                    .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
                    .supportMultiProcess(false) //是否支持多进程，true支持
                    .build()

        }

        fun getAdManager(): TTAdManager {
            return TTAdSdk.getAdManager()
        }

        /**
         * Initialises with the config and then starts the SDK. Start results reach SdkCallback,
         * which ignores both success and failure, so nothing here reports a failed start.
         */
        fun init(context: Context) {
            TTAdSdk.init(context, createConfig())
            TTAdSdk.start(SdkCallback())
        }
    }


    /**
     * When the user picks any dislike option, the native ad's view is removed from its container;
     * showing or cancelling the dialog changes nothing.
     */
    class NativeDislikeCallback(private val container: ViewGroup) : TTAdDislike.DislikeInteractionCallback {
        override fun onShow() {
        }

        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
            container.removeAllViews()
        }

        override fun onCancel() {
        }
    }

    /**
     * Receives every full-screen video event and ignores each one, so closing or skipping the
     * video leaves the controller's field unchanged.
     */
    class FullScreenVideoListener : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

        override fun onAdVideoBarClick() {
        }

        override fun onAdShow() {
        }

        override fun onAdClose() {
        }

        override fun onSkippedVideo() {
        }

        override fun onVideoComplete() {
        }
    }

    class NativeInteractionListener(private val controller: ToutiaoAdController, private val container: ViewGroup) : TTNativeExpressAd.AdInteractionListener {

        override fun onAdClicked(view: View, type: Int) {
        }

        /**
         * Counts a native impression only when the SDK reports the ad as shown, not when it loads.
         */
        override fun onAdShow(view: View, type: Int) {
            MobclickAgent.onEvent(controller.activity, "nativeShow_toutiao")
        }

        /**
         * Clears the container before adding, so it holds only the newly rendered ad view.
         */
        override fun onRenderSuccess(view: View, width: Float, height: Float) {
            //返回view的宽高 单位 dp
            container.removeAllViews()
            container.addView(view)
        }

        override fun onRenderFail(view: View, message: String?, code: Int) {
        }

        override fun onAdDismiss() {
        }
    }

    /**
     * Banner version of the dislike handling. The container is nullable, so a null container makes
     * selection a no-op.
     */
    class BannerDislikeCallback(private val container: ViewGroup?) : TTAdDislike.DislikeInteractionCallback {
        override fun onShow() {
        }

        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
            container?.removeAllViews()
        }

        override fun onCancel() {
        }
    }

    /**
     * Puts the rendered banner view into the container, replacing earlier content; all other
     * events are ignored.
     */
    class BannerInteractionListener(private val container: ViewGroup?) : TTNativeExpressAd.AdInteractionListener {

        override fun onAdClicked(view: View, type: Int) {
        }

        override fun onAdShow(view: View, type: Int) {
        }

        override fun onRenderSuccess(view: View, width: Float, height: Float) {
            container?.removeAllViews()
            container?.addView(view)
        }

        override fun onRenderFail(view: View, message: String?, code: Int) {
        }

        override fun onAdDismiss() {
        }
    }

    /**
     * Drives the splash result. listener is the caller's optional fallback, which receives
     * controller. finishAction ends the splash flow, and container receives the splash view.
     */
    class SplashLoadListener(private val listener: ((ActivityAdBase) -> Unit)?, private val controller: ToutiaoAdController,
                             private val finishAction: () -> Unit, private val container: ViewGroup) : TTAdNative.CSJSplashAdListener {
        /**
         * The splash view is attached only after rendering succeeds. Nothing is attached unless
         * the SDK supplies a view.
         */
        override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
            val splashView = ad?.splashView
            if (splashView == null) {
                return
            }
            container.removeAllViews()
            container.addView(splashView)
            // The close listener is set after the view is attached, so finishAction runs when the
            // displayed splash closes.
            ad?.setSplashAdListener(SplashAdListener(finishAction))
        }

        /**
         * A render failure takes the same path as a load failure. The caller's fallback takes
         * precedence, and finishAction runs only when no fallback was given.
         */
        override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
            if (listener != null) {
                listener?.invoke(controller)
            } else {
                finishAction.invoke()
            }
        }

        /**
         * Load success needs no action, because the view is handled when rendering succeeds.
         */
        override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        }

        override fun onSplashLoadFail(error: CSJAdError?) {
            if (listener != null) {
                listener?.invoke(controller)
            } else {
                finishAction.invoke()
            }
        }

        /**
         * Calls finishAction when the splash closes, whatever closeType the SDK reports; show and
         * click are ignored.
         */
        class SplashAdListener(private val finishAction: () -> Unit) : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd?) {
            }

            override fun onSplashAdClick(ad: CSJSplashAd?) {
            }

            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                finishAction()
            }
        }
    }


}
