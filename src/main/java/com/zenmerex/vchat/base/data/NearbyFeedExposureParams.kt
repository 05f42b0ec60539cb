/*
 * Holds the feed ids to report as exposed, defaulting to an empty list.
 */
package com.zenmerex.vchat.base.data

data class NearbyFeedExposureParams(val feedIds: List<String> = arrayListOf())
