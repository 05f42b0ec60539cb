/*
 * Groups the string constants that name feed pages.
 */
package com.zenmerex.vchat.feed.util

object FeedPage {
    const val GUIDE_TIPS = "guide_tips"
    const val KAFKA = "kafka"
    const val NEARBY = "near"
    const val INS_SQUARE = "ins_square"
}
