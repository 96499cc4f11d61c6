/*
 * Wraps the account calls of a passport service and the WeChat token exchange. Each public method
 * builds its form fields and hands them to post(), which queues a Utf8Request on the one Volley
 * queue. The answer string then goes either straight to success, to parse(), or to
 * onLogin/onWechatToken. Those handlers check the JSON before Gson maps it into a bean. Network
 * and parse failures reach the error callback as a single message string.
 */
package app.account.api

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.renlalio.baselibrary.bean.LoginBean
import com.renlalio.baselibrary.bean.RegisterBean
import com.renlalio.baselibrary.bean.ThirdlyRegisterBean
import com.renlalio.baselibrary.bean.WechatTokenBean
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

/**
 * @describe 账号服务
 * Every call posts a form to passport.<Name> and answers on the main thread. The answer is JSON
 * {ret, msg, data}: ret 200 is success, 700 means the account is already registered.
 */
class AccountApi(context: Context) {
    /**
     * Built on the application context, so the queue never holds on to an Activity passed in as
     * context.
     */
    private val requestQueue = Volley.newRequestQueue(context.applicationContext)
    /**
     * Shared by parse() and by onWechatToken, which turns the parsed bean back into JSON for
     * storage.
     */
    private val gson = Gson()

    /**
     * On ret 200 data holds the user; changeUserInfo stores it as the logged-in user.
     */
    fun loginByMobile(
        mobile: String?,
        password: String,
        callback: (LoginBean) -> Unit,
        error: (String) -> Unit,
        changeUserInfo: Boolean = true
    ) {
        // A null mobile is sent as an empty field, so the form value is always a String.
        post("MobileLogin", mapOf("mobile" to mobile.orEmpty(), "password" to password), {
            onLogin(it, callback, error, changeUserInfo)
        }, error)
    }

    /**
     * type: "0" WeChat, "1" QQ.
     */
    fun loginByThird(openid: String, type: String, callback: (LoginBean) -> Unit, error: (String) -> Unit) {
        post("ThirdLogin", mapOf("openid" to openid, "type" to type), {
            onLogin(it, callback, error, true)
        }, error)
    }

    /**
     * success gets the whole answer; the caller reads its ret and msg.
     */
    fun registerByMobile(mobile: String, password: String, code: String, success: (String) -> Unit, error: (String) -> Unit) {
        // Nothing is parsed or checked here, so an answer with ret 700 (already registered) still
        // reaches success.
        post("MobileRegister", mapOf("mobile" to mobile, "password" to password, "code" to code), success, error)
    }

    fun resetPassword(mobile: String, password: String, code: String, success: (String) -> Unit, error: (String) -> Unit) {
        post("ResetPassword", mapOf("mobile" to mobile, "password" to password, "code" to code), success, error)
    }

    fun sendVerificationCode(mobile: String, success: (RegisterBean) -> Unit, error: (String) -> Unit) {
        // Gson maps the whole {ret, msg, data} answer onto RegisterBean; a non-200 ret still
        // reaches success as long as it parses.
        post("SendCode", mapOf("mobile" to mobile), { json ->
            parse(json, RegisterBean::class.java, error)?.let(success)
        }, error)
    }

    /**
     * data "1" when the openid has an account, "0" when not.
     */
    fun checkRegistered(openid: String, type: String, success: (RegisterBean) -> Unit, error: (String) -> Unit) {
        post("CheckRegistered", mapOf("openid" to openid, "type" to type), { json ->
            parse(json, RegisterBean::class.java, error)?.let(success)
        }, error)
    }

    fun registerByThird(openid: String, type: String, success: (ThirdlyRegisterBean) -> Unit, error: (String) -> Unit) {
        post("ThirdRegister", mapOf("openid" to openid, "type" to type), { json ->
            parse(json, ThirdlyRegisterBean::class.java, error)?.let(success)
        }, error)
    }

    /**
     * Trades the code of a WeChat authorisation for its token and openid, kept under
     * WechatTokenBean.WECHAT_TOKEN_KEY.
     */
    fun fetchWechatToken(code: String, success: (WechatTokenBean) -> Unit, error: (String) -> Unit) {
        val url = WECHAT_TOKEN_URL + "?appid=" + WECHAT_APP_ID + "&secret=" + WECHAT_APP_SECRET +
                "&code=" + code + "&grant_type=authorization_code"
        // params is null, so getParams returns null and the GET carries no form body.
        requestQueue.add(Utf8Request(Request.Method.GET, url, null, { onWechatToken(it, success, error) }, error))
    }

    private fun onWechatToken(json: String, success: (WechatTokenBean) -> Unit, error: (String) -> Unit) {
        // A body that is not a JSON object fails with PARSE_ERROR before any field is read.
        val answer = try {
            JSONObject(json)
        } catch (e: JSONException) {
            error(PARSE_ERROR)
            return
        }
        // The token endpoint answers a failure with errcode and errmsg instead of the token.
        if (answer.has("errcode")) {
            // The server's errmsg is shown; PARSE_ERROR is used only when errmsg is absent.
            error(answer.optString("errmsg", PARSE_ERROR))
            return
        }
        // The token is stored before success runs, so the callback already finds it under
        // WECHAT_TOKEN_KEY.
        parse(json, WechatTokenBean::class.java, error)?.let {
            SpUtil.instance.putString(WechatTokenBean.WECHAT_TOKEN_KEY, gson.toJson(it))
            success(it)
        }
    }

    private fun onLogin(json: String, callback: (LoginBean) -> Unit, error: (String) -> Unit, changeUserInfo: Boolean) {
        val answer = try {
            JSONObject(json)
        } catch (e: JSONException) {
            error(PARSE_ERROR)
            return
        }
        // optJSONObject gives null when data is missing or not an object, and optInt gives 0 when
        // ret is missing; both cases end in error.
        val user = answer.optJSONObject("data")
        if (answer.optInt("ret") != 200 || user == null) {
            // The server's msg is passed on, with PARSE_ERROR only when msg is absent.
            error(answer.optString("msg", PARSE_ERROR))
            return
        }
        if (changeUserInfo) {
            // Stored before the Gson parse, so the stored user changes even if parsing LoginBean
            // then fails and error runs.
            LoginBean.updateUserInfo(user.toString())
        }
        // data is serialised again on its own, so LoginBean is mapped from the user object rather
        // than the whole answer.
        parse(user.toString(), LoginBean::class.java, error)?.let(callback)
    }

    /**
     * Gson gives null for empty input and throws JsonParseException for malformed input. Both
     * cases report PARSE_ERROR once and return null, so callers' ?.let skips success.
     */
    private fun <T> parse(json: String, type: Class<T>, error: (String) -> Unit): T? {
        val value = try {
            gson.fromJson(json, type)
        } catch (e: JsonParseException) {
            null
        }
        if (value == null) {
            error(PARSE_ERROR)
        }
        return value
    }

    private fun post(service: String, params: Map<String, String>, success: (String) -> Unit, error: (String) -> Unit) {
        // format fills the %s of BASE_URL; for example, "SendCode" becomes
        // service=passport.SendCode.
        requestQueue.add(Utf8Request(Request.Method.POST, BASE_URL.format(service), params, success, error))
    }

    /**
     * A string request whose body is read as UTF-8 unless the answer names another charset.
     */
    private class Utf8Request(
        method: Int,
        url: String,
        private val params: Map<String, String>?,
        success: (String) -> Unit,
        error: (String) -> Unit
    ) : StringRequest(method, url, Response.Listener { success(it) }, Response.ErrorListener {
        // When the VolleyError carries no message, NETWORK_ERROR stands in.
        error(it.message ?: NETWORK_ERROR)
    }) {
        // The map is copied into the mutable type that Volley's signature needs.
        override fun getParams(): MutableMap<String, String>? = params?.toMutableMap()

        override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
            // The Content-Type charset wins; without one, UTF-8 is used instead of the ISO-8859-1
            // that Volley's StringRequest falls back to.
            val charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8")
            return Response.success(
                String(response.data, Charset.forName(charset)),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        }
    }

    companion object {
        private const val BASE_URL =
            "https://www.service-api.example/api.php?service=passport.%s&application=104&version=1.0"
        private const val WECHAT_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token"
        private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
        private const val WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET"
        private const val NETWORK_ERROR = "网络连接失败"
        private const val PARSE_ERROR = "数据解析失败"
    }
}
