/*
 * Mutable token holder whose string fields default to null and expires_in to 0, plus a constant
 * string key.
 */
package com.renlalio.baselibrary.bean

class WechatTokenBean {

    var access_token: String? = null
    var unionid: String? = null
    var scope: String? = null
    var refresh_token: String? = null
    var openid: String? = null
    var expires_in: Int = 0

    companion object {

        const val WECHAT_TOKEN_KEY = "wechat_token_k"
    }

}
