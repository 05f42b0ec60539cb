/*
 * String codes for the apply, refuse and agree states of a group notice.
 */
package com.zenmerex.vchat.base.bean.network

class GroupNoticeStatus {
    companion object {
        const val APPLY = "1"
        const val REFUSE = "2"
        const val AGREE = "3"
    }
}
