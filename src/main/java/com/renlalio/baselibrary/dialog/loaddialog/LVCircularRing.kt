/*
 * A loading-indicator view that draws a faint full circle with a 100-degree arc on top and spins
 * the arc by redrawing it at a new start angle. The constructor reads both colours from styled
 * attributes and builds a stroke paint. onMeasure fixes the diameter and inset that onDraw uses,
 * so drawing before measurement uses a diameter of 0. startAnimation cancels any earlier animator,
 * then runs an endless linear 0→1 animator whose updates turn the value into an angle and call
 * invalidate, which triggers onDraw.
 */
package com.renlalio.baselibrary.dialog.loaddialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.renlalio.baselibrary.R

class LVCircularRing @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /** 画笔工具  */
    private lateinit var paint: Paint

    /** 背景颜色  */
    private var backgroundColor = Color.argb(100, 245, 245, 245)

    /** 环形进度条颜色  */
    private var barColor = Color.argb(100, 245, 245, 245)

    /** 本VIEW的尺寸  */
    private var diameter = 0f

    /** 中心圆跟本VIEW的差值  */
    private var ringInset = 0f

    /** 圆弧旋转角度  */
    private var arcStartAngle = 0f

    /**
     * Latest animator built by createAndStartAnimator, null until the first start; cancelAnimation
     * acts only on this instance.
     */
    var valueAnimator: ValueAnimator? = null

    init {

        // 设置颜色
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LVCircularRing)
        // Each colour keeps its default when the attribute is not set in XML.
        backgroundColor = typedArray.getColor(R.styleable.LVCircularRing_bgColor, backgroundColor)
        barColor = typedArray.getColor(R.styleable.LVCircularRing_barColor, barColor)
        // The TypedArray must be recycled after use and must not be read after this call.
        typedArray.recycle()
        initPaint()
    }

    fun initPaint() {
        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4f
    }

    /**
     * Starts animation.
     */
    fun startAnimation() {
        cancelAnimation()
        // One pass from 0 to 1 over 1000 ms maps to a full 360-degree turn each second.
        createAndStartAnimator(0F, 1F, 1000)
    }


    /**
     * Creates and starts a ValueAnimator.
     *
     * @param startValue choose a float value to start the animation with.
     * @param endValue   choose a float value to finish the animation with.
     * @param duration   choose the duration value of the animation.
     * @return ValueAnimator which will be running.
     */
    fun createAndStartAnimator(startValue: Float, endValue: Float, duration: Long): ValueAnimator {
        valueAnimator = ValueAnimator.ofFloat(startValue, endValue).apply {
            setDuration(duration)
            interpolator = LinearInterpolator()
            // INFINITE with RESTART jumps back to 0 after each pass, so the arc keeps turning
            // until cancelAnimation stops it.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        valueAnimator?.let { anim ->
            anim.addUpdateListener {
                updateAngle(this, it)
            }
            anim.addListener(RingAnimatorListener())
            // The animator was created a few lines above and has not started yet, so this check
            // passes and start runs.
            if (!anim.isRunning) {
                anim.start()
            }
        }
        return valueAnimator!!
    }

    private fun updateAngle(lvCircularRing: LVCircularRing, animation: ValueAnimator) {
        // The animated fraction is scaled to degrees; for example, 0.25 gives a start angle of 90.
        val angle = 360 * (animation.animatedValue as Float)
        lvCircularRing.arcStartAngle = angle
        // invalidate schedules onDraw, which draws the arc at the new angle.
        lvCircularRing.invalidate()
    }

    fun cancelAnimation() {
        valueAnimator?.let { anim ->
            this.clearAnimation()
            anim.repeatCount = 1
            anim.cancel()
            anim.end()
        }
    }


    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw background to canvas
        paint.color = backgroundColor
        // 圆心坐标是diameter/2，半径是diameter/2-ringInset
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2 - ringInset, paint)

        // 初始化圆环形绘制区域,参数只不过是左边矩形的左上角和右下角的坐标
        // 可以想象一个正方形 注意坐标系只是左上，y轴从上到下递增，x轴从左到右递增
        paint.color = barColor
        // The arc is drawn in a square inset on every side; for example, diameter 100 and inset 5
        // give the rect (5, 5, 95, 95).
        val arcOval = RectF(ringInset, ringInset, diameter - ringInset, diameter - ringInset)
        // 在上面规定的正方形中 以arcStartAngle为起始度数，画100度的扇形（圆弧），并且为true的话，在绘制圆弧时将圆心包括在内，通常用来绘制扇形
        canvas.drawArc(arcOval, arcStartAngle, 100f, false, paint)

    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The smaller measured side is used, so the ring fits a non-square view; for example,
        // 200×120 gives a diameter of 120.
        diameter = if (measuredWidth > measuredHeight) measuredHeight.toFloat() else measuredWidth.toFloat()

        // 定义中心圆与view的差值
        ringInset = 5F
    }

    private class RingAnimatorListener : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
        }
    }
}
