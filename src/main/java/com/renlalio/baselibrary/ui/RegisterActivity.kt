/*
 * Serves both phone registration and password reset, with the mode taken from the "flag_key"
 * extra. One text watcher marks the code button selected once the phone field has 11 characters,
 * and the submit button once all three fields are non-blank. Sending a code disables that button
 * and schedules a CountdownTask on a Timer that onDestroy cancels. Submitting checks the fields
 * and calls AccountApi to register or reset. A ret of 200 saves the phone and password in SpUtil,
 * then logs in, sets result 201 and finishes.
 */
package com.renlalio.baselibrary.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.account.api.AccountApi
import app.account.api.SpUtil
import app.account.api.iLog
import app.account.api.showToast
import com.gyf.immersionbar.ImmersionBar
import com.renlalio.baselibrary.R
import kotlinx.android.synthetic.main.activity_register.*
import java.util.Timer
import java.util.TimerTask
import org.json.JSONObject

class RegisterActivity : AppCompatActivity(R.layout.activity_register) {

    /**
     * A missing extra gives "register". Any other string matches neither when branch, so the title
     * stays unchanged and submit does nothing.
     */
    val flag by lazy { intent?.getStringExtra("flag_key") ?: "register" }

    /**
     * Assigned at the end of onCreate; every call goes through ?., so a null repository silently
     * skips the request.
     */
    private var accountRepository: AccountApi? = null

    companion object {
        /**
         * @param flag 只能取“register”和“password”
         */
        fun createIntent(context: Context, flag: String): Intent {
            return Intent(context, RegisterActivity::class.java).apply {
                // Rejects other modes when the intent is built rather than when the screen opens.
                if (flag == "password" || flag == "register") {
                    putExtra("flag_key", flag)
                } else {
                    throw IllegalArgumentException("flag只能取“register”和“password”")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this)
            .statusBarColor(android.R.color.transparent)
            .init()

        when (flag) {
            "register" -> titleText.text = "注册账号"
            "password" -> titleText.text = "找回密码"
        }

        goBack.setOnClickListener { finish() }

        val textChange = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // Reads all fields rather than s, so one watcher serves all three. For example, 10
                // characters leaves the button unselected.
                verification.isSelected = userNameEdit.text.length == 11

                // Selected only when none of the three fields is blank; the look of the button
                // only, since clicks still arrive.
                sign.isSelected = !(userNameEdit.text.isBlank()
                        || verificationEdit.text.isBlank()
                        || passwordEdit.text.isBlank())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        userNameEdit.addTextChangedListener(textChange)
        verificationEdit.addTextChangedListener(textChange)
        passwordEdit.addTextChangedListener(textChange)

        verification.setOnClickListener {
            val phoneNumber = userNameEdit.text.toString()
            // Unselected means the phone is empty or not 11 characters; the toast tells which.
            if (!verification.isSelected) {
                if (phoneNumber.isEmpty()) {
                    showToast("请先输入手机号，再获取验证码")
                } else {
                    showToast("请输入正确的手机号")
                }
                return@setOnClickListener
            } else {
                // Enabled is false while a countdown runs, from a successful send until
                // CountdownTask reaches zero.
                if (!verification.isEnabled) {
                    showToast("请等满60s后再试")
                    return@setOnClickListener
                }
            }
            sendVerificationCode(phoneNumber, verification)
        }

        sign.setOnClickListener {
            val phoneNumber = userNameEdit.text.toString()
            val verificationCode = verificationEdit.text.toString()
            val password = passwordEdit.text.toString()
            // Validation is repeated here because a click reaches this listener even when the
            // button is unselected.
            if (phoneNumber.length != 11) {
                showToast(this, "手机号格式错误")
                return@setOnClickListener
            }

            if (verificationCode.isBlank()) {
                showToast(this, "验证码不能为空")
                return@setOnClickListener
            }

            if (password.isBlank()) {
                showToast(this, "密码不能为空")
                return@setOnClickListener
            }

            when (flag) {
                "password" -> resetPassword(phoneNumber, password, verificationCode)
                "register" -> register(phoneNumber, password, verificationCode)
            }
        }

        // Clicks only arrive after onCreate returns, so the repository exists by then.
        accountRepository = AccountApi(this)
    }

    private fun login(loginName: String, password: String) {
        // On success, result 201 tells the caller a login happened; on failure the message is
        // logged and shown.
        accountRepository?.loginByMobile(loginName, password, { userInfo ->
            showToast(this, "登录成功")

            setResult(201)
            finish()
        }, { message ->
            iLog(message, "登录")
            showToast(this, message)
        })
    }

    fun register(phoneNumber: String, password: String, verificationCode: String) {
        accountRepository?.registerByMobile(phoneNumber, password, verificationCode, {

            // The success callback receives a JSON string; only ret 200 counts as registered,
            // otherwise its msg is shown.
            val obj = JSONObject(it)
            if (obj.getInt("ret") == 200) {
                showToast(this, "注册成功")
                // Credentials are saved before the automatic login that follows.
                SpUtil.instance.apply {
                    putString("phone_number_k", phoneNumber)
                    putString("password_k", password)
                }
                login(phoneNumber, password)
            }else{
                showToast(this, obj.getString("msg"))
            }
        }) {
            showToast(this, it)
        }
    }

    fun sendVerificationCode(phoneNumber: String, verification: TextView) {
        accountRepository?.sendVerificationCode(phoneNumber, {
            // Only 200 starts the countdown and 700 reports a taken number; any other code shows
            // nothing.
            when (it.ret) {
                200 -> {
                    showToast(this, "发送成功")
                    verification.isEnabled = false

                    // Kept in the field so CountdownTask can cancel itself through the activity at
                    // zero.
                    countdownTask = CountdownTask(this, verification)
                    // First tick after 1 s, then every second, so the button re-enables after
                    // about 60 s.
                    timer.schedule(countdownTask, 1000, 1000)
                }
                700 -> showToast(this, "号码已被注册")
            }
        }) { message ->
            showToast(this, message)
        }
    }

    fun resetPassword(phoneNumber: String, password: String, verificationCode: String) {
        accountRepository?.resetPassword(phoneNumber, password, verificationCode, { data ->

            if (JSONObject(data).getInt("ret") == 200) {
                showToast(this, "修改密码成功")
                SpUtil.instance.apply {
                    putString("phone_number_k", phoneNumber)
                    putString("password_k", password)
                }
                login(phoneNumber, password)
            } else {
                showToast(this, JSONObject(data).getString("msg"))
            }
        }) { message ->
            showToast(this, message)
        }
    }

    /**
     * One Timer for the activity's life; cancelling it in onDestroy also drops any pending
     * countdown.
     */
    private val timer = Timer()
    var countdownTask: TimerTask? = null

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }
}
