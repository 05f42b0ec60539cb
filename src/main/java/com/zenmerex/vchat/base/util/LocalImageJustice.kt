/*
 * detect decodes the file and hands it to detectBitmap, which scores it with the BarenessDetector
 * created by init. The result marks the image as spam at the threshold and carries a JSON summary.
 * Before init, or when the file can't be decoded, the result is a default DetectResult for the
 * scene. isSceneEnable reads the enabled scenes from MMKV as a JSON array string.
 */
package com.zenmerex.vchat.base.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.momocv.barenessdetect.BarenessDetector
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.json.JSONObject

/**
 * Checks an image on the device before it is used. Detection runs only after init (the server's
 * audit toggle); whether a spam result blocks is decided per scene by the server's list.
 */
object LocalImageJustice {
    /**
     * The threshold is inclusive: 0.8 is flagged and 0.79 is not.
     */
    private const val SPAM_SCORE = 0.8f
    private var detector: BarenessDetector? = null

    fun init(context: Context) {
        detector = BarenessDetector()
    }

    fun detect(scene: String, path: String): DetectResult {
        val bitmap = BitmapFactory.decodeFile(path) ?: return DetectResult(scene = scene)
        return detectBitmap(scene, bitmap)
    }

    fun detectBitmap(scene: String, bitmap: Bitmap): DetectResult {
        val score = detector?.score(bitmap) ?: return DetectResult(scene = scene)
        // A chat image scoring 0.5 gives {"scene":"chat","bareness":0.5}.
        val result = JSONObject().put("scene", scene).put("bareness", score.toDouble())
        return DetectResult(score >= SPAM_SCORE, result.toString(), scene)
    }

    fun isSceneEnable(scene: SCENE): Boolean {
        // If the key was never stored, every scene counts as disabled.
        val scenes = MMKV.defaultMMKV().decodeString("user.anti.spam.enabled.scenes", null) ?: return false
        return try {
            val array = JSONArray(scenes)
            (0 until array.length()).any { array.optString(it) == scene.value }
        } catch (e: Exception) {
            // A stored value that isn't a valid JSON array also disables every scene.
            false
        }
    }

    fun getToastMsgByScene(scene: SCENE): String {
        // SCENE_PROFILE gets a message about the avatar image, and every other scene gets the
        // general one.
        return if (scene == SCENE.SCENE_PROFILE) "头像图片违规，请更换" else "图片违规，请更换"
    }
}
