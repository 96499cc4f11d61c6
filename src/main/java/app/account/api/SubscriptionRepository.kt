/*
 * Fetches subscription info with Volley and keeps the last good answer in SpUtil as a fallback.
 * fetchSubscription queues a SubscriptionRequest, whose parseNetworkResponse turns the body into a
 * SubscriptionInfoBean. On success the bean is written back as JSON under subscription_info_key
 * before success runs. On any error the cached JSON, if present, is parsed and given to success
 * instead of calling fail.
 */
package app.account.api

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.renlalio.baselibrary.bean.SubscriptionInfoBean
import java.io.UnsupportedEncodingException

/**
 * @describe 订阅仓库
 */
class SubscriptionRepository(context: Context) {
    private val appContext = context.applicationContext
    /**
     * One Volley queue per repository, built on the application context so the queue does not keep
     * the caller's Activity.
     */
    private val requestQueue = Volley.newRequestQueue(appContext)

    fun fetchSubscription(success: (SubscriptionInfoBean) -> Unit, fail: (String) -> Unit) {
        val gson = Gson()
        val request = SubscriptionRequest(gson, {
            val json = gson.toJson(it)
            SpUtil.instance.putString("subscription_info_key", json)
            success(it)
        }, {
            val json = SpUtil.instance.getString("subscription_info_key")
            // fail is reached only when nothing has been cached yet, for example a first launch
            // with no network; an empty stored string also counts as nothing.
            if (json.isNullOrEmpty()) {
                fail(it.message.toString())
            } else {
                val bean = gson.fromJson(json, SubscriptionInfoBean::class.java)
                success(bean)
            }
        })
        requestQueue.add(request)
    }


    class SubscriptionRequest(
        //1\创建一个gson解析数据
        private val gson: Gson,
        //2.请求成功的回调对象
        listener: Response.Listener<SubscriptionInfoBean>,
        //3.请求失败的回调对象
        errorListener: Response.ErrorListener
    ) : JsonRequest<SubscriptionInfoBean>(
        Method.GET,
        "https://www.service-api.example/api.php?service=passport.AlipaySubscription&application=104&version=1.0",
        null,
        listener,
        errorListener
    ) {
        override fun parseNetworkResponse(response: NetworkResponse?): Response<SubscriptionInfoBean> {
            return try {
                // Decodes the raw bytes with the charset that HttpHeaderParser reads from the
                // headers. Any decoding, JSON or other failure, including a null response tripping
                // the !!, becomes a ParseError and goes to errorListener.
                val jsonString = java.lang.String(
                    response!!.data,
                    HttpHeaderParser.parseCharset(response.headers)
                ).toString()
                Response.success(
                    //特别注意，泛型中写的是什么，那么这里就应该返回什么
                    gson.fromJson(jsonString, SubscriptionInfoBean::class.java),
                    HttpHeaderParser.parseCacheHeaders(response)
                )
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                return Response.error(ParseError(e))
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                return Response.error(ParseError(e))
            } catch (e: Exception) {
                e.printStackTrace()
                return Response.error(ParseError(e))
            }
        }

    }
}
