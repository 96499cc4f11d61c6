/*
 * Walks a new account through registration, sign-in and the first step of buying membership.
 * RegisterActivity sends an SMS code, registers with it and finishes with result code 201. After a
 * logout, SignActivity logs the same mobile in and opens OpenMemberActivity. There, choosing a
 * plan and Alipay without the app installed falls back to PlayActivity with a web payment URL
 * carrying the user's id and the price. AccountKit supplies the mobile and its code, and @After
 * logs out.
 */
package com.renlalio.baselibrary.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.test.AccountKit
import app.test.TransKit
import com.renlalio.baselibrary.R
import com.renlalio.baselibrary.bean.LoginBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignActivityTest {

    @After
    fun logOut() = AccountKit.logOut()

    @Test
    fun registerThenSignInOpensTheMemberPageWhosePayGoesToThePayPage() {
        val mobile = AccountKit.mobile()
        val intent = RegisterActivity.createIntent(RuntimeEnvironment.getApplication(), "register")
        val register = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        assertEquals("注册账号", register.findViewById<TextView>(R.id.titleText).text.toString())
        register.findViewById<EditText>(R.id.userNameEdit).setText(mobile)
        val send = register.findViewById<TextView>(R.id.verification)
        send.performClick()
        // The send button turns disabled once a code has gone out, which marks the request as
        // done.
        TransKit.waitFor("the code sent") { !send.isEnabled }
        // AccountKit returns the code sent to this mobile.
        register.findViewById<EditText>(R.id.verificationEdit).setText(AccountKit.smsCode(mobile))
        register.findViewById<EditText>(R.id.passwordEdit).setText("lib123")
        register.findViewById<View>(R.id.sign).performClick()
        // Registration and the login after it both finish before the screen closes, hence the wait
        // on isFinishing.
        TransKit.waitFor("the registration and login") { register.isFinishing }
        // 201 is the result code the register screen finishes with here.
        assertEquals(201, shadowOf(register).resultCode)
        // Logging out makes the next step a real sign-in with the new password.
        AccountKit.logOut()

        val sign = Robolectric.buildActivity(SignActivity::class.java).setup().get()
        sign.findViewById<EditText>(R.id.userNameEdit).setText(mobile)
        sign.findViewById<EditText>(R.id.userPasswordEdit).setText("lib123")
        sign.findViewById<View>(R.id.sign).performClick()
        // A successful sign-in starts the member page and closes the sign screen.
        val memberIntent = TransKit.started(OpenMemberActivity::class.java)
        assertTrue(sign.isFinishing)
        val user = LoginBean.getLiveData().value!!
        assertEquals(mobile, user.mobile)

        val member = Robolectric.buildActivity(OpenMemberActivity::class.java, memberIntent).setup().get()
        // vipType2 is chosen, and the URL below is expected to carry a price of 68.0.
        member.findViewById<View>(R.id.vipType2).performClick()
        member.findViewById<View>(R.id.openPlay).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.playMon).performClick()
        // The toast says Alipay is not installed, and payment goes to the in-app web page instead.
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast())
        // The pay page is started for a result, so it is read from Robolectric's
        // started-for-result record.
        val pay = shadowOf(member).nextStartedActivityForResult
        assertEquals(PlayActivity::class.java.name, pay.intent.component!!.className)
        val url = pay.intent.getStringExtra("url_key")!!
        // The trade prefix includes the user's id, and the rest of the trade string is not
        // checked.
        assertTrue(url, url.startsWith("https://www.payment.example/pay/aliv2/wappay/pay.php?trade=VIP12_${user.id}_UM_ALI_"))
        assertTrue(url, url.contains("&price=68.0&"))
    }
}
