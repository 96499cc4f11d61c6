package app.countdown

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.account.api.SpUtil
import app.account.api.logText
import com.google.gson.Gson
import com.gardalix.module.R
import com.renlalio.baselibrary.bean.SubscriptionInfoBean
import java.text.SimpleDateFormat
import java.util.TimeZone

class VipCountdownDialog(
    mContext: Context,
    private val toDo: () -> Unit
) : Dialog(mContext, R.style.MyDialog) {

    /**
     * Held only so onStop can cancel the animator started in onCreate; it stays null until
     * onCreate runs.
     */
    private var countdown: ValueAnimator? = null

    fun onConfirmClick(v: View) {
        dismiss()
        toDo()
    }

    fun onCloseClick(v: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_vip_tip)

        // 设置全屏宽度，水平垂直居中
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.CENTER

        // 读取订阅信息，显示首期价格和原价
        val spInfo = SpUtil.instance.getString("subscription_info_key")
        // The price views are filled only when a non-empty subscription JSON has been saved;
        // otherwise they keep the layout's own text.
        if (spInfo != null) {
            if (spInfo.isNotEmpty()) {
                val info = Gson().fromJson(spInfo, SubscriptionInfoBean::class.java)
                findViewById<TextView>(R.id.first_price).text = String.format("￥%.2f", info.data.first_price)
                findViewById<TextView>(R.id.origin_price).text = String.format("￥%.2f", info.data.period)
            }
        }

        // 会员倒计时，超时后重新开始计时
        val start = System.currentTimeMillis()
        val startTime = SpUtil.instance.getLong("start_kay", 0)
        val total = 3 * 60 * 60 * 1000L
        // Remaining time is the 10,800,000 ms window minus the time since the stored start, e.g. a
        // start one hour ago leaves 7,200,000 ms.
        var time = total - (start - startTime )
        // A missing start (default 0) makes the elapsed time the whole epoch, so the result is
        // negative as well; both cases store now as the new start and show the full window.
        if (time < 0){
            SpUtil.instance.putLong("start_kay", System.currentTimeMillis())
            time = total
        }
        logText(time.toString())
        // Counting from the remaining ms down to 0 over exactly that many ms, linearly, makes the
        // shown value fall by one per real millisecond.
        val valueAnimator = ValueAnimator.ofInt(time.toInt(), 0).also { countdown = it }
        valueAnimator.duration = time
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation -> updateCountdown(animation) })
        valueAnimator.start()

        findViewById<ImageView>(R.id.close).setOnClickListener(::onCloseClick)
        findViewById<TextView>(R.id.btn).setOnClickListener(::onConfirmClick)
    }

    // Dismissing stops the countdown, so it holds no views of a closed dialog.
    override fun onStop() {
        super.onStop()
        countdown?.cancel()
    }

    fun formatTime(time: Long?, pattern: String?): String {
        // The GMT zone keeps the local offset out, so a millisecond count formats as a plain
        // duration: 7,200,000 gives 02:00:00:000.
        val format = SimpleDateFormat(pattern)
        format.setTimeZone(
            TimeZone.getTimeZone("GMT+00:00")
        )
        return format.format(time)
    }


    private fun updateCountdown(animation: ValueAnimator) {
        try {
            val currentValue = animation.animatedValue as Int
            val hour = currentValue / 1000 / 60 / 60
            if (hour < 24) {
                val time: String = formatTime(currentValue.toLong(), "HH:mm:ss:SSS")
                // Splitting on ':' yields hours, minutes, seconds and milliseconds in that order
                // for the four views.
                val times = time.split(":")
                findViewById<TextView>(R.id.tv_hour).text = times[0]
                findViewById<TextView>(R.id.tv_minute).text = times[1]
                findViewById<TextView>(R.id.tv_second).text = times[2]
                findViewById<TextView>(R.id.tv_millisecond).text = times[3]
            } else {
                val time: String = formatTime(currentValue.toLong(), "mm:ss:SSS")
                val times = time.split(":")
                findViewById<TextView>(R.id.tv_hour).text = hour.toString()
                findViewById<TextView>(R.id.tv_minute).text = times[0]
                findViewById<TextView>(R.id.tv_second).text = times[1]
                findViewById<TextView>(R.id.tv_millisecond).text = times[2]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
