/*
 * Location record that Moshi parses from JSON, mapping snake_case keys to the province, city and
 * area names, and that Parcelable lets Android components pass to each other.
 */
package com.zenmerex.vchat.base.bean.network

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so the JSON adapter accepts objects with any of these keys missing.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class LocationBean(
    var id: String = "",
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    @Json(name = "province_name")
    var provinceName: String = "",
    @Json(name = "city_name")
    var cityName: String = "",
    @Json(name = "area_name")
    var areaName: String = "",
    var address: String = "",
    var name: String = "",
    // Skipped by JSON serialization, still written to the Parcel
    @Transient
    var thumbnailUrl: String = ""
) : Parcelable
