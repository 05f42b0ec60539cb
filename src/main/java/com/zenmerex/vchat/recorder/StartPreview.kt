/*
 * Initializes a Recorder with the view model's config and, only if that succeeds, sets filters,
 * the display surface and a square preview size on Dispatchers.IO. It then starts the preview,
 * enables beauty and the sticker listener, and schedules the default effect after 300 ms. When
 * init returns false, only a debug line is logged and no preview starts.
 */
package com.zenmerex.vchat.recorder

import android.app.Activity
import android.view.SurfaceHolder
import com.zenmerex.vchat.base.util.WowoLog
import com.dorviria.mcamera.filtermanager.MMPresetFilter
import media.camera.Recorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.mainthread.MainThreadPoster
import app.util.DebugLogger

internal suspend fun RecorderViewModel.startPreview(
    recorder: Recorder,
    activity: Activity,
    holder: SurfaceHolder) {
    recorder.setMute(false)
    // The recorder starts paused when continuous shooting is enabled.
    recorder.isPaused = isContinuousShootingEnable
    val beginTime = System.currentTimeMillis()
    val prepared = recorder.init(activity, mrConfig)
    if (prepared) {
        val endTime = System.currentTimeMillis()
        WowoLog.i("kakaRecord prepare 耗时 ${(endTime - beginTime)}")
        withContext(Dispatchers.IO) {
            val list = mutableListOf<MMPresetFilter>()
            // The filters are copied into a new list before being handed to the recorder.
            filters.forEach { list.add(it) }
            recorder.filters = list
            recorder.adjustFilter(mCurFilterPos, false, 0f)
            //采集预览
            recorder.display = holder
            val visualSize = RecorderConfigHelper.getVisualSizeWidth(userNetRecorderConfig)
            recorder.setPreviewSize(visualSize, visualSize)
            // Starts the preview with the new display and size.
            recorder.startPreview()
            recorder.setFlash(true)

            enableBeauty()
            setStickerStateListener()

            // Removing pending tagged callbacks first keeps repeated calls from queuing several
            // delayed effect runs.
            MainThreadPoster.removeCallbacksWithTag(TAG_RECORD_EFFECT)
            //默认开启美颜特效
            MainThreadPoster.postDelayedWithTag(TAG_RECORD_EFFECT,
                Runnable {
                    onEffectSelect(!up, mCurEffectPos)
                    showFilterName(false, false)
                }, 300)
            autoFocusOnRect()
        }
    } else {
        DebugLogger.d("kakaRecord prepare 失败")
    }
}
