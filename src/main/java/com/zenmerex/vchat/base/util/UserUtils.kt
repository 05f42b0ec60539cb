/*
 * birthDate splits the yyyyMMdd number into a Calendar at midnight. Age, constellation and date
 * text all derive from that Calendar. Each falls back to the caller's default when the value is
 * zero or negative, or when its month or day is out of range. onUserChanged collects callbacks,
 * and refreshLiveData runs them in registration order.
 */
package com.zenmerex.vchat.base.util

import java.util.Calendar

/** Profile texts from a birthday held as yyyyMMdd (0 when unset), and the signed-in user's values. */
object UserUtils {
    /**
     * Callbacks are never removed, so each registration lasts as long as the object.
     */
    private val userValueRefreshers = mutableListOf<() -> Unit>()

    private fun birthDate(birthday: Long): Calendar? {
        if (birthday <= 0) return null
        // 19950823 gives year 1995, month 8 and day 23.
        val year = (birthday / 10000).toInt()
        val month = (birthday / 100 % 100).toInt()
        val day = (birthday % 100).toInt()
        // Only the 1..31 range is checked. The lenient default Calendar therefore turns 20230231
        // into 3 March 2023.
        if (month !in 1..12 || day !in 1..31) return null
        // clear() zeroes the time fields so the result is midnight. Calendar months are
        // zero-based, hence month - 1.
        return Calendar.getInstance().apply { clear(); set(year, month - 1, day) }
    }

    /** The age in years, as text, or default when the birthday is unset. */
    fun getBirthdayGap(birthday: Long, default: String): String =
        birthDate(birthday)?.let { DateUtil.getAge(it.time).toString() } ?: default

    /**
     * The zero-based Calendar month is turned back into 1..12 before DataUtil.getConstellation.
     */
    fun getConstellation(birthday: Long, default: String): String =
        birthDate(birthday)?.let { DataUtil.getConstellation(it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH)) } ?: default

    /** The birthday as "yyyy-MM-dd", or default when unset. */
    fun getBirthdayText(birthday: Long, default: String): String =
        birthDate(birthday)?.let { DataUtil.convertDateToString(it.time, "yyyy-MM-dd") } ?: default

    fun getCityString(city: String?): String = city ?: ""

    /** Holders of the signed-in user's values register how to read them again from the user's store. */
    fun onUserChanged(refresh: () -> Unit) {
        userValueRefreshers.add(refresh)
    }

    /** After a sign-in, reads the user's values again from the new user's store. */
    fun refreshLiveData() = userValueRefreshers.forEach { it() }
}
