/*
 * A static about screen that sets a dark status-bar font and a title, closes on the back button,
 * and fills in the version name, the application label and the launcher icon. All of this happens
 * once in onCreate; nothing updates afterwards.
 */
package com.renlalio.baselibrary.ui

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.renlalio.baselibrary.R
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : AppCompatActivity() {
    // This annotation attaches to onCreate, the next declaration, despite the blank lines in
    // between.
    @SuppressLint("SetTextI18n")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        ImmersionBar.with(this)
            .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
            .init()
        titleText.text = "关于我们"

        goBack.setOnClickListener {
            finish()
        }
        // The package queried is this app's own, so versionName below comes from its manifest.
        val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)

        version.text = packageInfo.versionName
        appName.text = applicationInfo.loadLabel(packageManager)
        // Glide loads the drawable into the icon view and ties the request to this activity's
        // lifecycle.
        Glide.with(this)
            .load(R.drawable.ic_launcher)
            .into(iv_icon)
    }
}
