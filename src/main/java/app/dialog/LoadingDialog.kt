/*
 * Shows a non-cancelable, full-width, centred loading dialog whose image view plays the load_wait
 * drawable through Glide.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixravo.fanyi.R
import android.widget.ImageView

/**
 * 描述：加载框
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.NoBackGroundDialog) {

    /**
     * Needs the content view set first, since it looks up the load_wait image view; Glide keeps
     * the decoded resource in its disk cache.
     */
    private fun loadWaitImage(){
        val mRequestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        Glide.with(context)
            .load(R.drawable.load_wait)
            .apply(mRequestOptions)
            .into(findViewById<ImageView>(R.id.load_wait))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_load_wait)
        // Back presses and outside taps cannot close it, so whoever shows it must call dismiss.
        setCancelable(false)

        //设置窗口宽度铺满，居中显示
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        loadWaitImage()
    }
}
