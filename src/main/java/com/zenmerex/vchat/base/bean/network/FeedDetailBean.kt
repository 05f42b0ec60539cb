/*
 * Holds one feed post as decoded by a Moshi-generated adapter and passed between Android
 * components as a Parcelable. Most fields are mutable and default-initialised, so a partial JSON
 * payload still yields a usable object. Two computed properties, cover and isLabelMatch, are
 * derived on each read from content and labelMatch, so they stay in step when those fields change.
 * The companion supplies shared integer and string constants.
 */
package com.zenmerex.vchat.base.bean.network

import android.os.Parcelable

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.feed.CommentBean
import com.zenmerex.vchat.base.bean.network.feed.FeedLikeBean
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.network.match.SelectTopicBean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.android.parcel.Parcelize

/**
 * Fields tagged with Json are read from the snake_case key named there; untagged fields use their
 * own property name, and any absent key keeps its default.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class FeedDetailBean(@Json(name = "feed_id") var feedId: String = "",
                          var user: UserInfoBean? = null,
                          var timeStamp: Long = 0L,
                          var title: String = "",
                          var content: MutableList<FeedContentBean> = ArrayList(),
                          @Json(name = "like_count") var likeCount: Int = 0,
                          @Json(name = "poi") val poi: String = "",
                          var locationBean: LocationBean? = null,
                          @Json(name = "mood_id") val moodId: String = "",
                          @Json(name = "like_status") var likeStatus: Int = 0,
                          var status: Int = 1,
                          @Json(name = "topic_id") var topicId: String = "",
                          @Json(name = "topic") var topic: SelectTopicBean = SelectTopicBean(),
                          @Json(name = "match_score") var matchScore: String = "",
                          @Json(name = "show_toast") var showToast: Boolean = false,
                          @Json(name = "toast_text") var toastText: String = "",
                          @Json(name = "like_users") var likeUsers: MutableList<FeedLikeBean> = ArrayList(),
                          @Json(name = "comment_count") var commentCount: Int = 0,
                          @Json(name = "mood") var moodBean: MoodBean? = null,
                          @Json(name = "feed_group") val feedGroupBean: FeedGroupBean? = null,
                          @Json(name = "style") val style: String? = null,
                          @Json(name = "hot") val hot: Int = 0,
                          @Json(name = "label") val labelDetailBean: LabelDetailBean? = null,
                          @Json(name = "label_match") val labelMatch: Int = -1,
                          @Json(name = "tags") val tags: MutableList<String> = ArrayList(),
                          @Json(name = "comment") var comment: MutableList<CommentBean> = ArrayList(),
                          @Json(name = "like_info") var likeInfo: MutableList<LikeContentBean> = ArrayList()
) : Parcelable {

    // Icon of the first content item if it is an image, burst frames or video; otherwise empty
    val cover: String
        get() {
            // Checking for an empty list first keeps content[0] from throwing
            // IndexOutOfBoundsException on posts with no content items.
            return if (content.isEmpty()) {
                ""
            } else {
                // Only the first item decides the cover; later images or videos are ignored even
                // if the first item is, say, text.
                val first = content[0]

                // Matching is exact and case-sensitive, so a type of "IMAGE" or "text" falls to
                // else and the cover is "".
                when (first.type) {
                    "image", "burst_frames" -> {
                        first.icon
                    }

                    "video" -> {
                        // Video covers come from the same icon field as images, so both branches
                        // give identical results.
                        first.icon
                    }

                    else -> {
                        ""
                    }
                }
            }
        }

    // True only when labelMatch is exactly 1; the default -1 used when the key is absent, as well
    // as 0, gives false.
    val isLabelMatch
        get() = labelMatch == 1


    // These are const vals, so their values are inlined into calling code at compile time and
    // every caller must be rebuilt after changing one.
    companion object {
        const val FEED_PUBLIC = 1
        const val FEED_FRIEND = 2
        const val FEED_SELF = 3
        const val FEED_DELETE = 4
        const val FEED_SQUARE = 5
        const val FEED_READ = 10001

        /**
         * These string constants must be compared by value (== in Kotlin), not by reference.
         */
        const val HALF = "HALF"
        const val ONE_THIRD = "ONE_THIRD"
        const val TWO_THIRD = "TWO_THIRD"
    }
}
