/*
 * Keeps the latest raw WResponse for each string key in memory, where later callers can read it
 * back.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.bean.WResponse

object ResponseHelper {

  /**提交邀请码事件**/
  const val KEY_SUBMIT_INVITE_CODE = "key_submit_invite_code"


  private val hashMap = linkedMapOf<String, WResponse<*>>()

  /**
   * Returns null until saveOriginResponse has stored a response under this key.
   */
  fun getOriginResponse(key: String): WResponse<*>? {
    return hashMap[key]
  }

  fun saveOriginResponse(key: String, response: WResponse<*>) {
    // Saving under an existing key replaces the earlier response.
    hashMap[key] = response
  }
}
