/*
 * Describes one review row; avatar holds a drawable resource id.
 */
package com.gardalix.module.bean

data class SubscriptionMsgBean(
    val id: Int,
    val avatar: Int,
    val name: String,
    val msg: String,
    /**
     * 0:都隐藏
     * 1:隐藏tag_2
     * 2:隐藏tag_1和view
     * 3:不处理
     */
    val tag: Int
)
