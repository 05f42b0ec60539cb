/*
 * Moshi adapter that maps a JSON object to an org.json JSONObject and back. Reading goes through
 * Moshi's generic value tree, and writing emits the object's JSON text.
 */
package com.zenmerex.vchat.base.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

object JSONObjectAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): JSONObject? {
        // readJsonValue consumes the whole value, and anything that is not an object, such as an
        // array, string or null, yields null, as does a JSONException.
        return (reader.readJsonValue() as? Map<*, *>) ?.let {
            try{
                JSONObject(it)
            } catch (e: JSONException){
                null
            }
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, obj: JSONObject?){
        obj?.let {
            // Writes the object as nested JSON, which fromJson reads back; a null object writes
            // nothing.
            writer.value(Buffer().writeUtf8(obj.toString()))
        }
    }
}
