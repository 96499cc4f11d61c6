/*
 * Holds a response's ret code and message, which default to 0 and empty.
 */
package com.gardalix.module.bean

class TerminateBean {
    var ret: Int = 0;
    var msg: String = "";
}
