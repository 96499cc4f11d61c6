/*
 * Runs the sign-in screen, with three ways to log in: phone number and password, QQ, and WeChat.
 * Each way is blocked until the agreement checkbox state in agreed is true. Password login calls
 * AccountApi.loginByMobile directly. QQ login goes through the Tencent SDK: the result comes back
 * through onActivityResult to qqListener, which stores openId and calls thirdPartyLogin; that
 * either registers and then logs in, or logs in directly. WeChat login only sends an auth request,
 * and WxLoginReceiver handles the broadcasts that report its outcome; the receiver is registered
 * in onCreate and unregistered in onDestroy.
 */
package com.gardalix.module.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.main.AppSettings
import app.dialog2.LoadWaitDialog
import app.account.api.AccountApi
import app.account.api.showToast
import com.gardalix.module.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.renlalio.baselibrary.bean.LoginBean
import com.renlalio.baselibrary.ui.StateActivity
import com.renlalio.baselibrary.ui.WebViewActivity
import kotlinx.android.synthetic.main.activity_user_sign.*
import org.json.JSONObject

class UserSignActivity : StateActivity(R.layout.activity_user_sign) {

    /**
     * Checkbox state that sign, QQ and WeChat login all require; change it through setAgreed so
     * the icon stays in step.
     */
    private var agreed: Boolean = false

    var wxLoginReceiver: WxLoginReceiver? = null

    /**
     * One dialog shared by every login path; each path's success and failure callbacks dismiss it.
     */
    val loadingDialog by lazy { LoadWaitDialog(this) }
    private val tencent by lazy { Tencent.createInstance("YOUR_QQ_APP_ID", AppSettings.application) }
    private val wxApi by lazy { WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false) }

    /**
     * Set by qqListener and read later by loginWithToken and registerWithToken, which do nothing
     * while it is null.
     */
    var openId: String? = null
    val userApi by lazy { AccountApi(this) }

    fun onAgreeClick(view: View) {
        setAgreed(!agreed)
    }

    fun onRegisterClick(view: View) {

        //注册
        startActivityForResult(UserRegisterActivity.createIntent(this, "register"), 111)
    }

    fun onSignClick(view: View) {
        if (!agreed) {
            showToast(this, "请勾选下方选框")
            return
        }

        // The text watcher in onCreate sets isSelected only when both fields are non-blank, so
        // here it acts as an enabled flag.
        if (!view.isSelected){
            return
        }
        val username = userNameEdit.text
        // Only the character count is checked, for example a 7-character entry is rejected, and
        // nothing checks that the characters are digits.
        if (username.length != 11){
            showToast(this,"请输入11位的手机号")
            return
        }
        loadingDialog.show()
        loginWithPassword(userNameEdit.text.toString(),userPasswordEdit.text.toString())
    }

    /**
     * Any non-null emission closes the screen and null is ignored; the password and QQ success
     * callbacks below do not call finish themselves.
     */
    fun onLoginChanged(bean: LoginBean?) {
        bean?.let {
            finish()
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onRetrievePasswordClick(view: View) {
        //修改密码
        startActivityForResult(UserRegisterActivity.createIntent(this, "password"), 111)
    }

    fun onQqLoginClick(view: View) {
        if (!agreed) {
            showToast(this, "请勾选下方选框")
            return
        }
        // The dialog is not shown here; onActivityResult shows it when the SDK result arrives and
        // forwards that result to qqListener.
        tencent.login(this, "get_simple_userinfo", qqListener)
    }

    private val qqListener = object : IUiListener {
        override fun onComplete(result: Any?) {
            val response = result as JSONObject
            try {
                val accessToken = response.getString("access_token")
                val expiresIn = response.getString("expires_in")
                openId = response.getString("openid")
                // A missing key makes getString throw, and the catch below only dismisses the
                // dialog.
                tencent.setAccessToken(accessToken, expiresIn)
                tencent.openId = openId
                // "1" is the type sent for this login, and loginWithToken and registerWithToken
                // send the same value.
                thirdPartyLogin(openId ?: return, "1")
            } catch (e: Exception) {
                loadingDialog.dismiss()
            }
        }

        override fun onError(error: UiError?) {
            loadingDialog.dismiss()
        }

        override fun onCancel() {
            loadingDialog.dismiss()
        }
    }

    fun onWeChatLoginClick(view: View) {
        if (!agreed) {
            showToast(this, "请勾选下方选框")
            return
        }
        // Without the WeChat app installed, the user only gets a toast and no request is sent.
        if (!wxApi.isWXAppInstalled) {
            showToast(this, "您的设备未安装微信客户端")
        } else {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            // sendReq returns no login result; the outcome arrives later as one of the broadcasts
            // handled by WxLoginReceiver.
            wxApi.sendReq(req)
        }
    }

    fun onPrivacyClick(view: View) {
        val intent = Intent(this, WebViewActivity::class.java)
        // WebViewActivity picks its page from type_key: 1 here, 0 in onUserAgreementClick.
        intent.putExtra("type_key", 1)
        startActivity(intent)
    }

    fun onUserAgreementClick(view: View) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("type_key", 0)
        startActivity(intent)
    }

    fun registerWxReceiver() {
        // A single receiver instance is reused, because onDestroy unregisters exactly this
        // instance.
        if (wxLoginReceiver == null) {
            wxLoginReceiver =  WxLoginReceiver()
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.gardalix.phototranslationWxLoginBroadcast")
        intentFilter.addAction("com.gardalix.phototranslationWxLoginSucceedBroadcast")
        intentFilter.addAction("com.gardalix.phototranslationWxLoginErrorBroadcast")
        registerReceiver(
            wxLoginReceiver, intentFilter,
        )
    }

    fun setAgreed(value: Boolean) {
        agreed = value
        if (agreed) {
            iv_select.setImageResource(R.drawable.ic_select_y)
        } else {
            iv_select.setImageResource(R.drawable.ic_select_n)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hand the QQ login result over to the Tencent SDK
        if (requestCode == 11101) {
            loadingDialog.show()
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
        }
        // This second branch hands the data to handleResultData instead, and it fires only for
        // this exact request and result code pair.
        if(requestCode == 10100 && resultCode == 11101){
            Tencent.handleResultData(data,qqListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        transparentStatusBar = true
        super.onCreate(savedInstanceState)

        iv_select.setOnClickListener { onAgreeClick(it) }
        signIn.setOnClickListener { onRegisterClick(it) }
        admin_goBack.setOnClickListener { onBackClick(it) }
        retrievePassword.setOnClickListener { onRetrievePasswordClick(it) }
        qq_login.setOnClickListener { onQqLoginClick(it) }
        weiXin_login.setOnClickListener { onWeChatLoginClick(it) }
        yszc.setOnClickListener { onPrivacyClick(it) }
        yhxy.setOnClickListener { onUserAgreementClick(it) }
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // isBlank treats whitespace-only input as empty, so "  " in either field keeps
                // sign unselected.
                sign.isSelected = !userNameEdit.text.isBlank() && !userPasswordEdit.text.isBlank()
            }

        }
        // The same watcher is attached to both fields, so editing either one recomputes the flag
        // from both.
        userNameEdit.addTextChangedListener(textWatcher)
        userPasswordEdit.addTextChangedListener(textWatcher)
        sign.setOnClickListener { onSignClick(it) }
        // The observer is bound to this activity's lifecycle and stops delivering after it is
        // destroyed.
        LoginBean.getLiveData().observe(this,{onLoginChanged(it)})
        registerWxReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        wxLoginReceiver?.let {
            unregisterReceiver(it)
        }
    }

    /**
     * This is an inner class so it can reach loadingDialog and finish. The start action shows the
     * dialog. Success shows a toast, dismisses the dialog and closes the screen. The error action
     * shows a toast and dismisses the dialog but leaves the screen open. Any other action is
     * ignored.
     */
    inner class WxLoginReceiver: BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.gardalix.phototranslationWxLoginBroadcast") {
                loadingDialog.show()
            }
            if (intent.action == "com.gardalix.phototranslationWxLoginSucceedBroadcast") {
                showToast(this@UserSignActivity,"登录成功")
                loadingDialog.dismiss()
                finish()
            }
            if (intent.action == "com.gardalix.phototranslationWxLoginErrorBroadcast") {
                showToast(this@UserSignActivity,"登录失败，可切换其它登录方式")
                loadingDialog.dismiss()
            }
        }

    }

    /**
     * When ret is 200, data "0" leads to registerWithToken and data "1" to loginWithToken, and any
     * other data value does nothing. A non-200 ret or a request failure shows a toast and
     * dismisses the dialog. The follow-up calls read the openId field, not this parameter.
     */
    fun thirdPartyLogin(openId:String,type:String) {
        userApi.checkRegistered(openId,type, {
            if (it.ret == 200){
                if (it.data == "0"){
                    registerWithToken()
                }else if (it.data == "1"){
                    loginWithToken()
                }
            }else{
                showToast(this,"QQ登陆失败")
                loadingDialog.dismiss()
            }
        }, {
            showToast(this,"QQ登陆失败")
            loadingDialog.dismiss()
        })
    }

    /**
     * When openId is null, nothing is sent and no callback runs.
     */
    fun loginWithToken(){
        openId?.let {
            userApi.loginByThird(it,"1",{loginBean->
                showToast(this,"登录成功")
                loadingDialog.dismiss()
            },{
                showToast(this,"登录失败")
                loadingDialog.dismiss()
            })
        }
    }

    /**
     * A ret of 200 chains into loginWithToken, so the dialog stays up until that call's callbacks
     * run; any other ret shows a toast and dismisses the dialog.
     */
    fun registerWithToken(){
        openId?.let {
            userApi.registerByThird(it,"1",{registerBean->
                if (registerBean.ret == 200){
                    loginWithToken()
                }else{
                    showToast(this,"注册失败")
                    loadingDialog.dismiss()
                }
            },{
                showToast(this,"注册失败")
                loadingDialog.dismiss()
            })
        }
    }

    /**
     * The failure callback's argument is a message that goes straight into the toast.
     */
    fun loginWithPassword(phoneNumber:String,password:String){
        userApi.loginByMobile(phoneNumber,password,{
            showToast(this,"登录成功")
            loadingDialog.dismiss()
        },{
            showToast(this,it)
            loadingDialog.dismiss()
        })
    }

}
