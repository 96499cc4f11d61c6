/*
 * Fetches remote ad configuration with a Volley GET and saves it into SpUtil, where AdConfig and
 * other readers pick it up. requestAdConfig builds the query, and handleResponse stores the raw
 * page sections, the splash switch and period, and each ad-network ID in that order. Request
 * failures are ignored. A parsing error is caught and printed, so only the values written before
 * the failing step are updated.
 */
package app.ad.log

import app.main.AppSettings
import app.account.api.logText
import app.account.api.SpUtil
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.valrobex.adlibrary.bean.AdData
import org.json.JSONObject

object AdConfigRequester {

    /**
     * Default arguments are evaluated on each call, and the version default reads versionName for
     * the app's own package. The base host comes from the stored ad_config_host value when
     * present, otherwise from a fixed default, and name, version and channel are appended as query
     * parameters.
     */
    fun requestAdConfig(
        version: String = AppSettings.application.packageManager.getPackageInfo(AppSettings.application.packageName, 0).versionName,
        channel: String = AppSettings.channel,
        name: String = AppSettings.application.packageName
    ) {
        // 创建一个GET请求
        val url = (SpUtil.instance.getString("ad_config_host") ?: "http://203.0.113.46:8080") + "/ytkapplicaton/anCxTranslate?name=" +
                name +
                "&version=" +
                version +
                "&channel=" +
                channel
        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, url, null,
            Response.Listener { response -> handleResponse(response) },
            Response.ErrorListener { error -> handleError(error) })

        // 创建一个请求队列
        val requestQueue = Volley.newRequestQueue(AppSettings.application)

        // 添加请求到请求队列
        requestQueue.add(jsonObjectRequest)
    }

    private fun handleResponse(response: JSONObject) {
        try {
            // getJSONObject throws if data is missing, which jumps to the catch with nothing
            // saved.
            val dataObject = response.getJSONObject("data")
            val adData = Gson().fromJson<AdData>(
                dataObject .toString(),
                AdData::class.java
            )
            logText(">>>>>>>>>>>>>>>>>>")
            // Each page section is stored as its JSON text, because getString on an object value
            // returns the serialized object.
            SpUtil.instance.putString("start_page", dataObject.getString("start_page"))
            SpUtil.instance.putString("exit_page", dataObject.getString("exit_page"))
            SpUtil.instance.putString("setting_page", dataObject.getString("setting_page"))
            // This runs after the page strings are saved, so a missing status or times field still
            // leaves them stored. For example, status true and times 3 store ad_splash_status=true
            // and ad_spread_period=3.
            val spreadScreenObject = dataObject.getJSONObject("start_page").getJSONObject("spread_screen")
            val status = spreadScreenObject.getBoolean("status")
            val times = spreadScreenObject.getInt("times")
            SpUtil.instance.putBoolean("ad_splash_status", status)
            SpUtil.instance.putInt("ad_spread_period", times)

            // When the advertisement block is absent, no IDs are written and AdConfig keeps its
            // defaults or the older stored IDs.
            adData.getAdvertisement()?.let {
                SpUtil.instance.putString("kTouTiaoAppKey", it.kTouTiaoAppKey)
                SpUtil.instance.putString("kTouTiaoKaiPing", it.kTouTiaoKaiPing)
                SpUtil.instance.putString("kTouTiaoBannerKey", it.kTouTiaoBannerKey)
                SpUtil.instance.putString("kTouTiaoChaPingKey", it.kTouTiaoChaPingKey)
                SpUtil.instance.putString("kTouTiaoSeniorKey", it.kTouTiaoSeniorKey)
                SpUtil.instance.putString("kTouTiaoJiLiKey", it.kTouTiaoJiLiKey)

                SpUtil.instance.putString("kGDTMobSDKAppKey", it.getKGDTMobSDKAppKey())
                SpUtil.instance.putString("kGDTMobSDKChaPingKey", it.getKGDTMobSDKChaPingKey())
                SpUtil.instance.putString("kGDTMobSDKKaiPingKey", it.getKGDTMobSDKKaiPingKey())
                SpUtil.instance.putString("kGDTMobSDKBannerKey", it.getKGDTMobSDKBannerKey())
                SpUtil.instance.putString("kGDTMobSDKNativeKey", it.getKGDTMobSDKNativeKey())
                SpUtil.instance.putString("kGDTMobSDKJiLiKey", it.getKGDTMobSDKJiLiKey())
            }


        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

    /**
     * Network and HTTP errors are dropped, so the previously stored configuration stays in effect.
     */
    private fun handleError(error: VolleyError) {
    }
}
