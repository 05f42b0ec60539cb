/*
 * Describes one app update entry read from JSON, and can turn its text timestamp into epoch
 * milliseconds.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass
import java.text.ParseException
import java.text.SimpleDateFormat

@JsonClass(generateAdapter = true)
class AppInnerUpdateInfoBean {
    var url: String = ""
    var time: String = ""
    var desc: String = ""
    var version: String = ""
    var innerVersion: Int = 0

    /**
     * Parses time as yyyy-MM-dd HH:mm:ss in the default time zone. It returns 0 when the text
     * doesn't parse.
     */
    fun getFormatTime(): Long {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val time: Long
        try {
            time = simpleDateFormat.parse(this.time).time
        } catch (e: ParseException) {
            e.printStackTrace()
            return 0
        }

        return time
    }
}
