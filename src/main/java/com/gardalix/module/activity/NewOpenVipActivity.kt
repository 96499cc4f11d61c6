/*
 * Runs the VIP purchase screen. It loads subscription info, builds a price list that puts an
 * optional VIP104 trial item first, and lets the user pick an item and a pay method. Trial
 * purchases go through startPayment, which fetches an Alipay order string over OkHttp and passes
 * it to PayTask. Other items open a web pay dialog and ask after eight seconds whether payment
 * finished. Each path that gets past the payment step sets payPending and logs the user in again;
 * the LoginBean live data observer then finishes the screen when vip changes, or else dismisses
 * the loading dialog.
 */
package com.gardalix.module.activity

import app.pay.alipay.result.PayResult
import app.account.api.logText
import app.account.api.showToast
import app.account.api.AccountApi
import app.account.api.SpUtil
import app.account.api.SubscriptionRepository
import app.dialog.loading.LoadingDialogBuilder
import app.pay.helper.PayHelper
import app.countdown.VipCountdownDialog
import com.google.gson.Gson
import app.web.pay.WebPayDialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.gardalix.module.R
import com.gardalix.module.adapter.OpenVipAdapter
import com.gardalix.module.adapter.SubscriptionMsgAdapter
import com.gardalix.module.bean.AliPayDataBean
import com.gardalix.module.bean.VipItemBean
import com.renlalio.baselibrary.bean.LoginBean
import com.renlalio.baselibrary.bean.SubscriptionInfoBean
import com.renlalio.baselibrary.ui.StateActivity
import com.renlalio.baselibrary.widget.SmoothCheckBox

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class NewOpenVipActivity : StateActivity(R.layout.activity_new_open_vip), OpenVipAdapter.OnVipItemSelectListener {
    /**
     * Pulsing animation for the buy button; it must be built in onCreate before setupViews starts
     * it.
     */
    private lateinit var anim: ScaleAnimation
    private var loginBean: LoginBean? = null
    private var loadingDialog: LoadingDialogBuilder? = null
    private var countDownAnimator: ValueAnimator? = null
    /**
     * Pay type codes: 0 is Alipay, and selectPayType treats any other value, such as wechatPayType
     * 1, as WeChat.
     */
    private var aliPayType = 0
    /**
     * Set once a payment flow reaches its re-login step; onLoginUpdated shows the success toast
     * only while this is true.
     */
    private var payPending = false
    /**
     * True only while the trial item is offered and the retention dialog has not yet been shown;
     * handleExit clears it.
     */
    private var agreementRequired = false
    private var subscriptionInfo: SubscriptionInfoBean? = null
    /**
     * Index into vipItems; it stays 0 until the adapter reports a selection, so the first item is
     * the default.
     */
    private var selectedItemIndex = 0
    private var selectedPayType = 0

    /**
     * AccountApi is created on the first getApi call and reused after that.
     */
    private val apiHolder = lazy { AccountApi(this) }

    /**
     * With the trial offered the order is VIP104, VIP13, VIP12, VIP3, VIP1; without it VIP13 sits
     * at index 0.
     */
    private val vipItems = mutableListOf<VipItemBean>()
    private val vipAdapter = OpenVipAdapter()
    private val wechatPayType = 1

    /**
     * Positive-button handler of the confirm dialog. It closes the web pay dialog, shows loading,
     * marks payPending and logs in again; the login callbacks only log, so the screen reacts only
     * through onLoginUpdated.
     */
    private fun onPayConfirmClick(dialog: WebPayDialog, dialogInterface: DialogInterface, which: Int) {
        dialog.dismiss()
        loadingDialog?.show()
        payPending = true
        loginBean?.let { selectedBean ->
            val mobile = selectedBean.mobile
            // A null or blank mobile routes to loginByThird, which uses openid and type instead of
            // a password.
            if (mobile != null && !mobile.isBlank()) {
                getApi().loginByMobile(mobile, selectedBean.password.toString(), { bean ->
                    selectedBean.logText("onResume2：>>>" + bean.vip)
                }, { err ->
                    selectedBean.logText("onResume3：>>>" + err)
                }, true)
            } else {
                getApi().loginByThird(selectedBean.openid.toString(), selectedBean.type.toString(), { data ->
                    selectedBean.logText("onResume0：>>>" + data.vipexpiretime)
                }, { err ->
                    selectedBean.logText("onResume：>>>" + err)
                })
            }
        }
    }

    /**
     * Negative-button handler; it runs the same steps as onPayConfirmClick, so either answer
     * re-checks the account's vip state.
     */
    private fun onPayCancelClick(dialog: WebPayDialog, dialogInterface: DialogInterface, which: Int) {
        dialog.dismiss()
        loadingDialog?.show()
        payPending = true
        loginBean?.let { selectedBean ->
            val mobile = selectedBean.mobile
            if (mobile != null && !mobile.isBlank()) {
                getApi().loginByMobile(mobile, selectedBean.password.toString(), { bean ->
                    selectedBean.logText("onResume2：>>>" + bean.vip)
                }, { err ->
                    selectedBean.logText("onResume3：>>>" + err)
                }, true)
            } else {
                getApi().loginByThird(selectedBean.openid.toString(), selectedBean.type.toString(), { data ->
                    selectedBean.logText("onResume0：>>>" + data.vipexpiretime)
                }, { err ->
                    selectedBean.logText("onResume：>>>" + err)
                })
            }
        }
    }

    private fun onCountDownUpdate(animator: ValueAnimator) {
        // The cast binds tighter than the division, so the Int is divided by 1000: 4000..0 ms
        // shows 4 down to 0, and 2999 becomes 2.
        val remaining = animator.animatedValue as Int / 1000
        findViewById<TextView>(R.id.count_down).text = remaining.toString()
    }


    private fun onLoginUpdated(bean: LoginBean?) {
        // A changed vip value finishes the screen whether or not a payment was pending. An
        // unchanged value, such as a re-login that still returns vip 0, only closes the loading
        // dialog.
        if(bean?.vip != loginBean?.vip){
           // The toast and log need both a payment started from this screen and LoginBean.isVip.
           if(payPending && LoginBean.isVip) {
               showToast(this, "")
               logText("支付成功：当前VIP${bean!!.vip}")
           }
            finish()
        }else{
            loadingDialog?.dismiss()
        }
        // Stored after the comparison, so the next emission is compared against this bean.
        loginBean = bean
    }

    private fun onCloseClick(view: View) {
        handleExit()
    }

    private fun onAliPayClick(view: View) {
        selectPayType(aliPayType)
    }

    private fun onWechatPayClick(view: View) {
        // The VIP104 trial cannot be paid with WeChat: the toast shows the trial's firstTime and
        // the pay type stays as it was.
        if (vipItems[selectedItemIndex].vipType == "VIP104") {
            showToast(this, (subscriptionInfo?.data?.firstTime) + "")
        } else {
            selectPayType(wechatPayType)
        }
    }

    private fun onVipButtonClick(view: View) {
        // A user counts as logged in only with a non-null loginBean whose id is not 0; anyone else
        // is sent to UserSignActivity.
        if (loginBean != null && loginBean!!.id != 0L) {
            if (LoginBean.isVip) {
                showToast(this, "你已成为VIP,无需重复购买")
            } else {
                pay()
            }
        } else {
            startActivity(Intent(this, UserSignActivity::class.java))
        }
    }
    private fun showPayConfirmDialog(dialog: WebPayDialog) {
        // Hides the loading dialog that pay() showed, since the question takes its place.
        loadingDialog?.dismiss()
        // Not cancelable, so the user must pick one of the two buttons; both lead to a re-login.
        AlertDialog.Builder(this).setTitle("")
            .setMessage("是否完成支付？若完成支付后VIP未到账,可稍后尝试重新登录账号。").setCancelable(false)
            .setNegativeButton("") { dialogInterface, which -> this.onPayCancelClick(dialog, dialogInterface, which) }
            .setPositiveButton("") { dialogInterface, which -> this.onPayConfirmClick(dialog, dialogInterface, which) }.create()
            .show()
    }

    private fun startCountDown() {
        // Counts linearly from 4000 to 0 over 4000 ms, so the shown number drops about once a
        // second.
        val anim = ValueAnimator.ofInt(4000, 0)
        countDownAnimator = anim
        anim.duration = 4000
        anim.interpolator = LinearInterpolator()
        anim.addUpdateListener { animator -> this.onCountDownUpdate(animator) }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                findViewById<TextView>(R.id.count_down).visibility = View.VISIBLE
                // The close icon stays hidden during the count, so only back press can leave the
                // screen until it ends.
                findViewById<ImageView>(R.id.close).visibility = View.INVISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                findViewById<TextView>(R.id.count_down).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.close).visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        anim.start()
    }

    private fun handleExit() {
        // The first exit attempt with a trial offer shows a retention dialog instead of closing
        if (agreementRequired) {
            VipCountdownDialog(this) {
                // Runs when the retention dialog calls back; it uses the same login and vip checks
                // as onVipButtonClick.
                if (loginBean != null && loginBean!!.id != 0L) {
                    if (LoginBean.isVip) {
                        showToast(this, "你已成为VIP,无需重复购买")
                    } else {
                        // Selects the VIP104 item in the adapter and passes CheckAndPayAction,
                        // which ticks the checkbox and then calls pay.
                        vipAdapter.selectVip104(CheckAndPayAction(this))
                    }
                } else {
                    startActivity(Intent(this, UserSignActivity::class.java))
                }
            }.show()
            // Cleared right after showing, so the next close or back press finishes the screen.
            agreementRequired = false
        } else {
            finish()
        }
    }

    private fun buildAgreementText(action: () -> Unit): SpannableStringBuilder {
        // Both spans below cover the whole link text, from 0 to its length.
        val agreementLink = SpannableString("《自动续费协议》")
        val spannableStringBuilder = SpannableStringBuilder()
        agreementLink.setSpan(ForegroundColorSpan(Color.parseColor("")), 0, agreementLink.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The clickable span only gets taps when the TextView has a LinkMovementMethod, which
        // onCreate and setupViews set.
        agreementLink.setSpan(PolicyClickSpan(action), 0, agreementLink.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableStringBuilder.append("开通试用会员代表接受")
            .append(agreementLink)
            .append("试用到期后以" + subscriptionInfo?.data?.getPeriodFormat() + "自动续费，可在APP内随时取消订阅。")
        return spannableStringBuilder
    }

    private fun getApi(): AccountApi {
        return apiHolder.value
    }

    private fun setupViews() {
        // Four fixed items priced 98, 68, 58 and 48, appended after any trial item already in the
        // list.
        vipItems.add(VipItemBean("", "", "", 98f, "VIP13", "", ""))
        vipItems.add(VipItemBean("", "", "", 68f, "VIP12", "", ""))
        vipItems.add(VipItemBean("", "", "", 58f, "VIP3", "", ""))
        vipItems.add(VipItemBean("", "", "", 48f, "VIP1", "", ""))

        findViewById<RecyclerView>(R.id.price_recycler).adapter = vipAdapter
        findViewById<RecyclerView>(R.id.price_recycler).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        vipAdapter.setItems(vipItems)
        // The adapter reports item taps back through onItemSelected.
        vipAdapter.setCallback(this)
        // If the subscription fetch failed, subscriptionInfo is null and both format arguments are
        // null.
        findViewById<TextView>(R.id.tip).text = String.format(getString(R.string.subscription_tip), subscriptionInfo?.data?.first_price, subscriptionInfo?.data?.firstTime)

        // Bound to this activity's lifecycle. Because loginBean was seeded from the same live data
        // in onCreate, the first delivery normally has an equal vip and only dismisses the loading
        // dialog.
        LoginBean.getLiveData().observe(this) { bean -> onLoginUpdated(bean) }

        findViewById<ImageView>(R.id.close).setOnClickListener { view -> onCloseClick(view) }

        findViewById<TextView>(R.id.btn).startAnimation(anim)
        findViewById<TextView>(R.id.tv_policies).movementMethod = LinkMovementMethod()

        findViewById<RecyclerView>(R.id.recycler).adapter = SubscriptionMsgAdapter()
        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(this)

        findViewById<LinearLayout>(R.id.aliPay).setOnClickListener { view -> onAliPayClick(view) }
        findViewById<LinearLayout>(R.id.weChatPay).setOnClickListener { view -> onWechatPayClick(view) }
        findViewById<TextView>(R.id.btn).setOnClickListener { view -> onVipButtonClick(view) }

        // Started last, after every view is wired.
        startCountDown()
    }

    override fun onBackPressed() {
        // Back press goes through handleExit, so it can also raise the retention dialog.
        handleExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so any use of it during the base onCreate already sees
        // false.
        transparentStatusBar = false
        super.onCreate(savedInstanceState)
        // Written only when absent, so start_kay keeps the time of the first open.
        if (!SpUtil.instance.contains("start_kay")) {
            SpUtil.instance.putLong("start_kay", System.currentTimeMillis())
        }

        loadingDialog = LoadingDialogBuilder(this)
        loadingDialog?.setMessage("")
        loadingDialog?.setCancelable(false)
        // Scales between 90% and 100% around the view's centre, reversing every 500 ms forever.
        anim = ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = 500
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE

        // Marks Alipay as the default; this needs the layout's views to exist already.
        selectPayType(aliPayType)
        loginBean = LoginBean.getLiveData().value
        // setupViews runs from both the success and the error callback, so the list and listeners
        // are built only after the fetch ends.
        SubscriptionRepository(this).fetchSubscription({ info ->
            subscriptionInfo = info
            // The trial is offered only when LoginBean.canByTryVip() allows it and info was
            // returned.
            if (LoginBean.canByTryVip() && subscriptionInfo != null) {
                val tip = (subscriptionInfo?.data?.firstTime) + ""
                // Added before setupViews appends the fixed items, so the trial lands at index 0
                // and starts selected.
                vipItems.add(VipItemBean(tip, "", "", subscriptionInfo!!.data.first_price, "VIP104", tip, tip))
                listOf<View>(findViewById(R.id.ll), findViewById(R.id.tip)).forEach { view -> view.visibility = View.VISIBLE }
                findViewById<TextView>(R.id.tv_policies).text = buildAgreementText(OpenPolicyPageAction(this))
                findViewById<TextView>(R.id.tv_policies).movementMethod = LinkMovementMethod()
                // Arms the one-time retention dialog in handleExit.
                agreementRequired = true
            }
            setupViews()
        }, { err ->
            setupViews()
        })
    }

    /**
     * Public; it inserts trade, subject and body as given into a fixed URL template.
     */
    fun buildPayUrl(trade: String, bean: VipItemBean): String {
        return String.format("https://www.payserver.example/pay/aliv2/wappay/periodpay.php?trade=%s&subject=%s&body=%s&version=1.0", trade, bean.subject, bean.body)
    }

    private fun selectPayType(payType: Int) {
        selectedPayType = payType
        if (payType == aliPayType) {
            findViewById<ImageView>(R.id.iv_ali_pay).setImageResource(R.drawable.ic_vip_select_y)
            findViewById<ImageView>(R.id.iv_wechat_pay).setImageResource(R.drawable.ic_vip_select_n)
        } else {
            findViewById<ImageView>(R.id.iv_ali_pay).setImageResource(R.drawable.ic_vip_select_n)
            findViewById<ImageView>(R.id.iv_wechat_pay).setImageResource(R.drawable.ic_vip_select_y)
        }
    }

    private fun formatTime(time: Long?, pattern: String): String {
        // Uses the default locale; SimpleDateFormat.format throws IllegalArgumentException when
        // time is null.
        return SimpleDateFormat(pattern).format(time)
    }

    override fun onItemSelected(index: Int) {
        selectedItemIndex = index
        if (vipItems[index].vipType == "VIP104") {
            // Shows the agreement row and tip for the trial and forces Alipay, since WeChat is
            // refused for VIP104.
            listOf<View>(findViewById(R.id.ll), findViewById(R.id.tip)).forEach { view -> view.visibility = View.VISIBLE }
            selectPayType(aliPayType)
        } else {
            listOf<View>(findViewById(R.id.ll), findViewById(R.id.tip)).forEach { view -> view.visibility = View.GONE }
        }
    }

    /**
     * Public so CheckAndPayAction can call it after ticking the checkbox.
     */
    fun pay() {
        val selectedItem = vipItems[selectedItemIndex]
        if (selectedItem.vipType == "VIP104") {
            // The trial needs a loginBean with vip exactly 0; a null loginBean gets the same
            // refusal toast.
            if (loginBean == null || loginBean!!.vip != 0) {
                showToast(this, "该选项仅新用户可用")
            } else {
                // The agreement checkbox must be ticked before the trial payment starts.
                if (findViewById<SmoothCheckBox>(R.id.smooth_check).isChecked) {
                    startPayment(selectedItem)
                } else {
                    showToast(this, "请先勾选下方按钮")
                }
            }
        } else {
            var payType = if (selectedPayType == aliPayType) "" else ""
            loadingDialog?.show()

            // Opens the web payment inside the web view for the selected item, user id and pay
            // type.
            val dialog = PayHelper.openWebPay(this, findViewById(R.id.web), selectedItem, loginBean?.id, payType)

            // Eight seconds later the confirm dialog appears, whatever state the web payment is
            // in.
            Handler(Looper.getMainLooper()).postDelayed({
                showPayConfirmDialog(dialog)
            }, 8000)
        }
    }

    private fun startPayment(itemBean: VipItemBean) {
        loadingDialog?.show()
        // The trade id returned here goes into the payment URL.
        val trade = PayHelper.createTrade(itemBean, loginBean?.id, "")
        formatTime(System.currentTimeMillis() + 3600000, "yyyy-MM-dd")
        val payUrl = buildPayUrl(trade, itemBean)

        // A new client is built for each call, with a 10 s connect timeout. enqueue runs the
        // callbacks on an OkHttp background thread, so UI work is posted with runOnUiThread.
        OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build().newCall(Request.Builder().url(payUrl).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { onPayFailed(e, this@NewOpenVipActivity) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A null body or a response without data throws here and ends in the catch
                    // block.
                    val aliPayData = Gson().fromJson(response.body?.string(), AliPayDataBean::class.java)
                    // payV2 blocks until the Alipay flow returns; this is fine here because the
                    // call runs on the background thread.
                    val payResult = PayTask(this@NewOpenVipActivity).payV2(aliPayData.data.str, true)
                    val payResultObj = PayResult(payResult)
                    payResultObj.getResultStatus()
                    payResultObj.getResult()
                    // onAliPaySuccess runs whenever payV2 returns without throwing.
                    runOnUiThread { onAliPaySuccess(this@NewOpenVipActivity) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnUiThread { onPayException(this@NewOpenVipActivity) }
                }
            }
        })
    }
    /**
     * Network failure only cleans up: it dismisses loading and shows a toast, with no re-login.
     */
    private fun onPayFailed(exception: IOException?, activity: NewOpenVipActivity) {
        exception?.printStackTrace()
        activity.loadingDialog?.dismiss()
        showToast(this, "")
    }

    private fun onAliPaySuccess(activity: NewOpenVipActivity) {
        // Marks the payment as pending and logs in again; the loading dialog stays up until
        // onLoginUpdated dismisses it or finishes the screen.
        activity.payPending = true
        val selectedBean = activity.loginBean
        if (selectedBean != null) {
            val mobile = selectedBean.mobile
            // A null or blank mobile uses the third-party login with openid and type; otherwise it
            // uses mobile and password.
            if (mobile == null || mobile.isBlank()) {
                activity.getApi()
                    .loginByThird(selectedBean.openid.toString(),
                        selectedBean.type.toString(),
                        { data ->
                            selectedBean.logText("onResume0：>>>" + data.vipexpiretime)
                        }) { err ->
                        selectedBean.logText(
                            "onResume：>>>${err}"
                        )
                    }
            } else {
                activity.getApi().loginByMobile(mobile, selectedBean.password.toString(),
                    { bean ->
                        selectedBean.logText("onResume2：>>>" + bean.vip)
                    }, { err ->
                        selectedBean.logText("onResume3：>>>${err}")
                    }, true)
            }
        }
    }

    /**
     * Same cleanup as onPayFailed for parse or SDK exceptions, whose trace is printed in the
     * catch.
     */
    private fun onPayException(activity: NewOpenVipActivity) {
        activity.loadingDialog?.dismiss()
        showToast(activity, "")
    }
}
