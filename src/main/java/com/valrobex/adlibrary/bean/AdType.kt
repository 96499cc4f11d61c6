package com.valrobex.adlibrary.bean

import app.ad.manager.AdOrigin
import kotlin.random.Random

/**
 * One ad slot: its switch, its cooldown in seconds (for the splash: the seconds in the
 * background before it shows again) and the share of shows each provider gets.
 */
class AdType {
    var status = false
    var times = 0
    var gdt = 1
    var toutiao = 1

    /**
     * Picks a provider in proportion to the shares; with no share set both are equally likely.
     */
    fun randomAdOrigin(): AdOrigin {
        // A negative share counts as zero. With gdt=1 and toutiao=3 the total is 4 and nextInt
        // gives 0..3, so gdt wins one draw in four.
        val gdtShare = gdt.coerceAtLeast(0)
        val total = gdtShare + toutiao.coerceAtLeast(0)
        if (total == 0) {
            return AdOrigin.values().random()
        }
        return if (Random.nextInt(total) < gdtShare) AdOrigin.gdt else AdOrigin.toutiao
    }
}
