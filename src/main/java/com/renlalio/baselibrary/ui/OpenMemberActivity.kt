/*
 * Shows the membership purchase screen: the user picks one of four plans and a payment type, and
 * startPay builds a payment URL and either loads it in a view held by this activity or hands it to
 * PlayActivity. The click handlers in onCreate and payDialog write selectedVip and
 * selectedPayType, and the pay button reads them. isPaying is set when a payment flow starts and
 * is consumed in onResume, which logs in again. The resulting LoginBean update reaches
 * onLoginChanged, which reports success when the vip value has changed.
 */
package com.renlalio.baselibrary.ui

import a.h.a.d_2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.main.AppSettings
import app.account.api.AccountApi
import app.account.api.logText
import app.account.api.showToast
import app.dialog.loading.LoadingDialogBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.renlalio.baselibrary.R
import com.renlalio.baselibrary.bean.LoginBean
import com.renlalio.baselibrary.bean.PayBean
import com.renlalio.baselibrary.ui.OpenMemberActivity.PayType.*
import com.renlalio.baselibrary.ui.OpenMemberActivity.VipType.*
import kotlin.random.Random

//会员中心
class OpenMemberActivity : AppCompatActivity(R.layout.activity_open_member) {

    /**
     * Each plan carries the price sent in the URL, the level code used as the trade's first
     * segment, and the name appended to the payment subject.
     */
    enum class VipType(val price: Float, val vipLevel: String, val displayName: String) {
        perpetual(0.01f, "VIP13", "永久卡"),
        year(68f, "VIP12", "年卡"),
        tMonth(58f, "VIP3", "三个月"),
        month(48.0f, "VIP1", "一个月")
    }

    /**
     * code becomes one segment of the trade string, and the constant also chooses the payment
     * endpoint.
     */
    enum class PayType(val code: String) {
        ali("ALI"),
        wx("WX")
    }

    /**
     * Last known login, null until the live data has a value; payment is blocked while it has no
     * id, since the trade needs that id.
     */
    private var loginBean: LoginBean? = null
    /**
     * Set when a payment flow starts; onResume clears it and triggers one re-login.
     */
    private var isPaying: Boolean = false
    private var webView: d_2? = null
    private var loadingDialog: LoadingDialogBuilder? = null
    /**
     * These defaults match the initial selection state: the first plan view in onCreate and the
     * first payment view in payDialog are preselected.
     */
    private var selectedVip: VipType = perpetual
    private var selectedPayType: PayType = ali

    private fun onGoBackClick(view: View) {
        finish()
    }

    private fun onOpenPlayClick(view: View) {
        payDialog.show()
    }

    /**
     * A null bean means logged out, so the sign-in screen replaces this one. Otherwise a vip value
     * that differs from the stored bean, as after the re-login in onResume, is treated as a
     * completed payment. The first emission compares against the bean read in onCreate, so there
     * is no toast when nothing changed.
     */
    private fun onLoginChanged(bean: LoginBean?) {
        if (bean == null) {
            startActivity(Intent(this@OpenMemberActivity, SignActivity::class.java))
            finish()
        } else {
            if (bean.vip != loginBean?.vip) {
                showToast("支付成功")
            }
            loginBean = bean
        }
    }

    private val payHelper: AccountApi by lazy {
        AccountApi(this)
    }

    /**
     * Built once, on first show, so the chosen payment type and the view selection persist between
     * openings; the two payment views act as a radio pair by clearing each other.
     */
    private val payDialog: BottomSheetDialog by lazy {
        BottomSheetDialog(this@OpenMemberActivity).apply {
            setContentView(R.layout.dialog_play)
            val alipay = findViewById<View>(R.id.alipay)
            val wechat = findViewById<View>(R.id.wechat)
            val playMon = findViewById<View>(R.id.playMon)
            alipay?.isSelected = true
            alipay?.setOnClickListener {
                wechat?.isSelected = false
                it.isSelected = true
                selectedPayType = ali
            }
            wechat?.setOnClickListener {
                alipay?.isSelected = false
                it.isSelected = true
                selectedPayType = wx
            }
            playMon?.setOnClickListener {
                // The return ends the click without paying when there is no logged-in id; plan
                // fields are read at click time, so the latest plan choice is used.
                startPay(
                    this@OpenMemberActivity,
                    selectedPayType,
                    PayBean(
                        loginBean?.id?.toString() ?: return@setOnClickListener,
                        selectedVip.vipLevel,
                        selectedVip.price,
                        selectedVip.displayName
                    )
                )
            }
        }
    }

    private fun startPay(context: Context, payType: PayType, bean: PayBean) {
        // Takes the channel prefix before the first underscore, or the whole channel if it has no
        // underscore; the prefix 360 is replaced by SLL.
        val code = AppSettings.channel.substringBefore("_").let {
            if (it == "360") "SLL" else it
        }
        // For example, grade VIP12, user 42, channel 360_x and ALI give VIP12_42_SLL_ALI_ followed
        // by a number from 10000 to 99998, because the upper bound is exclusive.
        val trade =
            bean.grade + "_" + bean.userId + "_" + code.uppercase(AppSettings.application.resources.configuration.locale) + "_" + payType.code + "_" + Random.nextInt(10000, 99999)
        val subject = applicationInfo.loadLabel(packageManager)

        val payUrl = when (payType) {
            ali -> "https://www.payment.example/pay/aliv2/wappay/pay.php"
            wx -> "https://www.payment.example/pay/wxh5/dafa.php"
        }

        // subject and body carry the same text: the app label, a space, then the plan name.
        val url =
            "$payUrl?trade=$trade&subject=$subject ${bean.subject}&price=${bean.price}&body=$subject ${bean.subject}"
        logText(url, "支付URL")

        // Sets isPaying before loading so that the next onResume refreshes the login, and shows a
        // non-cancelable loading dialog that onPause dismisses once the activity is left.
        fun startWeb() {
            isPaying = true
            webView = d_2.t(this@OpenMemberActivity).H(
                LinearLayout(this@OpenMemberActivity),
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            ).a().a().apply {
                b()
            }.a(url)
            loadingDialog = LoadingDialogBuilder(this@OpenMemberActivity).apply {
                setMessage("加载中...")
                setCancelable(false)
                show()
            }
        }

        // getPackageInfo throws when the package is not installed, so the catch sends the URL to
        // PlayActivity with request code 999 instead of calling startWeb.
        when (payType) {
            ali -> try {
                packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0)
                startWeb()
            } catch (e: Exception) {
                showToast("未安装支付宝")
                startActivityForResult(PlayActivity.newIntent(context, url), 999)
            }
            wx -> try {
                packageManager.getPackageInfo("com.tencent.mm", 0)
                startWeb()
            } catch (e: Exception) {
                showToast("未安装微信")
                startActivityForResult(PlayActivity.newIntent(context, url), 999)
            }
        }
    }

    /**
     * Request 999 is the PlayActivity fallback; setting the flag here works because this callback
     * runs before onResume on return.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999) {
            isPaying = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(android.R.color.transparent).init()
        findViewById<ImageView>(R.id.goBack).setOnClickListener(::onGoBackClick)
        loginBean = LoginBean.getLiveData().value
        LoginBean.getLiveData().observe(this, ::onLoginChanged)
        val vipOptions =
            arrayOf(
                findViewById<ConstraintLayout>(R.id.vipType1) to perpetual,
                findViewById<ConstraintLayout>(R.id.vipType2) to year,
                findViewById<ConstraintLayout>(R.id.vipType3) to tMonth,
                findViewById<ConstraintLayout>(R.id.vipType4) to month
            )
        // Preselects the first plan so the UI agrees with the perpetual default.
        vipOptions.firstOrNull()?.first?.isSelected = true
        // Stores the clicked view's plan and clears the selection on every other view, so only one
        // plan view stays selected.
        val vipClick = fun(view: View) {
            vipOptions.forEach {
                if (view == it.first) {
                    selectedVip = it.second
                    it.first.isSelected = true
                } else {
                    it.first.isSelected = false
                }
            }
        }
        vipOptions.forEach { (first, _) ->
            first.setOnClickListener(vipClick)
        }
        findViewById<TextView>(R.id.openPlay).setOnClickListener(::onOpenPlayClick)
    }

    override fun onDestroy() {
        super.onDestroy()
        // webView stays null unless startWeb ran, so nothing is called when no in-page payment was
        // started.
        webView?.o()?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Removes the loading dialog that startWeb showed once the user leaves for the payment
        // flow.
        loadingDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        //支付返回后重新登录以刷新会员信息
        if (isPaying) {
            isPaying = false
            // Logs in again with the stored credentials: by openid and type when no mobile is
            // stored, otherwise by mobile and password. The callbacks passed here do nothing.
            loginBean?.also { bean ->
                if (bean.mobile.isNullOrBlank()) {
                    payHelper.loginByThird(bean.openid.toString(), bean.type.toString(), {}, {})
                } else {
                    payHelper.loginByMobile(
                        bean.mobile,
                        bean.password.toString(),
                        {},
                        {},
                        true
                    )
                }
            }
        }
    }
}
