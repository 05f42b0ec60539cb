/*
 * Keeps per-face beauty and makeup settings for a face-tracking stream in a map keyed by user-id
 * string, and fills one shared BeautyWarpParams from them. Each tracked frame enters through
 * updateFaces. An empty result resets the live map. A change in face count rebuilds filterMap from
 * the frame: entries with a matching faceID are reused, and new faces get a random UUID key.
 * Settings cached under userIdKey are then copied onto those entries, and every frame refills the
 * warp parameters. Makeup layers set before the cache holds anything are queued and applied on a
 * later frame with faces.
 */
package com.talvetra.doki.filter

import android.text.TextUtils
import android.util.Log
import com.core.glcore.cv.FaceTrackResult
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MakeupLayer
import com.momocv.SingleFaceInfo
import com.momocv.beauty.BeautyWarpInfo
import com.momocv.beauty.BeautyWarpParams
import com.momocv.beauty.XCameraWarpLevelParams
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * With a private constructor the only instance comes from SingletonHolder, so all callers share
 * the maps and pending makeup below.
 */
class FilterConfigHelper private constructor() {
    /**
     * Face count of the previous frame; updateFaces rebuilds filterMap only when a new count
     * differs, so frames with an unchanged count only refresh the warp parameters.
     */
    private var lastFaceCount : Int = 0
    /**
     * Live entries for the faces of the current frame; each value's faceID links it back to the
     * tracker's tracking_id_, while the key is its user-id string.
     */
    private var filterMap : ConcurrentHashMap<String, FaceParameter> = ConcurrentHashMap()
    /**
     * Saved settings; the shown code writes here only under userIdKey, and updateFilterConfig
     * copies that entry's fields onto live entries.
     */
    private var cacheFilterMap : ConcurrentHashMap<String, FaceParameter> = ConcurrentHashMap()

    /**
     * Makeup layers queued by applyMakeupLayers while cacheFilterMap is still empty.
     */
    private var pendingLayers : MutableList<MakeupLayer> = CopyOnWriteArrayList()
    /**
     * Level paired with pendingLayers; set back to 0 whenever the queue is cleared.
     */
    private var pendingLevel : Int = 0

    init {
        // Constructs a BeautyWarpInfo once per helper without keeping a reference to it.
        BeautyWarpInfo()
    }

    /**
     * Single reusable object: buildWarpParams overwrites its fields and arrays on every frame
     * instead of allocating a new one.
     */
    private val warpParams : BeautyWarpParams = BeautyWarpParams()

    private object SingletonHolder{
        val INSTANCE : FilterConfigHelper = FilterConfigHelper()
    }

    companion object {
        /**
         * Fixed key under which cacheFilterMap holds the shared settings; applyPendingMakeup and
         * clearMakeup also use it as the user id.
         */
        private var userIdKey : String = "USER_ID" // 用户标识。

        @JvmStatic
        val instance : FilterConfigHelper = SingletonHolder.INSTANCE
    }

    // 清除FaceParameter Map。
    fun reset(){
        // Keeps cacheFilterMap and pending makeup; zeroing lastFaceCount makes the next frame with
        // faces rebuild filterMap.
        filterMap.clear()
        lastFaceCount = 0
    }

    // 遍历获取FaceParameter。
    fun getFaceParameters() : MutableCollection<FaceParameter> {
        // Returns the ConcurrentHashMap's live values view, so it reflects later rebuilds rather
        // than a snapshot.
        return filterMap.values
    }

    // 是否有没支持的人脸。
    val  hasErrorFace : Boolean get() {
        return getFaceParameters().any{ it.isErrorFace }
    }

    fun updateFaces(mmcvInfo: FaceTrackResult) {
        // A frame without video info or with zero faces clears live state and skips building warp
        // parameters.
        if (mmcvInfo.videoInfo == null || mmcvInfo.faceCount() == 0) {
            reset()
            return
        }
        // updateFaceParameters must run first, because updateFaceStates looks up user ids by
        // faceID in the rebuilt map; for example, going from one face to two rebuilds both entries
        // before the cached settings are copied.
        if (lastFaceCount != mmcvInfo.faceCount()) {
            updateFaceParameters(mmcvInfo)
            updateFaceStates(mmcvInfo)
            lastFaceCount = mmcvInfo.faceCount()
        }
        applyWarpParams(mmcvInfo)
        // 有人脸且存在待处理的美妆资源包时，应用后清空。
        if (mmcvInfo.faceCount() > 0 && filterMap.size > 0 && pendingLayers.size > 0) {
            applyPendingMakeup(pendingLayers, pendingLevel)
            pendingLayers.clear()
            pendingLevel = 0
        }
    }

    /**
     * 根据缓存更新人脸状态
     * @param mmcvInfo 摄像头SDK返回的人脸跟踪结果
     */
    fun updateFaceStates(mmcvInfo: FaceTrackResult) {
        // Faces whose tracking id has no entry in filterMap are ignored by updateFilterConfig.
        for (fInfo in mmcvInfo.videoInfo.facesinfo_) {
            updateFilterConfig(fInfo, true)
        }
    }

    /**
     * 将faceID对应的缓存写入faceMap对应的位置，替换无效信息
     * @param fInfo
     * @param firstDetect
     */
    fun updateFilterConfig(fInfo: SingleFaceInfo, firstDetect: Boolean) {
        // An empty string means no entry has this tracking id, and the face is then left
        // untouched.
        val userID = findUserIdByFaceId(fInfo.tracking_id_)
        if (!TextUtils.isEmpty(userID)) {
            val faceParameter = filterMap[userID]
            if (faceParameter != null) {
                // The first face handled while the cache is empty has its own filterMap object
                // stored as the cache entry. With two new faces, the second then takes the first
                // one's style, makeUp and other cached fields.
                if (cacheFilterMap.containsKey(userIdKey)) {
                    val cacheParameter = cacheFilterMap[userIdKey]
                    // userId is overwritten with the cached value, while the filterMap key stays
                    // userID.
                    faceParameter.userId = cacheParameter!!.userId
                    faceParameter.style = cacheParameter!!.style
                    faceParameter.styleId = cacheParameter!!.styleId
                    faceParameter.styleVersion = cacheParameter!!.styleVersion
                    faceParameter.xCameraWarpLevelParams = cacheParameter!!.xCameraWarpLevelParams
                    faceParameter.makeUp = cacheParameter!!.makeUp

                    Log.d("MMEdiaSDK", "[FilterConfigHelper updateFilterConfig] ")

                    faceParameter.isParamsChanged = cacheParameter!!.isParamsChanged
                    faceParameter.topLeft = cacheParameter!!.topLeft
                    faceParameter.topRight = cacheParameter!!.topRight
                    faceParameter.bottomLeft = cacheParameter!!.bottomLeft
                    faceParameter.bottomRight = cacheParameter!!.bottomRight
                    faceParameter.age = cacheParameter!!.age
                    faceParameter.gender = cacheParameter!!.gender
                    faceParameter.recognizeNum = cacheParameter!!.recognizeNum
                    faceParameter.skinQuality = cacheParameter!!.skinQuality
                    faceParameter.faceShape = cacheParameter!!.faceShape
                    // firstDetect comes from the caller, and updateFaceStates always passes true;
                    // createTime is stamped with the current time.
                    faceParameter.firstDetect = firstDetect
                    faceParameter.applicationFirstDetect = false
                    faceParameter.isFaceDetectComplete = true
                    faceParameter.createTime = System.currentTimeMillis()
                    faceParameter.data1k = cacheParameter!!.data1k
                    faceParameter.data10k = cacheParameter!!.data10k
                } else {
                    cacheFilterMap[userIdKey] = faceParameter
                }
                // Removed and reinserted under the same key with the same value object.
                filterMap.remove(userID)
                filterMap[userID] = faceParameter
            }
        }
    }

    // BeautyWarpParams 美型参数构建。
    private fun buildWarpParams(mmcvInfo: FaceTrackResult) : BeautyWarpParams? {
        // Returns null when the frame has no face list or an empty one; applyWarpParams ignores
        // the result either way.
        val fInfo = mmcvInfo.videoInfo.facesinfo_ ?: return null
        if (fInfo.isEmpty()) return null
        var count = fInfo.size
        // faceIndex is used as the image width and warpType as the height, the same way
        // updateFaceParameters reads them.
        var w = mmcvInfo.faceIndex
        var h = mmcvInfo.warpType
        warpParams.image_width_ = w
        warpParams.image_height_ = h
        warpParams.is_stable_ = false
        warpParams.multifaces_switch_ = true
        warpParams.fliped_show_ = mmcvInfo.enabled
        warpParams.warp_type_ = 10
        val orientation = mmcvInfo.outputIndex
        warpParams.restore_degree_ = orientation
        val selectedIndex = mmcvInfo.selectedIndex
        warpParams.rotate_degree_ = selectedIndex
        warpParams.face_warp_gradual_switch_ = true
        // Arrays are sized to the face count and filled in frame order, so slot i belongs to the
        // i-th entry of facesinfo_.
        val warpParamsWarpLevelGroup = arrayOfNulls<XCameraWarpLevelParams>(count)
        val cRenderConstantsParamLandMark104Group = arrayOfNulls<FloatArray>(count)
        val cRenderConstantsParamEulerAngleGroup = arrayOfNulls<FloatArray>(count)
        warpParams.warp_level_group_ = warpParamsWarpLevelGroup
        warpParams.landmarks104_ = cRenderConstantsParamLandMark104Group
        warpParams.euler_angle_ = cRenderConstantsParamEulerAngleGroup

        // 90°和270°时宽高互换
        if (orientation % 90 == 0 && orientation % 180 != 0){
            val temp = w
            w = h
            h = temp
        }
        var index = 0
        // 从检测值中匹配FaceInfo 填写到 WarpLevelGroup。
        for (faceInfo in fInfo)    {
            // When no entry matches, a new FaceParameter that is not in filterMap comes back, so
            // the writes below do not reach the map.
            var faceParams = findFaceParameter(faceInfo.tracking_id_)
            faceParams.landMark104 = faceInfo.landmarks_104_
            faceParams.landMark137 = faceInfo.landmarks_137_
            faceParams.eulerAngles = faceInfo.euler_angles_
            faceParams.faceBoundArray = faceInfo.face_rect_
            // landMark104 is dereferenced with !!, so every face needs 104 landmarks; the
            // 137-point set is optional.
            faceParams.pointVertexCoord104 =  FaceTriangulation.toClipSpace(faceParams.landMark104!!, w, h, faceParams.pointVertexCoord104)
            if (faceParams.landMark137 != null){
                faceParams.pointVertexCoord137 = FaceTriangulation.toClipSpace(faceParams.landMark137!!, w, h, faceParams.pointVertexCoord137)
                faceParams.pointLandMark137 = FaceTriangulation.toTextureCoords(faceParams.landMark137!!, w, h, faceParams.pointLandMark137)
            }
            faceParams.pointLandMark104 = FaceTriangulation.toTextureCoords(faceParams.landMark104!!, w, h, faceParams.pointLandMark104)
            // The smoothed contour feeds the warp input, while the raw landmarks stay in
            // landMark104.
            faceParams.faceWarpLandMark104 = FaceTriangulation.smoothContour(faceInfo.landmarks_104_, faceParams.faceWarpLandMark104)
            cRenderConstantsParamLandMark104Group[index] = faceParams.faceWarpLandMark104
            cRenderConstantsParamEulerAngleGroup[index] = faceInfo.euler_angles_
            // With an error face, the level params are taken from the matched entry without
            // cloning.
            if (hasErrorFace){
                warpParamsWarpLevelGroup[index] = faceParams.xCameraWarpLevelParams
            }else{
                // Cloned so that zeroing eye_size_ changes only the copy handed to the warp and
                // leaves the entry's stored level params as they were.
                warpParamsWarpLevelGroup[index] = faceParams.xCameraWarpLevelParams.clone()
                warpParamsWarpLevelGroup[index]?.eye_size_ = 0f   // 大眼透传，不保存效果。
            }
            index ++
        }

        return warpParams
    }


    /**
     * Linear scan without a break, so if several entries share faceId the last one visited wins.
     */
    private fun findFaceParameter(faceId: Int) : FaceParameter {
        var faceParameter: FaceParameter? =null
        for (parameters in filterMap.values){
            if (parameters.faceID == faceId){
                faceParameter = parameters
            }
        }
        if (faceParameter == null) faceParameter = FaceParameter()
        return faceParameter
    }

    /**
     * Returns the key of the first entry with this faceID, or "" when none matches.
     */
    private fun findUserIdByFaceId(faceId: Int) : String{
        for (entry in filterMap.entries){
            if (entry.value.faceID == faceId){
                return entry.key
            }
        }
        return ""
    }

    /**
     * Builds a new map from this frame's faces, then replaces filterMap's contents, so entries for
     * faces no longer tracked are dropped.
     */
    private  fun updateFaceParameters(mmcvInfo: FaceTrackResult) {
        val fInfo = mmcvInfo.videoInfo.facesinfo_
        val facesCount = fInfo.size
        val faceParametersMap =  HashMap<String, FaceParameter>(fInfo.size)

        for (faceInfo in fInfo)    {
            val faceParams = FaceParameter()
            faceParams.landMark104 = faceInfo.landmarks_104_
            faceParams.landMark137 = faceInfo.landmarks_137_
            faceParams.eulerAngles = faceInfo.euler_angles_
            faceParams.faceID = faceInfo.tracking_id_
            faceParams.detectTime = System.currentTimeMillis()

            // Set true when an existing entry with the same faceID is reused instead of
            // faceParams.
            var inVisible = false
            if (facesCount > 1) {
                faceParams.finderColor = "#FFFFFF"
            } else {
                faceParams.finderColor = ""
            }
            val orientation = mmcvInfo.outputIndex
            // Example: orientation 270 with faceIndex 720 and warpType 1280 gives previewWidth
            // 1280 and previewHeight 720.
            if (orientation % 90 == 0 && orientation % 180 != 0) {
                faceParams.previewWidth = mmcvInfo.warpType
                faceParams.previewHeight = mmcvInfo.faceIndex
            } else {
                faceParams.previewWidth = mmcvInfo.faceIndex
                faceParams.previewHeight = mmcvInfo.warpType
            }
            faceParams.pointVertexCoord104 = FaceTriangulation.toClipSpace(faceParams.landMark104!!, faceParams.previewWidth, faceParams.previewHeight, faceParams.pointVertexCoord104)
            if (faceParams.landMark137 != null) {
                faceParams.pointVertexCoord137 = FaceTriangulation.toClipSpace(faceParams.landMark137!!, faceParams.previewWidth, faceParams.previewHeight, faceParams.pointVertexCoord137)
                faceParams.pointLandMark137 = FaceTriangulation.toTextureCoords(faceParams.landMark137!!, faceParams.previewWidth, faceParams.previewHeight, faceParams.pointLandMark137)
            }
            faceParams.pointLandMark104 = FaceTriangulation.toTextureCoords(faceParams.landMark104!!, faceParams.previewWidth, faceParams.previewHeight, faceParams.pointLandMark104)
            // A reused entry keeps its key and other settings. Only the landmarks, angles, preview
            // size and, until detection completes, finderColor are refreshed; the coordinate
            // arrays computed on faceParams are not carried over.
            for (entry in filterMap.entries){
                if (entry.value.faceID == faceParams.faceID) {
                    entry.value.landMark104 = faceParams.landMark104
                    entry.value.landMark137 = faceParams.landMark137
                    entry.value.eulerAngles = faceParams.eulerAngles
                    entry.value.previewWidth = faceParams.previewWidth
                    entry.value.previewHeight = faceParams.previewHeight
                    if (!entry.value.isFaceDetectComplete) {
                        entry.value.finderColor = faceParams.finderColor
                    }
                    faceParametersMap[entry.key] = entry.value
                    inVisible = true
                    break
                }
            }
            if (!inVisible) {
                // A newly seen face gets a random UUID as both its map key and its userId.
                val userId = UUID.randomUUID().toString()
                faceParams.userId = userId
                faceParametersMap[userId] = faceParams
            }
        }
        // filterMap is cleared and refilled rather than replaced, so views obtained from
        // getFaceParameters stay attached to the same map.
        filterMap.clear()
        for (faceParams in faceParametersMap.entries) {
            filterMap[faceParams.key] = faceParams.value
        }
        faceParametersMap.clear()
    }

    /**
     * 设置美妆资源包
     * @param userId 用户标识。
     * @param layerList 资源包。
     * @param level 0~100
     */
    fun applyMakeupLayers(userId: String, layerList: List<MakeupLayer>, level: Int) {
        // An empty list changes nothing, including the pending queue.
        if (layerList.isEmpty()) return
        
        // 如果人脸数据还没准备好（第一次设置资源包时），缓存起来，等人脸检测结果返回后再应用
        if (cacheFilterMap.isEmpty()) {
            pendingLayers.clear()
            pendingLayers.addAll(layerList)
            pendingLevel = level
            return
        }
        
        // Replaces the cache entry's layers and records the first layer in getLayers() under
        // userId; the level is scaled, so 80 becomes 0.8f.
        if (cacheFilterMap.containsKey(userId)) {
            val parameters = cacheFilterMap.get(userId)
            parameters!!.makeUp.getLayersList().clear()
            parameters.makeUp.getLayersList().addAll(layerList)
            parameters.makeUp.getLayers().put(userId, layerList.get(0))
            parameters.makeUp.setValue(level / 100.0f)
        }

        // The live entry gets the same layers and scaled value but no getLayers() entry.
        if (filterMap.containsKey(userId) && filterMap[userId] != null) {
            val p = filterMap[userId]
            p!!.makeUp.getLayersList().clear()
            p.makeUp.getLayersList().addAll(layerList)
            p.makeUp.value = level / 100f
        }
    }
    
    /**
     * 应用之前缓存的资源包（在人脸检测到结果后调用）
     */
    fun applyPendingMakeup(layerList: List<MakeupLayer>, level: Int) {
        // Targets userIdKey, the only cache key the shown code writes.
        applyMakeupLayers(userIdKey, layerList, level)
    }

    /**
     * 清除美妆信息
     */
    fun clearMakeup() {
        // Clears layer lists only for entries under userIdKey; live entries keyed by UUID keep
        // theirs.
        if (filterMap.containsKey(userIdKey)) {
            filterMap[userIdKey]!!.makeUp.getLayersList().clear()
        }
        if (cacheFilterMap.containsKey(userIdKey)) {
            cacheFilterMap[userIdKey]!!.makeUp.getLayersList().clear()
        }
        pendingLayers.clear()
        pendingLevel = 0
    }

    /**
     * 将warpparams装载入SDK进行美型
     * @param mmcvInfo 摄像头SDK返回的人脸跟踪结果
     */
    fun applyWarpParams(mmcvInfo: FaceTrackResult){
        // The built result lives in the shared warpParams field, since the return value is not
        // used here.
        buildWarpParams(mmcvInfo)
    }

    fun clearAll()
    {
        // Unlike reset, clearAll also drops the cache and pending makeup, but leaves lastFaceCount
        // unchanged, so a next frame with the same count does not rebuild filterMap.
        filterMap.clear()
        cacheFilterMap.clear()
        pendingLayers.clear()
        pendingLevel = 0
    }
}
