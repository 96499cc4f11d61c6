/*
 * Process-wide holder for Activity classes and shared helpers, created on first access.
 * application is taken from BaseApplication.context at that moment. channel and mainHandler are
 * computed once, on first use.
 */
package app.main

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.renlalio.baselibrary.BaseApplication
import com.renlalio.baselibrary.bean.LoginBean

object AppSettings {

    fun setDebug(debug: Boolean) {

    }

    var mainActivity: Class<out Activity>? = null
        set(value) {
            field = value
        }

    var loginActivity: Class<out Activity>? = null

    fun setSplashActivity(splashActivity: Class<out Activity>?) {

    }

    val application: Application = BaseApplication.context

    init {
        // 读取显示参数，结果未使用
        application.resources.displayMetrics
    }

    /**
     * Read once from the manifest's CHANNEL meta-data, falling back to um when that key is
     * missing.
     */
    val channel: String by lazy {
        application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA).metaData.getString(
            "CHANNEL",
            "um"
        )
    }

    init {
        // 读取登录用户的 vip 信息，结果未使用
        LoginBean.getLiveData().value?.vip
    }

    val mainHandler: Handler by lazy {
        // Anything posted to this handler runs on the UI thread, whichever thread posts it.
        Handler(Looper.getMainLooper())
    }

    var vipActivity: Class<out Activity>? = null

    /**
     * Set by LoginBean each time the stored user is read again.
     */
    var isVip = false

    var webActivity: Class<out Activity>? = null
        set(value) {
            field = value
        }

    fun setDetailActivity(detailActivity: Class<out Activity?>?) {
    }


}
