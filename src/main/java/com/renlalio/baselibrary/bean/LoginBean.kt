/*
 * Holds the logged-in user's profile, parsed by Gson from JSON kept in SpUtil under one key, and
 * shares the current user through a companion LiveData. updateUserInfo stores new JSON and
 * re-parses it, which republishes the bean and recomputes AppSettings.isVip from the vip field.
 * The companion's isVip instead compares vipexpiretime, read as a GMT time, with the current time.
 * Every property has a private setter, so outside code cannot change a parsed bean.
 */
package com.renlalio.baselibrary.bean

import app.main.AppSettings
import app.account.api.SpUtil
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.TimeZone

class LoginBean {
    /**
     * Zero when the JSON lacks it; isVip and canByTryVip treat id 0 as no logged-in user.
     */
    var id:Long = 0
        get() = field
        private set

    var addplat = 0
        get() = field
        private set

    var addtime: String? = null
        get() = field
        private set

    var addip: String? = null
        get() = field
        private set

    var concerned = 0
        get() = field
        private set

    var concern = 0
        get() = field
        private set

    var usertype = 0
        get() = field
        private set

    var star = 0
        get() = field
        private set

    var credit = 0
        get() = field
        private set

    var checkpass: String? = null
        get() = field
        private set

    var partner: String? = null
        get() = field
        private set

    var tv = 0
        get() = field
        private set

    var offlinemsg = 0
        get() = field
        private set

    var gifts: String? = null
        private set
    /**
     * Read by isVip with pattern yyyy-MM-dd HH:mm:ss in GMT. Null, empty or unparsable text
     * becomes 0, which counts as not VIP.
     */
    var vipexpiretime: String? = null
        get() = field
        private set

    var medals: String? = null
        private set
    var isforbid = 0
        get() = field
        private set

    var forbidtime: String? = null
        get() = field
        private set

    var forbidreason: String? = null
        get() = field
        private set

    var tvreceivecall = 0
        get() = field
        private set

    var callprice = 0
        get() = field
        private set

    var cdrcount = 0
        get() = field
        private set

    var cdrtime = 0
        get() = field
        private set

    var videoprice = 0
        get() = field
        private set

    var virginid = 0
        get() = field
        private set

    var partnertime: String? = null
        get() = field
        private set

    var partnerlevel = 0
        get() = field
        private set

    var rich = 0
        private set

    var smallcash = 0
        get() = field
        private set

    var amountmoney:String? = null
        get() = field
        private set

    var channelid: String? = null
        get() = field
        private set

    var report = 0
        get() = field
        private set

    var adduuid: String? = null
        get() = field
        private set

    var lastplat: String? = null
        get() = field
        private set

    var goldcoin = 0
        get() = field
        private set

    var invitation = 0
        get() = field
        private set

    var unique: String? = null
        get() = field
        private set

    var openid: String? = null
        get() = field
        private set

    var noticeid = 0
        get() = field
        private set

    var logincount = 0
        get() = field
        private set

    var lastuuid: String? = null
        get() = field
        private set

    var uuidfirst: String? = null
        get() = field
        private set

    var activedays = 0
        get() = field
        private set

    var chargecount = 0
        get() = field
        private set

    var charm = 0
        get() = field
        private set

    var lasttime: String? = null
        get() = field
        private set

    var lastip: String? = null
        get() = field
        private set

    var nickname: String? = null
        get() = field
        private set

    var mobile: String? = null
        get() = field
        private set

    var password: String? = null
        get() = field
        private set

    /**
     * Above 0 sets AppSettings.isVip on refresh; 0 makes canByTryVip return true.
     */
    var vip = 0
        get() = field
        private set

    var type = 0
        get() = field
        private set

    var view = 0
        get() = field
        private set

    var activetime: String? = null
        get() = field
        private set

    var addver: String? = null
        get() = field
        private set

    var lastver: String? = null
        get() = field
        private set

    var chargeold = 0
        get() = field
        private set

    var now: String? = null
        get() = field
        private set

    companion object {
        /**
         * Assigned once in the companion init from whatever JSON is stored at that moment, and
         * holds null when nothing parses.
         */
        private val liveData: MutableLiveData<LoginBean?>
        private const val LOGIN_INFO = "login_info_key"
        /**
         * The string is written before it is re-read, so the published bean matches the stored
         * value. refreshUserInfo sets liveData.value directly, so call this on the main thread.
         */
        fun updateUserInfo(str: String) {
            SpUtil.instance.putString(LOGIN_INFO, str)
            refreshUserInfo()
        }

        /**
         * 获取用户信息
         *
         * @return userinfo
         */
        private fun refreshUserInfo(): LoginBean? {
            var bean: LoginBean? = null
            try {
                val gson = Gson()
                val json = SpUtil.instance.getString(LOGIN_INFO)
                // Any exception leaves bean null, which publishes no user and clears
                // AppSettings.isVip.
                bean = gson.fromJson(json, LoginBean::class.java)
            } catch (e: Exception) {
            }
            liveData.value = bean
            // This flag uses the vip field, not the expiry date that the companion's isVip checks.
            AppSettings.isVip = bean != null && bean.vip > 0
            return bean
        }

        /**
         * Returns epoch milliseconds, or 0 for null, empty or unparsable input.
         */
        private fun strToLong(dateTime: String?, pattern: String): Long {
            if (dateTime == null || "" == dateTime) {
                return 0
            }
            try {
                //SimpleDateFormat 默认是当前时区，此处使用GMT+00:00时区，也就是格林尼治
                val format = SimpleDateFormat(pattern)
                val timeZone = TimeZone.getTimeZone("GMT+00:00")
                format.timeZone = timeZone
                val date = format.parse(dateTime)
                return date?.time ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

        /**
         * Example: a stored user with id 12 and vipexpiretime an hour after now gives true. Id 0
         * returns false before any parsing.
         */
        val isVip: Boolean
            get() {
                val checkTime: Long =  liveData.value?.id ?: 0L
                if (checkTime == 0L) {
                    return false
                }
                val vipTime: Long = strToLong(liveData.value?.vipexpiretime, "yyyy-MM-dd HH:mm:ss")
                return vipTime > System.currentTimeMillis()
            }

        /**
         * True when no user is loaded, the id is 0 or vip is 0; a loaded user with a nonzero id
         * and vip above 0 gets false.
         */
        fun canByTryVip(): Boolean =
            liveData.value == null || (liveData.value?.id ?: 0L) == 0L || liveData.value?.vip == 0

        /**
         * Returns the shared instance itself, so callers can observe it or set it directly.
         */
        fun getLiveData(): MutableLiveData<LoginBean?> {
            return liveData
        }

        /**
         * Runs on first use of the companion, so SpUtil.instance must be usable by then. The parse
         * repeats refreshUserInfo's, but it only seeds the LiveData and leaves AppSettings.isVip
         * untouched.
         */
        init {
            var bean: LoginBean? = null
            try {
                val gson = Gson()
                val json = SpUtil.instance.getString(LOGIN_INFO)
                bean = gson.fromJson(json, LoginBean::class.java)
            } catch (e: Exception) {

            }
            liveData = MutableLiveData<LoginBean?>(bean)
        }
    }
}
