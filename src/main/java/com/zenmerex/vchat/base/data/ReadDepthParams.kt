/*
 * Carries a session id, a read depth and a page type, which is square or nearby.
 */
package com.zenmerex.vchat.base.data

/**
 * 上报阅读深度参数
 */
data class ReadDepthParams(val sessionId: String, val readDepth: Int, val type: String) {
  companion object {
    /**广场**/
    const val square = "square"

    /**附近**/
    const val nearby = "nearby"
  }
}
