/*
 * Holds the ad-network placement IDs, each read once from SpUtil under a fixed key, with a
 * built-in default when nothing is stored. Because every property is lazy, a value saved by
 * AdConfigRequester takes effect only if it is stored before that property is first read in the
 * process. Each block repeats its default after the elvis so that a null from getStringOr still
 * gives a non-null String.
 */
package app.ad.log

import app.account.api.SpUtil

object AdConfig {

    /**
     * The first read is cached, so a later putString under kTouTiaoAppKey does not change this
     * property while the object lives.
     */
    val touTiaoAppKey: String by lazy {
        SpUtil.instance.getStringOr("kTouTiaoAppKey", "5199094") ?: "5199094"
    }

    val touTiaoSplashKey: String by lazy {
        SpUtil.instance.getStringOr("kTouTiaoKaiPing", "887524360") ?: "887524360"
    }

    val touTiaoBannerKey: String by lazy {
        SpUtil.instance.getStringOr("kTouTiaoBannerKey", "946443045") ?: "946443045"
    }

    val touTiaoInterstitialKey: String by lazy {
        SpUtil.instance.getStringOr("kTouTiaoChaPingKey", "946443052") ?: "946443052"
    }

    val touTiaoRewardKey: String by lazy {
        SpUtil.instance.getStringOr("kTouTiaoJiLiKey", "946443049") ?: "946443049"
    }

    val touTiaoSeniorKey: String by lazy {
        SpUtil.instance.getStringOr("kTouTiaoSeniorKey", "946443044") ?: "946443044"
    }

    val touTiaoFullScreenVideoKey: String by lazy{
        SpUtil.instance.getStringOr("kTouTiaoFullScreenVideoKey", "945460693") ?: "945460693"
    }

    val touTiaoDrawVideoKey: String by lazy{
        SpUtil.instance.getStringOr("kTouTiaoDrawVideoKey", "945460695") ?: "945460695"
    }

    /**
     * App的appkey的ID
     */
    val gdtAppKey: String by lazy {
        // These keys match the names AdConfigRequester writes from the fetched advertisement
        // block, so a successful fetch overrides these defaults on later reads.
        SpUtil.instance.getStringOr("kGDTMobSDKAppKey", "1200018827") ?: "1200018827"
    }

    /**
     * 插屏
     */
    val gdtInterstitialKey: String by lazy {
        SpUtil.instance.getStringOr("kGDTMobSDKChaPingKey", "1042019431072277") ?: "1042019431072277"
    }


    /**
     * 开屏
     */
    val gdtSplashKey: String by lazy {
        SpUtil.instance.getStringOr("kGDTMobSDKKaiPingKey", "6042315411173273") ?: "6042315411173273"
    }


    /**
     * banner
     */
    val gdtBannerKey: String by lazy {
        SpUtil.instance.getStringOr("kGDTMobSDKBannerKey", "1012111411578266") ?: "1012111411578266"
    }

    /**
     * 原生
     */
    val gdtNativeKey: String by lazy {
        SpUtil.instance.getStringOr("kGDTMobSDKNativeKey", "6082115451176284") ?: "6082115451176284"
    }

    /**
     * 激励
     */
    val gdtRewardKey: String by lazy {
        SpUtil.instance.getStringOr("kGDTMobSDKJiLiKey", "3082114451173255") ?: "3082114451173255"
    }

}
