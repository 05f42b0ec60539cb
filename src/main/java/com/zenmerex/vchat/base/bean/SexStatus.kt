/*
 * String codes for sex status values, kept as compile-time constants.
 */
package com.zenmerex.vchat.base.bean

class SexStatus {
    companion object {
        const val NONE = "0"
        const val MALE = "1"
        const val FEMALE = "2"
        const val RAINBOW = "3"
    }
}
