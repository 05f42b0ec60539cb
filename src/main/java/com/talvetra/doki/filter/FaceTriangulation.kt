/*
 * Loads face mesh triangulations and landmark index tables from app assets on first request,
 * caches them in the object's nullable fields, and turns tracked landmark arrays into coordinates
 * for drawing. getTriangulation and getIndices pick the 104 point, 137 point or teeth data by type
 * constant; buildMeshCoords combines both into per-vertex clip, screen and uv arrays.
 * toTextureCoords and toClipSpace convert planar pixel landmarks into interleaved normalized
 * pairs, and computeRects bounds a chosen subset of landmarks. smoothContour reads
 * triangulation104 without loading it, so it returns its input unchanged until a getter has loaded
 * that mesh.
 */
package com.talvetra.doki.filter

import android.graphics.PointF
import android.graphics.RectF
import com.core.glcore.util.FileUtil
import com.core.glcore.util.JsonUtil
import com.talvetra.doki.DokiContextHolder
import com.talvetra.doki.media.entity.FaceTriangulationEntity
import com.talvetra.doki.media.entity.LandMarksEntity
import java.io.InputStreamReader
import kotlin.math.max
import kotlin.math.min

/**
 * @Description: FaceTriangulation tool
 */

object FaceTriangulation {
    /**
     * Type selectors for getIndices and getTriangulation; both treat any other value like
     * TYPE_104.
     */
    const val TYPE_104 = 1
    const val TYPE_137 = 2
    const val TYPE_TEETH = 3

    private const val FACE_104_PATH = "triangulation/face_104.json"
    private const val FACE_137_PATH = "triangulation/face_137.json"

    /**
     * Lazily filled caches: each getter calls its loader every time, and a loader reads assets
     * only while its field is still null.
     */
    private var triangulation104: FaceTriangulationEntity? = null
    private var triangulation137: FaceTriangulationEntity? = null

    private var indices104: LandMarksEntity? = null
    private var indices137: LandMarksEntity? = null
    private var teethLandmarks: LandMarksEntity? = null

    /**
     * Loads the table for type on first request and returns it, or null if the asset string came
     * back null or empty.
     */
    fun getIndices(type: Int): LandMarksEntity? {
        return if (type == TYPE_104) {
            loadIndices104()
            indices104
        } else if (type == TYPE_137) {
            loadIndices137()
            indices137
        } else if (type == TYPE_TEETH) {
            loadTeethLandmarks()
            teethLandmarks
        } else {
            loadIndices104()
            indices104
        }
    }

    /**
     * Teeth share the 137 point triangulation, while getIndices returns different landmark sets
     * for them. Unknown types fall back to the 104 point triangulation, matching getIndices.
     */
    @JvmStatic
    fun getTriangulation(type: Int): FaceTriangulationEntity? {
        when {
            type == TYPE_104 -> {
                loadTriangulation104()
                return triangulation104
            }
            type == TYPE_137 || type == TYPE_TEETH -> {
                loadTriangulation137()
                return triangulation137
            }
            else -> {
                loadTriangulation104()
                return triangulation104
            }
        }
    }

    /**
     * @param pointlandmarks104 interleaved landmarks [x0, y0, x1, y1, ...]
     * @param localArray indices of the landmarks the rects are computed from
     * @return the bounding rect in clip space at index 0 and in texture space at index 1
     */
    @JvmStatic
    fun computeRects(
        pointlandmarks104: FloatArray,
        localArray: ShortArray,
        rects: Array<RectF>?
    ): Array<RectF> {
        // Reuses caller rects when given so per-frame calls need not allocate; a supplied array
        // needs at least two entries.
        val outRects = rects ?: Array(2) { RectF() }

        //------------ select the landmarks listed in localArray
        val contour = mutableListOf<Float>()
        // Keeps both coordinates of every landmark whose point number (index / 2) appears in
        // localArray, in input order rather than localArray order; e.g. localArray [1] keeps
        // values 2 and 3. contains is a linear scan, so cost grows with input size times selection
        // size.
        for ((index, value) in pointlandmarks104.withIndex()) {
            if (localArray.contains((index / 2).toShort())) {
                contour.add(value)
            }
        }

        //------------- compute rects
        //left, top, right, bottom
        var left = Float.MAX_VALUE
        var top = Float.MAX_VALUE
        var right = Float.MIN_VALUE
        var bottom = Float.MIN_VALUE
        // With an empty contour the loop does not run and the bounds keep their start values.
        for (i in 0 until contour.size / 2) {
            left = min(contour[i * 2], left)
            right = max(contour[i * 2], right)
            top = min(contour[i * 2 + 1], top)
            bottom = max(contour[i * 2 + 1], bottom)
        }
        // Example: left 0.25 maps to 0.25 * 2 - 1 = -0.5; clipY uses the same mapping without
        // flipping y.
        outRects[0].set(clipX(left), clipY(top), clipX(right), clipY(bottom))

        // uv rect
        left = Float.MAX_VALUE
        top = Float.MAX_VALUE
        right = Float.MIN_VALUE
        bottom = Float.MIN_VALUE
        for (i in 0 until contour.size / 2) {
            left = min(contour[i * 2], left)
            right = max(contour[i * 2], right)
            top = min(contour[i * 2 + 1], top)
            bottom = max(contour[i * 2 + 1], bottom)
        }
        // Repeats the same scan and passes values through unchanged, so this rect holds the
        // landmark bounds in their input space.
        outRects[1].set(identityX(left), identityY(top), identityX(right), identityY(bottom))

        return outRects
    }

    /**
     * @param pointlandmarks104 interleaved landmarks [x0, y0, x1, y1, ...]
     */
    @JvmStatic
    fun buildMeshCoords(
        pointlandmarks104: FloatArray,
        type: Int,
        vl: Array<FloatArray>?
    ): Array<FloatArray> {
        // Both lookups use the same type, so TYPE_TEETH pairs the 137 mesh with teeth landmarks;
        // if either is null an empty array is returned, which callers must check before reading
        // entries 0 to 2.
        val ft = getTriangulation(type)
        val indices = getIndices(type)
        if (ft == null || indices == null) return arrayOf()

        // Each of the three arrays holds an x,y pair per entry of ft.indexes, so N indexes need
        // length 2N; a caller-supplied vl must already have that shape.
        val outVl = vl ?: Array(3) { FloatArray(ft.indexes!!.size * 2) }.apply {
            this[0] = FloatArray(ft.indexes!!.size * 2)
            this[1] = FloatArray(ft.indexes!!.size * 2)
            this[2] = FloatArray(ft.indexes!!.size * 2)
        }

        val verticesArray = outVl[0]
        val screenArray = outVl[1]
        val uvArray = outVl[2]
        // vertex equals ft.indexes[index]: it picks the pair from the interleaved input and the uv
        // pair from the index table. Example: landmark 5 reads pointlandmarks104[10] and [11].
        for ((index, vertex) in ft.indexes!!.withIndex()) {
            val screenX = pointlandmarks104[ft.indexes!![index] * 2]
            val screenY = pointlandmarks104[ft.indexes!![index] * 2 + 1]

            screenArray[index * 2] = screenX
            screenArray[index * 2 + 1] = screenY

            // Assumes normalized 0..1 input: 0.25 becomes -0.5, and y is not flipped.
            verticesArray[index * 2] = screenX * 2 - 1
            verticesArray[index * 2 + 1] = screenY * 2 - 1

            uvArray[index * 2] = indices.landmarks!![vertex * 2]
            uvArray[index * 2 + 1] = indices.landmarks!![vertex * 2 + 1]
        }
        return outVl
    }

    /**
     * @param landmarks eg: [x0, x1, ...... y0, y1...]
     */
    @JvmStatic
    fun toTextureCoords(
        landmarks: FloatArray,
        width: Int,
        height: Int,
        res: FloatArray?
    ): FloatArray {
        // Input is planar, all x then all y, while the result is interleaved pairs of the same
        // total length.
        val result = res ?: FloatArray(landmarks.size)
        // ratio is the point count; with an odd length the last value is never read.
        val ratio = landmarks.size / 2
        for (i in 0 until ratio) {
            val stIndex = i * 2
            val dstOX = landmarks[i]
            val dstOY = landmarks[i + ratio]
            result[stIndex] = dstOX / width
            // Example: x 360 in width 720 gives 0.5; y 320 in height 1280 gives 1 - 0.25 = 0.75,
            // so image top maps near 1.
            result[stIndex + 1] = 1f - dstOY / height
        }

        return result
    }

    /**
     * @param landmarks eg:faces[0].pointlandmark = [x0, x1, ...... y0, y1...]
     */
    fun toClipSpace(
        landmarks: FloatArray,
        width: Int,
        height: Int,
        res: FloatArray?
    ): FloatArray {
        val result = res ?: FloatArray(landmarks.size)
        val ratio = landmarks.size / 2
        for (i in 0 until ratio) {
            val stIndex = i * 2
            val dstOX = landmarks[i]
            val dstOY = landmarks[i + ratio]
            result[stIndex] = (dstOX / width) * 2 - 1
            // Example: x 360 in width 720 gives 0; y 320 in height 1280 gives -(0.5 - 1) = 0.5, so
            // the image top is positive clip y.
            result[stIndex + 1] = -((dstOY / height) * 2 - 1)
        }

        return result
    }

    /**
     * Pushes the contour landmarks of the 104 point triangulation away from the
     * midpoint of points 0 and 18.
     */
    fun smoothContour(pointlandmarks: FloatArray?, res: FloatArray?): FloatArray? {
        // Null or empty input is returned as is.
        if (pointlandmarks == null || pointlandmarks.isEmpty()) return pointlandmarks
        val ft = triangulation104 ?: return pointlandmarks
        val leftIndex = ft.left
        val rightIndex = ft.right
        val offset = ft.landmarks
        // Reads y values 104 entries after their x, treating the input as planar; center is the
        // midpoint of points 0 and 18.
        val leftPoint = PointF(pointlandmarks[0], pointlandmarks[104])
        val rightPoint = PointF(pointlandmarks[18], pointlandmarks[122])
        val center =
            PointF((leftPoint.x + rightPoint.x) / 2f, (leftPoint.y + rightPoint.y) / 2f)

        // Values outside both ranges are copied unchanged.
        val reset = res ?: FloatArray(pointlandmarks.size)
        for ((point, value) in pointlandmarks.withIndex()) {
            var ratio = value
            when (point) {
                in (leftIndex..rightIndex) -> {
                    val factor = point.falloffWeight()
                    ratio = (factor * value + (1 - factor) * center.x).toFloat()
                }
                in (leftIndex + offset..rightIndex + offset) -> {
                    val factor = (point - offset).falloffWeight()
                    ratio = (factor * value + (1 - factor) * center.y).toFloat()
                }
            }
            reset[point] = ratio
        }

        return reset
    }

    /**
     * Symmetric about 9: 0 and 18 give 1.12, 4 gives 1.06, 8 gives 1.015. The early return makes 9
     * exactly 1.0, where the formula would give 0.985.
     */
    private fun Int.falloffWeight(): Double {
        val endIndex = 9
        if (this == endIndex) return 1.0
        val index = if (this < endIndex) this else 18 - this
        return 1.0 + (1.0 - index / 8.0) * 0.12
    }

    /**
     * A null or empty asset string leaves the cache null, so the next call reads the asset again.
     */
    private fun loadIndices104() {
        if (indices104 == null) {
            val idString = FileUtil.readStrFromAssert(
                DokiContextHolder.getAppContext(),
                "triangulation/face_resource_indices_104.json"
            )
            if (!idString.isNullOrEmpty()) {
                indices104 = JsonUtil.getInstance().fromJson(idString, LandMarksEntity::class.java)
            }
        }
    }

    private fun loadIndices137() {
        if (indices137 == null) {
            val idString = FileUtil.readStrFromAssert(
                DokiContextHolder.getAppContext(),
                "triangulation/face_resource_indices_137.json"
            )
            if (!idString.isNullOrEmpty()) {
                indices137 = JsonUtil.getInstance().fromJson(idString, LandMarksEntity::class.java)
            }
        }
    }

    private fun loadTeethLandmarks() {
        if (teethLandmarks == null) {
            val idString = FileUtil.readStrFromAssert(
                DokiContextHolder.getAppContext(),
                "triangulation/lip_face_landmarks_teeth.json"
            )
            if (!idString.isNullOrEmpty()) {
                teethLandmarks =
                    JsonUtil.getInstance().fromJson(idString, LandMarksEntity::class.java)
            }
        }
    }

    /**
     * Exceptions from assets.open are not caught and reach the caller of getTriangulation.
     */
    private fun loadTriangulation104() {
        if (triangulation104 == null) {
            val assets = DokiContextHolder.getAppContext().assets
            val inputStream = assets.open(FACE_104_PATH)
            val reader = InputStreamReader(inputStream)
            triangulation104 =
                JsonUtil.getInstance().fromJson(reader, FaceTriangulationEntity::class.java)
        }
    }

    private fun loadTriangulation137() {
        if (triangulation137 == null) {
            val assets = DokiContextHolder.getAppContext().assets
            val inputStream = assets.open(FACE_137_PATH)
            val reader = InputStreamReader(inputStream)
            triangulation137 =
                JsonUtil.getInstance().fromJson(reader, FaceTriangulationEntity::class.java)
        }
    }

    /**
     * Pass-through mappings used for the second rect in computeRects.
     */
    private fun identityX(toIdentityX:Float):Float{
        return toIdentityX;
    }
    private fun identityY(toIdentityY:Float) = toIdentityY

    // maps a normalized coordinate to clip space
    private fun clipX(x: Float): Float = x * 2 - 1
    private fun clipY(y: Float): Float = y * 2 - 1

}
