/*
 * Builds a bottom-anchored, non-cancelable permission prompt whose layout is chosen at run time.
 * Callers chain configure, then optionally setPowerMessage, then showDialog: configure sets the
 * content view, window size and button listeners, and onCreate adds nothing, so a dialog shown
 * without configure has none of these. Allow asks the hosting BaseActivity for one permission or
 * for all of them depending on the layout, and on the default layout the text carries clickable
 * links to the user agreement and privacy policy pages.
 */
package app.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ad.manager.AdManager
import com.ixravo.fanyi.R
import com.renlalio.baselibrary.ui.BaseActivity
import com.renlalio.baselibrary.ui.WebViewActivity

class PermissionDialog(private val activity: FragmentActivity) : Dialog(activity, R.style.NoBackGroundDialog) {
    /**
     * Used only with the single-permission layout; stays 0 until configure sets it.
     */
    private var requestCode:Int = 0
    init {
        AdManager(activity, "exit_page")
    }
    /**
     * Defaults to dialog_power until configure replaces it; the click and message code branch on
     * it.
     */
    private var layoutId = R.layout.dialog_power

    private fun onCancelClick(v: View){ dismiss() }
    private fun onAllowClick(v: View){
        try {
            // Only a BaseActivity is asked. An exception is printed and the dialog still dismisses.
            if (activity is BaseActivity) {
                // The single-permission layout asks for the permission at requestCode; any other
                // layout asks for all of them.
                if (layoutId == R.layout.dialog_one_power) {
                    activity.requestPermission(requestCode)
                }else {
                    activity.requestAllPermissions()
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        dismiss()
    }
    private fun buildAgreementText() {
        val userAgreement = SpannableString("《用户服务协议》")
        val privacyPolicy = SpannableString("《隐私政策》")

        // 点击《用户服务协议》打开 WebViewActivity
        userAgreement.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, WebViewActivity::class.java)
                // type_key tells WebViewActivity which page to open: 0 here for the user
                // agreement, 1 below for the privacy policy.
                intent.putExtra("type_key", 0)
                context.startActivity(intent)
            }
        }, 0, userAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 点击《隐私政策》打开 WebViewActivity
        privacyPolicy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("type_key", 1)
                context.startActivity(intent)
            }
        }, 0, privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 拼接最终文本
        val finalText = SpannableStringBuilder().apply {
            append("请您在使用前仔细阅读")
            append(userAgreement)
            append("和")
            append(privacyPolicy)
            append("。开始使用代表您已阅读并同意")
        }

        // 设置到 TextView 中
        val textView = findViewById<TextView>(R.id.agreementContent)
        textView.text = finalText
        // Without LinkMovementMethod the ClickableSpans would render but not receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
    private fun bindButtons() {
        // Only the default layout gets the agreement text built; other layouts skip it.
        if (layoutId == R.layout.dialog_power) {
            buildAgreementText()
        }

        findViewById<TextView>(R.id.no_allow_dialog_btn).setOnClickListener { v: View ->
            onCancelClick(v)
        }
        findViewById<TextView>(R.id.allow_dialog_btn).setOnClickListener { v: View ->
            onAllowClick(v)
        }
    }
    fun configure(layoutId: Int, requestCode:Int): PermissionDialog {
        this.layoutId = layoutId
        this.requestCode = requestCode
        // The view is set here rather than in onCreate, so bindButtons can find the buttons before
        // the dialog is shown.
        setContentView(layoutId)
        val params = window?.attributes
        params?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        // Not cancelable, so only the two buttons close it.
        setCancelable(false)
        bindButtons()
        return this
    }
    fun setPowerMessage(message: String, drawableResId: Int): PermissionDialog {
        // Ignored for any other layout, so it must follow configure with dialog_one_power.
        if (layoutId == R.layout.dialog_one_power) {
            findViewById<TextView>(R.id.power_message).text = message
            findViewById<ImageView>(R.id.camera_power_icon).setImageResource(drawableResId)
        }
        return this
    }
    fun showDialog() {
        show()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
