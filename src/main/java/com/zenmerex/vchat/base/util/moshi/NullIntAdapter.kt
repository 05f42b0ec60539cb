/*
 * Moshi adapter that reads a JSON null as 0 instead of failing and writes a nullable Int.
 */
package com.zenmerex.vchat.base.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object NullIntAdapter {
    @FromJson
    fun fromJson(reader: JsonReader):Int{
        return if (reader.peek() != JsonReader.Token.NULL){
            // Only null gets the default. A value such as 1.5, or one outside the Int range, still
            // makes nextInt throw.
            reader.nextInt()
        }else{
            reader.skipValue()
            0
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, integer: Int?){
        writer.value(integer)
    }
}
