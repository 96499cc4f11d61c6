/*
 * Tests the translation client without the app's screens. A reflective hook feeds raw response
 * bodies straight into a request's delivery step, and each callback appends to one list, so
 * results and error messages can be compared by position. One request gets a success and then
 * several error bodies, and the test checks which message each code becomes. One detection call
 * does reach the server, and the test waits on the main looper for it. The sign test decodes each
 * request's form body and recomputes the MD5 signature.
 */
package app.translate.api

import app.test.TransKit
import app.translate.lang.DetectedLanguage
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigInteger
import java.net.URLDecoder
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class TranslateApiTest {

    /** Hands the request an answer as the service would give it. */
    private fun answer(request: StringRequest, body: String) {
        // deliverResponse is protected in Volley's StringRequest, so reflection with isAccessible
        // is what lets the test call it; this skips the queue and dispatcher, and the listener
        // runs at once on the test thread.
        StringRequest::class.java.getDeclaredMethod("deliverResponse", String::class.java)
            .apply { isAccessible = true }.invoke(request, body)
    }

    @Test
    fun translationErrorCodesBecomeMessages() {
        val got = mutableListOf<String>()
        // Listing both arrays gives the two-pair result as "[a, c][b, d]", sources first and then
        // translations.
        val request = TranslateApi.translate("x", "zh", "en", { src, dst -> got.add("${src.toList()}${dst.toList()}") }, { got.add(it) })
        // The same request object receives all six bodies in turn, so each entry in got lines up
        // with one body by position.
        listOf(
            """{"trans_result":[{"src":"a","dst":"b"},{"src":"c","dst":"d"}]}""",
            """{"error_code":"52001","error_msg":"TIMEOUT"}""",
            """{"error_code":"54005","error_msg":"LONG_QUERY"}""",
            """{"error_code":"58002","error_msg":"SERVICE_CLOSED"}""",
            """{"error_code":"54001","error_msg":"Invalid Sign"}""",
            """{"from":"zh","to":"en"}"""
        ).forEach { answer(request, it) }
        // Code 54001 has no message of its own here, so it falls to the unknown-error text with
        // the code appended.
        assertEquals(listOf("[a, c][b, d]", "请求超时", "请求频繁,3s后再试", "当前服务已关闭", "未知错误，错误码:54001"), got.take(5))
        // The last body carries neither trans_result nor error_code; only the prefix is checked,
        // because the rest of that text isn't fixed by this test.
        assertEquals(true, got[5].startsWith("未知错误，"))
    }

    @Test
    fun detectionErrorCodesBecomeMessages() {
        val got = mutableListOf<String>()
        val request = TranslateApi.detectLanguage("x", { got.add(it.label) }, { got.add(it) })
        listOf(
            """{"error_code":0,"error_msg":"success","data":{"src":"jp"}}""",
            """{"error_code":0,"error_msg":"success","data":{"src":"fra"}}""",
            """{"error_code":"54003","error_msg":"Invalid Access Limit"}""",
            """{"error_code":"52000","error_msg":"?"}"""
        ).forEach { answer(request, it) }
        // "jp" maps to DetectedLanguage.jp, but the success naming "fra" lands on the update-app
        // message, so a code outside the known set counts as an error.
        assertEquals(listOf(DetectedLanguage.jp.label, "请更新App后重试", "访问频率受限", "未知错误，错误码:52000"), got)

        // Digits alone name no language: the service's own refusal.
        val served = mutableListOf<String>()
        TranslateApi.detectLanguage("12345", { served.add(it.label) }, { served.add(it) })
        // This answer comes from another thread, so waitFor pumps the main looper until the
        // listener has run.
        TransKit.waitFor("detection answer") { served.isNotEmpty() }
        assertEquals(listOf("语种检测失败"), served)
    }

    @Test
    fun signIsMd5OfAppIdQuerySaltAndSecret() {
        val noop = Response.Listener<String> {}
        val fail = Response.ErrorListener {}
        // Twenty salts: a digest byte under 0x10 must still give two hex digits.
        repeat(20) {
            // The query holds Chinese, a space and an ampersand, so the form encoding must escape
            // "&"; otherwise the split below would cut q in two.
            for (request in listOf(TranslateApi.TranslateTextRequest(noop, fail, "你好 world&", "zh", "en"),
                TranslateApi.LanguageDetectRequest(noop, fail, "你好 world&"))) {
                val form = String(request.body).split("&").associate {
                    it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
                }
                assertEquals("你好 world&", form["q"])
                val digest = MessageDigest.getInstance("MD5")
                    .digest("YOUR_APP_ID${form["q"]}${form["salt"]}YOUR_SECRET_KEY".toByteArray(Charsets.UTF_8))
                // BigInteger drops leading zero bytes, so %032x pads the hex back to 32 digits to
                // match the request's sign.
                assertEquals(String.format("%032x", BigInteger(1, digest)), form["sign"])
            }
        }
    }
}
