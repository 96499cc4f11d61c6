/*
 * Lets a logged-in user pick a VIP period and a payment channel, builds a payment URL carrying a
 * generated trade number, and opens it. The URL opens in an in-app page when the channel's app is
 * installed, and in PlayActivity for result otherwise. The selected period and channel fields are
 * set by tab and button clicks and read by startPay and pay. Payment is detected in two ways. The
 * LoginBean observer finishes the activity when the VIP level changes, and the paid flag makes
 * onResume log in again once to refresh the account.
 */
package com.gardalix.module.activity

import a.h.a.d_2
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.main.AppSettings
import app.dialog.loading.LoadingDialogBuilder
import app.account.api.AccountApi
import app.account.api.logText
import app.account.api.showToast
import com.gardalix.module.R
import com.renlalio.baselibrary.bean.LoginBean
import com.renlalio.baselibrary.bean.PayBean
import com.renlalio.baselibrary.ui.PlayActivity
import com.renlalio.baselibrary.ui.StateActivity
import kotlin.random.Random

class OpenVipActivity : StateActivity(R.layout.activity_open_vip_new) {

    private val presenter by lazy { AccountApi(this) }
    /**
     * Set when the in-app pay page is shown or on return from request 999, and cleared by the next
     * onResume.
     */
    private var paid: Boolean = false
    /**
     * Snapshot compared with each later LiveData value to spot a VIP change.
     */
    private var loginBean: LoginBean? = null
    /**
     * Matches the first tab, which setupPeriodTabs marks as selected.
     */
    private var selectedPayPeriod = PayPeriod.Period
    private var selectedPayChannel = PayChannel.Wx
    private var payDialog: d_2? = null
    private var loadingDialog: LoadingDialogBuilder? = null
    private val backClickListener = View.OnClickListener {
        when (it.id) {
            R.id.admin_goBack -> finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 999 is the request code used by both fallback launches in pay. The result code and data
        // are ignored, so any return counts as paid.
        if (requestCode == 999) {
            paid = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        transparentStatusBar = true
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.admin_goBack).setOnClickListener(backClickListener)
        // Read before observing, so the observer's first delivery of the same value has an equal
        // vip and does not finish the activity.
        loginBean = LoginBean.getLiveData().value
        findViewById<TextView>(R.id.user_info).text = "用户:${loginBean!!.id}"
        setupPeriodTabs()
        bindClicks()
        LoginBean.getLiveData().observe(this) { onVipChanged(it) }
    }

    override fun onPause() {
        super.onPause()
        // The loading dialog shown by pay is non-cancelable, so it is dismissed here when the user
        // leaves.
        loadingDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Cleared first so that a later resume does not repeat the login.
        if (paid) {
            paid = false
            //刷新状态
            loginBean?.let {
                // Users without a mobile log in again by openid and type, and the others by mobile
                // and password. Both callbacks only log, so the activity learns of a new VIP level
                // only through the LoginBean observer.
                if (it.mobile.isNullOrBlank()) {
                    presenter.loginByThird(
                        it.openid.toString(),
                        it.type.toString(),
                        callback = {
                            logText("onResume0：>>>${it.vipexpiretime}")
                        },
                        error = {
                            logText("onResume：>>>$it")
                        })
                } else {
                    presenter.loginByMobile(
                        it.mobile!!,
                        it.password.toString(),
                        callback = {
                            logText("onResume2：>>>${it.vip}")
                        },
                        error = {
                            logText("onResume3：>>>$it")
                        },
                        changeUserInfo = true
                    )
                }
            }
        }
    }


    /**
     * For example, a stored vip of 0 and a new value of 1 shows the toast and finishes. The stored
     * bean is then replaced, so repeated equal values do nothing.
     */
    private fun onVipChanged(vipCard: LoginBean?) {
        // VIP 等级变化即视为支付完成
        if (loginBean?.vip != vipCard!!.vip) {
            showToast("支付成功")
            logText("支付成功：当前VIP${vipCard.vip}")
            finish()
        }
        loginBean = vipCard
    }

    private fun onAliClick(view: View) {
        selectedPayChannel = PayChannel.Ali
        startPay()
    }

    private fun onWxClick(view: View) {
        selectedPayChannel = PayChannel.Wx
        startPay()
    }

    private fun onBuyClick(view: View) {
    }

    private fun startPay() {
        val payBean = PayBean(
            loginBean?.id?.toString() ?: return,
            selectedPayPeriod.code,
            selectedPayPeriod.price,
            selectedPayPeriod.label
        )
        pay(this, selectedPayChannel, payBean)
    }


    private fun bindClicks() {
        findViewById<RelativeLayout>(R.id.zfb_bug)?.setOnClickListener(::onAliClick)
        findViewById<RelativeLayout>(R.id.wx_bug)?.setOnClickListener(::onWxClick)
        findViewById<TextView>(R.id.buy_vip_btn)?.setOnClickListener(::onBuyClick)
    }

    private fun setupPeriodTabs() {
        val tabs = arrayOf(
            findViewById<LinearLayout>(R.id.item_vip104) to PayPeriod.Period,
            findViewById<LinearLayout>(R.id.item_vip1) to PayPeriod.Perpetual,
            findViewById<LinearLayout>(R.id.item_vip2) to PayPeriod.Year,
            findViewById<LinearLayout>(R.id.item_vip3) to PayPeriod.TMonth,
            findViewById<LinearLayout>(R.id.item_vip4) to PayPeriod.Month
        )
        tabs.firstOrNull()?.first?.isSelected = true
        // Each click restyles all five tabs. The clicked tab becomes the selected period with a
        // white title and price, and the others turn grey. The casts expect each tab's first two
        // children to be TextViews.
        tabs.forEach { (item, period) ->
            item.setOnClickListener {
                tabs.forEach { (item,period) ->
                    val title = item.getChildAt(0) as TextView
                    val price = item.getChildAt(1) as TextView
                    if (it == item) {
                        selectedPayPeriod = period
                        item.setBackgroundResource(R.drawable.open_vip_bg_choice)
                        title.setTextColor(Color.WHITE)
                        price.setTextColor(Color.WHITE)
                    } else {
                        item.setBackgroundResource(R.drawable.bg_open_vip_no_choice)
                        title.setTextColor(Color.parseColor("#FF666666"))
                        price.setTextColor(Color.parseColor("#FF666666"))
                    }
                }
            }
        }
    }

    // 发起支付请求
    private fun pay(
        context: Context,
        channel: PayChannel,
        bean: PayBean
    ) {
        // Uses the text before the first "_" of the app channel, maps "360" to "SLL" and
        // upper-cases it. For example, "abc_01" becomes "ABC".
        val channelName = AppSettings.channel.substringBefore("_").let {
            if (it == "360") "SLL" else it
        }.uppercase(AppSettings.application.resources.configuration.locale)
        // Has the form grade_userId_CHANNEL_ALI-or-WX followed by a five-digit number from 10000
        // to 99998.
        val outTradeNo = bean.grade + "_" + bean.userId + "_" + channelName + "_" +
                channel.code + "_" + (Random.nextInt(10000, 99999))
        // The app's label is put into both the subject and body parameters, followed by the period
        // label.
        val subject = applicationInfo.loadLabel(packageManager)
        val payUrl = when (channel) {
            PayChannel.Ali -> {
                "https://www.shop.example/pay/aliv2/wappay/pay.php"
            }
            PayChannel.Wx -> {
                "https://www.shop.example/pay/wxh5/dafa.php"
            }
        }

        val url = payUrl +
                "?trade=" + outTradeNo +
                "&subject=" + subject + " " + bean.subject +
                "&price=" + bean.price +
                "&body=" + "$subject " + bean.subject

        logText(url, "支付URL")

        // Sets paid before showing the page, so returning to this activity triggers the refresh in
        // onResume.
        val ui = {
            paid = true
            val payPage = d_2.t(this)
                .H(LinearLayout(this), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .a().a()
            payPage.b()
            payDialog = payPage.a(url)
            //loading框
            loadingDialog = LoadingDialogBuilder(this)
            loadingDialog?.setMessage("加载中...")
            loadingDialog?.setCancelable(false)
            loadingDialog?.show()
        }
        // getPackageInfo throws when the package is not installed. Any exception leads to a toast
        // and the PlayActivity fallback with request code 999.
        when (channel) {
            PayChannel.Ali -> {
                try {
                    packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0)
                    ui()
                } catch (e: Exception) {
                    showToast("未安装支付宝")
                    startActivityForResult(PlayActivity.newIntent(context, url), 999)
                }
            }
            PayChannel.Wx -> {
                try {
                    packageManager.getPackageInfo("com.tencent.mm", 0)
                    ui()
                } catch (e: Exception) {
                    showToast("未安装微信")
                    startActivityForResult(PlayActivity.newIntent(context, url), 999)
                }
            }
        }
    }

    /**
     * The code becomes the channel part of the trade number.
     */
    enum class PayChannel(val code: String) {
        Ali("ALI"),
        Wx("WX");
    }

    /**
     * The label goes into the URL's subject and body. Period is the three-day trial priced at
     * 0.01.
     */
    enum class PayPeriod(val price: Float, val code: String, val label: String) {
        Period(0.01F, "VIP104", "三天试用"),
        Perpetual(98.0F, "VIP13", "永久卡"),
        Year(68.0F, "VIP12", "年卡"),
        TMonth(58.0F, "VIP3", "三个月"),
        Month(48.0F, "VIP1", "一个月");
    }
}
