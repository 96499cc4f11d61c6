package com.ixravo.fanyi.bean

/**
 * The language pair every page translates with, as codes of PhotoTranslationFragment.countries.
 */
object LanguageCL {
    /**
     * SelectPicPopupWindow changes these when a language is picked.
     */
    var currentFromLanguage = "zh"
    var currentToLanguage = "en"
}
