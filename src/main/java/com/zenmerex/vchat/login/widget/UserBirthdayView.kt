/*
 * A birthday picker view limited to dates from 1950-01-01 to today. On construction it starts on
 * January 1st of the year eighteen years back. Each pick shows a star sign and an era label, and
 * forwards the date to the optional listener. getShowCalendar and setBirthdayDate read and move
 * the picker's selection within the same range.
 */
package com.zenmerex.vchat.login.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zenmerex.vchat.base.util.DataUtil
import com.zenmerex.vchat.base.util.DateUtil
import com.zenmerex.vchat.databinding.LayoutUserBirthdayBinding

import java.util.Calendar
import java.util.Date

class UserBirthdayView : FrameLayout {
    /**
     * These defaults are overwritten by initView in every constructor before the picker is first
     * shown.
     */
    private var showDay: String = "2000-01-01"
    private val startDay = "1950-01-01"
    private var endDay: String = "2000-01-01"
    var listener: ((output: Date) -> Unit)? = null
    /**
     * Property initializers run before any constructor body, so binding already exists when
     * initView runs.
     */
    private val binding = LayoutUserBirthdayBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }
    private fun initView() {
        val startCalendar = Calendar.getInstance()
        endDay =  DataUtil.convertDateToString(startCalendar.time,"yyyy-MM-dd")
        // Month 0 is January, so if the current year is Y, the picker first shows Y-18 January
        // 1st.
        startCalendar.set((startCalendar.get(Calendar.YEAR) - 18), 0, 1)
        showDay = DataUtil.convertDateToString(startCalendar.time,"yyyy-MM-dd")
        binding.userBirthdayPicker.setDate(startDay, endDay, showDay)
        binding.userBirthdayPicker.setListener {
            // it holds year, month and day as strings, with the month 1-based, since the next
            // lines subtract 1 before giving it to Calendar.
            binding.userBirthdaySign.text = DataUtil.getConstellation(it[1].toInt(), it[2].toInt())
            binding.userBirthdayTimes.text = DateUtil.getTimesName(it[0].toInt())
            val calendar = Calendar.getInstance()
            // Calendar months are zero-based, hence the -1. The time of day stays at the moment
            // the Calendar was created.
            calendar.set(it[0].toInt(),it[1].toInt()-1,it[2].toInt())
            listener?.invoke(calendar.time)

        }
    }

    /**
     *获取当前选中的时间
     */
    fun getShowCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        val result = binding.userBirthdayPicker.getResult()
        // Same 1-based to zero-based month conversion as the selection listener uses.
        calendar.set(result[0].toInt(),result[1].toInt() - 1, result[2].toInt())
        return calendar
    }


    fun setBirthdayDate(date: Date) {
        // Only the shown date changes, and the 1950-to-today range stays the same.
        binding.userBirthdayPicker.setDate(startDay, endDay, DataUtil.convertDateToString(date,"yyyy-MM-dd"))
    }


}
