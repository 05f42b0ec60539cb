/*
 * Tracks a clicked list item while the soft input rises and falls, and drives CommentScrollAction
 * to move the list to match. onClickItemView records the item position and snapshots its top
 * offset, its height and the list's screen Y into scrollInfo. It then starts an InputViewObserver
 * on inPutView. The observer's onInputUp moves the item above the input and onInputDown moves it
 * back, with isPutViewAtBottom making each direction run once per transition. recyclerView and
 * inPutView must be set before onClickItemView is called, and stop detaches the listener and
 * clears the state.
 */
package com.zenmerex.vchat.feed.util

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galravan.mdlog.MDLog
import kotlin.math.abs

class CommentScrollHelper(activity: FragmentActivity) {
    var recyclerView: RecyclerView? = null
    lateinit var inPutView: View
    var commentScrollAction: CommentScrollAction
    private val inputViewObserver: InputViewObserver
    /**
     * Position of the clicked item; -1 means none, and doMoveToTarget then does nothing.
     */
    private var clickPosition = -1
    /**
     * True while the input is down; the listener flips it so that repeated up or down events are
     * ignored.
     */
    private var isPutViewAtBottom = true
    var activity: Activity?
    private var beforeRecyclerY = 0
    private var afterRecyclerY = 0
    /**
     * Reused buffer for getLocationOnScreen results.
     */
    private val tempPos = IntArray(2)
    var scrollInfo = ScrollInfo()

    /**
     * Must run before the input rises, because it reads the item's current top, which
     * CommentScrollAction later uses to scroll back; if the item view is not attached, the offset
     * and height stay 0.
     */
    private fun beforeMove() {
        scrollInfo.reset()
        val positionScrollInfo = scrollInfo
        positionScrollInfo.itemPosition = clickPosition
        recyclerView?.let {
            positionScrollInfo.originRecyclerViewHeight = it.height
            val layoutManager = it.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val itemView = layoutManager.findViewByPosition(clickPosition)
                if (itemView != null) {
                    positionScrollInfo.originItemOffset = itemView.top
                    positionScrollInfo.itemHeight = itemView.height
                }
            }
        }

        // The !! relies on recyclerView being set, which onClickItemView checks before calling
        // here.
        beforeRecyclerY = getLocationY(recyclerView!!)
        commentScrollAction.beforeMove()
    }

    private fun doBackToPosition() {
        commentScrollAction.doBackToPosition()
        // The observer is stopped after moving back, so another click is needed to start a new
        // move.
        inputViewObserver.stop()
    }

    private fun doMoveToTarget() {
        if (clickPosition < 0) {
            return
        }

        val scrollInfo = scrollInfo

        val afterRecyclerY = getLocationY(inPutView)
        // Example: a list top at screen Y 200 and an input top at 1100 give 900; abs keeps the
        // distance positive whichever of the two is higher.
        scrollInfo.inputViewToRecyclerViewTop = (abs(afterRecyclerY - beforeRecyclerY))
        commentScrollAction.doMoveToTarget()
    }

    private fun reset() {
        clickPosition = -1
        scrollInfo.reset()
        this.afterRecyclerY = 0
        beforeRecyclerY = 0
    }

    val layoutManager: LinearLayoutManager?
        get() {
            val recyclerView = recyclerView
            var linearLayoutManager: LinearLayoutManager? = null
            if (recyclerView != null) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    linearLayoutManager = layoutManager
                }
            }
            return linearLayoutManager
        }

    /**
     * Returns the view's top Y on screen; the buffer is preset to Int.MAX_VALUE before
     * getLocationOnScreen fills it.
     */
    fun getLocationY(view: View): Int {
        tempPos[0] = Int.MAX_VALUE
        tempPos[1] = Int.MAX_VALUE
        view.getLocationOnScreen(tempPos)
        return tempPos[1]
    }

    /**
     * True when there is no activity, or when it is neither destroyed nor finishing.
     */
    val isActivityLive: Boolean
        get() = !((activity?.isDestroyed) ?: false) && !((activity?.isFinishing) ?: false)

    fun onClickItemView(parentPosition: Int) {
        reset()
        if (recyclerView == null) {
            return
        }

        // A negative parentPosition leaves clickPosition at the -1 set by reset, so the call
        // returns without moving anything.
        clickPosition = if (parentPosition > -1) parentPosition else clickPosition
        if (clickPosition < 0) {
            return
        }
        beforeMove()
        inputViewObserver.start(inPutView)
    }

    fun stop() {
        inputViewObserver.setOnInputListener(null)
        inputViewObserver.stop()

        commentScrollAction.stop()
        reset()
    }

    class ScrollInfo {
        var itemPosition = -1
        var originItemOffset = 0
        var originRecyclerViewHeight = 0
        var itemHeight = 0
        var inputViewToRecyclerViewTop = 0
        var inPutOffset = 0

        fun reset() {
            itemPosition = -1
            originItemOffset = 0
            originRecyclerViewHeight = 0
            inPutOffset = 0
            itemHeight = 0
            inputViewToRecyclerViewTop = 0
        }
    }

    init {
        this.activity = activity
        inputViewObserver = InputViewObserver(activity)
        inputViewObserver.setOnInputListener(object : InputViewObserver.OnInputListener {
            // Each callback stops everything if the activity is gone, before any move is
            // attempted.
            override fun onInputDown(offsetY: Int) {
                if (!isActivityLive) {
                    stop()
                    return
                }

                MDLog.d("CommentMoveHelper", "position:$clickPosition  isPutViewAtBottom:$isPutViewAtBottom")
                if (!isPutViewAtBottom) {
                    isPutViewAtBottom = true
                    doBackToPosition()
                }
            }

            override fun onInputUp(offsetY: Int) {
                if (!isActivityLive) {
                    stop()
                    return
                }
                MDLog.d("CommentMoveHelper", "position:$clickPosition isPutViewAtBottom:$isPutViewAtBottom")
                if (isPutViewAtBottom) {
                    // inPutOffset is stored before doMoveToTarget so that CommentScrollAction can
                    // read it from scrollInfo.
                    scrollInfo.inPutOffset = offsetY
                    isPutViewAtBottom = false
                    doMoveToTarget()
                }
            }
        })
        // Created last because its constructor reads activity from this helper to get the screen
        // height.
        commentScrollAction = CommentScrollAction(this)
    }
}
