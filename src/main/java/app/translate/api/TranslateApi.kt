/*
 * Sends text over HTTP POST to a remote translation service, either to detect its language or to
 * translate it from one language code to another. Both calls go through one shared Volley queue.
 * Each public method builds a request subclass and queues it, then returns it. The subclass's
 * getParams sends the query, an app id, a random salt and an MD5 sign made from the app id, query,
 * salt and key. When the reply comes back, a listener parses the JSON and calls successCall or
 * failCall, which gets a Chinese message chosen from the error code, a parse exception or a
 * network error.
 */
package app.translate.api

import android.text.TextUtils
import app.account.api.iLog
import app.main.AppSettings
import app.translate.lang.DetectedLanguage
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import org.json.JSONObject
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Random

object TranslateApi {

    /**
     * Built on first access from AppSettings.application, then shared by every request this object
     * sends.
     */
    val requestQueue by lazy {
        Volley.newRequestQueue(AppSettings.application)
    }

    /**
     * 语种识别，https://fanyi-api.baidu.com/api/trans/vip/language
     * 请求参数：
     *     q：请求识别的文本；
     *     appid：APP ID；
     *     salt：随机数；
     *     sign：签名，sign=md5(appid+q+salt+密钥)；
     * 返回json中读取error_code，成功时读取data中的src作为识别出的语言。
     */
    fun detectLanguage(query: String,
                       successCall: (DetectedLanguage) -> Unit,
                       failCall: (String) -> Unit): StringRequest {

        // The listeners run only after Volley delivers the reply. The request is returned so the
        // caller can keep it, for example to cancel it.
        val stringRequest = LanguageDetectRequest(
            Response.Listener<String> { response ->
                iLog(response, "语种识别")
                try {
                    val json = JSONObject(response)
                    // getInt throws when error_code is absent, so a reply without it lands in the
                    // catch below, never in the success branch.
                    val error_code = json.getInt("error_code")
                    if(error_code == 0){
                        val data = json.getJSONObject("data")
                        val src = data.getString("src")
                        // Linear search comparing src with DetectedLanguage.code. A code the enum
                        // lacks, such as fra, yields null and takes the failure branch below.
                        val detectedLanguage = DetectedLanguage.values().find {
                            it.code == src
                        }
                        if(detectedLanguage != null){
                            successCall(detectedLanguage)
                        }
                        else{
                            failCall("请更新App后重试")
                        }
                    }else{
                        // Known codes map to fixed messages. Any other non-zero code is reported
                        // with its number, so 12345 gives the unknown-error text ending in 12345.
                        when(error_code){
                            52001 -> failCall("请求超时")
                            52002 -> failCall("系统错误")
                            54003 -> failCall("访问频率受限")
                            54004 -> failCall("账户余额不足")
                            54009 -> failCall("语种检测失败")
                            58000 -> failCall("客户端IP非法")
                            58002 -> failCall("当前服务已关闭")
                            else -> failCall("未知错误，错误码:$error_code")
                        }
                    }
                }
                catch (e:Exception){
                    // Catches JSON parse errors and missing fields. It also catches anything
                    // thrown by successCall itself, which then leads to failCall as well.
                    failCall("未知错误，${e.message}")
                }
            },
            Response.ErrorListener { error ->
                iLog(error.message ?: "", "语种识别")
                // Every Volley error collapses into one network message; the error detail is only
                // logged.
                failCall("网络连接失败")
            },
            query
        )

        // Queuing starts the request. The queue from Volley.newRequestQueue delivers listener
        // calls on the main thread.
        requestQueue.add(stringRequest)

        return stringRequest
    }

    /**
     * Fixes the method to POST and the endpoint. Volley form-encodes the map returned by getParams
     * as the request body.
     */
    class LanguageDetectRequest(listener: Response.Listener<String>,
                                errorListener: Response.ErrorListener,
                                private val query:String)
        : StringRequest(Request.Method.POST,"https://fanyi-api.baidu.com/api/trans/vip/language",
        listener,errorListener)
    {
        /**
         * Volley calls this while building the body, so each call draws a new salt. Salt and sign
         * are made in the same call, so they always match. For example, query hi with salt -7
         * signs the app id, then hi-7, then the key. A negative salt stays in the string with its
         * minus sign.
         */
        override fun getParams(): MutableMap<String, String> {
            val salt = Random().nextInt()
            return HashMap<String,String>().apply {
                put("q", query)
                put("appid", "YOUR_APP_ID")
                put("salt", "$salt")
                put("sign", md5Of("YOUR_APP_ID$query${salt}YOUR_SECRET_KEY"))
            }
        }
    }

    /**
     * 翻译方法，https://fanyi-api.baidu.com/api/trans/vip/translate
     * 请求参数：
     *     q：请求翻译query；
     *     from：翻译源语言；
     *     to：译文语言；
     *     appid：APP ID；
     *     salt：随机数；
     *     sign：签名，sign=md5(appid+q+salt+密钥)；
     * 返回结果trans_result包括：src、dst，src指原文，dst指译文。
     */
    fun translate(query: String, from:String, to:String,
                  successCall: (Array<String>, Array<String>) -> Unit,
                  failCall: (String) -> Unit): StringRequest {

        // Same flow as detectLanguage, but the success value is two parallel arrays instead of one
        // language.
        val stringRequest = TranslateTextRequest(
            Response.Listener<String> { response ->
                iLog(response, "通用翻译api")
                try {
                    val json = JSONObject(response)
                    // With a missing error_code, the code goes on to read trans_result. If that is
                    // also missing, getJSONArray throws and the outer catch reports it.
                    var error_code = 0
                    try {
                        error_code = json.getInt("error_code")
                    }
                    catch (e:Exception){
                        // 成功时没有error_code，按0处理
                    }
                    if(error_code == 0){
                        val oriList = ArrayList<String>()
                        val resultList = ArrayList<String>()
                        // Holds one entry per translated segment, read as src and dst pairs. With
                        // two entries, index 1 of the source array matches index 1 of the result
                        // array.
                        val array = json.getJSONArray("trans_result")
                        (0 until array.length()).forEach {
                            val resultBean = array.getJSONObject(it)
                            val src = resultBean.getString("src")
                            val dst = resultBean.getString("dst")
                            oriList.add(src)
                            resultList.add(dst)
                        }
                        if(oriList.size == resultList.size){
                            successCall(oriList.toTypedArray(), resultList.toTypedArray())
                        }
                        else{
                            failCall("结果异常")
                        }
                    }
                    else{
                        // Same mapping as detectLanguage, except that 54005 is handled only here
                        // and 54009 only there.
                        when(error_code){
                            52001 -> failCall("请求超时")
                            52002 -> failCall("系统错误")
                            54003 -> failCall("访问频率受限")
                            54004 -> failCall("账户余额不足")
                            54005 -> failCall("请求频繁,3s后再试")
                            58000 -> failCall("客户端IP非法")
                            58002 -> failCall("当前服务已关闭")
                            else -> failCall("未知错误，错误码:$error_code")
                        }
                    }
                }
                catch (e:Exception){
                    failCall("未知错误，${e.message}")
                }
            },
            Response.ErrorListener { error ->
                iLog(error.message ?: "", "通用翻译api")
                failCall("网络连接失败")
            },
            query, from, to
        )

        requestQueue.add(stringRequest)

        return stringRequest
    }

    /**
     * Keeps query, from and to so that getParams can read them when Volley builds the body.
     */
    class TranslateTextRequest(listener: Response.Listener<String>,
                               errorListener: Response.ErrorListener,
                               private val query:String,
                               private val from:String,
                               private val to:String)
        : StringRequest(Request.Method.POST,"https://fanyi-api.baidu.com/api/trans/vip/translate",
        listener,errorListener)
    {
        /**
         * Same salt and sign scheme as the detection request. from and to are sent as given and
         * are not part of the sign.
         */
        override fun getParams(): MutableMap<String, String> {
            val salt = Random().nextInt()
            return HashMap<String,String>().apply {
                put("q", query)
                put("from", from)
                put("to", to)
                put("appid", "YOUR_APP_ID")
                put("salt", "$salt")
                put("sign", md5Of("YOUR_APP_ID$query${salt}YOUR_SECRET_KEY"))
            }
        }
    }


    /**
     * Returns the MD5 of the string's default-charset bytes as lowercase hex, 32 characters for 16
     * digest bytes. An empty input or a missing MD5 provider gives an empty result.
     */
    private fun md5Of(s: String):String {
        if (TextUtils.isEmpty(s)) {
            return ""
        }
        //确定计算方法
        return try {
            val md5Obj = MessageDigest.getInstance("MD5")
            val digest = md5Obj.digest(s.toByteArray())
            var sub: String
            digest.fold(""){ acc, it ->
                sub = Integer.toHexString((it.toInt() and 0xFF))
                // A value below 16, such as 10, gives one digit a, padded to 0a so that every byte
                // adds exactly two characters.
                if (sub.length == 1) {
                    sub = "0" + sub
                }
                acc + sub
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }
}
