/*
 * Integer codes for account states, with NORMAL at zero and each restricted state negative.
 */
package com.zenmerex.vchat.base.bean

class UserStatus {
    companion object {
        const val BAN = -2
        const val CANCEL_ACCOUNT = -3
        const val LIMIT = -1
        const val NORMAL = 0
    }
}
