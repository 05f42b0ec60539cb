/*
 * Integer codes for user relationships; the values are not sequential, so compare against the
 * constants rather than ordering them.
 */
package com.zenmerex.vchat.base.bean

class FriendStatus {
    companion object {
        /**
         * 无关系
         */
        const val NONE = 0;

        /**
         * 好友
         */
        const val FRIENDS = 3;

        /**
         * 关注
         */
        const val FOLLOW = 8;

        /**
         * 粉丝
         */
        const val FANS = 9;

        /**
         * 拉黑
         */
        const val BLACKLIST = 4;
    }
}
