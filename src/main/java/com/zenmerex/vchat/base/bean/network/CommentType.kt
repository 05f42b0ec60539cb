/*
 * String constants that mark an entry as either a comment or a like.
 */
package com.zenmerex.vchat.base.bean.network

class CommentType {

    companion object {
        const val COMMENT = "comment"
        const val LIKE = "like"
    }
}
