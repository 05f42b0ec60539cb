/*
 * Hands out a one-shot device location to queued listeners and reuses the last good fix while it
 * is under fifteen minutes old. startLocation adds the listener. A fresh cached fix goes to every
 * queued listener at once. Otherwise a new AMap client is built and started, unless a request is
 * already running. The client callback stores a successful fix with its time, passes the returned
 * location to the queued listeners, empties the queue and destroys the client, so each client
 * serves one result. The gettingLocation flag stops callers that arrive during a request from
 * starting a second client; they just wait in the queue.
 */
package com.zenmerex.vchat.utils

import android.annotation.SuppressLint
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.util.WowoLog

/**
 * @Describe: 位置信息监听工具
 */
object LocationHelper {


    /**
     * Freshness window in milliseconds, 1000 * 60 * 15 = 900000 (fifteen minutes), used for both
     * the cached location and mapData.
     */
    const val MAX = 1000 * 60 * 15


    private var userLocation: AMapLocation? = null

    var mapData: LocationBean? = null


    private var listenerList = mutableListOf<LocationListener>()

    /**
     * Set by outside callers when they store mapData; isUseLastMap measures its age from this.
     */
    var lastMapTime = 0L

    /**
     * Runs once per started client. A fix is cached only when errorCode is 0, but the queued
     * listeners receive the location whatever its code, so they must check errorCode themselves. A
     * null location leaves the queue untouched for a later request.
     */
    private val locationListener = AMapLocationListener { location ->
        gettingLocation = false
        location?.let {

            if (it.errorCode == 0) {
                //定位成功回调信息，设置相关消息
                userLocation = it
                lastTime = System.currentTimeMillis()
            }
            listenerList.forEach { listener ->
                listener.locationSuccess(it)
            }
            listenerList.clear()


        }
        // Tearing the client down here makes the next startLocation build a fresh one.
        locationOnDestroy()
    }

    /**
     * 位置改变监听
     * 定位相关
     */
    interface LocationListener {
        /**
         * 定位成功
         */
        fun locationSuccess(location: AMapLocation)

        /**
         * 定位失败
         */
        fun locationFail()
    }

    //最近一次定位成功的时间
    private var lastTime = 0L
    private var locationOption: AMapLocationClientOption? = null
    /**
     * True from startLocation until the callback, locationOnDestroy or a construction failure
     * clears it.
     */
    private var gettingLocation = false


    @SuppressLint("StaticFieldLeak")
    private var locationClient: AMapLocationClient? = null


    //初始化定位信息
    private fun initLocationClient() {
        // Stops a client that is still running before the reference is replaced.
        locationClient?.stopLocation()
        //地图隐私合规
        AMapLocationClient.updatePrivacyShow(WowoKit.app, true, true)
        // Both privacy calls are made before the client is constructed below.
        AMapLocationClient.updatePrivacyAgree(WowoKit.app, true)
        try {
            locationClient = AMapLocationClient(WowoKit.app)
            locationOption = AMapLocationClientOption()
            locationOption?.run {
                locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                // Repeats every 800 ms, but the callback destroys the client after its first
                // result, so only one fix is delivered.
                interval = 800
            }
            locationClient?.run {
                setLocationListener(locationListener)
                setLocationOption(locationOption)
            }

        } catch (e: Exception) {
            WowoLog.i(e)
            gettingLocation = false
            // Listeners are told of the failure only when an earlier fix exists; the queue is
            // emptied either way.
            listenerList.forEach {
                if (userLocation != null) {
                    it.locationFail()
                }
            }
            listenerList.clear()
        }

    }

    /**
     * Example: lastTime starts at 0, so the offset is the full epoch time, far above MAX, and the
     * result is false until a fix succeeds.
     */
    private fun isUseLastLocation(): Boolean {
        val lastOffset = (System.currentTimeMillis()) - lastTime
        return if (lastOffset < MAX) {
            userLocation != null
        } else
            false
    }

    fun isUseLastMap(): Boolean {
        val lastOffset = (System.currentTimeMillis()) - lastMapTime
        return if (lastOffset < MAX) {
            mapData != null
        } else
            false
    }


    /**
     * Can be called repeatedly; the null check makes later calls no-ops.
     */
    fun locationOnDestroy() {
        gettingLocation = false
        locationClient?.run {
            stopLocation()
            unRegisterLocationListener(locationListener)
            onDestroy()
            locationClient = null
        }
    }

    //页面销毁时移除监听
    fun pageOnDestroy(listener: LocationListener) {
        // Removes a page's listener from the queue, so a result that arrives later does not reach
        // the destroyed page.
        listenerList.remove(listener)
    }

    fun startLocation(listener: LocationListener) {
        listenerList.add(listener)
        // Example: a fix taken 5 minutes ago (300000 ms < 900000) is returned at once to this
        // listener and to any others still queued.
        if (isUseLastLocation()) {
            listenerList.forEach {
                userLocation?.run {
                    it.locationSuccess(this)
                }
            }
            listenerList.clear()

        } else {
            if (!gettingLocation) {
                gettingLocation = true
                initLocationClient()
                locationClient?.startLocation()
            }
        }
    }


}
