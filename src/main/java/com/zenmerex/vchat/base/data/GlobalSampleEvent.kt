/*
 * Pairs a string key with any non-null value, and FEED_CHANGE names one key; as a plain class it
 * compares by reference.
 */
package com.zenmerex.vchat.base.data

class GlobalSampleEvent(val key: String, val value:Any) {
    companion object{

        const val FEED_CHANGE = "feed.change"
    }
}
