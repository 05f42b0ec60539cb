/*
 * Starts as an empty map until a stored value is assigned.
 */
package app.video.cache.model.bean

/**
 * The saved video cache as stored in MMKV: the MD5 of each video address mapped to its file path.
 */
class VideoFilePathData {
    var data: Map<String, String> = emptyMap()
}
