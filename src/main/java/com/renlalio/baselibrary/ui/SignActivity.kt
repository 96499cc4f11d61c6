/*
 * Runs the sign-in screen, which offers phone-and-password login, QQ login and a WeChat
 * authorization request. One TextWatcher on both fields marks the sign button selected only when
 * neither field is blank, and onSignClick acts only in that state. The QQ path is tencent.login,
 * then onActivityResult passing the result to loginListener, then registerThirdParty, then
 * registerWithToken or loginWithToken, with openId as the state they share. The screen closes only
 * when LoginBean's LiveData delivers a non-null bean, never from the login callbacks themselves.
 */
package com.renlalio.baselibrary.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.main.AppSettings
import app.account.api.AccountApi
import app.account.api.iLog
import app.account.api.showToast
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.renlalio.baselibrary.R
import com.renlalio.baselibrary.bean.LoginBean
import kotlinx.android.synthetic.main.activity_sign.*
import org.json.JSONObject

class SignActivity : AppCompatActivity(R.layout.activity_sign) {
    /**
     * Built on first access, with the application object from AppSettings as its context rather
     * than this activity.
     */
    private val tencent: Tencent by lazy {
        Tencent.createInstance(
            "YOUR_QQ_APP_ID",
            AppSettings.application
        )
    }

    /**
     * Created on first use, which is the installed check in onWeChatClick.
     */
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(
            this, "YOUR_WECHAT_APP_ID", false
        )
    }

    private fun onRegisterClick(view: View){
        // Register and password recovery both open RegisterActivity with request code 111 and
        // differ only in the mode string; onActivityResult never branches on 111.
        startActivityForResult(RegisterActivity.createIntent(this, "register"), 111)
    }

    private fun onRetrievePasswordClick(view: View){
        startActivityForResult(RegisterActivity.createIntent(this, "password"), 111)
    }

    private fun onWeChatClick(view: View){
        // Without the WeChat app a toast is shown and no request is sent.
        if (!wxApi.isWXAppInstalled) {
            showToast("您的设备未安装微信客户端")
        } else {
            // The state value is returned with the auth response, so the reply can be matched to
            // this request.
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            wxApi.sendReq(req)
        }
    }

    private fun onQqClick(view: View){
        // The result comes back through onActivityResult, which hands it to loginListener.
        tencent.login(this, "get_simple_userinfo", loginListener)
    }

    private fun onSignClick(view: View){
        // isSelected is kept by the TextWatcher in onCreate, so a tap with either field blank does
        // nothing.
        if (!view.isSelected) {
            return
        }
        // Only the length is checked: 10 or 12 characters are rejected, while any 11 characters
        // pass.
        if (userNameEdit.text.length != 11) {
            showToast("请输入11位的手机号")
            return
        }
        loginWithPassword(userNameEdit.text.toString(), userPasswordEdit.text.toString())
    }

    /**
     * Fed by LoginBean's LiveData. A null bean leaves the screen open, vip 0 opens
     * OpenMemberActivity before this one finishes, and any other vip value just finishes.
     */
    private fun onLoginResult(bean: LoginBean?){
        if (bean != null) {
            if (bean.vip == 0) {
                startActivity(Intent(this, OpenMemberActivity::class.java))
            }
            finish()
        }
    }

    private val userApi: AccountApi by lazy { AccountApi(this) }
    /**
     * Set by the QQ listener and read by registerWithToken and loginWithToken, which return
     * without calling the server while it is null.
     */
    var openId: String? = null

    private fun loginWithPassword(name: String, password: String) {
        // Success only shows a toast, and closing is left to the LiveData observer. Failure logs
        // the message and shows it.
        userApi.loginByMobile(name, password, {
            showToast("登录成功")
        }, {
            iLog(it, "登录")
            showToast(it)
        })
    }

    private val loginListener = object : IUiListener {
        override fun onComplete(o: Any?) {
            val obj = o as JSONObject
            try {
                // A missing key throws JSONException, which the catch reports as a failed login.
                val accessToken = obj.getString("access_token")
                val expires = obj.getString("expires_in")
                openId = obj.getString("openid")
                tencent.setAccessToken(accessToken, expires)
                tencent.openId = openId
                // The elvis return leaves onComplete when openid is null. The "1" here is the same
                // type passed to every third-party call below.
                registerThirdParty(openId ?: return, "1")
            } catch (e: Exception) {
                showToast("QQ登陆失败")
            }
        }

        // Errors and cancellation are ignored, so the user stays on the screen with no message.
        override fun onError(e: UiError) {
        }

        override fun onCancel() {
        }
    }

    private fun registerThirdParty(openid: String, type: String) {
        userApi.checkRegistered(openid, type, {
            // Only ret 200 is acted on. Data "0" leads to registration and "1" to login, while any
            // other data does nothing.
            if (it.ret == 200) {
                if (it.data == "0") {
                    registerWithToken()
                } else if (it.data == "1") {
                    loginWithToken()
                }
            } else {
                showToast("QQ登陆失败")
            }
        }, {
            showToast("QQ登陆失败")
        })
    }

    private fun registerWithToken() {
        userApi.registerByThird(openId ?: return, "1", {
            // A non-200 ret on registration is silent; only the failure callback shows a toast.
            if (it.ret == 200) {
                loginWithToken()
            }
        }, {
            showToast("注册失败")
        })
    }

    private fun loginWithToken() {
        userApi.loginByThird(openId ?: return, "1", {
            showToast("登录成功")
        }, {
            showToast("登录失败")
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the Tencent SDK first, whatever the request code. The extra
        // handleResultData call runs only for the 10100 and 11101 pair.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
        // QQ login result
        if (requestCode == 10100 && resultCode == 11101) {
            Tencent.handleResultData(data, loginListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true)
            .statusBarColor(android.R.color.transparent)
            .init()
        signIn.setOnClickListener(::onRegisterClick)
        retrievePassword.setOnClickListener(::onRetrievePasswordClick)
        weIcon.setOnClickListener(::onWeChatClick)
        qqIcon.setOnClickListener(::onQqClick)
        val listener = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The same watcher is added to both fields, so an edit in either one re-evaluates
                // the button.
                sign.isSelected = !userNameEdit.text.isBlank() && !userPasswordEdit.text.isBlank()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        userNameEdit.addTextChangedListener(listener)
        userPasswordEdit.addTextChangedListener(listener)
        sign.setOnClickListener(::onSignClick)
        // Observed with this activity as owner, so onLoginResult stops receiving values once the
        // activity is destroyed.
        LoginBean.getLiveData().observe(this, ::onLoginResult)
    }
}
