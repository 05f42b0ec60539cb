/*
 * Moshi-serialisable avatar with three string fields, each empty until assigned.
 */
package com.zenmerex.vchat.base.im

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Avatar {
    var origin: String = ""
    var middle: String = ""
    var thumbnail: String = ""
}
