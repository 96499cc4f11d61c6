/*
 * A round Checkable view. setChecked stores the state and redraws only when it changes, and a
 * click calls toggle. onDraw sizes everything from the view's actual size, drawing a grey ring
 * when unchecked and a blue disc with a white tick when checked.
 */
package com.renlalio.baselibrary.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import kotlin.math.min

/**
 * A round check box: grey ring when unchecked, blue disc with a white tick when checked. A tap
 * toggles it.
 */
class SmoothCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    private var checked = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tick = Path()

    init {
        isClickable = true
        setOnClickListener { toggle() }
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            invalidate()
        }
    }

    override fun toggle() {
        setChecked(!checked)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 20 dp, for example 60 px at density 3; resolveSize keeps that unless the
        // parent's spec is exact or smaller.
        val size = (DEFAULT_SIZE_DP * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is a twelfth of the width and is taken off the radius so the ring stays
        // inside the bounds: a 60 px box gives stroke 5 and radius 25.
        val stroke = width / 12f
        val radius = min(width, height) / 2f - stroke
        val cx = width / 2f
        val cy = height / 2f
        paint.strokeWidth = stroke
        if (!checked) {
            paint.style = Paint.Style.STROKE
            paint.color = Color.parseColor("#FFBBBBBB")
            canvas.drawCircle(cx, cy, radius, paint)
            return
        }
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#FF1EB1FF")
        canvas.drawCircle(cx, cy, radius, paint)
        tick.reset()
        // The tick's points are fractions of the radius, so the mark scales with the box.
        tick.moveTo(cx - radius * 0.5f, cy)
        tick.lineTo(cx - radius * 0.1f, cy + radius * 0.4f)
        tick.lineTo(cx + radius * 0.5f, cy - radius * 0.35f)
        // The shared paint was set to FILL for the disc, so it is switched back to STROKE, at the
        // same width, for the tick.
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = Color.WHITE
        canvas.drawPath(tick, paint)
    }

    companion object {
        private const val DEFAULT_SIZE_DP = 20
    }
}
