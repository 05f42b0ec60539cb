/*
 * Backs the home-screen photo widgets. On each update it builds a RemoteViews from the subclass's
 * layout for every widget id and puts a click PendingIntent on tv_click_view. It then reloads the
 * image from the URL cached in MMKV and asks StarViewModel for a new cover. fetchNewData makes one
 * more cover request, limited to once every 30 minutes by a timestamp kept in MMKV. Subclasses
 * only supply getLayoutRes, and the remaining lifecycle callbacks only log.
 */
package com.zenmerex.vchat.star.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import com.growingio.android.sdk.autoburry.VdsAgent
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.star.StarViewModel
import com.zenmerex.vchat.star.WidgetUtils
import com.tencent.mmkv.MMKV
import kotlin.math.abs

/**
 * Implementation of App Widget functionality.
 */
abstract class BasePhotoAppWidget : AppWidgetProvider() {


    override fun onReceive(context: Context, intent: Intent) {
        // VdsAgent is told about the broadcast before super.onReceive passes it on to onUpdate and
        // the other callbacks.
        VdsAgent.onBroadcastReceiver(this, context, intent)
        super.onReceive(context, intent)
        Log.d("testWidget", "onReceive : ${intent.action}")
    }


    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            // Each widget id gets a new RemoteViews, so the image is applied afterwards by
            // WidgetUtils.
            fullUpdateAppWidget(context, appWidgetManager, appWidgetId)
            Log.d("testWidget", "onUpdate widgetId : $appWidgetId")
        }
        Log.d("testWidget", "onUpdate")

        //拉取最新的数据 并刷新
        val data = MMKV.defaultMMKV().getString("widget_cur_show_url", "")
        // data is an empty string when no URL has been saved under widget_cur_show_url.
        WidgetUtils.updateWidgetWithUrlImg(context, data)
        // This request always runs. When the 30-minute limit has passed, fetchNewData calls
        // getStarCover again, so one update then makes two calls.
        StarViewModel().getStarCover()
        fetchNewData()
        //记录widget数量
        MMKV.defaultMMKV().putInt("widget_count", appWidgetIds.size)
        WowoLog.i("qubo islogin:${StarViewModel.isLogin()}")
    }

    /**
     * The layout used for every RemoteViews; the click intent is attached to tv_click_view inside
     * it.
     */
    abstract fun getLayoutRes(): Int

    private fun fetchNewData() {
        val lastFetchTime: Long = MMKV.defaultMMKV().getLong("widget_data_last_fetched_time", 0L)
        //now - last  >= 定时
        val dateDiff = System.currentTimeMillis() - lastFetchTime
        // 1800000 ms is 30 minutes. If nothing was stored, lastFetchTime is 0 and the difference
        // is the whole epoch time, so the first update fetches. abs also treats a stored time more
        // than 30 minutes in the future as expired.
        if (abs(dateDiff) >= 1800000) {
            StarViewModel().getStarCover()
            // The timestamp is saved when the request is made, whatever its result.
            MMKV.defaultMMKV().putLong("widget_data_last_fetched_time", System.currentTimeMillis())
        }
    }

    private fun fullUpdateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val layoutRes = getLayoutRes()
        Log.d("testWidget", "base updateAppWidget ")
        val pendingIntent = WidgetUtils.getPendingIntent(context)
        val views = RemoteViews(context.packageName, layoutRes)
        // A tap on tv_click_view fires the PendingIntent built by WidgetUtils.
        views.setOnClickPendingIntent(R.id.tv_click_view, pendingIntent)
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
        //当 widget 第一次被添加到桌面上时调用。如果你对同一个 app widget host 创建多个widget实例时，
        //该方法只会被调用一次 (i.e, 在第一个 object 被创建时)；
        Log.d("testWidget", " onEnabled")

    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
        //当你的 widget 被从桌面上彻底移除时调用。这里会在 app widget 最后一个实例被删除时调用，即在 onDeleted 后调用。
        Log.d("testWidget", "onDisabled")

    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.d("testWidget", "onRestored")
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        Log.d("testWidget", "onDeleted")
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        Log.d("testWidget", "onRestored")
    }

}
