/*
 * Holds a payment response: code, message, and a nested object carrying one string.
 */
package com.gardalix.module.bean

class AliPayDataBean() {
    var code: Int = 0;
    var msg: String? = null;
    var data: Ali = Ali();

    open class Ali() {
        var str: String? = null;
    }
}
