/*
 * Moshi adapter that reads a JSON null as an empty string instead of failing and writes a nullable
 * String.
 */
package com.zenmerex.vchat.base.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object NullStringAdapter {
    @FromJson
    fun fromJson(reader: JsonReader):String{
        return if (reader.peek() != JsonReader.Token.NULL){
            reader.nextString()
        }else{
            // Consuming the null token moves the reader to the next value, as Moshi requires.
            reader.skipValue()
            ""
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, s: String?){
        writer.value(s)
    }
}
