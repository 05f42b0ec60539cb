/*
 * Sorting and diff rules for a SortedList of session entries behind SessionListAdapter. compare
 * sets the list order and areItemsTheSame matches entries by id. areContentsTheSame decides
 * whether a matched entry needs rebinding, and getChangePayload passes the new entry to the
 * adapter as the change payload.
 */
package com.zenmerex.vchat.session

import android.text.TextUtils
import com.zenmerex.vchat.base.im.BaseSessionSortData
import com.zenmerex.vchat.base.im.SessionData
import com.zenmerex.vchat.session.itemmodel.SessionListAdapter
import androidx.recyclerview.widget.SortedListAdapterCallback

class SessionSortedListCallback(adapter: SessionListAdapter) : SortedListAdapterCallback<BaseSessionSortData>(adapter) {
    override fun areContentsTheSame(
        oldItem: BaseSessionSortData,
        newItem: BaseSessionSortData
    ): Boolean {
        // Only SessionData pairs are compared field by field; any other pairing reports a change,
        // so it is rebound on every update.
        return if (oldItem is SessionData && newItem is SessionData) {
            oldItem.lastMsgTime == newItem.lastMsgTime
                    && oldItem.unreadCount == newItem.unreadCount
                    && oldItem.isIgnore == newItem.isIgnore
                    && oldItem.isSticky == newItem.isSticky
                    && oldItem.lastMsgStatus == newItem.lastMsgStatus
                    && oldItem.draft == newItem.draft
                    && oldItem.lastMsgContent == newItem.lastMsgContent
        } else {
            false
        }
    }

    override fun areItemsTheSame(item1: BaseSessionSortData, item2: BaseSessionSortData): Boolean {
        return item1.getId() == item2.getId()
    }

    /**
     * Sticky entries come first, and within each group the newer lastMsgTime comes first. Equal
     * times among non-sticky entries fall back to the higher priority first. Example: o1 at time
     * 100 and o2 at 200 give compareResult(200, 100) = 1, so o1 sorts after o2.
     */
    override fun compare(o1: BaseSessionSortData, o2: BaseSessionSortData): Int {
        return when {
            TextUtils.equals(o1.getId(), o2.getId()) -> {
                0
            }
            o2.isSticky && o1.isSticky -> {
                compareResult(o2.lastMsgTime, o1.lastMsgTime)
            }
            o1.isSticky -> {
                -1
            }
            o2.isSticky -> {
                1
            }
            else -> {
                return if (o2.lastMsgTime != o1.lastMsgTime) {
                    compareResult(o2.lastMsgTime, o1.lastMsgTime)
                } else {
                    // Priority tie-break: o1 priority 2 and o2 priority 5 give 3, which places o1
                    // after o2.
                    o2.getPriority() - o1.getPriority()
                }
            }
        }
    }


    /**
     * Reduces the difference of the two times to its sign, -1, 0 or 1.
     */
    private fun compareResult(time1: Long, time2: Long): Int {
        val result = time1 - time2
        return when {
            result > 0 -> {
                1
            }
            result < 0 -> {
                -1
            }
            else -> {
                0
            }
        }
    }

    override fun getChangePayload(item1: BaseSessionSortData, item2: BaseSessionSortData): Any? {
        return item2
    }


}
