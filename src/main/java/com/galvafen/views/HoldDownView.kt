/*
 * A press-and-hold record button: a press inside the central square starts recording through
 * RecordManager, dragging out of it switches to cancel, and lifting the finger stops, discards or
 * rejects the recording as too short. dispatchTouchEvent updates the shared action, drives
 * RecordManager through handleAction, then redraws and reports the action to actionListener.
 * onDraw reads the same action to pick colors and tips, animating rings while it is HOLD.
 * RecordManager's timer feeds timeText, and its errors reach recordListener.
 */
package com.galvafen.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper

class HoldDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null,
    defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {



    companion object{
        val HAPTIC_FEEDBACK_FLAG = HapticFeedbackConstants.LONG_PRESS
        /**
         * Returns the height of the tight ink bounds that getTextBounds measures for s, or 0 for
         * an empty string without measuring.
         */
        fun textHeight(paint: Paint, s: String): Float {
            val rect = Rect()
            var height = 0
            if (s.length > 0) {
                paint.getTextBounds(s, 0, s.length, rect)
                height = rect.height()
            }
            return height.toFloat()
        }

        /**
         * Same as textHeight but returns the bound width, which is used to center text
         * horizontally in onDraw.
         */
        fun textWidth(paint: Paint, str: String): Float {
            val rect = Rect()
            var width = 0
            if (str.length > 0) {
                paint.getTextBounds(str, 0, str.length, rect)
                width = rect.width()
            }
            return width.toFloat()
        }
    }
    private var viewWidth = 0
    private var viewHeight = 0

    val tipsSize = SizeUtils.dp2px(14f)
    private val tipsText get() = when(action){
        Action.DEFAULT -> "按住说话"
        Action.CANCEL -> "松开取消"
        Action.HOLD -> "松开发送"
    }
    val tipsColor get() = if(action == Action.CANCEL) Color.parseColor("#FC0000") else Color.WHITE

    val tipsY get() = RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_12)

    private val paint: Paint = Paint()

    private val clearColor = Color.parseColor("#00000000")

    private val innerColor get() =  if(action == Action.CANCEL) Color.parseColor("#70C00F0F") else Color.parseColor("#80ECC200")
    private val buttonSize = SizeUtils.dp2px(64f)

    private val outerColor get() = if(action == Action.CANCEL) Color.parseColor("#70C00F0F") else Color.parseColor("#ffffff")

    private val outerPaint: Paint = Paint()

    /**
     * Each frame, a ring's radius grows and its alpha drops by this amount, and a frame is drawn
     * every rippleInterval ms.
     */
    private val alphaStep = 2
    private val rippleInterval = 60
    /**
     * Parallel lists with one entry per ring: index i of radii pairs with index i of alphas, so
     * entries are always added and removed together.
     */
    private val radii = arrayListOf<Int>()
    private val alphas = arrayListOf<Int>()

    private var action: Action = Action.DEFAULT
    private var timeText = ""

    private val maxRadius = buttonSize + SizeUtils.dp2px(20f)

    private val recordManager = RecordManager.instance

    init {
        paint.isAntiAlias = true
        alphas.add(255)
        radii.add(0)
        outerPaint.isAntiAlias = true
        outerPaint.alpha = 255
        outerPaint.color = outerColor
        outerPaint.style = Paint.Style.STROKE
        // Pads single-digit seconds, so 7 becomes "07" and is drawn as "07s"; ticks are ignored
        // while the gesture is in CANCEL.
        recordManager.timeListener = {
            if (action != Action.CANCEL) {
                timeText = (if (it < 10) "0" else "") + it
                postInvalidate()
            }

        }
        recordManager.errorCallback = {
            if(it is RecordManager.Record.AUDIO){
                performHapticFeedback(HAPTIC_FEEDBACK_FLAG,HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }
            recordListener?.invoke(it)
        }
    }

    private val elapsedText get() = "${timeText}s"

    lateinit var spanTextView:SpanUtils
    var cancel = false
    sealed class Action {
        object DEFAULT : Action()
        object HOLD : Action()
        object CANCEL : Action()
    }
    private var pressTimeMillis = 0L
    /**
     * Maps the current action onto RecordManager: HOLD starts, CANCEL discards, and DEFAULT
     * (finger lifted) stops, unless the press lasted under 1000 ms without a cancel, in which case
     * it discards and shows a toast.
     */
    private fun handleAction() {
        if (action == Action.HOLD) {
            recordManager.startRecording()
        } else if (this.action == Action.DEFAULT) {
            // Releasing too soon after pressing discards the recording
            if(System.currentTimeMillis() - pressTimeMillis<1000&&!cancel){
                recordManager.discard()
                ToastWrapper.showToast("说话时间太短")
                return
            }
            recordManager.stopRecording()
        } else if (this.action == Action.CANCEL) {
            recordManager.discard()
        }
    }

    var actionListener:((Action) -> Unit)? = null
    var recordListener:((RecordManager.Record) -> Unit)? = null
    private val maxRatio = 3
    /**
     * Returns pressTimeMillis > 0, so until a first press lands inside the button, ACTION_DOWN is
     * rejected and Android sends no more events of that gesture.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val x = event?.x ?: 0f
        val y = event?.y ?: 0f
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Hit test against the button's square using integer division: with viewWidth 400
                // and buttonSize 128, x must lie strictly between 136 and 264.
                if (x > viewWidth / 2 - buttonSize / 2 && x < viewWidth / 2 + buttonSize / 2
                    && y > viewHeight / 2 - buttonSize / 2 && y < viewHeight / 2 + buttonSize / 2){
                    pressTimeMillis = System.currentTimeMillis()
                    cancel = false
                    parent.requestDisallowInterceptTouchEvent(true)
                    action = Action.HOLD
                    performHapticFeedback(HAPTIC_FEEDBACK_FLAG,HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                    handleAction()
                }}
            MotionEvent.ACTION_MOVE ->
                if (recordManager.recording
                    || action!=Action.DEFAULT) {
                    // Leaving the square enters CANCEL, and the cancel flag makes the vibration
                    // fire only on that transition; moving back inside returns to HOLD.
                    if (x < (viewWidth / 2 - buttonSize / 2)
                        || x > (viewWidth / 2 + buttonSize / 2)
                        || y < (viewHeight / 2 - buttonSize / 2)
                        || y > (viewHeight / 2 + buttonSize / 2)
                    ) {
                        if(!cancel){
                            performHapticFeedback(HAPTIC_FEEDBACK_FLAG,HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                        }
                        cancel = true
                        action = Action.CANCEL
                    } else {
                        cancel = false
                        action = Action.HOLD

                    }

                }
            MotionEvent.ACTION_UP -> if (action != Action.DEFAULT) {
                parent.requestDisallowInterceptTouchEvent(false)
                // From CANCEL this discards first; the DEFAULT pass that follows sees cancel as
                // true, so it skips the short-press check.
                if(action == Action.CANCEL){
                    handleAction()
                }
                action = Action.DEFAULT
                handleAction()
            }
        }
        postInvalidate()
        actionListener?.invoke(action)
        return pressTimeMillis>0
    }

    private val maxStep get() = maxRadius / maxRatio

    private val cancelHintText get() = if(action== Action.HOLD){
        "按住向外拖动取消"
    }else{
        ""
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = clearColor
        canvas.drawRect(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(), paint)
        // Expanding, fading ripple rings while the button is held
        if(action == Action.HOLD){
            val cx = viewWidth.toFloat() / 2
            val cy = viewHeight.toFloat() / 2
            LogUtils.d("sdadsadsadsa ${radii.size}")
            radii.forEachIndexed { index, _ ->
                val alpha = alphas.get(index)
                outerPaint.alpha = alpha
                val distance = radii.get(index)
                canvas.drawCircle(cx, cy, 100f + distance, outerPaint)
                // Alpha is floored at 1, so it never reaches 0 and only the 300 offset stops a
                // ring from growing; each step adds alphaStep to the radius.
                if (alpha > 0 && distance < 300) {
                    alphas.set(index, (alpha - alphaStep).takeIf { it > 0 } ?: 1)
                    radii.set(index, distance + alphaStep)
                }
            }
            // New rings start once the newest grows past maxRadius / 3. Trimming at maxRatio 3
            // drops the oldest as soon as a third exists, so at most two rings remain after each
            // frame.
            if (radii.last() > maxStep) {
                radii.add(0)
                alphas.add(255)
            }
            if (radii.size >= maxRatio) {
                alphas.removeAt(0)
                radii.removeAt(0)
            }
            // The next frame is posted only while holding, so the animation stops by itself once
            // action leaves HOLD.
            postInvalidateDelayed(rippleInterval.toLong())
        }

        paint.color = innerColor
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, buttonSize / 2f, paint)

        paint.color = tipsColor
        paint.strokeWidth = 1f
        paint.textSize = tipsSize.toFloat()
        paint.style = Paint.Style.FILL

        // During HOLD the main line shows elapsed seconds; the baseline is tipsY plus the text
        // height, so the glyph tops sit near tipsY.
        val tipsText = if(action== Action.HOLD) elapsedText else tipsText
        val tipsWidth = textWidth(paint, tipsText)
        val tipsHeight = textHeight(paint, tipsText)
        canvas.drawText(tipsText,viewWidth/2-tipsWidth/2f,tipsY+tipsHeight,paint)


        paint.color = RWrapper.getColor(com.galvafen.base.R.color.white_60)
        paint.strokeWidth = 1f
        paint.textSize = tipsSize.toFloat()
        paint.style = Paint.Style.FILL_AND_STROKE
        val cancelHintWidth = textWidth(paint, cancelHintText)
        val cancelHintHeight = textHeight(paint, cancelHintText)
        // The second line is empty except during HOLD and sits one more text height plus 10 px
        // lower.
        canvas.drawText(cancelHintText,viewWidth/2-cancelHintWidth/2f,tipsY+cancelHintHeight*2+10,paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }
}
