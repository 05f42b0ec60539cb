/*
 * Keeps two in-memory caches of chat bubble data in a singleton: style bubbles keyed by bubble ID,
 * and an ordered list of dynamic bubbles. Each suspend check function fetches its list through a
 * use case. On success it fills memory and writes the list as JSON to MMKV on the IO dispatcher;
 * on error it reloads from that saved JSON. The reader functions build background drawables from a
 * bubble ID, or match dynamic bubbles against message text. They see only what a check call has
 * already loaded, and nothing here synchronizes access to the shared collections.
 */
package com.zenmerex.vchat.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.chat.ChatBubbleBean
import com.zenmerex.vchat.base.bean.network.chat.ChatDynamicBubbleBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.chat.ChatBubbleListUseCase
import com.zenmerex.vchat.base.domain.chat.ChatDynamicBubbleListUseCase
import com.zenmerex.vchat.base.util.ColorUtils
import com.zenmerex.vchat.base.util.ShapeBackgroundUtil
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BubbleUtils {
    private val chatBubbleListUseCase = ChatBubbleListUseCase(WRepository)
    private val chatDynamicBubbleListUseCase = ChatDynamicBubbleListUseCase(WRepository)

    /**
     * Insertion order is kept, so a repeated bubbleId replaces the stored bean but keeps its
     * original position in iteration.
     */
    private val bubbleMap = LinkedHashMap<String, ChatBubbleBean>()
    private val dynamicBubbleList = ArrayList<ChatDynamicBubbleBean>()

    const val NONE_BUBBLE_ID = "none"

    /**
     * Entries are only added or replaced here, never removed, so IDs loaded by an earlier call
     * stay in the map even if a later response omits them.
     */
    suspend fun checkBubbleList() {
        val type = Types.newParameterizedType(List::class.java, ChatBubbleBean::class.java)
        val jsonAdapter = WowoKit.moshi.adapter<List<ChatBubbleBean>>(type)
        val result = chatBubbleListUseCase.executeNow(Unit)
        when (result) {
            is WResult.Success -> {
                // The map is updated on the caller's dispatcher; only the MMKV write moves to IO.
                result.data.list.forEach {
                    bubbleMap[it.bubbleId] = it
                }
                withContext(Dispatchers.IO) {
                    MMKVDefault().encode("app.chat.bubble.list", jsonAdapter.toJson(result.data.list))
                }
            }
            is WResult.Error -> {
                // request failed: fall back to the cached list
                val json = MMKVDefault().decodeString("app.chat.bubble.list", "")
                // When nothing is cached, decoding returns the "" default and the map is left
                // untouched.
                if(json.isNotEmpty()) {
                    withContext(Dispatchers.IO) {
                        jsonAdapter.fromJson(json)?.forEach {
                            bubbleMap[it.bubbleId] = it
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Unlike checkBubbleList, a successful response replaces the whole list rather than merging
     * into it.
     */
    suspend fun checkDynamicBubbleList() {
        val type = Types.newParameterizedType(List::class.java, ChatDynamicBubbleBean::class.java)
        val jsonAdapter = WowoKit.moshi.adapter<List<ChatDynamicBubbleBean>>(type)
        val result = chatDynamicBubbleListUseCase.executeNow(Unit)
        when (result) {
            is WResult.Success -> {
                dynamicBubbleList.clear()
                result.data.list.forEach {
                    dynamicBubbleList.add(it)
                }
                withContext(Dispatchers.IO) {
                    MMKVDefault().encode("app.chat.dynamic.bubble.list", jsonAdapter.toJson(result.data.list))
                }
            }
            is WResult.Error -> {
                // request failed: fall back to the cached list
                val json = MMKVDefault().decodeString("app.chat.dynamic.bubble.list", "")
                if(json.isNotEmpty()) {
                    withContext(Dispatchers.IO) {
                        // The cached list replaces memory only if it decodes to a non-empty list,
                        // so a null or empty decode keeps the current contents.
                        jsonAdapter.fromJson(json)?.let { list ->
                            if(list.isNotEmpty()) {
                                dynamicBubbleList.clear()
                                list.forEach{
                                    dynamicBubbleList.add(it)
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    fun getBubbleList(): LinkedHashMap<String, ChatBubbleBean> {
        return bubbleMap
    }

    /**
     * A bubble with no endColor gets a solid rounded fill; with endColor it gets a gradient, with
     * a middle stop only when middleColor is set. For example, angle 45 with empty middleColor
     * gives a two-color BL_TR gradient. An unknown or null ID returns a plain default-color
     * ColorDrawable and ignores radius.
     */
    fun getDrawableByBubbleID(bubbleId: String?, radius: Int = 0 ): Drawable {
        val defaultColor = Color.parseColor("#8BD19A")
        val bubble = bubbleMap[bubbleId.orEmpty()]
        return if (bubble != null) {
            val startColor = ColorUtils.getSafeColor(bubble.startColor, defaultColor)
            if (bubble.endColor.isEmpty()) {
                ShapeBackgroundUtil.getRoundCornerDrawable(radius, startColor)
            } else {
                val endColor = ColorUtils.getSafeColor(bubble.endColor, defaultColor)
                val middleColor = if(bubble.middleColor.isEmpty()) null else {
                    ColorUtils.getSafeColor(bubble.middleColor, defaultColor)
                }
                val orientation = getOrientation(bubble.angle)
                ShapeBackgroundUtil.getRoundCornerGradientDrawable(radius, startColor, middleColor, endColor, orientation)
            }
        } else {
            ColorDrawable(defaultColor)
        }
    }

    /**
     * A new list is built on each call, so index 0 is always the no-bubble choice and the loaded
     * bubbles start at index 1.
     */
    fun getDynamicBubbleList(): List<ChatDynamicBubbleBean> {
        val result = ArrayList<ChatDynamicBubbleBean>()
        // leading "no bubble" entry
        result.add(ChatDynamicBubbleBean(NONE_BUBBLE_ID,
            "", "https://cdn.media-host.example/image/15/4F/154FA9A0-181B-40A6-A10B-CB5106DF3FB320210602_L.jpg",
            "", "", "", true, listOf()))
        result.addAll(dynamicBubbleList)
        return  result
    }

    /**
     * Returns the live backing list without the no-bubble entry, so later check calls change what
     * holders of this reference see.
     */
    val dynamicBubbleOriginList: List<ChatDynamicBubbleBean>
        get() = dynamicBubbleList

    /**
     * Returns the first bubble in list order that has any key occurring as a substring of text.
     * For example, key "hi" matches "ohhi". Returns null when no key matches.
     */
    fun targetDynamicBubbleBean(text: String): ChatDynamicBubbleBean? {
        val result = dynamicBubbleList.firstOrNull { item ->
            item.keys.firstOrNull { text.contains(it) } != null
        }
        return result
    }

    /**
     * Only the eight multiples of 45 from 0 to 315 are mapped; any other value, such as 360 or
     * -45, falls back to LEFT_RIGHT, the same as 0.
     */
    private fun getOrientation(angle: Int): GradientDrawable.Orientation {
        return when(angle) {
            0 -> GradientDrawable.Orientation.LEFT_RIGHT
            45 -> GradientDrawable.Orientation.BL_TR
            90 -> GradientDrawable.Orientation.BOTTOM_TOP
            135 -> GradientDrawable.Orientation.BR_TL
            180 -> GradientDrawable.Orientation.RIGHT_LEFT
            225 -> GradientDrawable.Orientation.TR_BL
            270 -> GradientDrawable.Orientation.TOP_BOTTOM
            315 -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
    }
}
