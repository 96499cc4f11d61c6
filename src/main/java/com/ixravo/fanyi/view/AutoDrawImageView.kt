/*
 * An image view that measures itself to the ratio given by setAspectRatio, using the shared
 * fitAspect so that it fits within the space its parent offers and lines up with the preview at
 * the same ratio.
 */
package com.ixravo.fanyi.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows the captured frame at the same ratio and size as the camera preview it covers.
 */
class AutoDrawImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    private var ratioWidth = 0
    private var ratioHeight = 0

    fun setAspectRatio(width: Int, height: Int) {
        require(width >= 0 && height >= 0) { "Size cannot be negative." }
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Until a ratio is set, both parts are zero and the offered size is kept as it is.
        val size = fitAspect(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec), ratioWidth, ratioHeight)
        setMeasuredDimension(size[0], size[1])
    }
}
