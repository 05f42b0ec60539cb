/*
 * Press-and-hold capture button built from inflated children. A short tap inside the button image
 * asks the CaptureListener for a photo. Holding past 200 ms starts a countdown timer that updates
 * the elapsed-time label and progress view and reports the start of recording to the listener. The
 * touch handler, the timer callbacks and the long-press runnable share the state field, which
 * moves from idle through press and long press to recording and back through resetButton.
 * updateState rejects all input until a preview is active.
 */
package com.zenmerex.vchat.recorder.camera

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IntDef

import com.airbnb.lottie.LottieAnimationView
import com.zenmerex.vchat.recorder.camera.listener.CaptureListener
import com.zenmerex.vchat.widget.RecordProgressView

const val MAX_RECORD_TIME = 30000L
const val MIN_RECORD_TIME = 1000L

class RecordLayout :FrameLayout{
    private lateinit var imageView : View
    private var lottieView : LottieAnimationView?=null
    private lateinit var timeView : TextView
    private lateinit var tvHint : TextView
    private var recordProgressView : RecordProgressView?=null
    /**
     * Elapsed milliseconds, written only by the timer's onTick; recordEnd compares it with
     * min_duration to choose between photo and video.
     */
    private var recorded_time: Long=0//已经录制过的时间
    private var state: Int=STATE_BAN //当前按钮状态
    private var button_state  //按钮可执行的功能状态(拍照,录制,两者)
            : Int = BUTTON_STATE_BOTH
    private var min_duration = MIN_RECORD_TIME //录制最小时间
    private var duration = MAX_RECORD_TIME  //录制最大时间
    private var timer: RecordCountDownTimer?=null //计时器
    var captureLisenter: CaptureListener? = null //按钮功能接口
    private val longPressRunnable = LongPressRunnable()
    private var event_Y = 0f
    private var event_X = 0f
    /**
     * Whether the last DOWN or MOVE landed inside the tracked area; UP uses it to choose between
     * finishing and recordError.
     */
    private var isInRect = false
    /**
     * Set when the countdown expires on its own, so the UP that follows does not end the recording
     * a second time.
     */
    private var endedByTimer = false

    @IntDef(BUTTON_STATE_ONLY_CAPTURE, BUTTON_STATE_ONLY_RECORDER, BUTTON_STATE_BOTH)
    @Retention(
        AnnotationRetention.RUNTIME)
    annotation class Type

    /**
     * Horizontal drift in pixels beyond which a pending press stops counting as a long-press
     * candidate.
     */
    val slop: Int

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children are read by position: 0 is the button image, 1 the time label, 3 the hint, and
        // 2 optionally the progress view.
        imageView = getChildAt(0)
        timeView = getChildAt(1) as TextView
        tvHint = getChildAt(3) as TextView
        if (childCount > 2) {
            val childView = getChildAt(2)
            if (childView is RecordProgressView) {
                recordProgressView = childView
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (state == STATE_BAN) {

            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only a single-finger press from idle starts a gesture; returning false drops the
                // rest of this gesture's events.
                if (event.pointerCount > 1 || state != STATE_IDLE) {

                    return false

                }
                isInRect = isViewUnder(imageView, event.x.toInt(), event.y.toInt())

                if (!isInRect){
                    return false
                }
                endedByTimer = false
                event_Y = event.y
                event_X = event.x
                state = STATE_PRESS //修改当前状态为点击按下
                if (button_state == BUTTON_STATE_ONLY_RECORDER || button_state == BUTTON_STATE_BOTH) { //只录制视频或者两者都有
                    // Holding for 200 ms turns the press into recording; an UP before then still
                    // finds STATE_PRESS and takes a photo.
                    postDelayed(longPressRunnable, 200) //判断为长按
                }

            }
            MotionEvent.ACTION_MOVE -> {
                recordProgressView?.let {
                    // While moving, the touch is checked against the progress view, if one exists,
                    // instead of the button image.
                    isInRect = isViewUnder(it, event.x.toInt(), event.y.toInt())
                }
                // Sliding sideways past slop while still pressed sends state back to idle, so the
                // later UP ends in recordError.
                if (isInRect &&Math.abs(event.x - event_X) > slop && state == STATE_PRESS){
                    state = STATE_IDLE
                    removeCallbacks(longPressRunnable)
                }
                if (state == STATE_RECORDERING){
                    if (isInRect){
                        tvHint.text = "上滑取消"
                    }else {
                        tvHint.text = "松手取消"
                    }
                }

            }
            MotionEvent.ACTION_UP->{
                if (endedByTimer){
                    endedByTimer = false
                    isInRect = false
                }else if (!isInRect){
                    recordError()
                }else{
                    isInRect = false
                    handlerUnpressByState()
                }
            }
        }
        return true
    }


    private inner class RecordCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
                // Example: with duration 30000 and 18000 ms left, recorded_time is 12000 and the
                // label shows 00:12; after 5000 ms it shows 00:05.
                recorded_time = duration - millisUntilFinished
                val time = recorded_time / 1000
                if (time < 10){
                    timeView.text = String.format("00:0%d", time)
                }else if(time<60){
                    timeView.text = String.format("00:%d", time)
                }
                recordProgressView?.setProgress(
                    recorded_time
                )


        }

        override fun onFinish() {
            // recordEnd resets the button first; the flag set afterwards keeps the pending UP from
            // ending the recording again.
            recordEnd()
            endedByTimer = true
        }
    }


    private inner class LongPressRunnable : Runnable {
        override fun run() { //处理长按逻辑
            state = STATE_LONG_PRESS;
            startRecord()

        }
    }
    //录制结束
    fun recordEnd() {
        // A recording shorter than min_duration (1000 ms) is delivered as a photo with the flag
        // true, so 600 ms recorded becomes a picture.
        if (recorded_time < min_duration) {
            captureLisenter?.takePictures(true,context)
        } else {
            captureLisenter?.recordEnd(recorded_time)
        }
        resetButton()
    }

    private fun handlerUnpressByState() {
        // A release in STATE_LONG_PRESS or STATE_IDLE (for example after a sideways slide) falls
        // through to recordError.
        removeCallbacks(longPressRunnable) //移除长按逻辑的Runnable
        //根据当前按钮的状态进行相应的回调
        when (state) {
            STATE_PRESS -> {
                if (button_state == BUTTON_STATE_ONLY_CAPTURE || button_state == BUTTON_STATE_BOTH) {
                    captureLisenter?.takePictures(false,context)
                }
                resetButton()
            }
            STATE_RECORDERING -> {
                // Cancelling first stops onFinish from firing and calling recordEnd a second time.
                timer?.cancel()
                recordEnd()
                state = STATE_IDLE
            }
            else -> recordError()
        }
    }

    private fun recordError() {
        captureLisenter?.recordError()
        resetButton()
    }


    /**
     * Returns to idle and hides the recording widgets; each path that ends a gesture goes through
     * here.
     */
    private fun resetButton() {
        timer?.cancel()
        state = STATE_IDLE
        timeView.visibility = View.GONE
        recordProgressView?.visibility = View.GONE
        tvHint.text = ""

        lottieView?.visibility = View.GONE
        imageView.visibility = View.VISIBLE

    }


    private fun startRecord() {
        // Cancel followed by start restarts the countdown from the full duration, so every
        // recording is timed from this press.
        timer?.cancel()
        timer?.start()
        timeView.visibility = View.VISIBLE
        recordProgressView?.visibility = View.VISIBLE
        lottieView?.visibility = View.VISIBLE
        lottieView?.setFrame(0)

        lottieView?.playAnimation()
        if (state == STATE_LONG_PRESS) {
            captureLisenter?.recordStart(duration,context)
            state = STATE_RECORDERING
        }
    }

    //设置按钮信息
    fun setButtonState(@Type status: Int) {
        button_state = status
    }

    /**
     * A preview unlocks input. Otherwise the button is reset, the timer is stopped and STATE_BAN
     * rejects every touch.
     */
    fun updateState(isPreview: Boolean) {
        if (isPreview) state = STATE_IDLE else {
            resetButton()
            timer?.cancel()
            state = STATE_BAN
        }
    }
    /**
     * Shifts the touch point from this layout's coordinates to screen coordinates and tests it
     * against the view's screen rectangle, with the right and bottom edges excluded; e.g. with the
     * layout at (0,1500), touch (100,40) checks screen point (100,1540).
     */
    private fun isViewUnder(view: View, x: Int, y: Int): Boolean {
        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)

        val containerLocation = IntArray(2)
        this.getLocationOnScreen(containerLocation)

        val realX = containerLocation[0] + x
        val realY = containerLocation[1] + y

        return realX >= viewLocation[0] && realX < viewLocation[0] + view.width &&
                realY >= viewLocation[1] && realY < viewLocation[1] + view.height
    }

    companion object {
        //按钮的相关的常量定义
        const val BUTTON_STATE_ONLY_CAPTURE = 0x101
        const val BUTTON_STATE_ONLY_RECORDER = 0x102
        const val BUTTON_STATE_BOTH = 0x103
        private const val STATE_IDLE = 0x001 //空闲状态
        private const val STATE_PRESS = 0x002 //按下状态
        private const val STATE_LONG_PRESS = 0x003 //长按状态
        private const val STATE_RECORDERING = 0x004 //录制状态
        private const val STATE_BAN = 0x005 //禁止状态
    }



    /**
     * The timer ticks every duration/360 ms, which is 83 ms for 30 s, and the same timer is reused
     * for every recording.
     */
    init {
        /**
         * 初始化资源
         */
        timer = RecordCountDownTimer(duration,duration/360)
        val configuration = ViewConfiguration.get(getContext())
        slop = configuration.scaledDoubleTapSlop
    }
}
