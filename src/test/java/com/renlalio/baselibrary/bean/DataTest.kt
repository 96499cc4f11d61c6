/*
 * Checks the display texts that Data derives from its delay and period fields.
 */
package com.renlalio.baselibrary.bean

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** The plan texts of the subscription info, read from its JSON as SubscriptionRepository reads it. */
class DataTest {
    /**
     * Builds Data from JSON holding only the three fields these texts read.
     */
    private fun plan(delay: Long = 0, days: Int = 0, period: Float = 0f): Data =
        Gson().fromJson("""{"delay_time":$delay,"period_aday":$days,"period":$period}""", Data::class.java)

    @Test
    fun firstTimeNamesAnHourOrOneToSevenDaysAndNothingElse() {
        assertEquals("一小时", plan(delay = 3600).firstTime)
        val days = listOf("一天", "两天", "三天", "四天", "五天", "六天", "七天")
        assertEquals(days, (1..7).map { plan(delay = 86400L * it).firstTime })
        // Zero, two hours and eight days all give an empty text. Only exactly one hour or a whole
        // one to seven days is named.
        assertEquals(listOf("", "", ""), listOf(0L, 7200L, 86400L * 8).map { plan(delay = it).firstTime })
    }

    @Test
    fun periodFormatGivesThePriceWithTwoDecimalsAndTheCycle() {
        val cycles = mapOf(1 to "/天", 7 to "/周", 30 to "/月", 90 to "/季", 180 to "/半年", 365 to "/年", 31 to "")
        // 19.9 shows as 19.90 for every cycle, and 31 days matches no cycle, so it gets no unit.
        cycles.forEach { (days, unit) -> assertEquals("19.90元$unit", plan(days = days, period = 19.9f).getPeriodFormat()) }
    }
}
