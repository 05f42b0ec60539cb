/*
 * Integer status codes for a feed, where 1 means normal and 4 means deleted.
 */
package com.zenmerex.vchat.base.bean.network

class FeedStatusType {

    companion object {
        const val NORMAL = 1
        const val DELETE = 4
    }
}
