/*
 * Shows a trial subscription offer, loads its price and terms, and starts a periodic Alipay
 * payment for logged-in users whose vip value is 0. onCreate wires the pay button, a four-second
 * countdown that hides the close button, and a LoginBean observer, then loadSubscriptionInfo fills
 * subscriptionInfo, which the policy text and payment URL both read. startAliPay builds an order
 * id and URL, fetches order data over OkHttp, runs the Alipay SDK on the network thread, then logs
 * in again. The observer closes the screen once vip changes, and the paying flag decides whether a
 * success toast appears first.
 */
package com.gardalix.module.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.AppSettings
import app.account.api.AccountApi
import app.account.api.SpUtil
import app.account.api.SubscriptionRepository
import app.account.api.logText
import app.account.api.showToast
import app.dialog.loading.LoadingDialogBuilder
import app.countdown.VipCountdownDialog
import com.google.gson.Gson
import app.pay.alipay.result.PayResult
import com.alipay.sdk.app.PayTask
import com.gardalix.module.R
import com.gardalix.module.adapter.SubscriptionMsgAdapter
import com.gardalix.module.bean.AliPayDataBean
import com.renlalio.baselibrary.bean.LoginBean
import com.renlalio.baselibrary.bean.SubscriptionInfoBean
import com.renlalio.baselibrary.ui.StateActivity
import com.renlalio.baselibrary.ui.WebViewActivity
import com.renlalio.baselibrary.widget.SmoothCheckBox
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_subscription.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class SubscriptionActivity : StateActivity(R.layout.activity_subscription) {
    /**
     * Each lazy holder creates its object on first use, when the activity is already constructed
     * and can serve as the context.
     */
    private val loadingDialogLazy: Lazy<LoadingDialogBuilder> =
        lazy { LoadingDialogBuilder(this) }
    private val loadingDialog get() = loadingDialogLazy.value
    private val infoLoaderLazy: Lazy<SubscriptionRepository> =
        lazy { SubscriptionRepository(this) }
    private val infoLoader get() = infoLoaderLazy.value
    private val loginHelperLazy: Lazy<AccountApi> =
        lazy { AccountApi(this) }
    private val loginHelper get() = loginHelperLazy.value

    lateinit var pulseAnimation: ScaleAnimation
    /**
     * Latest login snapshot, where null means not signed in; the observer in onCreate compares
     * each new emission's vip against it and then replaces it.
     */
    private var loginBean: LoginBean? = null
    /**
     * Only the success callback of loadSubscriptionInfo assigns this, and buildPayUrl and
     * buildPolicyText read it, so they throw if they run before that.
     */
    private lateinit var subscriptionInfo: SubscriptionInfoBean
    var countDownAnimator: ValueAnimator? = null
    /**
     * Set just before the re-login that follows a payment, so the observer shows the success toast
     * only for vip changes that come after paying.
     */
    private var paying = false
    /**
     * The first close or back press shows the offer dialog, and any later press finishes the
     * activity.
     */
    private var firstBackPress = true

    // Order id: VIP104_<userId>_<CHANNEL>_ALI_<random>; null when no user id is known
    private fun buildOrderId(): String? {
        var channel = AppSettings.channel
        // Keeps the text after the first underscore; with no underscore, indexOf gives -1 and
        // substring(0) keeps the whole channel. For example "abc_yingyongbao" becomes
        // "yingyongbao", then "yyb", then "YYB".
        channel = channel.substring(channel.indexOf("_") + 1)
        if (channel == "360") {
            channel = "SLL";
        } else if (channel == "yingyongbao") {
            channel = "yyb"
        }
        channel = channel.uppercase(Locale.getDefault())
        // A missing login and an id of 0 are treated alike: no order id is built, so no payment
        // can start.
        val userId = loginBean?.id ?: 0L
        if (userId == 0L) {
            return null
        }
        return buildString {
            append("VIP104_")
            append(userId)
            append("_")
            append(channel)
            append("_ALI_")
            // The random suffix lies between 1000 and 9999 inclusive, so user 42 on channel YYB
            // gives something like VIP104_42_YYB_ALI_5831.
            append((1000..9999).random())
        }
    }

    private fun buildPayUrl(context: Context): String? {
        // Returns null when there is no usable user id, and startAliPay treats that as a silent
        // stop.
        val order = buildOrderId() ?: return null
        // The first trial period text plus a fixed suffix serves as both the subject and the body
        // of the order URL.
        val info = this.subscriptionInfo.data.firstTime + "试用"
        val url = String.format(
            "https://www.payment.example/pay/aliv2/wappay/periodpay.php?trade=%s&subject=%s&body=%s&version=1.0",
            order,
            info,
            info
        )
        Log.e("----------->","支付网址：$url")
        return url
    }

    private fun startAliPay() {
        // The dialog cannot be cancelled, so it stays up while the order request runs.
        loadingDialog.apply {
            setMessage("加载中...")
            setCancelable(false)
            show()
        }
        // Without an order id, the loading dialog is dismissed and no request is sent.
        val url = buildPayUrl(this@SubscriptionActivity) ?: return loadingDialog.dismiss()
        val request = Request.Builder()
            .url(url)
            .build()
        // A new client is built for each payment with a 10-second connect timeout. The call runs
        // asynchronously and its callbacks arrive off the main thread, which is why UI work goes
        // through runOnUiThread.
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()
            .newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                        e.printStackTrace()
                        loadingDialog.dismiss()
                        showToast("请求失败")
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // A null or non-JSON body makes Gson return null or throw, and either case
                        // ends in the catch block below with an error toast.
                        val bean = Gson().fromJson(response.body?.string(),AliPayDataBean::class.java)
                        val alipay = PayTask(this@SubscriptionActivity)
                        // payV2 blocks until the Alipay flow finishes, which is why it runs here
                        // on the OkHttp callback thread and not on the main thread.
                        val payResult = alipay.payV2(
                            bean.data.str, true
                        )
                        val result = PayResult(payResult)
                        result.getResultStatus()
                        result.getResult()
                        // Account state is refreshed by logging in again, and the observer in
                        // onCreate then compares the new vip value and finishes the screen when it
                        // changed.
                        runOnUiThread {
                            paying = true
                            loginBean?.let {
                                // Without a mobile number the account logs in again through the third-party login
                                if (it.mobile.isNullOrBlank()) {
                                    loginHelper.loginByThird(
                                        "${it.openid}",
                                        "${it.type}",
                                        {data->
                                            it.logText("onResume0：>>>${data.vipexpiretime}")
                                        },
                                        {msg->
                                            it.logText("onResume：>>>$msg")
                                            // Only the failure callbacks close the loading dialog
                                            // here; the success callbacks just log.
                                            loadingDialog.dismiss()
                                        })
                                } else {
                                    loginHelper.loginByMobile(
                                        it.mobile!!,
                                        "${it.password}",
                                        {data->
                                            it.logText("onResume2：>>>${data.vip}")
                                        },
                                        { msg->
                                            it.logText("onResume3：>>>$msg")
                                            loadingDialog.dismiss()
                                        },
                                        true
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception from parsing or from the payment call is reported on the
                        // main thread with an error toast.
                        e.printStackTrace()
                        runOnUiThread {
                            loadingDialog.dismiss()
                            showToast("请求出错")
                        }
                    }
                }
            })
    }

    private fun showSubscriptionInfo() {
        tv_policies.let {
            it.text = buildPolicyText {
                this.startActivity(Intent(this,WebViewActivity::class.java).apply {
                    putExtra("type_key",6)
                })
            }
            // The link movement method is needed for the clickable span in the policy text to
            // receive taps.
            it.movementMethod = LinkMovementMethod()
        }
        // The agreement checkbox appears only after the subscription info has loaded, and the pay
        // button will not pay until it is ticked.
        smooth_check.visibility = View.VISIBLE
        // Fills the subscription_tip resource with the first price and then the first trial
        // period, in that order.
        title_tip.text = String.format(
            getString(R.string.subscription_tip),
            subscriptionInfo.data.first_price,
            subscriptionInfo.data.firstTime
        )
    }

    /**
     * Back behaves like the close button: the first press shows the offer dialog and the second
     * finishes the activity.
     */
    override fun onBackPressed() {
        confirmExit()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        transparentStatusBar = false
        super.onCreate(savedInstanceState)
        // Records the launch time only when the key is absent, so later launches keep the first
        // stored value.
        if (!SpUtil.instance.contains("start_kay")) {
            SpUtil.instance.putLong("start_kay", System.currentTimeMillis())
        }
        // Scales the button between 90% and 100% around its centre, 500 ms each way, reversing
        // forever.
        pulseAnimation = ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        pulseAnimation.duration = 500
        pulseAnimation.repeatCount = Animation.INFINITE
        pulseAnimation.repeatMode = Animation.REVERSE
        // Seeds the snapshot with the current value, so the observer's first delivery of that same
        // value is not seen as a vip change.
        loginBean = LoginBean.getLiveData().value
        // Finishes the screen when an earlier login existed and its vip differs. For example, a
        // change from 0 to 1 after paying, with paying set and LoginBean.isVip true, shows the
        // success toast first. A first login coming from null, or an unchanged vip, only dismisses
        // the loading dialog.
        LoginBean.getLiveData().observe(this) {newBean->
            if (loginBean != null && newBean?.vip != loginBean?.vip) {
                // 状态改变
                if (paying && LoginBean.isVip) {
                    showToast("支付成功")
                    logText("支付成功：当前VIP${newBean!!.vip}")
                }
                finish()
            } else {
                loadingDialog.dismiss()
            }
            // The bean is stored in both branches so the next emission compares against this one.
            loginBean = newBean
        }
        close.setOnClickListener {
            confirmExit()
        }
        btn.startAnimation(pulseAnimation)
        recycler.adapter = SubscriptionMsgAdapter()
        recycler.layoutManager = LinearLayoutManager(this)
        btn.setOnClickListener {
            // Checks run in order: no login goes to sign-in, any vip other than 0 (null included)
            // is refused, and an unticked checkbox blocks payment.
            if (loginBean == null) {
                startActivity(Intent(this, UserSignActivity::class.java))
            } else if (loginBean?.vip != 0) {
                showToast("该优惠仅新用户可用")
            } else if (smooth_check.isChecked) {
                startAliPay()
            } else {
                showToast("请先勾选下方按钮")
            }
        }
        // The countdown starts together with the subscription info request.
        startCountDown()
        loadSubscriptionInfo()
    }

    private fun startCountDown() {
        countDownAnimator = ValueAnimator.ofInt(4000, 0)
        countDownAnimator?.let {
            it.duration = 4000
            it.interpolator = LinearInterpolator()
            // The value counts from 4000 down to 0 over 4000 ms, and integer division turns it
            // into whole seconds, so 2999 shows 2 and the label steps through 4, 3, 2, 1, 0.
            it.addUpdateListener { animation ->
                val remaining = animation.animatedValue as Int / 1000
                count_down.text = remaining.toString()
            }
            // The close button stays hidden until the countdown ends, and the countdown label
            // hides at that moment.
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    count_down.visibility = View.VISIBLE
                    close.visibility = View.INVISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    count_down.visibility = View.INVISIBLE
                    close.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            it.start()
        }
    }

    private fun confirmExit() {
        // 优惠弹框
        if (firstBackPress) {
            // The lambda given to the dialog repeats the pay button's login and vip checks, but
            // ticks the agreement checkbox itself before paying.
            VipCountdownDialog(this) {
                if (loginBean == null) {
                    startActivity(Intent(this, UserSignActivity::class.java))
                } else if (loginBean == null) {
                    startActivity(Intent(this, UserSignActivity::class.java))
                } else {
                    if (loginBean?.vip != 0) {
                        showToast("该优惠仅新用户可用")
                    } else {
                        smooth_check.isChecked = true
                        startAliPay()
                    }
                }
            }.show()
            // Cleared after the dialog is shown, so only one offer dialog appears per activity
            // instance.
            firstBackPress = false
        } else {
            finish()
        }
    }

    private fun buildPolicyText(onClick: () -> Unit): SpannableStringBuilder {
        // The colour and click spans both cover the whole protocol title, and
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text appended around it from taking them on.
        val protocolText = SpannableString("《自动续费协议》").apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#1EB1FF")),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                CallbackClickSpan(onClick),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // A plain lead-in comes first, then the linked protocol title, then the renewal sentence
        // built from getPeriodFormat of the loaded data.
        return SpannableStringBuilder()
            .append("开通试用会员代表接受")
            .append(protocolText)
            .append("试用到期后以${subscriptionInfo.data.getPeriodFormat()}自动续费，可在APP内随时取消订阅。")
    }

    private fun loadSubscriptionInfo() {
        loadingDialog.apply {
            setMessage("加载中...")
            setCancelable(false)
            show()
        }
        // On success, the info is stored before showSubscriptionInfo reads it. On failure, an
        // alert that cannot be cancelled offers only a button that finishes the activity.
        infoLoader.fetchSubscription(
            success = {
                loadingDialog.dismiss()
                subscriptionInfo = it
                showSubscriptionInfo()
            },
            fail = {
                loadingDialog.dismiss()
                AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("出错了！！！")
                    .setCancelable(false)
                    .setPositiveButton("确定") { _, _ ->
                        finish()
                    }
                    .show()
            }
        )
    }
}
