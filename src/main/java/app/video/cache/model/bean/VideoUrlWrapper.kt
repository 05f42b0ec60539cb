package app.video.cache.model.bean

/**
 * A feed video to download: the feed it belongs to and the video's address.
 */
data class VideoUrlWrapper(val feedId: String, val url: String)
