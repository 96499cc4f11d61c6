/*
 * Response wrapper pairing a subscription Data with a message and return code.
 */
package com.renlalio.baselibrary.bean

data class SubscriptionInfoBean(
    val data: Data,
    val msg: String,
    val ret: Int
)
