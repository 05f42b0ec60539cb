/*
 * Moshi adapter that reads a JSON null as false instead of failing and writes a nullable Boolean.
 */
package com.zenmerex.vchat.base.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object NullBooleanAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Boolean {
        return if (reader.peek() != JsonReader.Token.NULL){
            reader.nextBoolean()
        }else{
            // Consuming the null token moves the reader to the next value, as Moshi requires.
            reader.skipValue()
            false
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter,b: Boolean?){
        // A null Boolean is written as JSON null.
        writer.value(b)
    }

}
