/*
 * Shows a full-width centred dialog with a single button that leads to the VIP page, or to the
 * login screen with a prompt when no login is held, and closes itself after either choice.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import app.account.api.showToast
import app.main.AppSettings
import com.ixravo.fanyi.R
import com.renlalio.baselibrary.bean.LoginBean

/**
 * 描述：需要开通会员对话框
 */
class UpVipDialog(context: Context) : Dialog(context,R.style.NoBackGroundDialog) {


    /**
     * Called after setContentView in onCreate, since the button lookup needs the inflated layout.
     */
    private fun initViews(){
        findViewById<Button>(R.id.go_to_open_vip).setOnClickListener { v: View ->
            onOpenVipClick(v)
        }
    }

    /**
     * 开通会员，未登录时先跳转并提示登录
     */
    private fun onOpenVipClick(v: View){
        // A null login value counts as logged out: it opens AppSettings.loginActivity and shows a
        // login prompt instead of the VIP page.
        if (LoginBean.getLiveData().value == null){
            context.startActivity(
                Intent(
                    context,
                    AppSettings.loginActivity
                )
            )
            showToast(context, "请先登录")
        }else {
            // Any non-null login value goes straight to AppSettings.vipActivity.
            context.startActivity(
                Intent(
                    context,
                    AppSettings.vipActivity
                )
            )
        }
        // Runs on both paths, so the dialog is gone once the next screen opens.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_up_vip)
        //设置窗口宽度铺满，居中显示
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        initViews()
    }
}
