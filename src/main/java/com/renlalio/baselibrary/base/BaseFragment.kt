package com.renlalio.baselibrary.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseFragment(
    @LayoutRes
    layoutId: Int
): Fragment(layoutId) {

    // 是否视图创建完成
    private var isViewCreated = false

    // 是否数据加载完成
    private var isDataLoaded = false

    // 视图创建完成时
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Marked before the view is returned, so a fragment that is already visible calls loadData
        // before its view exists.
        isViewCreated = true
        checkLazyLoad()
        // The super call inflates the layout passed to the constructor.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // 视图销毁时
    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
        // Both flags are reset so that the next view creation loads data again.
        isDataLoaded = false
    }

    // 切换Fragment可见性触发
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        checkLazyLoad()
    }

    // 检查并触发懒加载
    private fun checkLazyLoad() {
        if (!isViewCreated) {
            return
        }
        if (userVisibleHint) {
            loadData()
            // loadData runs on every visible check, not only the first. isDataLoaded only gates
            // onUserInvisible.
            isDataLoaded = true
        } else if (isDataLoaded) {
            onUserInvisible()
        }
    }

    // 加载数据
    protected abstract fun loadData()

    // 数据已加载后切换为不可见时触发
    fun onUserInvisible() {}

}
