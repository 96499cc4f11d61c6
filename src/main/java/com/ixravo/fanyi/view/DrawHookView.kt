/*
 * A view that draws a tick within its padded area and grows it from start to end while drawHook
 * animates progress from 0 to 1. Each frame rebuilds the three-point path from the current size
 * and draws only the leading fraction of its length. As a result the tick scales with the view,
 * and a finished tick stays fully drawn.
 */
package com.ixravo.fanyi.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View

/**
 * The tick beside the chosen language; drawHook draws it stroke by stroke.
 */
class DrawHookView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.parseColor("#FFF13E3E")
        strokeWidth = 2.5f * resources.displayMetrics.density
    }
    private val hook = Path()
    private val drawn = Path()
    /**
     * Starts at 1, so the tick shows in full before any animation runs.
     */
    private var progress = 1f
    private var animator: ValueAnimator? = null

    /**
     * Starts the tick from nothing and draws it in over 300 ms.
     */
    fun drawHook() {
        // Cancelling the earlier run keeps two animators from writing progress at the same time.
        animator?.cancel()
        progress = 0f
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        if (w <= 0 || h <= 0) return
        hook.reset()
        hook.moveTo(paddingLeft + w * 0.15f, paddingTop + h * 0.5f)
        hook.lineTo(paddingLeft + w * 0.42f, paddingTop + h * 0.75f)
        hook.lineTo(paddingLeft + w * 0.85f, paddingTop + h * 0.25f)
        val measure = PathMeasure(hook, false)
        drawn.reset()
        // At progress 0.5, for example, only the first half of the stroke's length is copied into
        // drawn.
        measure.getSegment(0f, measure.length * progress, drawn, true)
        canvas.drawPath(drawn, paint)
    }

    override fun onDetachedFromWindow() {
        // Stops the updates once the view is no longer in a window.
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
