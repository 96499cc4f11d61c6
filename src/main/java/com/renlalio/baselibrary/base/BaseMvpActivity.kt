/*
 * Activity base that builds its presenter lazily through createPresenter on first use, attaches
 * getMvpView() to it in onCreate, and detaches it in onDestroy after super.
 */
package com.renlalio.baselibrary.base

import app.mvp.BasePresenter
import app.mvp.PresenterView
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseMvpActivity<P: BasePresenter<V>,V: PresenterView>(contentLayoutId: Int = 0): AppCompatActivity(contentLayoutId) {

    val presenter: P by lazy { createPresenter() }

    abstract fun createPresenter(): P

    abstract fun getMvpView(): V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(getMvpView())
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
