/*
 * Moves a clicked feed item so it sits just above a comment input that has risen over the list,
 * then puts the list back when the input drops. CommentScrollHelper owns an instance and calls
 * beforeMove when an item is clicked, doMoveToTarget when the input rises and doBackToPosition
 * when it falls. The geometry comes from the helper's shared scrollInfo. Moving first lifts the
 * list's scrollable bottom, by a CementAdapter footer or a bottom margin, so items near the end
 * can reach the input. Going back removes that lift before restoring the item's original top
 * offset. Both directions scroll through smooth when the layout manager is a
 * LinearLayoutManagerWithSmoothScroller, and otherwise jump with scrollToPositionWithOffset.
 */
package com.zenmerex.vchat.feed.util

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.galravan.mdlog.MDLog
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.feed.itemmodel.SpaceItemModel

open class CommentScrollAction(private val commentScrollHelper: CommentScrollHelper) {
    /**
     * Bottom margin the RecyclerView had before adjustRaiseHeight changed it, written back by
     * dropHeight and zeroed by beforeMove.
     */
    private var originBottom = 0
    private var isStop = false
    /**
     * Screen height in pixels, 0 when the helper has no activity; read only in the doMoveToTarget
     * log line.
     */
    private val screenHeight: Int = commentScrollHelper.activity?.resources?.displayMetrics?.heightPixels ?: 0

    /**
     * Footer added by adjustRaiseHeight; non-null means the list is lifted through the adapter,
     * and dropHeight clears it when it removes the footer.
     */
    private var spaceItemModel: SpaceItemModel? = null
    /**
     * Height of the clicked area, fixed in beforeMove and subtracted in doMoveToTarget so that the
     * area's bottom lands on the input's top.
     */
    private var clickAreaHeight = 0
    /**
     * Optional override for the click area height; when null, the clicked item view's own height
     * is used.
     */
    var clickAreaCalculate: IClickAreaCalculate? = null
    /**
     * Gates both adjustRaiseHeight and dropHeight, so a lift and its removal are both done or both
     * skipped.
     */
    private var isNeedAdjustHeight = true

    /**
     * Lifts the list by raiseHeight. A CementAdapter gets one footer SpaceItemModel. Any other
     * adapter gets a larger bottom margin on the RecyclerView, and the old margin is saved in
     * originBottom for dropHeight.
     */
    private fun adjustRaiseHeight(raiseHeight: Int) {
        if (!isNeedAdjustHeight) {
            return
        }
        val recyclerView = commentScrollHelper.recyclerView
        val adapter = recyclerView?.adapter
        if (adapter != null && adapter is CementAdapter) {
            MDLog.i("CommentMoveHelper", "addFooter raiseHeight:$raiseHeight")
            val spaceItemModel = spaceItemModel
            // An existing footer is kept as it is, even if raiseHeight changed, so repeated raises
            // never stack footers.
            if (spaceItemModel == null) {
                val spaceModel = SpaceItemModel(raiseHeight)
                adapter.addFooter(spaceModel)
                this.spaceItemModel = spaceModel
            }
        } else {
            if (recyclerView == null) {
                return
            }
            MDLog.i("CommentMoveHelper", "addFooter raiseHeight:$raiseHeight")
            val layoutParams = recyclerView.layoutParams
            // Only these three parent layout types get a new margin; with any other params the
            // margin is unchanged and originBottom stays 0.
            when (layoutParams) {
                is RelativeLayout.LayoutParams -> {
                    layoutParams.apply {
                        originBottom = bottomMargin
                        bottomMargin = raiseHeight
                    }
                }
                is LinearLayout.LayoutParams -> {
                    layoutParams.apply {
                        originBottom = bottomMargin
                        bottomMargin = raiseHeight
                    }
                }
                is FrameLayout.LayoutParams -> {
                    layoutParams.apply {
                        originBottom = bottomMargin
                        bottomMargin = raiseHeight
                    }
                }
            }
            // Reassigning the params is what makes the view apply the changed margin.
            recyclerView.layoutParams = layoutParams
        }
    }

    /**
     * Uses clickAreaCalculate when it is set; otherwise it returns the height of the item view at
     * clickPosition, or 0 when that position has no attached view, for example when it has
     * scrolled off screen.
     */
    private fun calculateClickAreaHeight(clickPosition: Int): Int {
        val calculate = clickAreaCalculate
        if (calculate != null) {
            return calculate.calculateClickAreaHeight(clickPosition)
        }

        var height = 0
        val itemView = commentScrollHelper.layoutManager?.findViewByPosition(clickPosition)
        if (itemView != null) {
            height = itemView.height
        }
        return height
    }

    /**
     * Clears state from the previous move and measures the click area while the item is still laid
     * out in its original place, before the input rises and the list scrolls.
     */
    fun beforeMove() {
        originBottom = 0
        clickAreaHeight = 0
        clickAreaHeight = calculateClickAreaHeight(commentScrollHelper.scrollInfo.itemPosition)
    }

    private fun dropHeight() {
        if (!isNeedAdjustHeight) {
            return
        }

        val recyclerView = commentScrollHelper.recyclerView
        val adapter = recyclerView?.adapter
        val spaceItemModel = spaceItemModel
        // If the adapter is no longer a CementAdapter, spaceItemModel stays set, and the margin path is
        // skipped.
        if (spaceItemModel != null) {
            MDLog.i("CommentMoveHelper", "drop footer")
            if (adapter != null && adapter is CementAdapter) {
                adapter.removeFooter(spaceItemModel)
                this.spaceItemModel = null
            }
        } else {
            if (recyclerView == null) {
                return
            }
            MDLog.i("CommentMoveHelper", "drop parameter")
            val layoutParams = recyclerView.layoutParams
            when (layoutParams) {
                is RelativeLayout.LayoutParams -> layoutParams.bottomMargin = originBottom
                is LinearLayout.LayoutParams -> layoutParams.bottomMargin = originBottom
                is FrameLayout.LayoutParams -> layoutParams.bottomMargin = originBottom
            }
            recyclerView.layoutParams = layoutParams
        }
    }

    /**
     * Drops the lift first, then scrolls the clicked item back to the top offset recorded before
     * the move.
     */
    fun doBackToPosition() {
        val scrollInfo = commentScrollHelper.scrollInfo
        val recyclerView = commentScrollHelper.recyclerView
        if (recyclerView != null) {
            MDLog.i("CommentMoveHelper", "isNeedAdjustHeight:$isNeedAdjustHeight")
            dropHeight()
            val layoutManager = recyclerView.layoutManager
            // The scroll is posted so that it runs after this call returns and the lift change has
            // been requested; it is skipped when isStop is set or the activity is destroyed or
            // finishing.
            recyclerView.post(Runnable {
                if (isStop || !commentScrollHelper.isActivityLive) {
                    return@Runnable
                }
                when (layoutManager) {
                    is LinearLayoutManagerWithSmoothScroller -> {
                        smooth(layoutManager, scrollInfo.itemPosition, -1, scrollInfo.originItemOffset)
                    }
                    is LinearLayoutManager -> {
                        layoutManager.scrollToPositionWithOffset(scrollInfo.itemPosition, scrollInfo.originItemOffset)
                    }
                }
            })
        }
    }

    /**
     * Raises the list by the part of it lying below the input's top, then scrolls the clicked item
     * so that it ends just above the input.
     */
    fun doMoveToTarget() {
        val scrollInfo = commentScrollHelper.scrollInfo
        val recyclerView = commentScrollHelper.recyclerView
        if (recyclerView != null) {
            val layoutManager = recyclerView.layoutManager
            // Example: a list height of 1600 and an input top 900 px below the list top give a
            // lift of 700.
            adjustRaiseHeight(recyclerView.height - scrollInfo.inputViewToRecyclerViewTop)
            //计算被点击的view滚到点击区域
            val offset = scrollInfo.inputViewToRecyclerViewTop - clickAreaHeight

            // The value computed from inPutOffset and screenHeight is only logged and does not
            // affect the scroll.
            MDLog.i("CommentMoveHelper", "originOffset:${scrollInfo.originItemOffset} inputViewOffset:${scrollInfo.inPutOffset}" +
                    "} inputViewToRecyclerViewTop:${scrollInfo.inputViewToRecyclerViewTop} ${recyclerView.height - (recyclerView.height * (1f * scrollInfo.inPutOffset / screenHeight)).toInt()}")

            // Example, continued: with a click area of 300 the offset is 600, so the item's top
            // sits 600 px below the list top and its bottom sits at 900, the input's top.
            when (layoutManager) {
                is LinearLayoutManagerWithSmoothScroller -> smooth(layoutManager, scrollInfo.itemPosition, -1, offset)
                is LinearLayoutManager -> layoutManager.scrollToPositionWithOffset(scrollInfo.itemPosition, offset)
            }
        }
    }

    /**
     * Sets the snap preference, offset and speed on the layout manager, starts a smooth scroll to
     * position, then puts the three previous values back once smoothScrollToPosition returns, so
     * other scrolls keep the manager's own settings.
     */
    fun smooth(layoutManager: LinearLayoutManagerWithSmoothScroller, position: Int, verticalSnapPreference: Int, offset: Int) {
        val lastVerticalSnapPreference = layoutManager.verticalSnapPreference
        val lastOffset = layoutManager.offset
        val lastMillsPreInch = layoutManager.millsPerInch
        layoutManager.verticalSnapPreference = verticalSnapPreference
        layoutManager.offset = offset
        layoutManager.millsPerInch = 25f
        commentScrollHelper.recyclerView?.smoothScrollToPosition(position)
        //恢复设置
        layoutManager.verticalSnapPreference = lastVerticalSnapPreference
        layoutManager.offset = lastOffset
        layoutManager.millsPerInch = lastMillsPreInch
    }

    /**
     * Only logs; subclasses can override it to halt their own work when the helper stops.
     */
    open fun stop() {
        MDLog.i("CommentMoveHelper", "stop")
    }

    /**
     * Lets a caller supply the click area height for a position instead of using the item view's
     * height.
     */
    interface IClickAreaCalculate {
        fun calculateClickAreaHeight(clickPosition: Int): Int
    }

}
