/*
 * Turns a press-and-hold into photo or capped video recording callbacks. ACTION_DOWN arms
 * LongPressRunnable for 400 ms; if it fires, recording starts and a 30000 ms CountDownTimer
 * reports progress through OnRecordListener, while moves far from the start point switch the
 * pending result to cancel. ACTION_UP then picks photo, cancel or finish from isRecord,
 * cancelRecord, recordMode and recordedTime, which is why each accepted down resets those fields.
 * setIntercept(false) leaves touches to the children instead.
 */
package com.zenmerex.vchat.chat.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import app.util.DebugLogger
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.WowoLog
import kotlin.math.abs

class ChatRecordLayout : FrameLayout {

    /**
     * Set only by LongPressRunnable; tells ACTION_UP whether the press became a recording or a tap
     * for a photo.
     */
    private var isRecord = false

    /**
     * True while the finger is past the cancel distance from the start point; read on ACTION_UP.
     */
    private var cancelRecord = false

    /**
     * Clock time of the last accepted ACTION_DOWN, used to drop a new press that comes within 1000
     * ms.
     */
    private var lastDownTime = 0L

    private var recordListener: OnRecordListener? = null

    /**
     * Pointer id whose start point is kept; -1 until the first ACTION_DOWN, and ACTION_MOVE does
     * nothing while it is -1.
     */
    private var mActivePointerId: Int = -1

    /**
     * Start point of the tracked pointer; ACTION_MOVE never updates it, so distances are measured
     * from where the press or a new pointer began.
     */
    private var lastMotionEventX = 0f
    private var lastMotionEventY = 0f

    /**
     * Elapsed recording time in ms from the timer; 30000 means onRecordFinish was already sent.
     */
    private var recordedTime = 0L

    /**
     * When true, recordings under 500 ms are cancelled as too short.
     */
    private var recordMode = true

    private val longPressRunnable = LongPressRunnable()

    /**
     * When true the layout takes every touch from its children and handles it itself; when false
     * its onTouchEvent turns down every event.
     */
    private var isInterceptTouchEvent: Boolean = true

    /**
     * Counts 30000 ms with an interval of 1000 / 12, which is 83 ms after integer division;
     * elapsed time is the total minus the time left, so 29500 left gives 500.
     */
    private var timer: CountDownTimer = object : CountDownTimer(30000L, 1000 / 12) {
        override fun onFinish() {
            // The finish is reported here at the cap, and setting 30000 makes ACTION_UP skip a
            // second report.
            recordedTime = 30000
            recordListener?.onRecordFinish(30000)
        }

        override fun onTick(millisUntilFinished: Long) {
            recordedTime = 30000 - millisUntilFinished
            recordListener?.onProgress(recordedTime)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (isInterceptTouchEvent) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isInterceptTouchEvent) {
            return false
        }
        val action = event.actionMasked
        val index = event.actionIndex
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // A down within 1000 ms of the last accepted one returns false, so the rest of
                // that gesture does not reach this view.
                if (System.currentTimeMillis() - lastDownTime <= 1000) {
                    return false
                }
                lastDownTime = System.currentTimeMillis()
                isRecord = false
                cancelRecord = false
                recordedTime = 0
                mActivePointerId = event.getPointerId(0)
                lastMotionEventX = event.getX(0)
                lastMotionEventY = event.getY(0)
                // Recording starts only if the finger is still down after 400 ms; ACTION_UP or
                // ACTION_CANCEL removes this callback first.
                postDelayed(longPressRunnable, 400)
            }
            MotionEvent.ACTION_MOVE -> if (mActivePointerId != -1) {
                // Movement within the system touch slop is ignored; past it, a move beyond
                // UIUtils.getPixels(50f) on either axis picks the release-to-cancel prompt,
                // otherwise the swipe-up prompt, and cancelRecord follows that choice, even before
                // recording starts.
                if (abs(lastMotionEventY - event.y) > ViewConfiguration.get(context).scaledTouchSlop || abs(lastMotionEventX - event.x) > ViewConfiguration.get(context).scaledTouchSlop) {
                    var flag = false
                    if (abs(lastMotionEventY - event.y) > UIUtils.getPixels(50f) || abs(lastMotionEventX - event.x) > UIUtils.getPixels(50f)) {
                        flag = true
                        recordListener?.onReleaseCancelPrompt()
                    } else {
                        recordListener?.onUpCancelPrompt()
                    }
                    cancelRecord = flag
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                mActivePointerId = event.getPointerId(index)
                lastMotionEventX = event.getX(index)
                lastMotionEventY = event.getY(index)
            }
            // When the tracked pointer lifts, tracking moves to index 1 if it was index 0, else to
            // index 0, and that pointer's current position becomes the new start point.
            MotionEvent.ACTION_POINTER_UP -> if (mActivePointerId == event.getPointerId(index)) {
                val newPointerIndex = if (index == 0) 1 else 0
                mActivePointerId = event.getPointerId(newPointerIndex)
                lastMotionEventX = event.getX(newPointerIndex)
                lastMotionEventY = event.getY(newPointerIndex)
            }
            MotionEvent.ACTION_UP -> {
                timer.cancel()
                WowoLog.i("recordMode: " + recordMode + "  recordedTime: " + recordedTime)
                removeCallbacks(longPressRunnable)
                if (recordedTime >= 30000) {
                    // Already reported as finished when the 30000 ms cap was reached.
                } else if (isRecord) {
                  // A cancel gesture wins over the length check, and the 500 ms minimum applies
                  // only in record mode: a 300 ms recording is cancelled when recordMode is true
                  // and finished with 300 when it is false.
                  if (cancelRecord) {
                        recordListener?.onRecordCancel()
                    } else if (recordMode && recordedTime < 500) {
                        DebugLogger.show("录制时间太短")
                        recordListener?.onRecordCancel()
                    } else {
                        recordListener?.onRecordFinish(recordedTime)
                    }
                } else {
                    // Released before the 400 ms long press fired, so the press counts as a tap.
                    recordListener?.onTakePhoto()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                timer.cancel()
                removeCallbacks(longPressRunnable)
                // Reported whether or not recording had started.
                recordListener?.onRecordCancel()
            }
        }
        return true

    }

    private inner class LongPressRunnable : Runnable {
        override fun run() {
            isRecord = true
            recordListener?.onUpCancelPrompt()
            recordListener?.onStartRecord()
            // Cancelling first makes the count restart from the full 30000 ms.
            timer.cancel()
            timer.start()
        }
    }

    fun setIntercept(isIntercept: Boolean) {
        this.isInterceptTouchEvent = isIntercept
    }

    fun setOnRecordListener(listener: OnRecordListener) {
        recordListener = listener
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun setRecordMode(record: Boolean) {
        recordMode = record
    }

    interface OnRecordListener {

        /**
         * 开始录制
         */
        fun onStartRecord()

        /**
         * 进度回调
         */
        fun onProgress(progress: Long)

        /**
         * 录制结束
         */
        fun onRecordFinish(time: Long);

        /**
         * 请上滑取消
         */
        fun onUpCancelPrompt();

        /**
         * 松开取消录制
         */
        fun onReleaseCancelPrompt();

        /**
         * 取消录制
         */
        fun onRecordCancel();

        /**
         * 拍照
         */
        fun onTakePhoto();


    }


}
