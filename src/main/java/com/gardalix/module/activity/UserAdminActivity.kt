/*
 * Drives the account settings screen from the shared login LiveData: each emitted LoginBean
 * rewrites the account header and the two flags that onClick later reads to choose where taps go.
 * Taps go to one onClick dispatcher, except the user feedback row, which uses its own method
 * reference. Logout and contract termination each ask for confirmation in an AlertDialog first.
 * Termination then sends an asynchronous HTTP GET and hops back to the UI thread to show the
 * server message and close the loading dialog. Views are looked up once and kept in a map keyed by
 * id.
 */
package com.gardalix.module.activity

import com.google.gson.Gson
import app.ad.manager.AdManager
import app.dialog.loading.LoadingDialogBuilder
import app.account.api.dLog
import app.account.api.showToast

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.gardalix.module.R
import com.gardalix.module.bean.TerminateBean
import com.renlalio.baselibrary.bean.LoginBean
import com.renlalio.baselibrary.ui.StateActivity
import com.renlalio.baselibrary.ui.WebViewActivity

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Account screen: account status UI, VIP navigation, feedback entry, contract termination request flow, logout, and ad loading.
 */
class UserAdminActivity : StateActivity(R.layout.activity_user_admin), View.OnClickListener {

    /**
     * Written only by bindLoginState and read by onClick, so both stay false until the first login
     * value arrives.
     */
    private var loggedIn = false
    private var isVip = false
    private var loadingDialog: LoadingDialogBuilder? = null
    /**
     * Built while the activity is being constructed, but given its container and shown only in
     * onCreate.
     */
    private val adHelper = AdManager(this, "setting_page")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findCachedView<ImageView>(R.id.admin_goBack)!!.setOnClickListener(this)
        findCachedView<LinearLayout>(R.id.user_sign_linear)!!.setOnClickListener(this)
        findCachedView<View>(R.id.feedBack)!!.setOnClickListener(this)
        findCachedView<View>(R.id.privacy)!!.setOnClickListener(this)
        findCachedView<View>(R.id.more)!!.setOnClickListener(this)
        findCachedView<View>(R.id.open_vip)!!.setOnClickListener(this)
        findCachedView<View>(R.id.logout)!!.setOnClickListener(this)
        findCachedView<View>(R.id.terminate)!!.setOnClickListener(this)
        // Must exist before any termination request, because the request callbacks dismiss it.
        loadingDialog = LoadingDialogBuilder(this)
        findCachedView<View>(R.id.userFeedBack)!!.setOnClickListener(this::openFeedBack)
        observeLoginState()
        // The container is attached before show() so the ad has somewhere to render.
        adHelper.withContainer(findCachedView<FrameLayout>(R.id.frameAd)!!)
        adHelper.show()
    }
    private fun observeLoginState() {
        // Tied to this activity's lifecycle, so updates stop once it is destroyed and the header
        // always mirrors the latest stored login.
        LoginBean.getLiveData().observe(this) { bean -> bindLoginState(bean) }
    }

    private fun bindLoginState(bean: LoginBean?) {
        // A null bean means no logged-in user: hide logout and the expiry line, offer login, and
        // clear both flags.
        if (bean == null) {
            findCachedView<TextView>(R.id.logout)!!.visibility = View.GONE
            findCachedView<ImageView>(R.id.open_vip)!!.visibility = View.VISIBLE
            findCachedView<TextView>(R.id.vip_more)!!.visibility = View.VISIBLE
            findCachedView<ImageView>(R.id.vip_more_point)!!.visibility = View.VISIBLE
            findCachedView<TextView>(R.id.vip_time)!!.visibility = View.GONE
            findCachedView<TextView>(R.id.userInfo)!!.text = "立即登录"
            isVip = false
            loggedIn = false
            return
        }
        // Any vip value above zero counts as VIP; zero or a negative value takes the plain-user
        // branch.
        if (bean.vip > 0) {
            findCachedView<ImageView>(R.id.open_vip)!!.visibility = View.GONE
            findCachedView<TextView>(R.id.vip_more)!!.visibility = View.GONE
            findCachedView<ImageView>(R.id.vip_more_point)!!.visibility = View.GONE
            findCachedView<TextView>(R.id.vip_time)!!.visibility = View.VISIBLE
            findCachedView<TextView>(R.id.userInfo)!!.text = "VIP用户:" + bean.id
            // Keeps only the text before the first space, so a value "A B" shows "A"; the value
            // must be non-null and contain a space.
            val expireDate = bean.vipexpiretime!!.substring(0, bean.vipexpiretime!!.indexOf(" "))
            findCachedView<TextView>(R.id.vip_time)!!.text = "到期时间:$expireDate"
            isVip = true
        } else {
            findCachedView<ImageView>(R.id.open_vip)!!.visibility = View.VISIBLE
            findCachedView<TextView>(R.id.vip_more)!!.visibility = View.VISIBLE
            findCachedView<ImageView>(R.id.vip_more_point)!!.visibility = View.VISIBLE
            findCachedView<TextView>(R.id.userInfo)!!.text = "用户:" + bean.id
            findCachedView<TextView>(R.id.vip_time)!!.visibility = View.GONE
            isVip = false
        }
        // Reached by both the VIP and the plain-user branch, so any non-null bean counts as logged
        // in.
        loggedIn = true
        findCachedView<TextView>(R.id.logout)!!.visibility = View.VISIBLE
    }

    private fun openFeedBack(v: View) {
        val intent = Intent(this, FeedBackActivity::class.java)
        startActivity(intent)
    }

    private fun showLogoutDialog() {
        AlertDialog.Builder(this)
            .setMessage("确定要退出登录吗？")
            .setTitle("退出登录")
            .setPositiveButton("确定"){ dialog, which -> onLogoutConfirm(
                dialog, which
            )
            }
            .setNegativeButton("取消"){ dialog, which -> onLogoutCancel(dialog, which
            )}
            .show()

    }

    private fun onLogoutConfirm(dialog: DialogInterface, which: Int) {
        // Only hands the change to LoginBean; the header updates later, when the LiveData observer
        // sees the new value.
        LoginBean.updateUserInfo("")
    }

    private fun onLogoutCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun showTerminateDialog() {
        AlertDialog.Builder(this)
            .setMessage("确定要解除支付宝的签约吗？")
            .setTitle("提示")
            .setPositiveButton("确定"){ dialog, which -> onTerminateConfirm(
                dialog, which
            )
            }
            .setNegativeButton("取消"){ dialog, which -> onTerminateCancel(
                dialog, which
            )
            }
            .show()
    }

    private fun onTerminateConfirm(dialog: DialogInterface, which: Int) {
        // Confirming only starts the request; the AlertDialog closes itself when the button is
        // pressed.
        terminateContract()
    }

    private fun onTerminateCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Sends the termination request for the current user and reports the outcome on the UI thread.
     */
    private fun terminateContract() {
        val bean: LoginBean? = LoginBean.getLiveData().value
        // Reads the LiveData value once at click time; a missing bean or an id of 0 skips the
        // request and shows a toast.
        if (bean != null && bean.id != 0L) {
            loadingDialog?.show()
            val userId: Long = bean.id
            val getUrl =
                ("https://api.example/api.php?" + "service=passport.closeContract&" + "user_id=" + userId)
            dLog(getUrl)
            // A new client is built for every call, with a 10 second connect timeout.
            val client = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .build()
            val request: Request = Request.Builder()
                .url(getUrl)
                .build()
            // enqueue runs these callbacks on an OkHttp background thread, so every UI change is
            // wrapped in runOnUiThread.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                        e.printStackTrace()
                        if (getLoadingDialog() != null) {
                            getLoadingDialog()!!.dismiss()
                        }
                        showToast(this@UserAdminActivity, "请求失败")
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // The body is read as a string and parsed with Gson; a parse error or a
                        // null result raises an exception that the catch below handles.
                        val terminateBean: TerminateBean =
                            Gson().fromJson(response.body?.string(), TerminateBean::class.java)
                        dLog(
                            "code:" + terminateBean.ret + "  msg:" + terminateBean.msg
                        )
                        runOnUiThread {
                            // Shows the server's msg as it is; the empty button handler only
                            // closes the dialog.
                            val builder = AlertDialog.Builder(this@UserAdminActivity)
                            builder.setMessage(terminateBean.msg)
                                .setTitle("提示")
                                    // 添加按钮点击事件

                                .setPositiveButton(
                                    "确定"
                                ) { dialog, id -> }

                            // 创建并显示AlertDialog
                            val alertDialog = builder.create()
                            alertDialog.show()
                            // The loading dialog is closed after the result dialog is shown, on
                            // the same UI-thread pass.
                            if (getLoadingDialog() != null) {
                                getLoadingDialog()!!.dismiss()
                            }
                        }
                    } catch (e: Exception) {
                        // Network success with a bad body ends the same way as onFailure: the
                        // loading dialog closes and a toast appears.
                        e.printStackTrace()
                        runOnUiThread {
                            getLoadingDialog()?.dismiss()
                            showToast(this@UserAdminActivity, "请求失败")
                        }
                    }
                }
            })
        } else {
            showToast(this, "未检测到登录账号")
        }
    }

    /**
     * Dispatches on view id; ids not listed here do nothing.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.admin_goBack) {
            this.finish()
        } else if (view.id == R.id.user_sign_linear) {
            // 如果是VIP用户不允许点击
            if (isVip) {
                return
            }
            // 如果是登录后的，跳转开通vip界面，否则跳转登录界面
            if (loggedIn) {
                val intent = Intent(this, NewOpenVipActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this, UserSignActivity::class.java)
                startActivity(intent)
            }
        } else if (view.id == R.id.feedBack) {
            val intent = Intent(this, KeFuActivity::class.java)
            startActivity(intent)
        } else if (view.id == R.id.privacy) {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("type_key", 1)
            startActivity(intent)
        } else if (view.id == R.id.more) {
            val intent = Intent(this, MoreActivity::class.java)
            // Tells the next screen whether a user is logged in.
            intent.putExtra("sign", loggedIn)
            startActivity(intent)
        } else if (view.id == R.id.open_vip) {
            // Same routing as the header row, but without the VIP check, because bindLoginState
            // hides this button for VIP users.
            if (loggedIn) {
                val intent = Intent(this, NewOpenVipActivity::class.java)
                intent.putExtra("userName", loggedIn)
                startActivity(intent)
            } else {
                val intent = Intent(this, UserSignActivity::class.java)
                startActivity(intent)
            }
        } else if (view.id == R.id.logout) {
            showLogoutDialog()
        } else if (view.id == R.id.terminate) {
            showTerminateDialog()
        }
    }

    /**
     * Accessor used inside the anonymous callbacks to reach the activity's dialog.
     */
    private fun getLoadingDialog(): LoadingDialogBuilder? {
        return loadingDialog
    }

    /**
     * Cache keyed by view id; it fills as findCachedView runs and lasts as long as the activity.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    @Suppress("UNCHECKED_CAST")
    private fun <T : View?> findCachedView(id: Int): T? {
        // Only found views are stored, so an id that is not in the layout is looked up again on
        // every call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // A safe cast that returns null on a type mismatch; callers apply !!, so a wrong type or
        // missing id throws there.
        return view as? T
    }
}
