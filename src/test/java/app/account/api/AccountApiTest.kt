/*
 * Registers a fresh mobile on the account service and checks how refusals reach the caller. Wrong
 * password, unknown third-party id and a reused WeChat code arrive through the error callback with
 * the service's own text, but a duplicate registration comes through success.
 */
package app.account.api

import app.test.AccountKit
import app.test.TransKit
import com.renlalio.baselibrary.bean.LoginBean
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountApiTest {

    /** Waits for the one answer that call gives, through success or error. */
    private fun <T> answer(call: (success: (T) -> Unit, error: (String) -> Unit) -> Unit): Any {
        var result: Any? = null
        // A null success value is recorded as "null" so the wait still ends, and errors are
        // prefixed with "error: " so assertions can tell the two callbacks apart.
        call({ result = it ?: "null" }, { result = "error: $it" })
        TransKit.waitFor("the answer") { result != null }
        return result!!
    }

    @Test
    fun refusalsReachTheCallerAsTheServiceWordsThem() {
        AccountKit.logOut()
        val api = AccountApi(RuntimeEnvironment.getApplication())
        val mobile = AccountKit.mobile()
        AccountKit.register(mobile, "right1")

        assertEquals("error: 手机号或密码错误", answer<LoginBean> { ok, err -> api.loginByMobile(mobile, "wrong1", ok, err) })
        assertNull(LoginBean.getLiveData().value)
        val again = answer<String> { ok, err -> api.registerByMobile(mobile, "other1", "000000", ok, err) }
        // Registering the same mobile again is not an error callback: success gets JSON whose ret
        // is 700.
        assertEquals(700, JSONObject(again as String).getInt("ret"))
        assertEquals("error: 账号不存在", answer<LoginBean> { ok, err -> api.loginByThird("nobody", "1", ok, err) })

        // nanoTime makes the code unique, so the first fetch is its first use and only the second
        // must be refused.
        val code = "once" + System.nanoTime()
        answer<Any> { ok, err -> api.fetchWechatToken(code, ok, err) }
        assertEquals("error: code been used", answer<Any> { ok, err -> api.fetchWechatToken(code, ok, err) })
    }
}
