/*
 * Drives the camera screen: it builds and configures a Recorder, starts the preview, and turns
 * swipe gestures into animated filter blends through adjustFilter. It also applies the effect
 * masks and beauty values, and runs photo capture, video recording and continuous shooting.
 * Results reach the UI through LiveData pairs that carry one-shot WEvent or WResult values. The
 * AtomicBoolean isTakingPhoto lets only one capture run at a time, and isPreview blocks capture
 * until startPreview has finished starting the recorder. The filter and effect positions are kept
 * in MMKV, and getRecordInstance swaps in a fresh recorder after releasing the old one.
 */
package com.zenmerex.vchat.recorder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.view.MotionEvent
import android.view.SurfaceHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.core.glcore.model.CameraConfig
import com.core.glcore.model.FrameSize
import com.mm.mediasdk.bean.MediaParams
import com.core.glcore.util.BitmapPrivateProtocolUtil
import com.zenmerex.vchat.base.DIALOG_WIDTH
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.PREVIEW_HEIGHT
import com.zenmerex.vchat.base.PREVIEW_WIDTH
import com.zenmerex.vchat.base.bean.FeedFilter
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.bean.result.event.WEvent
import com.zenmerex.vchat.base.mSoftKeyboardHeight
import com.zenmerex.vchat.base.recoder.EffectManager
import com.zenmerex.vchat.base.recoder.EffectType
import com.zenmerex.vchat.base.recoder.FiltersManager
import com.zenmerex.vchat.base.screenHeight
import com.zenmerex.vchat.base.statusBarHeight
import com.zenmerex.vchat.base.toolBarHeight
import com.zenmerex.vchat.base.util.ImageUtil
import com.zenmerex.vchat.base.util.LocalImageJustice
import com.zenmerex.vchat.base.util.SCENE
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.delegate.MMKVDelegate
import com.zenmerex.vchat.base.util.ext.Args.MediaParam
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.storage.FileUtil
import com.zenmerex.vchat.base.util.storage.LocalPathUtil
import com.zenmerex.vchat.base.util.storage.UniqueIDentity
import com.zenmerex.vchat.base.util.storage.WowoDir
import com.zenmerex.vchat.chat.util.GIOLogUtil
import com.zenmerex.vchat.recorder.camera.listener.CaptureListener
import com.zenmerex.vchat.utils.RecorderGestureUtils
import com.zenmerex.vchat.utils.helper.FaceTipManager
import com.dorviria.mcamera.mask.MaskModel
import com.dorviria.mcamera.mask.StickerBlendFilter
import ui.mainthread.MainThreadPoster
import media.camera.Recorder
import media.camera.RecorderFactory
import media.camera.ShootListener
import video.shoot.ContinuousShoot
import app.util.AppContextHolder
import base.kit.common.ui.Toaster
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable

open class RecorderViewModel : ViewModel(),
    RecorderGestureUtils.GestureListener, CaptureListener, FaceTipManager.RecorderProxy {
    /**
     * Created on first use with this view model as the listener, so taps and drags arrive in
     * onClickScreen, onMoving, onUp and onCancel.
     */
    val gestureUtils: RecorderGestureUtils by lazyX { RecorderGestureUtils(AppContextHolder.getContext(), this) }
    val TAG_RECORD_EFFECT = "tag_record_effect"
    /**
     * Read once from MMKV, falling back to 0.2; it is the default for the four stored beauty
     * strengths further down.
     */
    private val DEFAULT_BEAUTY: Float = MMKVDefault().getFloat("app.defaultFilterDensity", 0.2f)
    val faceTipManager: FaceTipManager by lazyX { FaceTipManager() }

    /**
     * Set true only in startPreview after startPreview() returns; recordStart, takePictures,
     * doContinuousShooting and switchCamera do nothing while it is false.
     */
    var isPreview = false
    /**
     * release() sets this and getRecordInstance clears it, so a recorder is released at most once
     * until a new one is created.
     */
    var isRelease = false
    /**
     * Direction of the latest drag, true when the drag offset was negative; onCancel and the
     * filter restore in startPreview read it.
     */
    var up = false
    var needResetAfterPreview = false
    var checkSpamInRecorder = false
    /**
     * startPreview polls this flag for a bounded time before initialising the recorder.
     */
    var surfaceCrete = false
    open var inChatModule = false
    var userNetRecorderConfig = false
    open var effectEnable = true
    open val filterKey = "user.im.filter.position.v2"
    open val effectKey = "user.im.effect.position"
    open val continuousShootingEnableKey = "user.im.flash.enable"
    val DEFAULT_FILTER_INDEX = 0
    /**
     * Kept in MMKV under filterKey with 0 as the default, so the chosen filter survives restarts;
     * every committed filter switch writes it.
     */
    var mCurFilterPos by MMKVDelegate(filterKey, DEFAULT_FILTER_INDEX, true)
    open var mCurEffectPos by MMKVDelegate(effectKey, DEFAULT_FILTER_INDEX, true)
    private var mCurrentFilterIntensity = 1.0F
    /**
     * Also kept in MMKV; it picks the flash or normal SDK config in getMrConfig and sends
     * takePictures into doContinuousShooting.
     */
    open var isContinuousShootingEnable: Boolean by MMKVDelegate(continuousShootingEnableKey, false, true)
    /**
     * A value of 1 means the front camera (see isFrontCamera); it is passed to
     * CameraConfig.setCameraId when a config is built.
     */
    var defaultCamera: Int = 0

    /**
     * Releases the current recorder first (the release runs on IO), then clears isRelease so the
     * new instance can be released later, and applies the stored continuous-shooting flag to it.
     */
    fun getRecordInstance(){
        release()
        isRelease = false
        recorder = RecorderFactory.createRecorder()
        recorder.setContinuousShooting(isContinuousShootingEnable)
    }

    fun setKakaChatMode(isKakaChatMode: Boolean) {
        recorder.setChatMode(isKakaChatMode)
    }

    /*美颜相关数据*/
    private var mCurFilterEye = MMKVDefault().getFloat("curFilterEye", DEFAULT_BEAUTY)
    private var mCurFilterThinFace = MMKVDefault().getFloat("curFilterThinFace", DEFAULT_BEAUTY)
    private var mCurFilterWhiteSkin = MMKVDefault().getFloat("curFilterWhiteSkin", DEFAULT_BEAUTY)
    private var mCurFilterSmoothSkin = MMKVDefault().getFloat("curFilterSmoothSkin", DEFAULT_BEAUTY)

    init {
        // Registers this object as the proxy, so faceTipManager can query isFrontCamera and
        // isDefaultFace.
        faceTipManager.setRecorder(this)
    }

    override fun isDefaultFace(): Boolean {
        return false
    }

    //拍照状态
    val isTakingPhoto = AtomicBoolean(false)
    /**
     * Shared by both switchFilter overloads; each use cancels a running animation and strips the
     * old listeners, so only one filter transition is ever live.
     */
    val filterAnim: ValueAnimator by lazyX { ValueAnimator() }
    /**
     * Blend fraction, from 0 to 1, of the filter transition in progress; a non-zero value means a
     * drag left a partial blend, and each animation end resets it to 0.
     */
    var currentFilterOffset = 0f
    var uiDisplayWidth = PREVIEW_WIDTH
    var uiDisplayHeight = PREVIEW_HEIGHT

    var uiOldDisplayWidth = PREVIEW_WIDTH
    var uiOldDisplayHeight = PREVIEW_HEIGHT
    val TAG_FILTER = "recorder.filter.name"
    val TAG_PREVIEW = "recorder.preview.name"
    val TAG_FOCUS = "recorder.preview.focus"
    /**
     * getRecordInstance replaces this field; methods that take a Recorder parameter act on the
     * instance passed in, not on this field.
     */
    var recorder: Recorder = RecorderFactory.createRecorder()
    var videoPath = ""
    var shootingTempVideoPath = ""
    var shootingRealVideoPath = ""
    /**
     * Assigned as a side effect of getSdkFlashConfig and getSdkNormalConfig, which then reuse it
     * as the preview size.
     */
    var size: FrameSize = FrameSize(0, 0)
    /**
     * Computed once on first access, whereas filterSize and getFilterByType rebuild the list on
     * every call.
     */
    val filters by lazy { getFilterByType() }
    var onRecordStart: () -> Unit = {}
    var onRecordEnd: () -> Unit = {}

    private fun getFilterByType(): MutableList<FeedFilter> {
        // With effects on, the list comes from getFiltersEqualEffectSize, because the same index
        // is later passed to onEffectSelect; otherwise every filter is listed.
        return (if (effectEnable) FiltersManager.getFiltersEqualEffectSize() else FiltersManager.getAllFilters()).toMutableList()
    }

    private val filterSize: Int
        get() {
            return getFilterByType().size
        }

    open fun getBusinessType() = ""

    override fun onDoubleTap(e: MotionEvent) {

    }

    override fun onFling(up: Boolean) {

    }

    /**
     * If a drag left a partial blend, this animates back to the current filter over 200 ms. It
     * passes !up as goRight with cancel set, and switchFilter inverts the direction again.
     */
    override fun onCancel() {
        if (isRunningFilterAnim()) {
            return
        }
        if (currentFilterOffset != 0f) {
            WowoLog.d("onCancel")
            switchFilter(!up, true, true, 200)
        }
    }

    override fun onClickScreen(x: Float, y: Float) {
        // The focus area is a square whose side is the smaller of DIALOG_WIDTH and the height left
        // after the keyboard, status bar and toolbar, with a height of 4/3 of that side; for
        // example, a side of 900 gives 1200.
        val cutH =
            screenHeight - mSoftKeyboardHeight - (statusBarHeight + toolBarHeight)
        val size = if (DIALOG_WIDTH > cutH) cutH else DIALOG_WIDTH
        recorder.setFocusPoint(x.toDouble(), y.toDouble(), size, ((size * 4f) / 3).toInt())
    }

    /**
     * Records the drag direction, then moves the partial blend; input is ignored while an
     * animation is running.
     */
    override fun onMoving(offset: Float) {
        if (isRunningFilterAnim()) {
            return
        }
        up = offset < 0
        this.switchFilter(offset)
    }

    /**
     * Completes the switch in the drag direction; a negative offset means goRight, so the next
     * index.
     */
    override fun onUp(offset: Float) {
        if (isRunningFilterAnim()) {
            return
        }
        if (currentFilterOffset != 0f) {
            WowoLog.d("onUp")
            switchFilter(offset < 0, true, false, 200)
        }
    }

    /**
     * Clamps an index that is too high to the last one, for example pos 7 with size 5 gives 4;
     * negative values pass through, so callers check for below 0 first.
     */
    private fun getMaxFilterIndex(pos: Int, size: Int): Int {
        return if (pos >= size) size - 1 else pos
    }

    /**
     * Wraps preIndex by the effect count but stores the unwrapped value in mCurEffectPos. For
     * example, preIndex 7 with 5 effects applies effect 2 and stores 7. An empty list or a
     * negative index does nothing.
     */
    fun onEffectSelect(
        goRight: Boolean,
        preIndex: Int,
        showFilterName: Boolean = false
    ) {
        // The chat module uses the IM effect set; everywhere else uses the Feed set.
        val effectList = EffectManager.getEffectsByType(if (inChatModule) EffectType.IM else EffectType.Feed)
        val effectSize = effectList.size
        if (effectSize == 0) {
            return
        }
        if (preIndex < 0) {
            return
        }
        val index = preIndex % effectSize
        val w = effectList[index]
        if (showFilterName) {
            _showFilterName
                .postValue(WEvent(FilterNameEvent(goRight, w.name)))
        }
        // The no-effect entry clears the mask. Any other entry loads its MaskModel and hands its
        // additionalInfo to the face-tip manager when present, and otherwise leaves that manager
        // reset.
        if (w.isNoEffect) {
            recorder.clearMask()
            faceTipManager.reset()
            mCurEffectPos = preIndex
        } else {
            faceTipManager.reset()
            val maskModel: MaskModel? = EffectManager.getMaskModel(w.id)
            if (maskModel?.additionalInfo != null) {
                faceTipManager.setAdditionalInfo(maskModel.additionalInfo)
            } else {
                faceTipManager.reset()
            }
            mCurEffectPos = preIndex
            recorder.setMask(maskModel)
        }


    }

    /**
     * Commits a filter with offset 0, resets the intensity only when the position really changes,
     * and persists the position. It publishes the position with setValue, so it must run on the
     * main thread.
     */
    private fun selectFilterPos(pos: Int, up: Boolean) {
        WowoLog.d("selectFilterPos==${pos}")
        recorder.adjustFilter(pos, up, 0f)
        if (pos != mCurFilterPos) {
            mCurrentFilterIntensity = 1.0F
        }
        mCurFilterPos = pos
        _curFilterPosLiveData.value = WEvent(pos)
    }

    /**
     * Each stream is a private mutable LiveData exposed as read-only; the WEvent wrapper lets
     * observers consume each value once.
     */
    private val _showFilterName = MutableLiveData<WEvent<FilterNameEvent>>()
    val showFilterName: LiveData<WEvent<FilterNameEvent>> = _showFilterName
    private val _switchCameraEvent = MutableLiveData<WEvent<Unit>>()
    val switchCameraEvent: LiveData<WEvent<Unit>> = _switchCameraEvent
    private val _resetEvent = MutableLiveData<WEvent<Unit>>()
    val resetEvent: LiveData<WEvent<Unit>> = _resetEvent
    private val _takePhotoEvent = MutableLiveData<WEvent<MediaParam>>()
    val takePhotoEvent: LiveData<WEvent<MediaParam>> = _takePhotoEvent
    private val _shootingResult = MutableLiveData<WResult<ShootingBean>>()
    val shootingResult: LiveData<WResult<ShootingBean>> = _shootingResult
    private val _renderResult = MutableLiveData<WResult<MediaParam>>()
    val renderResult: LiveData<WResult<MediaParam>> = _renderResult
    private val _recordEvent = MutableLiveData<WEvent<Boolean>>()
    val recordEvent: LiveData<WEvent<Boolean>> = _recordEvent
    private val _curFilterPosLiveData = MutableLiveData<WEvent<Int>>()
    val curFilterPosLiveData: LiveData<WEvent<Int>> = _curFilterPosLiveData
    private val _filterLiveData = MutableLiveData<WEvent<MutableList<FeedFilter>>>()
    val filterLiveData: LiveData<WEvent<MutableList<FeedFilter>>> = _filterLiveData
    /**
     * Maps a drag offset to a blend fraction toward the neighbouring filter. A positive offset of
     * 0.3 gives 0.7, and a negative offset of -0.3 gives 0.3. A zero offset becomes 0.01, so onUp
     * and onCancel still see an unfinished transition. The result is clamped to the range 0 to 1.
     */
    private fun switchFilter(offset: Float) {
        val index = mCurFilterPos
        if (offset > 0) {
            currentFilterOffset = 1 - offset
        } else if (offset == 0f) {
            currentFilterOffset = 0.01f
        } else {
            currentFilterOffset = -offset
        }

        if (currentFilterOffset > 1f) {
            currentFilterOffset = 1f
        }
        if (currentFilterOffset < 0) {
            currentFilterOffset = 0f
        }
        WowoLog.d("setIndex==$index==>currentFilterOffset==$currentFilterOffset")
        recorder.adjustFilter(index, offset < 0, currentFilterOffset)
    }

    /**
     * Shows the name only for a committed, non-cancelled switch while effects are off and the
     * position is in range. The check against lastShowFilterNamePosition shows the same filter's
     * name only once in a row, and empty names are skipped.
     */
    private fun showFilterName(goRight: Boolean, isCancel: Boolean) {
        if (isCancel) {
            return
        }
        if (effectEnable) {
            return
        }
        if (mCurFilterPos < 0 || filterSize <= mCurFilterPos) {
            return
        }
        if (lastShowFilterNamePosition == mCurFilterPos) {
            return
        }

        val filterName = getFilterByType()[mCurFilterPos].name
        if (TextUtils.isEmpty(filterName)) {
            return
        }
        lastShowFilterNamePosition = mCurFilterPos
        _showFilterName
            .postValue(WEvent(FilterNameEvent(goRight, filterName)))
    }

    private fun setStickerStateListener() {
        // Forwards face detection at most once per 800 ms. lastCallTime belongs to this listener
        // object, so each new listener set by startPreview starts a fresh window.
        recorder.setStickerListener(object : StickerBlendFilter.StickerStateChangeListener {
            var lastCallTime = 0L
            override fun faceDetected(hasFace: Boolean) {
                val now = System.currentTimeMillis()
                if (now - lastCallTime > 800) {
                    lastCallTime = now
                    faceTipManager.onFaceDetected(hasFace)
                }
            }

            override fun stickerGestureTypeChanged(p0: String?, p1: Boolean) {

            }

            override fun stickerStateChanged(p0: Int, p1: Int) {

            }

            override fun distortionStateChanged(p0: Boolean, p1: Float, p2: Float, p3: Float, p4: Float) {

            }

            override fun playStateChanged(p0: Int, p1: Boolean) {
            }

        })
    }

    /**
     * Focuses on a square at the top-left corner of the same size as the tap-focus area; the
     * callback result is ignored.
     */
    private fun autoFocusOnRect() {
        val cutH =
            screenHeight - mSoftKeyboardHeight - (statusBarHeight + toolBarHeight)
        val mSize = if (DIALOG_WIDTH > cutH) cutH else DIALOG_WIDTH
        val rect = Rect(0, 0, mSize, mSize)
        recorder.focusAt(rect) { _, _ -> }
    }

    /**
     * Starts at -1 so that the first valid filter position always shows its name.
     */
    private var lastShowFilterNamePosition = -1

    /**
     * Returns "" when there is no temp image directory; otherwise it returns a unique .jpg path
     * inside it.
     */
    private fun getImageOutPath(): String {
        val tempImageDir = LocalPathUtil.getRecorderTempImageDir()
        val tempImageDirPath = tempImageDir?.absolutePath
        val tempImagePath =
            if (TextUtils.isEmpty(tempImageDirPath)) ""
            else tempImageDirPath + File.separator + UniqueIDentity.nextId() + ".jpg"
        return tempImagePath
    }

    /**
     * Loads the captured bitmap. If it is missing or recycled, this clears the current-photo
     * directory and posts nothing. If spam checking is on and the feed scene flags the image, it
     * shows a toast, posts a MediaParam with an empty path and the last flag true, and logs the
     * result. Otherwise it saves a JPEG at quality 100 and posts its path.
     */
    private fun dealWithPhotoBitmap(photoPath: String) {
        viewModelScope.launchX {
            val bitmap = BitmapPrivateProtocolUtil.getBitmap(photoPath)
            if (bitmap == null || bitmap.isRecycled) {
                FileUtil.deleteAllFiles(FileUtil.getDir(WowoDir.imwowo_users_current_photo), true)
                return@launchX
            }
            if (checkSpamInRecorder) {
                val result = LocalImageJustice.detectBitmap(SCENE.SCENE_FEED.value, bitmap)
                if (result.isSpam && LocalImageJustice.isSceneEnable(SCENE.SCENE_FEED)) {
                    Toaster.show(LocalImageJustice.getToastMsgByScene(SCENE.SCENE_FEED))
                    _takePhotoEvent.postValue(
                        WEvent(MediaParam(false, null, true, false, null, "", null, 0, 0, 0, true))
                    )
                    reportImageSpamLog(result.resultString)
                    return@launchX
                }
            }
            val outPath = getImageOutPath()
            // An empty path tells observers that saving failed.
            val savedPath = if (!ImageUtil.saveBitmap(bitmap, outPath, 100)) "" else outPath
            _takePhotoEvent.postValue(
                WEvent(
                    MediaParam(
                        false, null, true, false, null,
                        savedPath, null, 0, 0, 0,
                        false, false, isContinuousShootingEnable
                    )
                )
            )
            FileUtil.deleteAllFiles(FileUtil.getDir(WowoDir.imwowo_users_current_photo), true)
        }
    }

    /**
     * Runs under NonCancellable, so the detection result is still logged if viewModelScope is
     * cancelled.
     */
    private suspend fun reportImageSpamLog(resultString: String) {
        viewModelScope.launchX(NonCancellable) {
            WowoLog.i(resultString)
        }
    }

    /**
     * Marks capture busy, posts Loading, and compresses originPath into a new video path. The
     * bitrate is shifted right by 20, so 8,388,608 becomes 8. Both the success and the exception
     * paths clear the busy flag and post the recording end; only success also posts to
     * takePhotoEvent.
     */
    fun renderVideo(originPath: String) {
        isTakingPhoto.set(true)
        _recordEvent.postValue(WEvent(true))
        val targetPath = LocalPathUtil.generateVideoPath()
        _renderResult.postValue(WResult.Loading())
        viewModelScope.launchX {
            try {
                ContinuousShoot.compressVideo(
                    originPath, "",
                    targetPath, RecorderConfigHelper.getVideoEncodeBitRate(userNetRecorderConfig) shr 20,
                    RecorderConfigHelper.getFPS(userNetRecorderConfig)
                )
                isTakingPhoto.set(false)
                _recordEvent.postValue(WEvent(false))
                val mediaParam = MediaParam(
                    false, null, false, false, null,
                    targetPath, null, 0, 0, 0,
                    false, true, isContinuousShootingEnable
                )
                _renderResult.postValue(WResult.Success(mediaParam))
                _takePhotoEvent.postValue(WEvent(mediaParam))
            } catch (e: Exception) {
                WowoLog.e(e)
                isTakingPhoto.set(false)
                _recordEvent.postValue(WEvent(false))
                _renderResult.postValue(WResult.Error(e))
            }
        }
    }

    /**
     * The continuous-shooting flag picks the SDK config used by recorder.init in startPreview.
     */
    private fun getMrConfig(): MediaParams {
        return if (isContinuousShootingEnable) {
            getSdkFlashConfig()
        } else {
            getSdkNormalConfig()
        }
    }

    /**
     * Sets zoom between half the maximum and half the minimum, falling as progress rises. For
     * example, a max of 60, a min of 0 and progress 0.25 give 30 - 30 × 0.25 = 22.5, which is
     * truncated to 22. Nothing happens when zoom is unsupported.
     */
    fun changeExposureLevel(progress: Float) {
        if (recorder.isZoomSupported()) {
            val zoom = recorder.getMaxZoom() / 2
            val rotationZoom2 = recorder.getMinZoom() / 2
            val sub = zoom - (zoom - rotationZoom2) * progress
            recorder.setZoom(sub.toInt())
        }
    }

    /**
     * The UI size is stored so that startPreview can apply it again after the recorder is
     * initialised.
     */
    fun setDisplaySize(width: Int, height: Int) {
        recorder.setDisplaySize(width, height)
        uiDisplayWidth = width
        uiDisplayHeight = height
    }

    /**
     * Stops the preview on the recorder passed in; release() then acts on the recorder field as it
     * is at that moment.
     */
    fun stopRecord(recorder: Recorder) {
        WowoLog.i("kakaRecord stopRecord")
        recorder.stopPreview()
        release()
    }

    /**
     * Same as the normal config except for a fixed bitrate of 1024 × 10240 = 10,485,760 and an
     * explicit flash mode of 0. The target video size is stored in size and reused as the preview
     * size.
     */
    fun getSdkFlashConfig(): MediaParams {
        val config: CameraConfig = CameraConfig.createDefault()
        config.setCameraId(defaultCamera)
        config.setBitrate(1024 * 10240)
        config.setVideoSize(RecorderConfigHelper.getTargetVideoSize(userNetRecorderConfig).also { size = it })
        config.setVideoCodec(1)
        config.setFrameRate(RecorderConfigHelper.getFPS(userNetRecorderConfig))
        config.setSensorRotation(0)
        config.setPreviewSize(size)
        config.setRecordAudio(true)
        config.setPictureSize(RecorderConfigHelper.getVisualSize(userNetRecorderConfig))
        config.setFlashMode(0)
        config.setVideoProfile(1)
        return MediaParams.Builder(config).build()

    }

    /**
     * The bitrate, video size, frame rate and picture size all come from RecorderConfigHelper and
     * depend on userNetRecorderConfig.
     */
    fun getSdkNormalConfig(): MediaParams {
        val config: CameraConfig = CameraConfig.createDefault()
        config.setCameraId(defaultCamera)
        config.setBitrate(RecorderConfigHelper.getVideoEncodeBitRate(userNetRecorderConfig))
        config.setVideoSize(RecorderConfigHelper.getTargetVideoSize(userNetRecorderConfig).also { size = it })
        config.setVideoCodec(1)
        config.setFrameRate(RecorderConfigHelper.getFPS(userNetRecorderConfig))
        config.setSensorRotation(0)
        config.setPreviewSize(size)
        config.setRecordAudio(true)
        config.setPictureSize(RecorderConfigHelper.getVisualSize(userNetRecorderConfig))
        config.setVideoProfile(1)
        return MediaParams.Builder(config).build()
    }

    /**
     * Stores the flag, applies it to the current recorder, and shows a toast only when the mode is
     * turned off.
     */
    fun setContinuousShootingMode(flag: Boolean) {
        isContinuousShootingEnable = flag
        recorder.setContinuousShooting(flag)
        if (!flag){
            Toaster.show("\u8fde\u62cd\u5df2\ufe0f\u5173\u95ed")
        }
    }

    /**
     * The name is "" while effects are on or the position is negative; otherwise the index is
     * clamped to the list. The list and name are posted first, and the position is set 100 ms
     * later, so observers have the list before they get the position.
     */
    fun showFilterPanel() {
        viewModelScope.launchX {
            val filterName = if (effectEnable) "" else {
                val currentIndex = mCurFilterPos
                if (currentIndex < 0) {
                    ""
                } else {
                    getFilterByType()[getMaxFilterIndex(
                        currentIndex,
                        filterSize
                    )].name
                }
            }
            _filterLiveData.postValue(WEvent(getFilterByType()))
            _showFilterName.postValue(WEvent(FilterNameEvent(true, filterName)))
            delay(100)
            _curFilterPosLiveData.value = WEvent(mCurFilterPos)
        }
    }

    override fun isFrontCamera(): Boolean {
        return defaultCamera == 1
    }

    /**
     * Moves one filter left or right, wrapping at both ends. With 5 filters, going left from 0
     * ends at 4, while the animation blends on index 5. Going right from 4 ends at 0. When cancel
     * is set, the end index stays the current one and haveUp is inverted. Either way, finalUp
     * equals goRight, so the offset animates toward 1 when going right and toward 0 otherwise.
     */
    fun switchFilter(goRight: Boolean, smooth: Boolean, cancel: Boolean, duration: Long) {
        var haveUp = goRight
        val size = filterSize
        var endIndex = mCurFilterPos + if (goRight) 1 else -1
        val index = mCurFilterPos
        if (cancel) {
            endIndex = index
            haveUp = !goRight
        }
        var setIndex = index
        if (endIndex < 0) {
            endIndex = size - 1
            // below the first filter the animation runs on index size
            setIndex = size
        } else if (endIndex >= size) {
            endIndex = 0
        }
        if (smooth) {
            val finalUp = if (cancel) !haveUp else haveUp
            if (filterAnim.isRunning) {
                filterAnim.cancel()
            }
            filterAnim.duration = duration
            filterAnim.setFloatValues(currentFilterOffset, if (finalUp) 1f else 0f)
            filterAnim.removeAllUpdateListeners()
            filterAnim.removeAllListeners()
            val finalSetIndex = setIndex
            val finalEndIndex = endIndex
            filterAnim.addUpdateListener { animation ->
                val value =
                    animation.animatedValue as Float
                // Endpoints are skipped here because onAnimationEnd commits the final filter with
                // selectFilterPos.
                if (value >= 1 || value <= 0f) {
                    return@addUpdateListener
                }
                WowoLog.d("onAnimationUpdate==finalSetIndex==${finalSetIndex}==${value}")
                recorder.adjustFilter(finalSetIndex, haveUp, value)
            }
            filterAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    WowoLog.d("onAnimationEnd==${finalEndIndex}")
                    selectFilterPos(finalEndIndex, haveUp)
                    if (effectEnable) {
                        // The committed filter index also selects the effect with the same index.
                        onEffectSelect(!haveUp, finalEndIndex)
                    }
                    currentFilterOffset = 0f
                    showFilterName(!haveUp, cancel)
                }
            })
            filterAnim.start()
        } else {
            // Without animation, the position changes at once and nothing happens if the end index
            // equals the current one; this path does not call onEffectSelect.
            if (mCurFilterPos != endIndex) {
                mCurFilterPos = endIndex
                WowoLog.d("notSmooth==${mCurFilterPos}")
                recorder.adjustFilter(endIndex, haveUp, 0f)
                mCurrentFilterIntensity = 1.0F
                showFilterName(!haveUp, cancel)
            }
        }
    }

    /**
     * Jumps to any position by animating from the current offset to 1 over 400 ms, then commits
     * the filter, its matching effect and the name.
     */
    fun switchFilter(pos: Int) {
        if (filterAnim.isRunning) {
            filterAnim.cancel()
        }
        filterAnim.duration = 400
        filterAnim.setFloatValues(currentFilterOffset, 1f)
        filterAnim.removeAllUpdateListeners()
        filterAnim.removeAllListeners()
        filterAnim.addUpdateListener { animation ->
            val value =
                animation.animatedValue as Float
            if (value >= 1 || value <= 0f) {
                return@addUpdateListener
            }
            recorder.adjustFilter(pos, true, value)
        }
        filterAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                selectFilterPos(pos, true)
                if (effectEnable) {
                    onEffectSelect(false, pos)
                }
                currentFilterOffset = 0f
                showFilterName(false, false)
            }
        })
        filterAnim.start()
    }


    /**
     * Unpauses and drops the last segment before starting a new file. If no video path is
     * available, or setOutputPath or startRecording throws, a MediaParam with an empty path is
     * posted as the failure signal.
     */
    fun startRecording(recorder: Recorder) {
        viewModelScope.launchX {
            recorder.setPaused(false)
            recorder.removeLast()
            videoPath = LocalPathUtil.generateVideoPath()
            if (TextUtils.isEmpty(videoPath)) {
                Toaster.show("没有找到SD卡，无法录制视频")
                _takePhotoEvent.postValue(WEvent(MediaParam(false, null, false, false, null, "")))
                return@launchX
            }
            try {
                recorder.setOutputPath(videoPath)
                recorder.startRecording()
            } catch (e: Exception) {
                _takePhotoEvent.postValue(WEvent(MediaParam(false, null, false, false, null, "")))
                WowoLog.e("RecordError", e)
            }
        }
    }

    fun pauseRecording(recorder: Recorder) {
        recorder.pauseRecording()
    }

    fun resumeRecording(recorder: Recorder) {
        recorder.startRecording()
    }

    /**
     * Needs a running preview; getAndSet claims the busy flag, so a second start during a capture
     * is ignored.
     */
    override fun recordStart(maxProgress: Long, context: Context) {
        if (!isPreview) {
            return
        }
        if (isTakingPhoto.getAndSet(true)) {
            return
        }
        GIOLogUtil.logMediaCapture(false,isFrontCamera(),true,getBusinessType())
        _recordEvent.setValue(WEvent(true))
        startRecording(recorder)
        onRecordStart()
    }

    /**
     * Acts only while a capture is in progress; stopRecording clears the busy flag later, inside
     * its coroutine.
     */
    override fun recordEnd(time: Long) {
        if (isTakingPhoto.get()) {
            _recordEvent.setValue(WEvent(false))
            stopRecording(recorder)
            onRecordEnd()
        }
    }

    /**
     * Always clears the flag and reports the recording end, but cancels the recorder only if a
     * capture was actually running.
     */
    override fun recordError() {
        val wasTaking = isTakingPhoto.getAndSet(false)
        _recordEvent.setValue(WEvent(false))
        onRecordEnd()
        if (wasTaking) {
            recorder.cancelRecording()
        }
    }

    /**
     * When effects are off, filterDuration carries mCurFilterPos; when they are on, it carries 0.
     * If stopping fails and isLessTime is false, only the busy flag is cleared and no result is
     * posted. Beauty is applied again in both cases.
     */
    fun stopRecording(recorder: Recorder, isLessTime: Boolean = false) {
        viewModelScope.launchX {
            val filterDuration = if (effectEnable) 0 else mCurFilterPos
            // isLessTime takes the success path even when stopRecording returns false; either way
            // the result is posted to takePhotoEvent.
            if (recorder.stopRecording() || isLessTime) {
                isTakingPhoto.set(false)
                _recordEvent.value = WEvent(false)
                onRecordEnd()
                val mediaParam = MediaParam(false, null, false,
                    isLessTime, null,
                    videoPath, null, filterDuration, 0, 0,
                    isLessTime, false, isContinuousShootingEnable
                )
                _takePhotoEvent.value = WEvent(mediaParam)
            } else {
                isTakingPhoto.set(false)
            }
            enableBeauty()
        }
    }

    /**
     * The recorder is left paused; startRecording unpauses it on the next start.
     */
    fun cancelRecording() {
        _recordEvent.setValue(WEvent(false))
        isTakingPhoto.getAndSet(false)
        recorder.cancelRecording()
        recorder.setPaused(true)
    }

    /**
     * The busy flag is cleared as soon as takePicture returns. Bitmap processing and its
     * takePhotoEvent then follow in a separate coroutine, so a new capture may start before the
     * photo is saved.
     */
    fun takePhoto(recorder: Recorder,stillPreview: Boolean = false) {
        val tempImagePath = LocalPathUtil.generatePhotoPath()
        if (TextUtils.isEmpty(tempImagePath)) {
            _takePhotoEvent.setValue(WEvent(MediaParam(false, null, true, false, null, "")))
            Toaster.show("没有找到SD卡，无法拍照")
            return
        }
        GIOLogUtil.logMediaCapture(false,isFrontCamera(),false,getBusinessType())
        viewModelScope.launchX {
            enableBeauty()
            val ret = recorder.takePicture(tempImagePath,stillPreview)
            if (!ret) {
                isTakingPhoto.getAndSet(false)
                _takePhotoEvent.value = WEvent(MediaParam(false, null, true, false, null, ""))
                return@launchX
            }
            isTakingPhoto.getAndSet(false)
            dealWithPhotoBitmap(tempImagePath)
        }
    }

    /**
     * Only applies the stored beauty values again, after enableBeauty's delay.
     */
    fun recoverRecorder() {
        enableBeauty()
    }

    /**
     * Idempotent until getRecordInstance clears isRelease; the release runs on IO under
     * NonCancellable, so it still completes after the scope is cleared.
     */
    fun release() {
        if (isRelease) {
            return
        }
        isRelease = true
        // Taken now: getRecordInstance puts a new recorder in the field before the IO task runs.
        val recorder = recorder
        viewModelScope.launchX(Dispatchers.IO + NonCancellable) {
            WowoLog.i("kakaRecord release")
            recorder.release()
        }
    }

    override fun takePictures(record: Boolean, context: Context) {
        takePictures(record, context, false)
    }

    /**
     * Continuous shooting takes priority and does its own preview and busy checks. With record
     * set, the running video is stopped as a short recording (isLessTime) instead of taking a
     * photo.
     */
    override fun takePictures(record: Boolean, context: Context, stillPreview: Boolean) {
        if (isContinuousShootingEnable) {
            doContinuousShooting()
            return
        }
        if (!isPreview) {
            return
        }
        if (record) {
            stopRecording(recorder, true)
            return
        }
        if (isTakingPhoto.getAndSet(true)) {
            return
        }
        takePhoto(recorder,stillPreview)
    }

    /**
     * Opens the system app-details page for this package; failures such as a missing activity are
     * only logged.
     */
    fun gotoAppDetailSetting(context: Context) {
        try {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }

    /**
     * Polls surfaceCrete with delay(1) up to 100 times, then continues whether or not the surface
     * exists. After startPreview, the nested launch applies the display size, stored filter,
     * stored effect, face tips, filter panel and name again.
     */
    fun startPreview(recorder: Recorder, holder: SurfaceHolder, activity: Activity) {
        viewModelScope.launchX {
            needResetAfterPreview = false
            doFocusCenter()
            if (!surfaceCrete) {
                var size = 0
                while (size < 100 && !surfaceCrete) {
                    size++
                    delay(1)
                }
            }
            recorder.init(activity, getMrConfig())
            recorder.setDisplay(holder)
            recorder.startPreview()
            isPreview = true
            setStickerStateListener()
            viewModelScope.launchX {
                recorder.setDisplaySize(uiDisplayWidth, uiDisplayHeight)
                recorder.adjustFilter(mCurFilterPos, up, 0f)
                onEffectSelect(false, mCurEffectPos)
                faceTipManager.start()
                showFilterPanel()
                showFilterName(true, false)
            }
        }
    }

    /**
     * defaultCamera is flipped from the recorder's state before the switch, so configs built later
     * open the camera now in use; beauty is applied again afterwards.
     */
    fun switchCamera() {
        if (isPreview) {
            defaultCamera = if (!recorder.isFrontCamera()) 1 else 0
            recorder.isFrontCamera()
            faceTipManager.reset()
            recorder.switchCamera()
            enableBeauty()
        }

    }

    /**
     * Claims the busy flag and records into a new temp video path; the value 60 is passed through
     * to startShoot. On success, the stored shootingTempVideoPath is posted rather than the
     * savePath argument, and each progress callback posts Loading.
     */
    override fun doContinuousShooting() {
        if (!isPreview) {
            return
        }
        if (isTakingPhoto.getAndSet(true)) {
            return
        }
        GIOLogUtil.logMediaCapture(true,isFrontCamera(),true,getBusinessType())
        _recordEvent.setValue(WEvent(true))
        shootingTempVideoPath = LocalPathUtil.generateVideoPath();
        recorder.removeLast()
        recorder.startShoot(shootingTempVideoPath, 60,object : ShootListener{
            override fun onShoot(savePath: String?) {
                isTakingPhoto.getAndSet(false)
                _recordEvent.postValue(WEvent(false))
                _shootingResult.postValue(WResult.Success(ShootingBean(false, shootingTempVideoPath)))
            }

            override fun onShootProgress() {
                _shootingResult.postValue(WResult.Loading())
            }

            override fun onError(msg: String?) {
                _recordEvent.postValue(WEvent(false))
                isTakingPhoto.getAndSet(false)
                _shootingResult.postValue(WResult.Error(Exception(msg)))
            }
        })

    }

    /**
     * Enabling applies the stored strengths on the main thread after 500 ms and only logs
     * exceptions; disabling sets all of them to 0 at once.
     */
    private fun enableBeauty(enable: Boolean = true) {
        if (enable) {
            MainThreadPoster.postDelayed({
                try {
                    recorder.setSkinBeauty(mCurFilterSmoothSkin, mCurFilterWhiteSkin)//美白，磨皮
                    recorder.setBigEye(mCurFilterEye)//大眼
                    recorder.setThinFace(mCurFilterThinFace)//小脸

                } catch (e: Exception) {
                    WowoLog.e(e)
                }
            }, 500)
        } else {
            recorder.setSkinBeauty(0f, 0f)//美白，磨皮
            recorder.setBigEye(0f)//大眼
            recorder.setThinFace(0f)//小脸
        }
    }

    /**
     * Removes any pending focus posted under TAG_FOCUS before posting a new one 100 ms later, so
     * rapid calls result in a single centre focus on the tap-focus area.
     */
    private fun doFocusCenter() {
        MainThreadPoster.removeCallbacksWithTag(TAG_FOCUS)
        MainThreadPoster.postDelayedWithTag(TAG_FOCUS,
            {
                val cutH =
                    screenHeight - mSoftKeyboardHeight - (statusBarHeight + toolBarHeight)
                val size = if (DIALOG_WIDTH > cutH) cutH else DIALOG_WIDTH
                recorder.setFocusPoint(
                    size.toDouble() / 2,
                    size.toDouble() / 2,
                    size,
                    ((size * 4f) / 3).toInt()
                )
            }, 100
        )
    }

    private fun isRunningFilterAnim() = filterAnim.isRunning

    /**
     * Only the face-tip manager is released here; the recorder is released through release() or
     * stopRecord.
     */
    override fun onCleared() {
        super.onCleared()
        faceTipManager.release()
    }

}
