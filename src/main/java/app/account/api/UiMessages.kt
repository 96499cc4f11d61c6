/*
 * Toast helpers that all end in Context.showToast, which shows a short toast; the Fragment and Any
 * variants silently do nothing when no context is available.
 */
package app.account.api

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Fragment.showToast(text: String) {
    // context is null while the fragment is not attached, so the safe call shows nothing then.
    context?.showToast(text)
}

/**
 * 获取AppContext弹出toast时需判空
 */
fun Any.showToast(context: Context?, text: String) {
    if (context == null) return
    context.showToast(text)
}

// 以下日志函数不输出任何内容

fun Any.logText(text: String?, tag: String = javaClass.simpleName) {
}

/**
 * @param tag 默认使用类名作为tag
 */
fun Any.eLog(text: String?, tag: String = javaClass.simpleName) {
}

fun Any.iLog(text: String?, tag: String = javaClass.simpleName) {
}

fun Any.dLog(text: String?, tag: String = javaClass.simpleName) {
}
