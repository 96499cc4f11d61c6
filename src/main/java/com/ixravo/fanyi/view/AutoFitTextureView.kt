package com.ixravo.fanyi.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * A TextureView that measures itself to the ratio given by setAspectRatio, fitting inside the
 * space its parent offers.
 */
class AutoFitTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {
    private var ratioWidth = 0
    private var ratioHeight = 0

    fun setAspectRatio(width: Int, height: Int) {
        // 0 for either side means no ratio.
        require(width >= 0 && height >= 0) { "Size cannot be negative." }
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = fitAspect(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec), ratioWidth, ratioHeight)
        setMeasuredDimension(size[0], size[1])
    }
}

/**
 * The largest width and height of the ratio rw:rh within width x height; the given size when no
 * ratio is set.
 */
internal fun fitAspect(width: Int, height: Int, rw: Int, rh: Int): IntArray {
    // 0 means unset; the check also keeps the divisions below from dividing by zero.
    if (rw == 0 || rh == 0) return intArrayOf(width, height)
    // Example: 1080 x 1920 offered at 3:4 gives 1080 < 1920 * 3 / 4 = 1440, so width binds and the
    // result is 1080 x 1440. Integer division rounds down.
    return if (width < height * rw / rh) intArrayOf(width, width * rh / rw)
    else intArrayOf(height * rw / rh, height)
}
