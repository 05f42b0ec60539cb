/*
 * Moshi adapter that reads a JSON null as 0.0 instead of failing and writes a nullable Double.
 */
package com.zenmerex.vchat.base.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object NullDoubleAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Double {
        return if (reader.peek() != JsonReader.Token.NULL){
            reader.nextDouble()
        }else{
            // Consuming the null token moves the reader to the next value, as Moshi requires.
            reader.skipValue()
            0.0
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, d: Double?){
        writer.value(d)
    }
}
