/*
 * Builds per-feed file paths and an MMKV flag, samples a video into timed nodes, saves decoded
 * frames as JPEG files, and plays those files back on a widget as an animation. splitVideoFrames1
 * gets nodes from getVideoNodes and decodes them in batches on a producer coroutine. A saving loop
 * drains that channel to files and then sets the flag that isFramesExist reads.
 * playFramesToWidget2 replays the saved files through three stages: five decoder jobs feed an io
 * channel, a reordering job emits bitmaps in index order, and an update job pushes them to the
 * widget about every 40 ms. The shared fields isPlaying, playingJobs, the channel lists and
 * curPlayingId let stopPlaying tear down the running pipeline before another feed starts.
 */
package com.zenmerex.vchat.star.video

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.talvetra.moment.mediautils.VideoDataRetrieverBySoft
import com.zenmerex.vchat.base.util.storage.FileUtil
import com.zenmerex.vchat.star.BitmapUtils
import com.zenmerex.vchat.star.SystemUtils
import com.zenmerex.vchat.star.WidgetUtils
import com.mm.rifle.Rifle
import com.tencent.mmkv.MMKV

import app.util.AppContextHolder
import core.kit.ui.unit.DensityUtil

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel

object VideoUtil {


    /**
     * Per-feed MMKV key, e.g. feed "42" gives "42_frames_save".
     */
    private fun getFramesKey(feedId: String) = "${feedId}_frames_save"

    fun getFeedDirName(feedId: String) = "feed${File.separator}${feedId}"

    /**
     * For feed "42" on Android this gives "feed/42/frames", resolved later against filesDir.
     */
    fun getFeedFramesDirName(feedId: String) = "${getFeedDirName(feedId)}${File.separator}frames"

    /**
     * Takes the text after the last slash; a url without slashes returns the whole string, and one
     * ending in a slash returns an empty name.
     */
    fun getFileNameWithUrl(url: String) = url.split("/").let {
        it[it.lastIndex]
    }

    /**
     * The saver and the player both build names from this, so the index in the name is the frame
     * order, e.g. "42_frame_7.jpg".
     */
    fun getFrameFileName(feedId: String,index : Int) = "${feedId}_frame_${index}.jpg"

    /**
     * @fps        帧率
     */
    fun getVideoNodes(vdr: VideoDataRetrieverBySoft, videoPath: String,fps : Int): List<VideoDataRetrieverBySoft.Node> {
        val list = mutableListOf<VideoDataRetrieverBySoft.Node>()
        vdr.init(videoPath)
        // Worked numbers: vdr.duration 10000000 gives duration 10000; with min(frameRate, fps) =
        // 10, frameCount = 10 * 10000 / 1000 = 100 and xPiece = 100, so node times are 0, 100, 200
        // and so on.
        val duration = vdr.duration / 1000f
        val frameCount = Math.min(vdr.frameRate,fps) * duration * 1f / 1000
        val xPiece = duration / (1f * frameCount)
        var nodeTime = 0L
        for (i in 0 until frameCount.toInt()) {
            // Clamps a node time that has passed the duration back to the duration.
            if (nodeTime > duration) {
                nodeTime = duration.toLong()
            }
            list.add(VideoDataRetrieverBySoft.Node(nodeTime * 1000, i, 600, 600))
            // toLong drops the fraction on each step, so a non-integer xPiece makes the times
            // drift below the exact multiples.
            nodeTime = (nodeTime + xPiece).toLong()
        }
        return list
    }

    /**
     * Resolves to filesDir/feed/<feedId>/<last url segment>.
     */
    fun getVideoPath(feedId : String,url : String) : String {
        val filesDir = File(AppContextHolder.getContext().filesDir,getFeedDirName(feedId))
        return File(filesDir,getFileNameWithUrl(url)).absolutePath
    }



    suspend fun downloadFeedVideo(feedId: String, url: String): String {
        return ""
    }

    /**
     * Reads false until splitVideoFrames1 has finished for this feed.
     */
    fun isFramesExist(feedId: String) = MMKV.defaultMMKV().getBoolean(getFramesKey(feedId),false)

    fun setFramesFlag(isSuccess : Boolean,feedId: String) {
        MMKV.defaultMMKV().putBoolean((getFramesKey(feedId)),isSuccess)
    }

    /**
     * Only one playback runs at a time; compareAndSet in playFramesToWidget2 claims this flag.
     */
    private var isPlaying = AtomicBoolean(false)

    /**
     * Every job launched for playback is kept here so stopPlaying can cancel it.
     */
    private var playingJobs = arrayListOf<Job>()

    /**
     * Kept so stopPlaying can close the channels, which makes suspended send or receive calls
     * throw.
     */
    private var ioChannels = arrayListOf<Channel<Frame>>()

    private var updateChannels = arrayListOf<Channel<Bitmap>>()

    private var curPlayingId = ""

    suspend fun playFramesToWidget2( curPlayingId: String) {
        if (isPlaying.compareAndSet(false, true)) {
            this.curPlayingId = curPlayingId
            val feedFramesDirName = File(AppContextHolder.getContext().filesDir, getFeedFramesDirName(curPlayingId))
            val files = feedFramesDirName.listFiles()
            // If the frames directory is missing or empty this clears isPlaying and returns,
            // so a later call for the same id can start playback once frames exist.
            if (files.isNullOrEmpty()) {
                isPlaying.set(false)
                return
            }
            // Capacity 10 limits decoded bitmaps in flight; senders suspend when the buffer is
            // full.
            val ioChannel = Channel<Frame>(10)
            val updateChannel = Channel<Bitmap>(10)
            ioChannels.add(ioChannel)
            updateChannels.add(updateChannel)
            // Shared counter that hands out frame indices to the five decoder jobs.
            val curIoIndex = AtomicInteger(0)
            val lastFrameIndex = files.size - 1
            val ioJobs = arrayListOf<Job>()
            repeat(5) {
                val ioJob = GlobalScope.launch(Dispatchers.IO) {
                    while (true) {
                        if (!isActive) break
                        val index = curIoIndex.getAndIncrement()
                        // With 30 files, the job that draws 30 resets the counter to 0 to start
                        // the next loop, and jobs that draw 31 or more just retry.
                        if (index>lastFrameIndex) {
                            if (index==lastFrameIndex+1) {
                                curIoIndex.set(0)
                            }
                            continue
                        }
                        val file = File(feedFramesDirName, getFrameFileName(curPlayingId, index))
                        // A missing file is skipped, so that index never arrives and the reorderer
                        // only moves on once the next round's frame 0 triggers its reset.
                        if (file.exists()) {
                            val rawBitmap = BitmapFactory.decodeFile(file.absolutePath)
                            val bitmap = rawBitmap?.let {
                                BitmapUtils.roundBitmap(it,DensityUtil.dp2px(20f))
                            }
                            bitmap?.let {
                                try {
                                    // Suspends while the channel is full; if stopPlaying has
                                    // closed it, this throws and the job ends.
                                    ioChannel.send(Frame(it, index))
                                } catch (ex: Throwable) {
                                    Rifle.reportException(ex)
                                    return@launch
                                }
                            }
                        }
                    }
                    // Reached only after cancellation breaks the loop; it cancels the sibling
                    // decoder jobs as well.
                    ioJobs.forEach {
                        it.cancel()
                    }
                }
                playingJobs.add(ioJob)
                ioJobs.add(ioJob)
            }
            // Frames arrive out of order from the io jobs; buffer them until their turn
            val bitmapBufferJob = GlobalScope.launch(Dispatchers.IO) {
                val bitmapBuffer = mutableMapOf<Int, Bitmap>()
                var nextIndex = 0
                try {
                    while (true) {
                        if (!isActive) break
                        if (nextIndex > lastFrameIndex) {
                            break
                        }
                        if (nextIndex in bitmapBuffer) {
                            bitmapBuffer[nextIndex]?.let { bitmap ->
                                updateChannel.send(bitmap)
                            }
                            bitmapBuffer.remove(nextIndex)
                            nextIndex++
                        } else {
                            ioChannel.receive().let { frame ->
                                val index = frame.index
                                // A frame 0 arriving mid-sequence means the decoders have wrapped
                                // into a new round, so the buffered frames are dropped and
                                // ordering restarts from 0.
                                if (index == 0 && nextIndex != 0) {
                                    bitmapBuffer.clear()
                                    nextIndex = 0
                                } else if (index == nextIndex) {
                                    updateChannel.send(frame.bitmap)
                                    nextIndex++
                                } else if (index > nextIndex) {
                                    bitmapBuffer[index] = frame.bitmap
                                }
                            }
                        }
                        // After the last frame has been sent, the index starts again at 0, so
                        // playback loops.
                        if (nextIndex == lastFrameIndex + 1) {
                            //第一轮结束就重置一下索引
                            bitmapBuffer.clear()
                            nextIndex = 0
                        }
                    }
                } catch (ex: Throwable) {
                    Rifle.reportException(ex)
                    return@launch
                }
                // Closing this channel ends the update job's for loop.
                updateChannel.close()
            }
            playingJobs.add(bitmapBufferJob)
            var realUpdateCount = 0
            val updateJob = GlobalScope.launch(Dispatchers.Default) {
                var lastUpdateBitmap: Bitmap? = null
                try {
                    // The loop ends when updateChannel is closed, either by the reorderer or by
                    // stopPlaying.
                    for (newUpdateBitmap in updateChannel) {
                        if (!isActive) return@launch

                        val curTime = System.currentTimeMillis()
                        WidgetUtils.updateWidgetByBitmap(newUpdateBitmap)
                        // The previous bitmap is recycled only after the widget has received the
                        // next one.
                        lastUpdateBitmap?.recycle()
                        realUpdateCount += 1
                        val realTimeCost = System.currentTimeMillis() - curTime
                        // Paces frames at 40 ms or more: an update that takes 15 ms is followed by
                        // a 25 ms delay, giving at most 25 frames per second.
                        if (realTimeCost < 40) {
                            delay(40 - realTimeCost)
                        }
                        lastUpdateBitmap = newUpdateBitmap
                    }
                } catch (ex: Throwable) {
                    Rifle.reportException(ex)
                }
            }
            playingJobs.add(updateJob)
            return
        }
        // The same feed is already playing, so nothing is done; a different feed stops the current
        // playback and retries, and the retry now wins the flag.
        if (this.curPlayingId == curPlayingId) return
        stopPlaying()
        playFramesToWidget2(curPlayingId)
    }

    suspend fun splitVideoFrames1(feedId: String, videoPath: String, fps: Int) {
        val vdr = VideoDataRetrieverBySoft()
        val nodes = getVideoNodes(vdr, videoPath,fps)
        // Sets both the batch size and the channel capacity.
        val maxFrameCount = SystemUtils.getMaxFrameCount()
        val outputChannel = Channel<Frame>(maxFrameCount)
        GlobalScope.launch(Dispatchers.IO) {
            var workingFrames = arrayListOf<VideoDataRetrieverBySoft.Node>()
            val lastIndex = nodes.lastIndex
            for (i in nodes.indices) {
                val node = nodes[i]
                workingFrames.add(node)
                // With 100 nodes and a maximum of 30, batches of 30, 30, 30 and 10 are decoded.
                if (workingFrames.size == maxFrameCount || i == lastIndex) {
                    val st = System.currentTimeMillis()
                    val bitmaps = vdr.getImageByList(workingFrames)
                    workingFrames.forEach {
                        // Nodes without a decoded bitmap send nothing, so their frame files are
                        // never written.
                        it.bmp?.let { bmp ->
                            outputChannel.send(Frame(bmp, it.seqNum))
                        }
                    }
                    workingFrames = arrayListOf()
                }
            }
            // Closing ends the saving loop below once it has drained the channel.
            outputChannel.close()
        }
        var saveCount = 0
        withContext(Dispatchers.IO) {
            for (frame in outputChannel) {
                val bitmap = frame.bitmap
                // Recycled bitmaps are skipped instead of being written.
                if (bitmap.isRecycled) continue
                val fName = getFrameFileName(feedId, frame.index)
                val saveFilePath = FileUtil.saveBitmap(
                    getFeedFramesDirName(feedId), fName,
                    bitmap
                )
                if (saveFilePath != null) {
                    saveCount++
                }
            }
        }
        // The flag is set to true even when some saves returned null.
        setFramesFlag(true,feedId)
    }

    fun stopPlaying() {
        // Does nothing when no playback is running; otherwise it cancels the jobs, closes the
        // channels and clears the state so the next playFramesToWidget2 call can claim isPlaying.
        if (isPlaying.get()) {
            playingJobs.forEach {
                it.cancel()
            }
            playingJobs.clear()
            ioChannels.forEach {
                it.close()
            }
            ioChannels.clear()
            updateChannels.forEach {
                it.close()
            }
            updateChannels.clear()
            curPlayingId = ""
            isPlaying.set(false)
        }

    }

}
