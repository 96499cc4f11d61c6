/*
 * Mutable holder of nullable profile fields; each field stays null until assigned, and privilege
 * is held as a string array.
 */
package com.renlalio.baselibrary.bean

class WechatInfoBean {

    var province: String? = null
    var openid: String? = null
    var headimgurl: String? = null
    var city: String? = null
    var unionid: String? = null
    var country: String? = null
    var sex: String? = null
    var privilege: Array<String>? = null
    var nickname: String? = null
}
