package com.zenmerex.vchat.base.data

/**
 * 修改备注参数
 */
data class RemarkUserParam(val userId: String = "", val remarkName: String = "")
