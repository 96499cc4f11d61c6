/*
 * Subscription product bean whose derived text gives the first-charge duration from delay_time and
 * the recurring price with its period unit.
 */
package com.renlalio.baselibrary.bean

class Data {
    // 产品id
    var period_oshopid = ""
    /**
     * delay_time counts seconds: 3600 gives one hour, and 86400 times one to seven gives that many
     * days. Any other value gives an empty string.
     */
    val firstTime: String

        // 首次收费时长的文字描述
        get() = if (delay_time == 3600L) {
            ("一小时")
        } else if (delay_time == 86400L) {
            ("一天")
        } else if (delay_time == 86400L * 2) {
            ("两天")
        } else if (delay_time == 86400L * 3) {
            ("三天")
        } else if (delay_time == 86400L * 4) {
            ("四天")
        } else if (delay_time == 86400L * 5) {
            ("五天")
        } else if (delay_time == 86400L * 6) {
            ("六天")
        } else if (delay_time == 86400L * 7) {
            ("七天")
        } else {
            ("")
        }
    // 首次收费时间
    var delay_time:Long = 0
    // 首次收费价格
    var first_price = 0f
    // 周期收费价格
    var period = 0f
        get() = field


    // 收费周期(几天收一次)
    var period_aday:Int = 0
        get() = field

    fun getPeriodFormat():String{
        val unit = if (period_aday == 1) {
            ("/天")
        } else if (period_aday == 7) {
            ("/周")
        } else if (period_aday == 30) {
            ("/月")
        } else if (period_aday == 90) {
            ("/季")
        } else if (period_aday == 180) {
            ("/半年")
        } else if (period_aday == 365) {
            ("/年")
        } else {
            ("")
        }

        // For example, period 29.9 with period_aday 30 gives "29.90元/月". An unlisted cycle length
        // adds no unit.
        return String.format("%.2f元%s", period, unit)
    }
}
