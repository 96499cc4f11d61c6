/*
 * Immutable pair of a nickname and a user id, with data-class equality and copy.
 */
package com.renlalio.baselibrary.bean

data class UserBean(val nickname: String, val userId: String)
