/*
 * Describes one VIP option; vipType is matched against "VIP104" when choosing a default.
 */
package com.gardalix.module.bean

data class VipItemBean(
    val name: String,
    val tag1: String,
    val tag2: String,
    val price: Float,
    val vipType: String,
    val body: String,
    val subject:String,
)
