/*
 * Drives the register and password-reset forms as a user would. submit builds the form for a flag
 * and types the mobile, then waits until the send-code button is disabled. It then types the SMS
 * code that AccountKit reads for that mobile and submits, waiting until the screen finishes with
 * result 201. A successful register or reset leaves the user logged in. A reset for an
 * unregistered mobile makes the server refuse, the refusal is toasted, and the screen stays open.
 */
package com.gardalix.module.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.test.AccountKit
import app.test.TransKit
import com.gardalix.module.R
import com.renlalio.baselibrary.bean.LoginBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserRegisterActivityTest {

    @After
    fun logOut() = AccountKit.logOut()

    /** Fills the form as the user does, with the SMS code the server sent, and submits it. */
    private fun submit(flag: String, mobile: String, password: String) {
        // The flag picks the form: "register" or "password" for a reset.
        val intent = UserRegisterActivity.createIntent(RuntimeEnvironment.getApplication(), flag)
        val screen = Robolectric.buildActivity(UserRegisterActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.userNameEdit).setText(mobile)
        val send = screen.findViewById<TextView>(R.id.verification)
        // A second tap within a second of the last one is ignored (ClickUtil).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        send.performClick()
        // The send button turns disabled once the server has sent the code, so waiting on it
        // ensures there is a code to read.
        TransKit.waitFor("the code sent") { !send.isEnabled }
        // AccountKit.smsCode reads the code the server sent to this mobile.
        screen.findViewById<EditText>(R.id.verificationEdit).setText(AccountKit.smsCode(mobile))
        screen.findViewById<EditText>(R.id.passwordEdit).setText(password)
        // Only the register form has the agreement box, so it is ticked just for that flag.
        if (flag == "register") screen.findViewById<View>(R.id.iv_select).performClick()
        screen.findViewById<View>(R.id.sign).performClick()
        TransKit.waitFor("the $flag answer and login") { screen.isFinishing }
        // 201 is the result code this screen sets when it finishes after success.
        assertEquals(201, shadowOf(screen).resultCode)
    }

    @Test
    fun registerThenResetPasswordWithTheLoggedSmsCodes() {
        val mobile = AccountKit.mobile()
        submit("register", mobile, "first1")
        assertEquals(mobile, LoginBean.getLiveData().value!!.mobile)
        AccountKit.logOut()

        // The same mobile gets a new password, and the stored user then carries it, showing that
        // the reset logged the user in.
        submit("password", mobile, "second2")
        val user = LoginBean.getLiveData().value!!
        assertEquals(mobile, user.mobile)
        assertEquals("second2", user.password)
    }

    @Test
    fun aPasswordResetTheServerRefusesIsTold() {
        val intent = UserRegisterActivity.createIntent(RuntimeEnvironment.getApplication(), "password")
        val screen = Robolectric.buildActivity(UserRegisterActivity::class.java, intent).setup().get()
        // A fresh mobile that was never registered, with a code the server never sent.
        screen.findViewById<EditText>(R.id.userNameEdit).setText(AccountKit.mobile())
        screen.findViewById<EditText>(R.id.verificationEdit).setText("123456")
        screen.findViewById<EditText>(R.id.passwordEdit).setText("third3")
        screen.findViewById<View>(R.id.sign).performClick()
        // The refusal comes from the server on another thread, so the test waits for its toast.
        TransKit.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "该手机号未注册" }
        assertFalse(screen.isFinishing)
    }
}
