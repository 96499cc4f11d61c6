/*
 * Receives the result of a WeChat authorization request and turns a granted code into an app
 * login. onCreate hands the launching intent to the WeChat SDK, which calls back onResp on this
 * handler. An OK response exchanges the code for token data through AccountApi, registers the
 * returned openid, then logs in with it. The outcome reaches the rest of the app only through
 * broadcasts with fixed action strings, while denied, cancelled and unknown responses simply close
 * the activity.
 */
package com.gardalix.phototranslation.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.account.api.AccountApi
import app.account.api.showToast
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Lazy, so AccountApi is built on first use with this activity as its context, after the
     * activity exists.
     */
    private val api by lazy { AccountApi(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent parses the launching intent and dispatches to onResp or onReq here; the
        // false argument turns off the SDK's app signature check.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        // A null response is ignored.
        resp ?: return
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                finish()
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                finish()
            }
            BaseResp.ErrCode.ERR_OK -> {
                // ERR_OK is treated as an authorization result, so the response is cast to
                // SendAuth.Resp to read the code that fetchWechatToken exchanges for data carrying
                // the openid.
                val code = (resp as SendAuth.Resp).code
                api.fetchWechatToken(code, {
                    showToast(this, "授权成功")
                    val openid = it.openid ?: return@fetchWechatToken
                    startRegisterThirdParty(openid)
                    finish()
                }, {
                    showToast(this, "授权失败")
                    finish()
                })
            }
            else -> {//未知错误，取消登录页面
                finish()
            }
        }
    }

    /**
     * Registers the openid with the account backend before any login attempt; a request failure
     * shows a toast and closes the activity.
     */
    private fun startRegisterThirdParty(openId: String) {
        // The broadcast is sent before ret is checked. ret 200 and 700 both continue to login; any
        // other value reports a failed login.
        api.registerByThird(openId, "0", {
            val intent = Intent()
            intent.action = "com.gardalix.phototranslationWxLoginBroadcast"
            sendBroadcast(intent)
            if (it.ret == 200) {
                startLoginByOpenId(openId)
            } else if (it.ret == 700) {
                startLoginByOpenId(openId)
            } else {
                sendBroadcast(Intent("com.gardalix.phototranslationWxLoginErrorBroadcast"))
            }
        }, {
            showToast(this, "注册失败")
            finish()
        })
    }

    private fun startLoginByOpenId(openId: String) {
        // One Intent is shared by both callbacks; whichever runs sets the success or error action,
        // broadcasts it and closes the activity.
        val intent = Intent()
        api.loginByThird(openId, "0", {
            intent.action = "com.gardalix.phototranslationWxLoginSucceedBroadcast"
            sendBroadcast(intent)
            finish()
        }, {
            intent.action = "com.gardalix.phototranslationWxLoginErrorBroadcast"
            sendBroadcast(intent)
            finish()
        })
    }

    override fun onReq(req: BaseReq?) {
    }
}
