/*
 * Input for publishMoment; poi, lat, lng and mood may be null, while limit defaults to 1.
 */
package com.zenmerex.vchat.base.domain.profile

data class PublishMomentParam(
    val title: String = "",
    val guids: String = "",
    val poi: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val labelId: String = "",
    val mood: String? = null,
    val limit: Int = 1
)
