/*
 * Picks sender name colours for chat messages. There is a fixed self colour, one fallback colour,
 * and a 14-entry palette for group chats, indexed by a per-group colour entry.
 */
package com.zenmerex.vchat.base.im

import android.graphics.Color
import com.zenmerex.vchat.base.bean.GroupInfoBean

object ChatColorsData {
    val selfColor = Color.parseColor("#41FFAA")
    private val otherColor = Color.parseColor("#FF7F62")

    val groupColor = listOf(
        Color.parseColor("#FF6D6D"),
        Color.parseColor("#FF7F62"),
        Color.parseColor("#FFC952"),
        Color.parseColor("#FFEA00"),
        Color.parseColor("#D3FF5B"),
        Color.parseColor("#A1FA30"),
        Color.parseColor("#74FFE0"),
        Color.parseColor("#30F7FA"),
        Color.parseColor("#44B7FF"),
        Color.parseColor("#4B7CFF"),
        Color.parseColor("#734BFF"),
        Color.parseColor("#BC52FF"),
        Color.parseColor("#F466FF"),
        Color.parseColor("#FF6CAE")
    )

    /**
     * Only chatType 2 uses the palette. Other chat types, a missing group, and a null or empty
     * entry for chatData.from all return the fallback. The entry is parsed as an int and wrapped
     * by modulo, so "15" gives 15 % 14 = 1, the second colour.
     */
    fun getUserGroupColor(chatData: ChatData, groupInfoBean: GroupInfoBean?): Int {
        if (chatData.chatType != 2) {
            return otherColor
        }
        val colorIndex = groupInfoBean?.colorList?.get(chatData.from)
        if (colorIndex.isNullOrEmpty()) {
            return otherColor
        }
        return groupColor[colorIndex.toInt() % groupColor.size]
    }
}
