/*
 * Carries a location message's place details as Moshi-serialized string fields, and turns its
 * coordinates into a fixed-size, zoom-17 static map image URL.
 */
package com.zenmerex.vchat.base.im

import android.net.Uri

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocationMsg {

    var address = ""
    var id = ""

    var lng = ""
    var lat = ""

    var city_name = ""
    var province_name = ""
    var area_name = ""
    var name = ""

    fun getLocationImgUrl(): String {
        val builder = Uri.parse("https://restapi.amap.com/v3/staticmap").buildUpon()
        builder.appendQueryParameter("key", "YOUR_AMAP_API_KEY")
        // Longitude comes before latitude, so lng 116.4 and lat 39.9 give location 116.4,39.9.
        builder.appendQueryParameter("location", "$lng,$lat")
        builder.appendQueryParameter("zoom","17")
        builder.appendQueryParameter("size","720*720")

        return builder.toString()
    }
}
