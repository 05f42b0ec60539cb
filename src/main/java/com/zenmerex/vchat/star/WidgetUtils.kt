/*
 * Shows feed images on the app's home-screen photo widgets, which come in a medium and a small
 * provider. refreshAllWidget picks a URL from the content type and hands it to
 * updateWidgetWithUrlImg. That method either hides the photo on every instance, or loads the image
 * through Glide once per size and pushes each bitmap into all instances of that size with partial
 * RemoteViews updates. Every update also re-attaches a click intent to SplashActivity carrying the
 * feed id stored under "latest_feed_id", and splitFramesAndPlay checks the same key before playing
 * video frames. Helpers also pin a widget, count placed widgets and return to the launcher.
 */
package com.zenmerex.vchat.star

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenmerex.vchat.R
import com.zenmerex.vchat.SplashActivity
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.bean.network.star.StarContentBean
import com.zenmerex.vchat.star.video.VideoFileProvider
import com.zenmerex.vchat.star.video.VideoUtil
import com.zenmerex.vchat.star.widget.PhotoAppWidgetMedium
import com.zenmerex.vchat.star.widget.PhotoAppWidgetSmall
import com.zenmerex.vchat.ui.ApplicationObserver
import com.tencent.mmkv.MMKV
import app.util.StringUtils
import app.util.AppContextHolder
import core.kit.ui.unit.DensityUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object WidgetUtils {
    /**
     * Video and burst_frames content show content.url, image content shows content.icon, and any
     * other type or a null content passes an empty URL.
     */
    private fun updateWidgetImgThenVideo(context: Context, starContentBean: StarContentBean) {
        when (starContentBean.content?.type) {
            "video" -> updateWidgetWithUrlImg(context, starContentBean.content?.url)
            "image" -> updateWidgetWithUrlImg(context, starContentBean.content?.icon)
            "burst_frames" -> {
                updateWidgetWithUrlImg(context, starContentBean.content?.url)
            }
            else -> updateWidgetWithUrlImg(context, "")
        }
    }

    //跳场首页
    fun getPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java)
        // The id is read when the intent is built, so a widget click carries whatever feed id was
        // stored at its last update, not at click time.
        val id = MMKVDefault().decodeString("latest_feed_id", "") ?: ""
        intent.putExtra("click_widget", id)
        Log.i("qubo", "getPendingIntent id:$id")
        // With CLEAR_TOP plus SINGLE_TOP, a SplashActivity already in the task has the activities
        // above it cleared and receives the intent through onNewIntent instead of being recreated.
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Every call uses request code 0 and the same component, so the system matches one shared
        // PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras, meaning all widgets open
        // with the newest id. FLAG_IMMUTABLE exists only from API 23, hence the version check.
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        return PendingIntent.getActivity(context, 0, intent, flags)
    }

    /**
     * Adds up the placed instances of both providers; 0 means no widget is on any home screen.
     */
    fun getWidgetCount(): Int {
        val widgetManager = AppWidgetManager.getInstance(AppContextHolder.context())
        val ids1 = widgetManager.getAppWidgetIds(
            ComponentName(
                AppContextHolder.context(),
                PhotoAppWidgetMedium::class.java
            )
        )
        val ids2 = widgetManager.getAppWidgetIds(
            ComponentName(
                AppContextHolder.context(),
                PhotoAppWidgetSmall::class.java
            )
        )
        return ids1.size + ids2.size
    }

    //回到桌面
    fun gotoHomeScreen(activity: Activity) {
        // Sends the user to the launcher; startActivity does not finish the calling activity.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        activity.startActivity(intent)
    }

    /**
     * Pixel side lengths of the square bitmaps Glide produces for the small and medium layouts.
     */
    const val SMALL_SIZE = 400
    const val MEDIUM_SIZE = 800
    /**
     * Returns true once a pin request for the small provider has been issued on API 26+ with
     * launcher support. The user can still decline, and only a successful pin sends the
     * "action.pin.widget" broadcast.
     */
    fun pinWidget(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = AppWidgetManager.getInstance(AppContextHolder.context())
            val myProvider =
                ComponentName(AppContextHolder.context(), PhotoAppWidgetSmall::class.java)

            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                val pinnedWidgetCallbackIntent = Intent("action.pin.widget")

                val successCallback = PendingIntent.getBroadcast(
                    AppContextHolder.context(),
                    0,
                    pinnedWidgetCallbackIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

                // Passing null extras sends no options bundle with the pin request.
                appWidgetManager.requestPinAppWidget(myProvider, null, successCallback)
                return true
            }
        }
        return false
    }

    fun refreshAllWidget(starContentBean: StarContentBean) {
        val context = AppContextHolder.context()
        updateWidgetImgThenVideo(context, starContentBean)
    }

    /**
     * isShowFeed true shows iv_photo and hides ll_cover_container, and false does the reverse. The
     * bitmap is applied only when it is non-null, not recycled and the feed is shown, so the
     * empty-URL path can pass null.
     */
    fun showWidgetFeedBitmap(
        remoteViews: RemoteViews,
        bitmap: Bitmap?,
        isShowFeed: Boolean = true,
    ) {
        Log.i("qubo", "isShowFeed:$isShowFeed")
        remoteViews.setViewVisibility(R.id.ll_cover_container, if (isShowFeed) View.GONE else View.VISIBLE)
        if (bitmap != null && !bitmap.isRecycled && isShowFeed) {
            remoteViews.setImageViewBitmap(R.id.iv_photo, bitmap)
        }

        remoteViews.setViewVisibility(R.id.iv_photo, if (isShowFeed) View.VISIBLE else View.GONE)
    }

    /**
     * Returns early when the URL has no local file or its path is empty. videoId must be non-null,
     * because the !! throws otherwise.
     */
    suspend fun splitFramesAndPlay(videoUrl: String, videoId: String?) {
        val videoPath = VideoFileProvider.getFilePathByUrl(videoUrl) ?: return
        if (videoPath.isEmpty()) return
        if (!VideoUtil.isFramesExist(videoId!!)) {
            // Frames are split only when none exist yet for this id, so a repeat call skips
            // straight to the checks below.
            VideoUtil.splitVideoFrames1(videoId, videoPath, 20)
        }
        // Splitting can take a while, so if a newer feed became the latest meanwhile, this video
        // is not played.
        if (videoId != MMKV.defaultMMKV().getString("latest_feed_id", "")) {
            return
        }

        // Frames go to the widget only while ApplicationObserver reports the app is not in the
        // foreground.
        if (!ApplicationObserver.isAppForehead) {
            VideoUtil.playFramesToWidget2(videoId)
        }
    }

    /**
     * Puts one bitmap, unscaled, on every medium and small instance. A partial update leaves the
     * click intent and other views untouched.
     */
    fun updateWidgetByBitmap(bitmap: Bitmap) {
        val widgetManager = AppWidgetManager.getInstance(AppContextHolder.context())
        val ids = widgetManager.getAppWidgetIds(
            ComponentName(
                AppContextHolder.context(),
                PhotoAppWidgetMedium::class.java
            )
        )
        for (id in ids) {
            val views = RemoteViews(AppContextHolder.packageName(), R.layout.photo_widget_medium)
            showWidgetFeedBitmap(views, bitmap, true)
            widgetManager.partiallyUpdateAppWidget(id, views)
        }

        val ids2 = widgetManager.getAppWidgetIds(
            ComponentName(
                AppContextHolder.context(),
                PhotoAppWidgetSmall::class.java
            )
        )
        for (id in ids2) {
            val views = RemoteViews(AppContextHolder.packageName(), R.layout.photo_widget_small)
            showWidgetFeedBitmap(views, bitmap, true)
            widgetManager.partiallyUpdateAppWidget(id, views)
        }
    }

    @SuppressLint("CheckResult")
    fun updateWidgetWithUrlImg(context: Context, imgUrl: String?) {
        Log.i("qubo", "updateWidgetWithUrlImg url:$imgUrl")
        val appWidgetManager = AppWidgetManager.getInstance(AppContextHolder.context())
        val mediumIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                AppContextHolder.context(),
                PhotoAppWidgetMedium::class.java
            )
        )
        val smallIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                AppContextHolder.context(),
                PhotoAppWidgetSmall::class.java
            )
        )
        // An empty URL clears the recorded URL and switches every instance to the cover container
        // with no photo.
        if (StringUtils.isEmpty(imgUrl)
        ) {
            MMKV.defaultMMKV().encode("widget_cur_show_url", "")
            //直接显示为空
            for (id in mediumIds) {
                val views = RemoteViews(
                    AppContextHolder.packageName(),
                    R.layout.photo_widget_medium
                )
                showWidgetFeedBitmap(views, null, false)
                appWidgetManager.partiallyUpdateAppWidget(id, views)
            }
            for (id in smallIds) {
                val views = RemoteViews(
                    AppContextHolder.packageName(),
                    R.layout.photo_widget_small
                )
                showWidgetFeedBitmap(views, null, false)
                appWidgetManager.partiallyUpdateAppWidget(id, views)
            }
        } else {
            // The medium bitmap is 800×800 with corners rounded by 20dp converted to pixels.
            // Without an onLoadFailed override, a failed load leaves the old picture in place and
            // does not record the new URL.
            Glide.with(context)
                .asBitmap()
                .override(MEDIUM_SIZE, MEDIUM_SIZE)
                .transform(RoundedCorners(DensityUtil.dp2px(20f)))
                .load(imgUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The widget update and URL record run in a coroutine on the main
                        // dispatcher, so they happen after this callback returns.
                        GlobalScope.launch(Dispatchers.Main) {
                            for (id in mediumIds) {
                                val views = RemoteViews(
                                    AppContextHolder.packageName(),
                                    R.layout.photo_widget_medium
                                )
                                showWidgetFeedBitmap(views, resource)
                                appWidgetManager.partiallyUpdateAppWidget(id, views)
                            }
                            // The URL is recorded only after a successful load. Both size loads
                            // write the same value, so the order in which they finish does not
                            // matter.
                            MMKV.defaultMMKV().encode("widget_cur_show_url", imgUrl)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                })
            // A separate 400×400 request for the same URL gives the small layout its own bitmap
            // instead of reusing the medium one.
            Glide.with(context)
                .asBitmap()
                .override(SMALL_SIZE, SMALL_SIZE)
                .transform(RoundedCorners(DensityUtil.dp2px(20f)))
                .load(imgUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        GlobalScope.launch(Dispatchers.Main) {
                            for (id in smallIds) {
                                val views = RemoteViews(
                                    AppContextHolder.packageName(),
                                    R.layout.photo_widget_small
                                )
                                showWidgetFeedBitmap(views, resource)
                                appWidgetManager.partiallyUpdateAppWidget(id, views)
                            }
                            MMKV.defaultMMKV().encode("widget_cur_show_url", imgUrl)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                })
        }


        // This runs in both branches, synchronously and before either Glide load finishes. It
        // refreshes each instance's click target with a fresh intent, and because the updates are
        // partial, the later photo updates keep it.
        for (id in smallIds) {
            val views = RemoteViews(AppContextHolder.packageName(), R.layout.photo_widget_small)
            views.setOnClickPendingIntent(R.id.tv_click_view, getPendingIntent(context))
            appWidgetManager.partiallyUpdateAppWidget(id, views)
        }
        for (id in mediumIds) {
            val views = RemoteViews(AppContextHolder.packageName(), R.layout.photo_widget_medium)
            views.setOnClickPendingIntent(R.id.tv_click_view, getPendingIntent(context))
            appWidgetManager.partiallyUpdateAppWidget(id, views)
        }

    }
}
