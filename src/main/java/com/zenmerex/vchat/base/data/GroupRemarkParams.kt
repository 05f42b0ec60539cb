/*
 * Argument to IRepository.groupRemark, pairing a gid with its remark text.
 */
package com.zenmerex.vchat.base.data

data class GroupRemarkParams(
    val gid: String = "",
    val remark: String = ""
)
