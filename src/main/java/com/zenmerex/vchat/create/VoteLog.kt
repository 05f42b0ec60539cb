/*
 * Sends one analytics event per vote attempt through GIOBuilder.
 */
package com.zenmerex.vchat.create

import com.zenmerex.vchat.base.util.json.GIOBuilder

/**
 * Tracks one vote attempt: whether it counted, where it was cast and for which feed.
 */
fun logVote(success: Boolean, source: String, feedId: String) {
    // Builds a new event on each call; the boolean becomes "success" or "fail", and source and
    // feedId pass through unchanged.
    GIOBuilder().track("vote_creator")
        .withAttributeToString("vote_result", if (success) "success" else "fail")
        .withAttributeToString("source", source)
        .withAttributeToString("feed_id", feedId)
        .build()
}
