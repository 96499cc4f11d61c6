/*
 * Runs one screen in two modes, chosen by the "flag_key" extra: registering with a phone number or
 * resetting a password. Each mode loads its own layout in onCreate, and the two share the same
 * view ids. A text watcher keeps the selected state of the code and submit buttons in step with
 * what is typed, and the click handlers read that state back. Sending a code starts a countdown on
 * the shared Timer. A successful register or reset saves the credentials and then logs in through
 * AccountApi.
 */
package com.gardalix.module.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.gardalix.module.R
import com.gyf.immersionbar.ImmersionBar
import com.renlalio.baselibrary.ui.WebViewActivity

import app.common.base.click.ClickUtil
import app.account.api.AccountApi
import app.account.api.SpUtil
import app.account.api.iLog
import app.account.api.showToast
import app.dialog2.LoadWaitDialog

import kotlinx.android.synthetic.main.activity_user_register.*

import org.json.JSONObject

import java.util.Timer
import java.util.TimerTask

class UserRegisterActivity : AppCompatActivity() {
    /**
     * Created at the end of onCreate, after all listeners are bound; every network call goes
     * through the safe-call operator on this field.
     */
    private var presenter: AccountApi? = null
    private var timerTask: TimerTask? = null
    /**
     * One Timer for the activity's lifetime. Each countdown schedules a new TimerTask on it, and
     * onDestroy cancels the Timer so no task outlives the screen.
     */
    private var timer = Timer()
    /**
     * Checked only in register mode before submitting. It starts false, so the user must tap
     * iv_select once.
     */
    private var agreed: Boolean = false
    // Either "register" or "password"
    private val flag: String by lazy { intent?.getStringExtra("flag_key") ?: "register" }
    private val loadingDialog: LoadWaitDialog by lazy { LoadWaitDialog(this) }

    private val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        onFocusChanged(v, hasFocus)
    }

    companion object {
        /**
         * Rejects any flag other than the two values that onCreate and onSubmitClick branch on, by
         * throwing before the intent is returned.
         */
        fun createIntent(context: Context, flag: String): Intent {
            val intent = Intent(context, UserRegisterActivity::class.java)
            if (flag != "register" && flag != "password")
                throw IllegalArgumentException("flag只能取“register”和“password”")

            intent.putExtra("flag_key", flag)
            return intent
        }
    }

    /**
     * A guard order applies: first the fast-click filter, then the selected state, which the text
     * watcher sets only at length 11, then the enabled state, which is false while a countdown
     * runs.
     */
    private fun onSendCodeClick(view: View) {
        if (ClickUtil.isFastClick()) {
            return
        }
        val phone = userNameEdit.text.toString()
        // An unselected button means the length is not 11. An empty field gets a different message
        // from a wrong-length one.
        if (!view.isSelected) {
            if (phone.isEmpty())
                showToast(this, "请先输入手机号，再获取验证码")
            else
                showToast(this, "请输入正确的手机号")
            return
        }

        if (!view.isEnabled) {
            showToast(this, "请等满60s后再试")
            return
        }
        loadingDialog.show()
        val textView = findViewById<TextView>(R.id.verification)
        sendVerificationCode(phone, textView)
    }


    /**
     * Checks run in order (phone length, then code, then password), and the first failure stops
     * with a toast. The agreement box matters only in register mode.
     */
    private fun onSubmitClick(view: View) {
        val phoneNumber = userNameEdit.text.toString()
        val verificationCode = verificationEdit.text.toString()
        val password = passwordEdit.text.toString()


        if (phoneNumber.length != 11) {
            showToast(this, "手机号格式错误")
            return
        }
        if (verificationCode.isBlank()) {
            showToast(this, "验证码不能为空")
            return
        }

        if (password.isBlank()) {
            showToast(this, "密码不能为空")
            return
        }

        if (flag == "password") {
            loadingDialog.show()
            resetPassword(phoneNumber, password, verificationCode)
        } else if (flag == "register") {
            if (!agreed) {
                showToast(this, "请勾选下方选框")
                return
            }
            loadingDialog.show()
            register(phoneNumber, password, verificationCode)


        }

    }

    private fun onAgreeClick(view: View?) {
        setAgreed(!agreed)
    }

    private fun onPrivacyClick(view: View?) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("type_key", 1)
        startActivity(intent)
    }

    private fun onAgreementClick(view: View?) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("type_key", 0)
        startActivity(intent)
    }

    /**
     * Keeps the field and the iv_select icon in agreement. The icon is swapped on every call, even
     * if the value has not changed.
     */
    fun setAgreed(value: Boolean) {
        agreed = value

        if (value) {
            findViewById<ImageView>(R.id.iv_select).setImageResource(R.drawable.ic_select_y)
        } else findViewById<ImageView>(R.id.iv_select).setImageResource(R.drawable.ic_select_n)
    }


    /**
     * Called only in password mode, so the label colouring in onFocusChanged happens only on the
     * reset layout.
     */
    private fun bindFocusListeners() {
        passwordEdit.onFocusChangeListener = focusListener
        userNameEdit.onFocusChangeListener = focusListener
        verificationEdit.onFocusChangeListener = focusListener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (flag == "register") {
            setContentView(R.layout.activity_user_register)
            ImmersionBar.with(this).statusBarColor(android.R.color.transparent).init()
        } else if (flag == "password") {
            setContentView(R.layout.activity_user_updata)

            ImmersionBar.with(this)
                .statusBarColor(android.R.color.transparent)
                .statusBarDarkFont(true)
                .init()
            bindFocusListeners()
        }
        // Everything from here on runs in both modes, so both layouts must contain all the ids
        // looked up below.
        findViewById<ImageView>(R.id.admin_goBack).setOnClickListener { finish() }
        // One watcher is shared by all three fields, so it runs after an edit to any of them.
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s ?: return

                // s is the text of whichever field just changed, and its length of 11 marks the
                // send-code button as selected.
                findViewById<TextView>(R.id.verification).isSelected = s.length == 11


                // The submit button is selected only when none of the three fields is blank.
                findViewById<TextView>(R.id.sign).isSelected =
                    !userNameEdit.text.isBlank()
                            && !verificationEdit.text.isBlank()
                            && !passwordEdit.text.isBlank()


            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }

        userNameEdit.addTextChangedListener(textWatcher)
        verificationEdit.addTextChangedListener(textWatcher)
        passwordEdit.addTextChangedListener(textWatcher)

        findViewById<TextView>(R.id.verification).setOnClickListener {
            onSendCodeClick(it)
        }
        findViewById<TextView>(R.id.sign).setOnClickListener {
            onSubmitClick(it)
        }
        findViewById<ImageView>(R.id.iv_select).setOnClickListener {
            onAgreeClick(it)
        }
        findViewById<TextView>(R.id.yszc).setOnClickListener {
            onPrivacyClick(it)
        }
        findViewById<TextView>(R.id.yhxy).setOnClickListener {
            onAgreementClick(it)
        }

        presenter = AccountApi(this)


    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }


    /**
     * A ret of 200 saves the phone and password to SpUtil and starts a login. Any other ret shows
     * the server's msg. The loading dialog is dismissed on both the success and the error
     * callback.
     */
    private fun register(phoneNumber: String, password: String, verificationCode: String) {
        presenter?.registerByMobile(phoneNumber, password, verificationCode,
            { jsonString ->
                val jsonObject = JSONObject(jsonString)
                if (jsonObject.getInt("ret") == 200) {
                    showToast(this, "注册成功")
                    SpUtil.instance.run {
                        putString("phone_number_k", phoneNumber)
                        putString("password_k", password)
                    }
                    doLogin(phoneNumber, password)
                } else {
                    val message = jsonObject.getString("msg")
                    showToast(this, message)
                }
                loadingDialog.dismiss()
            },
            { error ->
                showToast(this, error)
                loadingDialog.dismiss()
            }
        )


    }


    /**
     * A ret of 200 disables the button and starts the countdown, and a ret of 700 shows a toast.
     * Any other ret only dismisses the dialog.
     */
    private fun sendVerificationCode(phoneNumber: String, textView: TextView) {
        presenter?.sendVerificationCode(phoneNumber,
            { response ->
                when (response.ret) {
                    200 -> {
                        showToast(this, "发送成功")
                        textView.isEnabled = false
                        // Counts down 60 seconds before the code can be requested again
                        timerTask = object : TimerTask() {
                            var i = 60
                            override fun run() {
                                runOnUiThread {
                                    // The count is decremented before it is shown. With a first
                                    // run after 1000 ms and a period of 1000 ms, the button shows
                                    // 59s after one second. On the 60th run i reaches 0, and the
                                    // label and enabled state are restored.
                                    i--
                                    textView.text = "${i}s"
                                    if (i <= 0) {
                                        textView.text = "获取验证码"
                                        textView.isEnabled = true
                                        // This cancels only the current task, leaving the Timer
                                        // usable for the next send.
                                        timerTask?.cancel()
                                    }
                                }
                            }

                        }
                        timerTask?.let { timer.schedule(it, 1000L, 1000L) }
                    }
                    700 -> {
                        showToast(this, "号码已被注册")
                    }
                }
                loadingDialog.dismiss()
            }, {
                showToast(this, it)
                loadingDialog.dismiss()
            })
    }

    private fun doLogin(phoneNumber: String, password: String) {
        // On success the result code 201 is set and the screen closes. On failure the error is
        // logged and shown, and the screen stays open.
        presenter?.loginByMobile(phoneNumber, password, {
            setResult(201)
            finish()
        }, {
            iLog(it, "登录")
            showToast(this, it)
        })

    }


    /**
     * Mirrors register: a ret of 200 stores the credentials and logs in, anything else shows msg,
     * and the dialog is dismissed on either callback.
     */
    private fun resetPassword(phoneNumber: String, password: String, verificationCode: String) {
        presenter?.resetPassword(phoneNumber, password, verificationCode,
            { jsonString ->
                val jsonObject = JSONObject(jsonString)
                if (jsonObject.getInt("ret") == 200) {
                    showToast(this, "修改密码成功")
                    SpUtil.instance.run {
                        putString("phone_number_k", phoneNumber)
                        putString("password_k", password)
                    }
                    doLogin(phoneNumber, password)
                } else {
                    showToast(this, jsonObject.getString("msg"))
                }
                loadingDialog.dismiss()

            },
            { error ->
                showToast(this, error)
                loadingDialog.dismiss()
            }
        )
    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        // Each of the three edits is mapped to its own label. Any other view gives null, so the
        // colour calls below do nothing for it.
        val label: TextView? = when (v.id) {
            R.id.userNameEdit -> findViewById(R.id.phoneText)
            R.id.passwordEdit -> findViewById(R.id.passWordText)
            R.id.verificationEdit -> findViewById(R.id.checkMaText)
            else -> null
        }
        // The focused field's label gets one colour, and it switches back to the other colour when
        // focus leaves.
        if (hasFocus) {
            label?.setTextColor(Color.parseColor("#FFF13E3E"))
        } else {
            label?.setTextColor(Color.parseColor("#FF333333"))
        }

    }


}
