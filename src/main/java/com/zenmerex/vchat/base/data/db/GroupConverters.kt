/*
 * Turns group list and map fields into JSON text with the shared WowoKit.moshi and back. On read,
 * null or empty text becomes an empty collection, so an empty value such as a '' column default
 * never reaches the JSON parser.
 */
package com.zenmerex.vchat.base.data.db

import androidx.room.TypeConverter
import com.zenmerex.vchat.base.WowoKit
import com.squareup.moshi.Types

class GroupConverters {

    //................................................................列表↓

    @TypeConverter
    fun fromMemberList(member: List<String>): String {
        // Writes a JSON array, e.g. ["u1","u2"], unlike the comma-joined ids that Converters uses
        // for users.
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        return WowoKit.moshi.adapter<List<String>>(type).toJson(member)
    }

    @TypeConverter
    fun toMemberList(ids: String?): List<String> {
        if (ids.isNullOrEmpty()) return emptyList()
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        return WowoKit.moshi.adapter<List<String>>(type).fromJson(ids) ?: emptyList()
    }

    //................................................................列表↑


    //................................................................备注列表↓
    @TypeConverter
    fun fromRemarkList(remarks: Map<String, String>): String {
        // Writes a JSON object, e.g. {"u1":"nick"}. On read, JSON that parses to null also falls
        // back to an empty map.
        val type = Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java)
        return WowoKit.moshi.adapter<Map<String, String>>(type).toJson(remarks)
    }

    @TypeConverter
    fun toRemarkList(date: String?): Map<String, String> {
        if (date.isNullOrEmpty()) return mutableMapOf()
        val type = Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java)
        return WowoKit.moshi.adapter<Map<String, String>>(type).fromJson(date) ?: mutableMapOf()
    }

    //................................................................备注列表↑

}
