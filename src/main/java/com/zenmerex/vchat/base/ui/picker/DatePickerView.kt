package com.zenmerex.vchat.base.ui.picker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmerex.vchat.utils.getDp
import java.util.Calendar

/**
 * Year, month and day wheels between a first and a last day ("yyyy-MM-dd"). The listener and
 * getResult() give [year, month, day] as strings, the month one-based.
 */
class DatePickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    private val itemHeight = 40.getDp()
    private val wheels = List(3) { PickerView(context) }
    private val values = List(3) { mutableListOf<String>() }
    private val selected = IntArray(3)
    private var start = intArrayOf(1950, 1, 1)
    private var end = intArrayOf(2100, 12, 31)
    private var listener: ((List<String>) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        wheels.forEachIndexed { i, wheel ->
            wheel.setPadding(0, itemHeight * 2, 0, itemHeight * 2)
            wheel.clipToPadding = false
            wheel.adapter = WheelAdapter(values[i])
            wheel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                    val pos = (wheel.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    if (pos >= 0) select(i, pos)
                }
            })
            addView(wheel, LayoutParams(0, itemHeight * 5, 1f))
        }
    }

    fun setDate(startDay: String, endDay: String, showDay: String) {
        start = parse(startDay)
        end = parse(endDay)
        val show = parse(showDay)
        fill(0, start[0], end[0], show[0])
        fill(1, 1, 12, show[1])
        fill(2, 1, 31, show[2])
        clamp()
    }

    fun setListener(listener: (List<String>) -> Unit) {
        this.listener = listener
    }

    fun getResult(): List<String> = List(3) { values[it].getOrElse(selected[it]) { "1" } }

    private fun parse(day: String) = day.split("-").map { it.toInt() }.toIntArray()

    private fun fill(i: Int, from: Int, to: Int, show: Int) {
        values[i].clear()
        (from..to).forEach { values[i].add(if (i == 0) "$it" else String.format("%02d", it)) }
        wheels[i].adapter?.notifyDataSetChanged()
        selected[i] = (show - from).coerceIn(0, values[i].size - 1)
        (wheels[i].layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selected[i], 0)
    }

    private fun select(i: Int, pos: Int) {
        if (selected[i] == pos) return
        selected[i] = pos
        clamp()
        listener?.invoke(getResult())
    }

    /** Limits the months and days to the chosen year and month and to the range. */
    private fun clamp() {
        val year = values[0][selected[0]].toInt()
        val month = values[1][selected[1]].toInt()
        val firstMonth = if (year == start[0]) start[1] else 1
        val lastMonth = if (year == end[0]) end[1] else 12
        val m = month.coerceIn(firstMonth, lastMonth)
        val cal = Calendar.getInstance().apply { set(year, m - 1, 1) }
        val firstDay = if (year == start[0] && m == start[1]) start[2] else 1
        val lastDay = if (year == end[0] && m == end[1]) end[2] else cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        val day = values[2][selected[2]].toInt()
        if (values[1].first().toInt() != firstMonth || values[1].last().toInt() != lastMonth) fill(1, firstMonth, lastMonth, m)
        if (values[2].first().toInt() != firstDay || values[2].last().toInt() != lastDay) fill(2, firstDay, lastDay, day)
    }

    private inner class WheelAdapter(val items: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val tv = TextView(parent.context)
            tv.gravity = Gravity.CENTER
            tv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
            return object : RecyclerView.ViewHolder(tv) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position]
        }

        override fun getItemCount() = items.size
    }
}
