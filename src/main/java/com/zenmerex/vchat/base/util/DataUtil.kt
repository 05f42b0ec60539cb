package com.zenmerex.vchat.base.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DataUtil {
    @JvmStatic
    fun convertStringToDate(text: String, pattern: String): Date =
        SimpleDateFormat(pattern, Locale.CHINA).parse(text) ?: Date()

    @JvmStatic
    fun convertDateToString(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)

    @JvmStatic
    fun hasValue(text: String?) = !text.isNullOrEmpty()

    private val signs = arrayOf("摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
        "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座")
    private val firstDays = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

    /** The star sign of a birthday (month 1 to 12). */
    @JvmStatic
    fun getConstellation(month: Int, day: Int): String =
        if (day < firstDays[month - 1]) signs[month - 1] else signs[month]
}
