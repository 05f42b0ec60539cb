/*
 * Schedules background downloads of feed videos, skipping URLs already in progress or already
 * recorded by VideoFileProvider. download records each remaining URL in downloadingList and hands
 * a task to a three-thread pool. Each task downloads through VideoUtil, clears the URL through
 * downloadEnd, stores the path, then calls onFinish.
 */
package com.zenmerex.vchat.star.video

import app.video.cache.model.bean.VideoUrlWrapper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

class DownloadVideoManager {

    /**
     * Each pooled thread only starts a coroutine on GlobalScope, so the download itself runs on
     * the coroutine's dispatcher.
     */
    private val executors = Executors.newFixedThreadPool(3)

    /**
     * URLs with a download in progress. It is only touched from the synchronized download and
     * downloadEnd, so the instance lock guards it.
     */
    private var downloadingList = mutableListOf<String>()


    private fun contains(list: List<String>, url: String): Boolean {
        for (item in list) {
            if (item == url) {
                return true
            }
        }
        return false
    }


    /**
     * Called from download coroutines while download may be adding to the same list, hence the
     * shared instance lock.
     */
    @Synchronized
    internal fun downloadEnd(url: String) {
        downloadingList.remove(url)
    }


    private fun getRunnable(urlWrapper: VideoUrlWrapper, onFinish: (VideoUrlWrapper) -> Unit): Runnable {
        return object : Runnable {
            override fun run() {
                GlobalScope.launch {
                    val feedId = urlWrapper.feedId
                    val url = urlWrapper.url
                    // If the returned path is null or empty, saveFilePath stores nothing, but the
                    // URL is still removed and onFinish still runs.
                    val path = VideoUtil.downloadFeedVideo(feedId, url)
                    //下载完了后
                    downloadEnd(url)
                    //将url与path 保存到缓存中
                    VideoFileProvider.saveFilePath(url, path)
                    // onFinish is called from the background coroutine, not from the thread that
                    // called download.
                    onFinish(urlWrapper)
                }
            }
        }
    }

    @Synchronized
    fun download(urlWrappers: List<VideoUrlWrapper>, onFinish: (VideoUrlWrapper) -> Unit) {
        // Example: for input [a, b, c] where a is downloading and b is cached, only c remains, so
        // one task is queued.
        val list = ArrayList<VideoUrlWrapper>(urlWrappers)
        val alreadyDownload = mutableListOf<VideoUrlWrapper>()
        //过滤掉正在下载中的
        for (wrapper in urlWrappers) {
            if (contains(downloadingList, wrapper.url)) {
                alreadyDownload.add(wrapper)
            }
        }

        val cached = mutableListOf<VideoUrlWrapper>()
        //过滤掉已经缓存好的
        for (wrapper in urlWrappers) {
            if (VideoFileProvider.containsUrl(wrapper.url)) {
                cached.add(wrapper)
            }
        }
        list.removeAll(alreadyDownload)
        list.removeAll(cached)
        for (urlWrapper in list) {
            downloadingList.add(urlWrapper.url)
            executors.execute(getRunnable(urlWrapper, onFinish))
        }
    }

    companion object {
        private const val TAG = "DownloadVideoManager"
        /**
         * Lazily created shared instance, so all callers share one downloadingList and one thread
         * pool.
         */
        val instance by lazy { DownloadVideoManager() }
    }
}
