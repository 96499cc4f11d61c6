package app.dialog.loading

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renlalio.baselibrary.R
import com.renlalio.baselibrary.dialog.loaddialog.LVCircularRing

//加载进度对话框
class LoadingDialogBuilder(private val context: Context) {

  /** 对话框是否正在显示  */
  private var showing: Boolean = false
  /** 对话框是否可以因点击外部或者返回键取消  */
  private var cancelable = true
  /** 对话框的信息提示语  */
  private var message = "加载中..."
  /** 对话框  */
  private var dialog: Dialog? = null
  /** 圆圈  */
  private var ringView: LVCircularRing? = null

  /**
   * 设置是否可以取消
   *
   * @param cancel 是否可以取消
   * @return 加载进度对话框建造者
   */
  fun setCancelable(cancel: Boolean): LoadingDialogBuilder {
    // Settings apply only to the next show(). A dialog that is already showing keeps its old
    // values.
    this.cancelable = cancel
    return this
  }

  /**
   * 设置要显示的信息
   *
   * @param msg 信息
   * @return 加载进度对话框建造者
   */
  fun setMessage(msg: String): LoadingDialogBuilder {
    this.message = msg
    return this
  }

  /**
   * 显示加载进度对话框
   */
  fun show() {
    // A dialog still showing is closed first, so this builder never loses hold of one.
    dismiss()
    //解析布局
    val loadView = View.inflate(context, R.layout.dialog_loading, null)
    //加载布局
    val layout = loadView.findViewById<LinearLayout>(R.id.dialog_view)
    ringView = loadView.findViewById<LVCircularRing>(R.id.lvcr_loading)

    // loadingText 显示 msg
    val loadText = loadView.findViewById<TextView>(R.id.loading_text)
    loadText.text = message

    // 创建自定义样式dialog
    dialog = Dialog(context, R.style.loadingDialog)
    // One flag controls both the back key and outside taps.
    dialog?.setCancelable(cancelable)
    dialog?.setCanceledOnTouchOutside(cancelable)
    dialog?.setContentView(
            layout, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT,
            LinearLayout.LayoutParams.FILL_PARENT
    ))// 设置布局
    dialog?.show()
    ringView?.startAnimation()
    showing = true
  }

  /** 取消加载进度对话框  */
  fun dismiss() {
    // Does nothing when no dialog is showing, so calling it twice is harmless.
    if (dialog != null && showing) {
      ringView?.cancelAnimation()
      dialog?.dismiss()
      // Clearing the reference lets the next show() start from scratch.
      dialog = null
      showing = false
    }
  }

}
