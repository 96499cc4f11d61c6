package com.valrobex.adlibrary.bean

/**
 * One page's ad config (start_page, exit_page, setting_page); a missing slot shows nothing.
 */
class AdPager {
    /**
     * These field names are the JSON keys, so they must keep their snake_case spelling.
     */
    var spread_screen: AdType? = null
    var banner_screen: AdType? = null
    var insert_screen: AdType? = null
    var native_screen: AdType? = null
}
