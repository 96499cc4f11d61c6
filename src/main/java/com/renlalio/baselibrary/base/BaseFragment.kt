package com.renlalio.baselibrary.base

import android.os.Bundle
import android.view.View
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
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marked once the view exists, so a fragment that is already visible loads its data with
        // the view in place.
        isViewCreated = true
        checkLazyLoad()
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
            // loadData runs once per view; isDataLoaded also gates onUserInvisible.
            if (!isDataLoaded) loadData()
            isDataLoaded = true
        } else if (isDataLoaded) {
            onUserInvisible()
        }
    }

    // 加载数据
    protected abstract fun loadData()

    // 数据已加载后切换为不可见时触发
    open fun onUserInvisible() {}

}
