/*
 * Base activity that inflates the given layout and, in onCreate, applies an ImmersionBar
 * status-bar color and font shade that subclasses choose by overriding the two open properties.
 */
package com.renlalio.baselibrary.ui

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar

abstract class StateActivity(@LayoutRes id: Int) : AppCompatActivity(id) {
    @ColorRes
    open val statusBarColor = android.R.color.transparent

    open val isStatusBarDarkFont = true

    /**
     * Read only in onCreate, so it must be set before that runs. When true, dark font is forced
     * off and isStatusBarDarkFont is ignored.
     */
    var transparentStatusBar = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (transparentStatusBar) {
            ImmersionBar.with(this)
                .statusBarColor(statusBarColor)
                .statusBarDarkFont(false)
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarColor(statusBarColor)
                .statusBarDarkFont(isStatusBarDarkFont)
                .init()
        }
    }
}
