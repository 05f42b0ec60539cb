/*
 * Keeps one shared video encoder and drives two flows with it. The first is a timed shoot that
 * switches camera and, after a countdown, attaches a clip listener. The second is a suspending
 * compress that rebuilds the encoder, configures it from the input file's width, height, duration
 * and frame rate, and then waits for the encoder's callbacks. The recorder field is shared state:
 * compressVideo releases any previous encoder before creating a new one, and the finish, error and
 * cancellation paths each release it again. Completion and error callbacks resume the coroutine on
 * the main thread through MainThreadPoster.
 */
package video.shoot

import android.os.CountDownTimer
import android.text.TextUtils
import media.camera.Recorder
import media.camera.RecorderFactory
import media.camera.ShootListener
import media.camera.VideoEncoder
import media.effects.ClipConfig
import app.media.common.report.ErrorReporter
import com.talvetra.moment.listener.ClipListener
import com.talvetra.moment.listener.EncodeEventListener
import com.talvetra.moment.listener.FilterCallback
import com.talvetra.moment.mediautils.VideoDataRetrieverBySoft
import com.talvetra.moment.mediautils.config.MediaSource
import com.talvetra.moment.mediautils.config.SourceConfig
import ui.mainthread.MainThreadPoster
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object ContinuousShoot {
    /**
     * Mutable defaults that compressVideo's default arguments read on each call, so changing them
     * affects later calls.
     */
    @JvmField
    var defaultBitrate = 4
    @JvmField
    var defaultFrameRate = 30
    @JvmField
    var lastOutputPath = ""
    private var recorder: VideoEncoder? = null
    private var backupRecorder: VideoEncoder? = null

    private class ShootCountdown(private val listener: ShootListener,
        private val recorder: Recorder,
        duration: Long,
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            listener.onShootProgress()
        }

        /**
         * Once the countdown expires, the clip listener is attached on the main thread.
         */
        override fun onFinish() {
            MainThreadPoster.post(Runnable { attachListener(recorder, listener) })
        }
    }

    private fun attachListener(recorder: Recorder, listener: ShootListener) {
        val clipCallBack = RecorderCallback(listener)
        recorder.addClip(clipCallBack)
    }

    private class RecorderCallback(private val listener: ShootListener) : ClipListener {
        override fun onFinishError(errMsg: String) {
            listener.onError(errMsg)
        }

        override fun onFinishingProgress(progress: Int) {}
        override fun onRecordFinished() {
            // Reports whatever lastOutputPath holds when recording finishes; nothing in this
            // object assigns it.
            listener.onShoot(lastOutputPath)
        }
    }

    private fun startCountdown(recorder: Recorder, duration: Long, listener: ShootListener) {
        // The timer always runs 1000 ms, and duration only sets the tick interval. With a duration
        // of 250, progress ticks arrive roughly every 250 ms until the one-second finish; with
        // 1000 or more, at most one tick comes before onFinish.
        ShootCountdown(
            listener = listener,
            recorder = recorder,
            duration = duration,
            millisInFuture = 1000L,
            countDownInterval = duration
        ).start()
    }

    @JvmStatic
    fun stopAll() {
        releaseBackupRecorder()
        releaseRecorder()
    }

    @JvmStatic
    fun startContinuousShooting(recorder: Recorder, duration: Long, listener: ShootListener) {
        // The camera is switched before the countdown starts.
        recorder.switchCamera()
        startCountdown(recorder, duration, listener)
    }

    fun getRecorder(): VideoEncoder? {
        return recorder
    }

    fun releaseBackupRecorder() {
        // Calls startComposition with null arguments and zero before release. Setting the field to
        // null afterwards makes repeated calls no-ops.
        backupRecorder?.startComposition(null, null, 0, false)
        backupRecorder?.release()
        backupRecorder = null
    }

    fun releaseRecorder() {
        recorder?.startComposition(null, null, 0, false)
        recorder?.release()
        recorder = null
    }

    fun setRecorder(recorder: VideoEncoder?) {
        this.recorder = recorder
    }

    suspend fun compressVideo(
        inputPath: String,
        backgroundPath: String,
        outputPath: String,
        bitrate: Int = defaultBitrate,
        framerate: Int = defaultFrameRate
    ) = suspendCancellableCoroutine<String> { cont ->
        val inputFile: File? = if (TextUtils.isEmpty(inputPath)) null else File(inputPath)
        // An empty path or a missing file fails at once, before any retriever or encoder is
        // created.
        if (inputFile == null || !inputFile.exists()) {
            cont.resumeWithException(Exception("file not found"))
            return@suspendCancellableCoroutine
        }
        val videoDataRetriever = VideoDataRetrieverBySoft()
        try {
            // When init returns false, the coroutine resumes with an error and the current
            // recorder is left untouched.
            if (!videoDataRetriever.init(inputPath)) {
                cont.resumeWithException(Exception("video is broken"))
            } else {
                // Any encoder left in the shared field by an earlier call is released before a
                // fresh one is stored.
                releaseRecorder()
                setRecorder(RecorderFactory.createEncoder())
                val mediaInputList = ArrayList<MediaSource>()
                // Integer division truncates, so 12,345,678 becomes 12,345.
                val duration = videoDataRetriever.duration / 1000
                mediaInputList.add(MediaSource(inputPath, 0, duration, false))
                // The same file is added twice over the same range, and the two entries differ
                // only in the final flag.
                mediaInputList.add(MediaSource(inputPath, 0, duration, true))
                // bitrate is given in units of 2^20
                val maxRate = bitrate shl 20
                // The result never exceeds the source's own rate: asking for 30 on a 24 fps file
                // gives 24, and on a 60 fps file gives 30.
                val frameRate = framerate.coerceAtMost(videoDataRetriever.frameRate)
                val config = SourceConfig()
                val clipConfig = ClipConfig()
                clipConfig.key = inputPath
                clipConfig.volume = 0
                clipConfig.layer = 0
                config.setSources(mediaInputList)
                clipConfig.config = config
                // Each encoder call uses ?., so all of them are skipped if the field is null.
                getRecorder()?.setEncodeMute(false)
                getRecorder()?.setRecordingEnabled(false)
                getRecorder()?.setCrop(
                    videoDataRetriever.width,
                    videoDataRetriever.height,
                    frameRate,
                    maxRate
                )
                getRecorder()?.setStickerProcessor(clipConfig)
                val outputFile = File(outputPath)
                getRecorder()?.setEventListener(ErrorCallback(cont))
                getRecorder()?.setFilterCallback(
                    ProcessCallback(
                        cont,
                        inputPath,
                        outputPath
                    )
                )
                // If the coroutine is cancelled while it waits, stopAll releases both recorders.
                cont.invokeOnCancellation(CancelAction)
                // Set last, after both callbacks and the cancellation handler are installed. When
                // this block returns, the coroutine stays suspended until ProcessCallback,
                // ErrorCallback or cancellation ends it.
                getRecorder()?.setSavePath(outputFile.absolutePath)
            }
        } catch (e: Throwable) {
            ErrorReporter.getInstance().report(e)
            cont.resumeWithException(e)
        } finally {
            // The retriever is released on every path. By this point its width, height, duration
            // and frame rate have already been copied into the encoder setup.
            videoDataRetriever.release()
        }
    }

    private class ProcessCallback(
        private val cont: CancellableContinuation<String>,
        private val inputPath: String,
        private val outputPath: String
    ) : FilterCallback {
        override fun onProcessProgress(progress: Float) {
        }

        /**
         * On the main thread, the encoder is released before the coroutine resumes with the output
         * path.
         */
        override fun onProcessFinished() {
            MainThreadPoster.post(Runnable {
                releaseRecorder()
                cont.resume(outputPath)
            })
        }
    }

    private class ErrorCallback(private val cont: CancellableContinuation<String>) : EncodeEventListener {
        /**
         * Any error, whatever its what and status values, releases the encoder and fails the
         * coroutine with a generic exception. The error's details are not passed on.
         */
        override fun onErrorCallback(what: Int, status: Int, message: String?) {
            MainThreadPoster.post(Runnable {
                releaseRecorder()
                cont.resumeWithException(Exception("压缩失败"))
            })
        }
    }

    /**
     * invokeOnCancellation calls this with the cancellation cause, which it ignores.
     */
    private object CancelAction : (Throwable?) -> Unit {
        override fun invoke(p1: Throwable?) {
            stopAll()
        }
    }
}
