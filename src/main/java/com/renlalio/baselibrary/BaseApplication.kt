/*
 * Application base that installs MultiDex when the base context attaches, then in onCreate
 * publishes itself as the shared context and pre-initializes UMeng with the AppSettings channel.
 */
package com.renlalio.baselibrary

import app.main.AppSettings
import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.umeng.commonsdk.UMConfigure

open class BaseApplication: Application() {

    companion object {
        lateinit var context: Application
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        context = this

        UMConfigure.preInit(context,"YOUR_UMENG_APPKEY", AppSettings.channel)
    }

}
