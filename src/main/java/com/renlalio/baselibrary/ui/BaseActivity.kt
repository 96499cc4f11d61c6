/*
 * A base activity that handles runtime permissions for an indexed pair of permissions: index 0 is
 * camera and index 1 is audio recording. A subclass asks for one permission by index or for all of
 * them, and pendingRequestCode records which one was asked for. When the system reports back, the
 * result is decided by re-checking the real grant state through hasPermissions rather than by
 * reading grantResults, and then onPermissionsGranted or onPermissionsDenied runs. Below API 23,
 * requests skip the dialog and report success at once.
 */
package com.renlalio.baselibrary.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import app.account.api.iLog
import app.mvp.PresenterView

@SuppressLint("Registered")
abstract class BaseActivity(@LayoutRes contentLayoutId: Int) : AppCompatActivity(contentLayoutId), PresenterView {

    open fun onPermissionsGranted() {
        //可用于权限申请成功后 进行的一些操作
    }

    open fun onPermissionsDenied() {
        //可用于权限申请失败后 进行的一些操作
    }

    /**
     * 请求权限的编码
     */
    private val requestCode = 1
    /**
     * Index of the permission last asked for; any value outside 0..1 means every permission is
     * checked.
     */
    private var pendingRequestCode = 0

    /**
     * 权限数组 判断是否有权限时需要使用，可自定义
     */
    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    )

    override fun requestAllPermissions() {
        // Out of range, so the result callback checks every permission requested here.
        pendingRequestCode = permissions.size
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode)
        } else {
            // 权限请求成功后执行
            onPermissionsGranted()
        }
    }

    override fun requestPermission(code: Int) {

        pendingRequestCode = code
        val codes = arrayOfNulls<String>(1)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Copies the permission whose index equals code; for example, code 1 selects
            // RECORD_AUDIO.
            for ((i, _) in permissions.withIndex()) {
                if (code == i) {
                    codes[0]=permissions[i]
                }
            }
            requestPermissions(codes, requestCode)
        } else {
            // 权限请求成功后执行
            onPermissionsGranted()
        }

    }

    /**
     * 检测是否有权限，在需要用到权限之前进行判断
     * @param code    :   权限码，传入权限数组的下标进行判断，超出下标范围时检测全部权限
     */

    fun hasPermissions(code: Int): Boolean {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Also overwrites pendingRequestCode, so a direct call changes what a later result
            // callback checks.
            pendingRequestCode = code
            // Any code outside 0..permissions.size-1, including negatives, requires every
            // permission to be granted.
            if (code >= permissions.size || code < 0) {
                for (permission in permissions) {
                    if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        return false
                    }
                }
            } else {
                if (checkSelfPermission(permissions[code]) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        // Below API 23 the method reaches this point directly and reports true, since permissions
        // are granted at install time.
        iLog("获得权限", "")
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
    }

    /**
     * 请求权限后回调的方法
     * @param requestCode  是我们自己定义的权限请求码
     * @param permissions  是我们请求的权限名称数组
     * @param grantResults 是我们在弹出系统请求对话框中选择的结果数组
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == this.requestCode) {
            //获得激醒情况 点击上一次操作进行相关成功或者失败操作
            if (hasPermissions(pendingRequestCode)) {
                onPermissionsGranted()
            } else {
                onPermissionsDenied()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

}
