/*
 * Mutable coordinates, paging, keyword and size, defaulting to 20 items and 720 by 720.
 */
package com.zenmerex.vchat.base.data

data class LocationParams(
    var lng: Double = 0.0,
    var lat: Double = 0.0,
    var index: Int = 0,
    var count: Int = 20,
    var keyword: String = "",
    var width: Int = 720,
    var height: Int = 720
)
