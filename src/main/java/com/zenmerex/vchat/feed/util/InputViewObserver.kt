/*
 * Watches an activity window for the soft keyboard showing and hiding, and reports each change
 * through OnInputListener. The constructor records the screen height in pixels and a threshold of
 * one third of it, and takes the window's decor view as the root. start registers one global
 * layout listener on that root. On each layout pass, the listener compares the visible display
 * frame height with the screen height, and the anchor view's screen Y with the screen bottom. stop
 * is the only place the listener is removed again.
 */
package com.zenmerex.vchat.feed.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.fragment.app.FragmentActivity
import com.galravan.mdlog.MDLog
import kotlin.math.absoluteValue

class InputViewObserver(activity: FragmentActivity?) {


    private var rootView: View? = null

    /**
     * 可视窗口大小
     */
    private var visibleHeight = Integer.MAX_VALUE

    private var onInputListener: OnInputListener? = null

    private var onGlobalListener: OnGlobalLayoutListener? = null

    /**
     * 窗口未被遮住时的高度
     */
    private var screenHeight = 0

    /**
     * 用于计算的阈值
     */
    private var screenThreshold = 0f

    /**
     * anchor view 的Y坐标
     */
    private var anchorViewY = 0

    /**
     * View 在被布局遮住前后的Y坐标的差值，即遮住View的布局高度
     */
    private var anchorViewOffSet = 0

    private val tempPos = IntArray(2)

    /**
     * 窗口可视区域
     */
    private var r: Rect = Rect()

    public fun setOnInputListener(onInputListener: OnInputListener?) {
        this.onInputListener = onInputListener
    }

    private fun getVisibleDisplayHeight(): Int {
        // r is reused between calls; if rootView is null it is not refreshed, and the previous
        // frame's height is returned.
        rootView?.getWindowVisibleDisplayFrame(r)
        //通过窗口可视区域计算高度
        return r.height()

    }

    private fun getLocationY(anchorView: View): Int {
        tempPos[0] = Int.MAX_VALUE
        tempPos[1] = Int.MAX_VALUE
        anchorView.getLocationOnScreen(tempPos)
        return tempPos[1]
    }

    fun start(anchorView: View) {
        visibleHeight = getVisibleDisplayHeight()
        MDLog.d(
            "InputView",
            "screenHeight:${screenHeight} screenThreshold:${screenThreshold}"
        )
        // Only the first start registers a listener, so a later start with another anchor keeps
        // watching the first anchor until stop is called.
        if (onGlobalListener == null) {
            onGlobalListener = object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Ignores a layout pass delivered after stop has cleared the listener.
                    if (onGlobalListener == null) {
                        return
                    }

                    visibleHeight = getVisibleDisplayHeight()
                    val anchorViewY = getLocationY(anchorView)

                    MDLog.d(
                        "InputView",
                        "viewHeight:${visibleHeight} anchorView:${anchorView.visibility}" +
                                " " + " d:${screenHeight - anchorViewY}  y:${anchorViewY} onGlobalListener:${this}"

                    )
                    // Example: a screen height of 2400 gives a threshold of 800. A visible height
                    // of 1400 differs by 1000 and reports up. A visible height of 2300 differs by
                    // 100 and reports down only if the anchor is hidden or its Y lies within 800
                    // of the screen height, e.g. Y 2350.
                    if ((screenHeight - visibleHeight).absoluteValue >= screenThreshold) {
                        //键盘弹出

                        onInputListener?.onInputUp(anchorViewOffSet)

                    } else if ((screenHeight - visibleHeight).absoluteValue < screenThreshold &&
                        (anchorView.visibility != View.VISIBLE || (screenHeight - anchorViewY).absoluteValue < screenThreshold)
                    ) {
                        //键盘收起

                        onInputListener?.onInputDown(anchorViewOffSet)
                    }
                }


            }
            // With a null activity, rootView stays null and nothing is registered.
            // onGlobalListener is still set, so further start calls do nothing until stop.
            rootView?.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalListener)
        }
    }

    fun stop() {
        if (onGlobalListener != null) {
            rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalListener)
        }
        onGlobalListener = null
        anchorViewOffSet = 0
        anchorViewY = 0


    }


    interface OnInputListener {
        fun onInputUp(offsetY: Int)

        fun onInputDown(offsetY: Int)
    }

    init {
        if (activity != null) {
            //获取屏幕的高度
            val dm = activity.getResources().getDisplayMetrics()
            screenHeight = dm.heightPixels
            screenThreshold = screenHeight * 1.0f / 3
            val window = activity.getWindow()
            rootView = window.decorView
        }
    }

}
