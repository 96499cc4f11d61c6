/*
 * Tests the sign-in screen's phone, QQ and WeChat logins and the user centre's logout. Every test
 * starts and ends logged out. A phone login stores the registered user once the agreement box is
 * ticked, and logging out in the user centre clears that user and resets the centre's text. The QQ
 * and WeChat logins each store a third-party user with its own type and openid. WeChat's answer is
 * fed in by calling WXEntryActivity.onResp directly with a made-up code. An empty code is refused
 * by the token service, the refusal is toasted and the entry finishes.
 */
package com.gardalix.module.activity

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.test.AccountKit
import app.test.TransKit
import com.gardalix.module.R
import com.gardalix.phototranslation.wxapi.WXEntryActivity
import com.renlalio.baselibrary.bean.LoginBean
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UserSignActivityTest {

    @Before
    @After
    fun logOut() = AccountKit.logOut()

    /**
     * Builds the sign screen with the agreement box already ticked, as the QQ and WeChat buttons
     * need it.
     */
    private fun agreedSignScreen(): UserSignActivity =
        Robolectric.buildActivity(UserSignActivity::class.java).setup().get().also {
            it.findViewById<View>(R.id.iv_select).performClick()
        }

    @Test
    fun phoneLoginStoresTheUserAndTheUserCentreLogsOut() {
        val mobile = AccountKit.mobile()
        AccountKit.register(mobile, "secret1")
        val sign = Robolectric.buildActivity(UserSignActivity::class.java).setup().get()
        sign.findViewById<EditText>(R.id.userNameEdit).setText(mobile)
        sign.findViewById<EditText>(R.id.userPasswordEdit).setText("secret1")
        sign.findViewById<View>(R.id.sign).performClick()
        // Without the agreement box ticked, the sign button only toasts and sends nothing.
        assertEquals("请勾选下方选框", ShadowToast.getTextOfLatestToast())
        sign.findViewById<View>(R.id.iv_select).performClick()
        sign.findViewById<View>(R.id.sign).performClick()
        TransKit.waitFor("the login") { sign.isFinishing }
        val user = LoginBean.getLiveData().value!!
        assertEquals(mobile, user.mobile)

        val admin = Robolectric.buildActivity(UserAdminActivity::class.java).setup().get()
        val info = admin.findViewById<TextView>(R.id.userInfo)
        // The user centre shows the stored user's id from the login just made.
        assertEquals("用户:${user.id}", info.text.toString())
        admin.findViewById<View>(R.id.logout).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The logout runs on the main looper, so it is idled before the stored user and the
        // centre's views are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(LoginBean.getLiveData().value)
        assertEquals("立即登录", info.text.toString())
        // The logout button hides once no user is stored, and the text asks the user to log in.
        assertEquals(View.GONE, admin.findViewById<View>(R.id.logout).visibility)
    }

    @Test
    fun qqAndWeChatLoginStoreTheThirdPartyUser() {
        val qqSign = agreedSignScreen()
        qqSign.findViewById<View>(R.id.qq_login).performClick()
        qqSign.loadingDialog.show() // as the QQ app's answer comes back through onActivityResult
        TransKit.waitFor("the QQ login") { qqSign.isFinishing }
        // The loading dialog shown above is closed when the QQ login finishes.
        assertFalse(qqSign.loadingDialog.isShowing)
        val qq = LoginBean.getLiveData().value!!
        // type 1 marks a QQ user; the WeChat user below is type 0.
        assertEquals(1, qq.type)
        AccountKit.logOut()

        val wxSign = agreedSignScreen()
        wxSign.findViewById<View>(R.id.weiXin_login).performClick()
        // The test device has no WeChat app, so the button only toasts, and the sign screen stays
        // open waiting for the answer.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast())
        // What the WeChat app hands back after the user agreed: a one-time code.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // The code is made unique with nanoTime, so each run gets its own user from the server,
        // which is why its openid differs from the QQ user's.
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "code" + System.nanoTime() })
        // Both conditions are needed: the sign screen finishes, and the success toast is the
        // latest, not the earlier missing-app one.
        TransKit.waitFor("the WeChat login") { wxSign.isFinishing && ShadowToast.getTextOfLatestToast() == "登录成功" }
        val wx = LoginBean.getLiveData().value!!
        assertEquals(0, wx.type)
        assertNotEquals(qq.openid, wx.openid)
        // The entry activity finishes itself once it has handled the answer.
        assertTrue(entry.isFinishing)
    }

    @Test
    fun aWeChatCodeTheTokenServiceRefusesIsToldAndEndsTheEntry() {
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // An empty code is refused by the token service; the entry still finishes and toasts that
        // authorisation failed.
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "" })
        TransKit.waitFor("the refused token") { entry.isFinishing }
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast())
    }
}
