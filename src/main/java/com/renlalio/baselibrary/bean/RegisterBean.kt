/*
 * Registration response holding a message, numeric return code and string data.
 */
package com.renlalio.baselibrary.bean

class RegisterBean {
    var msg: String? = null
        private set
    var ret = 0
        private set
    var data: String? = null
        private set
}
