package app.test

import app.account.api.AccountApi
import com.renlalio.baselibrary.bean.LoginBean
import org.json.JSONObject
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Users of the stand-in account service, made through the app's own client. */
object AccountKit {
    /** A fresh 11-digit mobile number (the server keeps its users for the whole run). */
    fun mobile(): String = "139" + (10000000..99999999).random()

    /** The latest SMS code the stand-in server logged for this mobile. */
    fun smsCode(mobile: String): String {
        // STUB_DIR must name the server's directory. If it is unset, File gets a null parent and
        // reads server.log from the working directory.
        val log = File(System.getenv("STUB_DIR"), "server.log")
        var code: String? = null
        TransKit.waitFor("the SMS code for $mobile") {
            // lastOrNull takes the newest line, so a resent code wins. The code is the text after
            // the last ": ".
            code = log.readLines().lastOrNull { "SMS code for $mobile: " in it }?.substringAfterLast(": ")
            code != null
        }
        return code!!
    }

    /** Registers mobile/password on the server (not logged in); answers the user's JSON. */
    fun register(mobile: String, password: String): JSONObject {
        val api = AccountApi(RuntimeEnvironment.getApplication())
        var sent = false
        // Only ret 200 counts as sent; any error fails the test at once.
        api.sendVerificationCode(mobile, { sent = it.ret == 200 }, { fail(it) })
        TransKit.waitFor("the code sent") { sent }
        var answer: String? = null
        api.registerByMobile(mobile, password, smsCode(mobile), { answer = it }, { fail(it) })
        TransKit.waitFor("the registration") { answer != null }
        // Returns the user object under data, which logIn stores as the login info.
        return JSONObject(answer!!).getJSONObject("data")
    }

    /** A new registered user, stored as the logged-in one the way the app stores it. */
    fun logIn(): LoginBean {
        LoginBean.updateUserInfo(register(mobile(), "pw123456").toString())
        return LoginBean.getLiveData().value!!
    }

    fun logOut() = LoginBean.updateUserInfo("")
}
