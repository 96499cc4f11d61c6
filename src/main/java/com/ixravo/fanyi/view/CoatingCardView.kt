package com.ixravo.fanyi.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Lies over the captured frame; the finger smears over the parts to translate. It draws only the
 * smeared part of preBitmap, under a light highlight, and nothing elsewhere, so drawing the view
 * to a bitmap gives the smeared part alone.
 */
class CoatingCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val path = Path()
    /**
     * About 28 dp on any screen density.
     */
    private val strokeWidth = 28f * resources.displayMetrics.density
    private val picturePaint = strokePaint()
    /**
     * 0x40 alpha is about a quarter opacity, so the picture shows through.
     */
    private val highlightPaint = strokePaint().apply { color = Color.argb(0x40, 0xFF, 0xD5, 0x00) }
    private var lastX = 0f
    private var lastY = 0f

    /**
     * The frame to smear over. Setting it clears earlier smears.
     */
    var preBitmap: Bitmap? = null
        set(value) {
            field = value
            // Strokes on the earlier frame no longer apply.
            path.reset()
            updateShader()
            invalidate()
        }

    private fun strokePaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@CoatingCardView.strokeWidth
    }

    /**
     * The frame is stretched over the whole view, as the image view under it shows it.
     */
    private fun updateShader() {
        val bitmap = preBitmap
        // Before layout the size is 0 and no scale can be worked out; onSizeChanged runs this
        // again.
        if (bitmap == null || width == 0 || height == 0) {
            picturePaint.shader = null
            return
        }
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(Matrix().apply {
            // Example: a 1080 x 1440 frame in a 540 x 720 view scales by 0.5 both ways. Unequal
            // ratios stretch it.
            setScale(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        })
        picturePaint.shader = shader
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no frame or no smear nothing is drawn, so a snapshot is fully transparent.
        if (preBitmap == null || path.isEmpty) return
        canvas.drawPath(path, picturePaint)
        // The highlight goes on top of the picture strokes.
        canvas.drawPath(path, highlightPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a frame, touches pass through to the views below.
        if (preBitmap == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                path.moveTo(event.x, event.y)
                // A tap without moving still marks a dot.
                path.lineTo(event.x + 0.1f, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                // Curves to the midpoint with the last point as control, which smooths the line.
                path.quadTo(lastX, lastY, (lastX + event.x) / 2, (lastY + event.y) / 2)
            }
            MotionEvent.ACTION_UP -> path.lineTo(event.x, event.y)
        }
        // Every event, down included, records the point the next move curves from.
        lastX = event.x
        lastY = event.y
        invalidate()
        return true
    }
}
