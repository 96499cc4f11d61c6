/*
 * Shows a wait dialog that the user cannot cancel. onCreate sets the layout, makes the window full
 * width with wrapped height, centres it, and then has Glide load the load_wait drawable into the
 * ImageView.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.renlalio.baselibrary.R

/**
 * @describe 加载等待对话框
 */
class LoadWaitDialog(context: Context) : Dialog(context, R.style.NoBackGroundDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_load_wait)

        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.CENTER
        setCancelable(false)
        loadImage()
    }

    /**
     * Needs the content view from onCreate; if called earlier, the !! on the ImageView lookup
     * throws.
     */
    fun loadImage() {
        // RESOURCE keeps the decoded image in Glide's disk cache for later loads.
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        Glide.with(context).load(R.drawable.load_wait).apply(requestOptions).into(findViewById<ImageView>(R.id.load_wait)!!)
    }
}
