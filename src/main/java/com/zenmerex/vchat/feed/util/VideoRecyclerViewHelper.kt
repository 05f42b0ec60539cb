/*
 * Contract for starting, cancelling and immediately stopping video autoplay in a list.
 */
package com.zenmerex.vchat.feed.util

interface VideoRecyclerViewHelper {

    //客户端滑动列表停止后，请求播放
    fun autoPlayVideo()

    //客户端滑动列表立即停止播放
    fun stopAll()

    //取消自动播放
    fun tryCancelAutoPlay()
}
