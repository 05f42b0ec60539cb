/*
 * Decodes a JSON object while keeping none of its keys.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmptyData
