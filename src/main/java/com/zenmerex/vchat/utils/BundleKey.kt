/*
 * Shared string keys for passing topic and friend selection results between screens, plus integer
 * request codes kept distinct by a common numeric prefix.
 */
package com.zenmerex.vchat.utils

object BundleKey {
    const val KEY_TOPIC_SELECT = "KEY_TOPIC_SELECT"
    const val RESULT_TOPIC_SELECTION = "RESULT_TOPIC_SELECTION"

    const val RESULT_FRIEND_SELECTION = "RESULT_FRIEND_SELECTION"

    const val REQ_FRIEND_SELECTION = 1602001

    const val REQ_GROUP_KICK = 1602002
    const val REQ_GOTO_MSG_DETAIL = 1602003

    const val REQ_MOMENT_DETAIL = 1602004

    const val RESULT_TOPIC_SELECTION_INDEX = "RESULT_TOPIC_SELECTION_INDEX"


}
