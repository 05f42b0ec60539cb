/*
 * String tags that mark a feed's content as either video or image.
 */
package com.zenmerex.vchat.base.bean.network

class FeedContentType {

    companion object {
        const val VIDEO = "video"
        const val IMAGE = "image"
    }
}
