/*
 * Shows the agreement prompt with two tappable links and yes and no buttons. The layout is set in
 * init, so setNoListener and setYesListener can find their buttons right after construction.
 * onCreate then builds the message from the app label and two ClickableSpans that open
 * WebViewActivity. Each listener lambda runs with the dialog as receiver, so a caller can call
 * dismiss() inside it.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.renlalio.baselibrary.R
import com.renlalio.baselibrary.ui.WebViewActivity

/**
 * @describe 协议对话框
 */
class AgreementDialog(context: Context) : Dialog(context) {

    fun setNoListener(unit: Dialog.() -> Unit) {
        findViewById<TextView>(R.id.no).setOnClickListener {
            unit(this)
        }
    }

    fun setYesListener(unit: Dialog.() -> Unit) {
        findViewById<TextView>(R.id.yes).setOnClickListener {
            unit(this)
        }
    }

    /**
     * This must run at construction rather than in onCreate, because the listener setters look up
     * their buttons before show(), and the lookup would fail without a content view.
     */
    init {
        setContentView(R.layout.dialog_agreement)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val packageManager = context.packageManager
        val applicationInfo =
            context.applicationInfo
        val appName =
            applicationInfo.loadLabel(packageManager)
        val spUserService = SpannableString("《用户服务协议》")
        val spYinsi = SpannableString("《隐私政策》")
        // The span covers the whole bracketed title. The type_key extra is the only difference
        // between the two links: 0 here and 1 for the privacy link below.
        spUserService.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //应该跳转到指定页面
                context.startActivity(Intent(context, WebViewActivity::class.java).apply { putExtra("type_key", 0) })
            }
        }, 0, spUserService.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spYinsi.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {

                context.startActivity(Intent(context, WebViewActivity::class.java).apply { putExtra("type_key", 1) })
            }
        }, 0, spYinsi.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val sb = SpannableStringBuilder()
        sb.append("尊敬的用户欢迎使用“$appName“\n在您使用前请仔细阅读")
            .append(spUserService)
            .append("和")
            .append(spYinsi)
            .append(",包括将严格遵守您同意的各项条款使用您的信息,以便为您提供更好的服务。\n点击“同意”意味着您以阅读并同意。")
        findViewById<TextView>(R.id.agreementContent).text = sb
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        findViewById<TextView>(R.id.agreementContent).movementMethod = LinkMovementMethod.getInstance()
    }

}
