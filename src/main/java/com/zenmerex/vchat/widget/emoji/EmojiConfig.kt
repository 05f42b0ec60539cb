/*
 * Loads the emoji table from the emoji.json asset once, on first access to this object. It builds
 * maps from bracketed names such as "[text]" to mipmap resource ids, plus a regex that matches any
 * of those names. EmojiHelper reads the maps and the regex to turn emoji names in text into image
 * spans.
 */
package com.zenmerex.vchat.widget.emoji

import app.util.IoUtils
import app.util.StringUtils
import com.zenmerex.vchat.base.WowoKit
import org.json.JSONArray

/**
 * 表情全局变量配置和初始化
 */
object EmojiConfig {

    /**
     * 全部表情集合
     */
    val emojiChats = mutableListOf<EmojiData>()

    /**
     * 静态表情
     * 表情名字->标识符
     */
    val emojiMap = mutableMapOf<String, Int>()

    /**
     * 动态表情
     * 表情名字->标识符
     */
    val dynamicEmojiMap = mutableMapOf<String, Int>()

    /**
     * 正则表达式
     */
    val emojiRegex: String

    init {
        val inputStream = WowoKit.applicationContext.assets.open("emoji.json")
        val emojiJson = IoUtils.readStream(inputStream)
        //解析json
        val emojiJsonArray = JSONArray(emojiJson)
        for (i in 0 until emojiJsonArray.length()) {
            val emojiJsonObject = emojiJsonArray.getJSONObject(i)
            val emojiDesc = emojiJsonObject.getString("text")
            // Extensions are stripped because resource lookup uses bare names; getIdentifier
            // returns 0 for a name it cannot resolve, and EmojiHelper skips ids that are not
            // positive.
            val resourceName = emojiJsonObject.getString("resourceName").replace(".png", "")
            val dynamicEmojiResourceName = emojiJsonObject.optString("dynamicName", "").replace(".webp", "")
            val resourceId = getIdByName(resourceName)
            val dynamicEmojiResourceId = getIdByName(dynamicEmojiResourceName)
            val emojiName = "[${emojiDesc}]"
            val emojiData = EmojiData(emojiName, resourceId, dynamicEmojiResourceId)
            emojiChats.add(emojiData)
            emojiMap[emojiName] = resourceId
            // A repeated text overwrites the map entries but still adds another item to
            // emojiChats.
            dynamicEmojiMap[emojiName] = dynamicEmojiResourceId
        }
        // Brackets are escaped so each name matches literally; keys [smile] and [cry] become
        // (\[smile\]|\[cry\]).
        emojiRegex = "(" + StringUtils.joinCollection(emojiMap.keys, "|")?.replace(
            "[",
            "\\["
        )?.replace("]", "\\]") + ")"
    }

    private fun getIdByName(name: String?): Int {
        return WowoKit.applicationContext.resources.getIdentifier(
            name, "mipmap",
            WowoKit.applicationContext.packageName
        )
    }
}
