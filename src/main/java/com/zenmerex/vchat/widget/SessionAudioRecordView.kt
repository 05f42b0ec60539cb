/*
 * Drives an IAudioRecorder session from the touch events of a separate button, which the host
 * forwards to dispatchButtonTouchEvent. A press calls the recorder with the path given through
 * setAudioPath and starts a countdown that writes elapsed seconds into the time label. Dragging
 * upward past a threshold switches the overlay into a cancel state. Release then either cancels or
 * stops the recorder. The flags isRecording, cancelRecord and lastRecordTime carry state through
 * one gesture and keep a one-second gap between gestures.
 */
package com.zenmerex.vchat.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.UIUtils

import lib.media.audio.recorder.IAudioRecorder
import app.util.DebugLogger

import java.io.File

class SessionAudioRecordView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val recorder = IAudioRecorder.create()

    private var audioPath: String? = null

    private var cancelRecord = false

    private var lastMotionEventY = 0f

    private var isRecording = false

    /**
     * Wall-clock time of the last release; ACTION_DOWN rejects new presses that come within 1000
     * ms of it.
     */
    private var lastRecordTime = 0L

    /**
     * Whole seconds elapsed, written only by the timer's onTick and reset to 0 on each press; read
     * on release to reject short takes.
     */
    var duration = 0L
        private set

    /**
     * Id of the finger whose Y is tracked for the cancel gesture; it is INVALID_POINTER_ID between
     * gestures, which makes ACTION_MOVE a no-op.
     */
    private var mActivePointerId = MotionEvent.INVALID_POINTER_ID

    var audioRecordListener: AudioRecordListener? = null

    init {
        inflate(context, R.layout.layout_session_audio_record, this);
        recorder.setListener(KakaAudioListener(this))
        // Starts hidden; only ACTION_DOWN makes the overlay visible.
        visibility = View.GONE
    }

    /**
     * Runs for MAX_RECORD_TIME seconds with one tick per second; if the finger is still down when
     * it runs out, onFinish stops the recorder and hides the overlay by itself.
     */
    private val countDownTimer = object : CountDownTimer(MAX_RECORD_TIME * 1000L, 1000L) {
        override fun onFinish() {
            recorder.stop()
            visibility = View.GONE
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Elapsed whole seconds, e.g. 57400 ms left gives 2600 ms elapsed, so 2.
            duration = (MAX_RECORD_TIME * 1000L - millisUntilFinished) / 1000L
            val tvTime = findViewById<TextView>(R.id.tv_time)
            tvTime.text = "$duration\""
        }
    }

    fun dispatchButtonTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        val pointerIndex = event.actionIndex
        when (action) {
            MotionEvent.ACTION_DOWN -> {

                // Ignores the press while a gesture is active or within a second of the last
                // release, and returns false to report it as not handled.
                if (isRecording || System.currentTimeMillis() - lastRecordTime < 1000) {
                    return false
                }

                mActivePointerId = event.getPointerId(0)
                lastMotionEventY = event.getY(0)
                duration = 0L
                cancelRecord = false
                isRecording = true

                findViewById<LinearLayout>(R.id.layout_second).setBackgroundResource(R.drawable.bg_audio_record)
                val hint = findViewById<TextView>(R.id.tv_hint)
                hint.text = "上滑取消录制"

                visibility = View.VISIBLE
                // setAudioPath must have been called before the first press, or the !! throws
                // here.
                recorder.play(audioPath!!)
                countDownTimer.start()
            }
            MotionEvent.ACTION_MOVE -> {
                if (mActivePointerId != MotionEvent.INVALID_POINTER_ID) {
                    // Cancel state compares the upward travel from the press point with
                    // CANCEL_DISTANCE after UIUtils.getPixels; e.g. if that gives 150, pressing at
                    // Y 800 and moving to Y 640 is 160 upward, so cancel. Moving back down
                    // restores the normal state.
                    val isCancelRecord = lastMotionEventY - event.y > UIUtils.getPixels(CANCEL_DISTANCE)
                    if (isCancelRecord) {
                        val hint = findViewById<TextView>(R.id.tv_hint)
                        hint.text = "松开取消"
                        val layoutSecond = findViewById<LinearLayout>(R.id.layout_second)
                        layoutSecond.setBackgroundResource(R.drawable.bg_audio_record_cancel)

                    } else {
                        val hint = findViewById<TextView>(R.id.tv_hint)
                        hint.text = "上滑取消录制"
                        val layoutSecond = findViewById<LinearLayout>(R.id.layout_second)
                        layoutSecond.setBackgroundResource(R.drawable.bg_audio_record)
                    }
                    cancelRecord = isCancelRecord
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A newly landed finger takes over tracking, and its Y becomes the reference that
                // later travel is measured from.
                mActivePointerId = event.getPointerId(pointerIndex)
                lastMotionEventY = event.getY(pointerIndex)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (mActivePointerId == event.getPointerId(pointerIndex)) {
                    // When the tracked finger lifts, the other of the first two pointers takes
                    // over; e.g. lifting index 0 hands tracking to index 1.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    mActivePointerId = event.getPointerId(newPointerIndex)
                    lastMotionEventY = event.getY(newPointerIndex)
                }
            }
            MotionEvent.ACTION_UP -> {
                mActivePointerId = MotionEvent.INVALID_POINTER_ID
                countDownTimer.cancel()
                if (cancelRecord) {
                    recorder.cancel()

                } else {
                    // duration reaches 1 only after a full second has elapsed, so a shorter press
                    // discards the take.
                    if (duration < 1) {
                        DebugLogger.log("录制时间太短")
                        recorder.cancel()
                    } else {
                        recorder.stop()
                    }
                }
                findViewById<LinearLayout>(R.id.bgLayout).setBackgroundColor(UIUtils.getColor(R.color.kaka_color_transparent))
                visibility = View.GONE
                isRecording = false
                // Starts the one-second cooldown that ACTION_DOWN checks.
                lastRecordTime = System.currentTimeMillis()
            }
            else -> {
                // Any other action, such as ACTION_CANCEL, discards the recording and hides the view.
                mActivePointerId = MotionEvent.INVALID_POINTER_ID
                countDownTimer.cancel()
                recorder.cancel()
                visibility = View.GONE
                isRecording = false
                super.onTouchEvent(event)
            }
        }
        return true
    }

    fun setAudioPath(path: String) {
        audioPath = path
    }

    companion object {
        const val CANCEL_DISTANCE = 50F
        const val MAX_RECORD_TIME = 60
    }

    /**
     * Gives empty defaults for every PlayerListener callback, so subclasses must implement only
     * onRecordComplete.
     */
    abstract class AudioRecordListener : IAudioRecorder.PlayerListener {

        override fun onStart(handleFile: File?) {

        }

        abstract fun onRecordComplete(duration: Long, filePath: String)

        override fun onFakeStop(handleFile: File?, fileName: String?, duration: Long) {

        }

        override fun onRealData(handleFile: File?, fileName: String?, buffer: ByteArray?) {

        }

        override fun onRealStop(handleFile: File?, fileName: String?) {

        }

        override fun onError(handleFile: File?, errCode: Int) {

        }

        override fun onCancel(handleFile: File?) {

        }
    }
}
