/*
 * Same message and code shape as RegisterBean, but data is untyped Any.
 */
package com.renlalio.baselibrary.bean

class ThirdlyRegisterBean {
    var msg: String? = null
        private set
    var ret = 0
        private set
    var data: Any? = null
        private set
}
