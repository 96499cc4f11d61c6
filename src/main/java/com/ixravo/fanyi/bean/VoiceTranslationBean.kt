/*
 * Holds an id, a flag and two texts assigned after construction.
 */
package com.ixravo.fanyi.bean

class VoiceTranslationBean(
    val isFromLanguage: Boolean,
    val id: String) {
    var fromText: String? = null
    var toText: String? = null
}
