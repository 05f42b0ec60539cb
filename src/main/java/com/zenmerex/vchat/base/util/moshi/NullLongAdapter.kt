/*
 * Moshi adapter that reads a JSON null as 0L instead of failing and writes a nullable Long.
 */
package com.zenmerex.vchat.base.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object NullLongAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Long {
        return if (reader.peek() != JsonReader.Token.NULL){
            reader.nextLong()
        }else{
            // Consuming the null token moves the reader to the next value, as Moshi requires.
            reader.skipValue()
            0L
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, l: Long?){
        writer.value(l)
    }
}
