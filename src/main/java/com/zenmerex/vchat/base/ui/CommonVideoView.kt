/*
 * Adds a bottom-end text label to the base video view that counts down the video length as mm:ss,
 * or sends that countdown to callBackTime instead. Both countdown modes share one CountDownTimer,
 * and pause and release cancel it and run its onFinish to clear the label. Playback is released
 * when the host LifecycleOwner stops or the view leaves the window. The last URL and cookie are
 * kept so playVideo() with no arguments can resume or restart.
 */
package com.zenmerex.vchat.base.ui

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.zenmerex.vchat.base.util.BaseDeviceUtils
import com.zenmerex.vchat.base.util.UIUtils

class CommonVideoView : VideoPlayerView, LifecycleObserver {
    private val textView: TextView
    /**
     * Only one countdown runs at a time; each start cancels the previous timer.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Receives the remaining time as "mm:ss" at start and on each tick of
     * startDurationCountDownCallBack.
     */
    var callBackTime: ((time: String) -> Unit)? = null

    /**
     * Updated by the playVideo overrides so the no-argument playVideo can open the same source
     * again; an empty cookie means it opens without headers.
     */
    var videoUrl: String = ""
    var playCookie: String = ""

    /**
     * Registers with the host lifecycle only when the context is a LifecycleOwner, then lays a
     * white 13sp label at bottom-end with 12dp and 15dp margins; the other two constructors repeat
     * these steps.
     */
    constructor(context: Context) : super(context) {
        if (getContext() is LifecycleOwner) {
            (getContext() as LifecycleOwner).lifecycle.addObserver(this)
        }
        textView = TextView(getContext())
        textView.setTextColor(Color.WHITE)
        textView.textSize = 13f
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM or Gravity.END
        params.marginEnd = UIUtils.dipToPx(12f)
        params.bottomMargin = UIUtils.dipToPx(15f)
        addView(textView, params)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (getContext() is LifecycleOwner) {
            (getContext() as LifecycleOwner).lifecycle.addObserver(this)
        }
        textView = TextView(getContext())
        textView.setTextColor(Color.WHITE)
        textView.textSize = 13f
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM or Gravity.END
        params.marginEnd = UIUtils.dipToPx(12f)
        params.bottomMargin = UIUtils.dipToPx(15f)
        addView(textView, params)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (getContext() is LifecycleOwner) {
            (getContext() as LifecycleOwner).lifecycle.addObserver(this)
        }
        textView = TextView(getContext())
        textView.setTextColor(Color.WHITE)
        textView.textSize = 13f
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM or Gravity.END
        params.marginEnd = UIUtils.dipToPx(12f)
        params.bottomMargin = UIUtils.dipToPx(15f)
        addView(textView, params)
    }


    /**
     * Any stop of the host releases the player, so the next playVideo() starts from the beginning,
     * because a released player reports position 0.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onActivityStop() {
        releaseVideo()
    }

    /**
     * Releases before the superclass detaches, so the timer and player are stopped first.
     */
    override fun onDetachedFromWindow() {
        releaseVideo()
        super.onDetachedFromWindow()
    }

    fun showProgress(text: String) {
        textView.text = text
    }

    fun hideProgress() {
        textView.text = ""
    }

    //格式化视频时间
    private fun getCountDownFormat(time: Long): String {
        // Splits milliseconds into whole minutes and leftover seconds and pads each to two digits:
        // 125000 gives 2 and 5, so "02:05"; minutes above 99 simply grow, so 6000000 gives
        // "100:00".
        val min: Long
        val sec: Long
        min = time / 60000
        sec = (time - 60000 * min) / 1000
        return ((if (min.toString().length == 1) "0$min" else min.toString())
                + ":" + (if (sec.toString().length == 1) "0$sec" else sec.toString()))
    }

    /**
     * Shows the remaining time only for about the first three seconds, then clears the label;
     * videos under 5000 ms, or no player (duration 0), get no label.
     */
    fun startDurationCountDown() {
        val duration = this.duration
        if (duration < 5000)
            return
        if (null != countDownTimer)
            countDownTimer!!.cancel()
        showProgress(getCountDownFormat(duration))
        countDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onFinish() {
                hideProgress()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Elapsed time is duration minus remaining, and past 3000 ms the timer stops
                // itself: a 10000 ms video shows 00:10, 00:09 and so on, and the label clears once
                // under 7000 ms remain.
                if (duration - millisUntilFinished > 3000) {
                    countDownTimer?.cancel()
                    countDownTimer = null
                    hideProgress()
                } else {
                    showProgress(getCountDownFormat(millisUntilFinished))
                }
            }
        }
        countDownTimer?.start()
    }


    /**
     * Has no minimum length and no self-stop, so it reports the remaining time to callBackTime for
     * the whole duration and never touches the label; its onFinish is empty.
     */
    fun startDurationCountDownCallBack() {
        val duration = this.duration
        if (null != countDownTimer)
            countDownTimer!!.cancel()
        if (callBackTime != null) {
            callBackTime!!(getCountDownFormat(duration))
        }
        countDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onFinish() {
            }

            override fun onTick(millisUntilFinished: Long) {
                callBackTime?.let { back ->
                    back(getCountDownFormat(millisUntilFinished))
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so it is run here to clear the label before
     * the player pauses.
     */
    override fun pause() {
        countDownTimer?.cancel()
        countDownTimer?.onFinish()
        super.pause()
    }

    override fun releaseVideo() {
        countDownTimer?.cancel()
        countDownTimer?.onFinish()
        super.releaseVideo()
    }

    /**
     * Skips an empty URL and a playing video; a position above zero means a player exists, so it
     * is resumed rather than reopened, otherwise the stored cookie decides whether the user agent
     * and cookie headers are sent.
     */
    fun playVideo() {
        if (!TextUtils.isEmpty(videoUrl)) {
            if (isPlaying) {
                return
            }
            if (currentPosition > 0) {
                resume()
            } else {
                if (playCookie.isEmpty()) {
                    playVideo(videoUrl)
                } else {
                    playVideo(videoUrl, BaseDeviceUtils.getVideoUserAgent(), playCookie)
                }
            }
        }
    }

    override fun playVideo(videoUrl: String?) {
        if (videoUrl != null) {
            this.videoUrl = videoUrl
        }
        super.playVideo(videoUrl)
    }

    /**
     * Null arguments are ignored so the earlier URL and cookie survive.
     */
    override fun playVideo(videoUrl: String?, userAgent: String?, cookie: String?) {
        if (videoUrl != null) {
            this.videoUrl = videoUrl
        }
        if (cookie != null) {
            this.playCookie = cookie
        }
        super.playVideo(videoUrl, userAgent, cookie)
    }
}
