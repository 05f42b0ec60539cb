/*
 * Fills a caller-supplied GIOBuilder with one feed's id, author id, joined manual tags, topic or
 * label name, first content type and a source string. It then returns that same builder so the
 * caller can keep chaining on it.
 */
package com.zenmerex.vchat.feed.util

import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.util.json.GIOBuilder

object FeedLogUtil {

    /**
     * Joins tags with a bare comma, so ["a","b","c"] gives "a,b,c"; an empty list adds nothing.
     */
    private fun getTagString(tags: List<String>): String {
        val tagsResult = StringBuilder()
        tags.forEachIndexed { index, s ->
            if (index == 0)
                tagsResult.append(s)
            else
                tagsResult.append(",").append(s)
        }
        return tagsResult.toString()
    }

    fun loadFeedInfo(feed: FeedDetailBean, source: String, builder: GIOBuilder): GIOBuilder {
        // A non-null labelDetailBean wins over topic even when its name is null, which logs an
        // empty topic id. feed_type is empty when content has no items, and a missing user gives
        // an empty feed_uid.
        builder.withAttributeToString("feed_id", feed.feedId)
            .withAttributeToString("feed_uid", feed.user?.id ?: "")
            .withAttributeToString("feed_manual_tag", getTagString(feed.tags))
            .withAttributeToString(
                "feed_topic_id",
                if (feed.labelDetailBean != null) feed.labelDetailBean?.name ?: "" else feed.topic.name
            )
            .withAttributeToString(
                "feed_type",
                if (feed.content.isNotEmpty()) feed.content[0].type else ""
            )
            .withAttributeToString("source", source)
        return builder
    }
}
