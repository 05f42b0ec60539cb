/*
 * Tracks whether the app process is in the foreground. Each time the process returns to the
 * foreground, it stops video playback and, unless firstCheck is set, schedules a share-code check
 * against the last started activity. Activities register this object and set activity in onStart,
 * and onBackground clears it.
 */
package com.zenmerex.vchat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zenmerex.vchat.base.ui.BaseActivity
import com.zenmerex.vchat.star.video.VideoUtil
import com.zenmerex.vchat.utils.helper.ShareCodeHelper
import java.lang.ref.WeakReference
import ui.mainthread.MainThreadPoster

object ApplicationObserver : LifecycleObserver
{

    private var isForehead = false
    // A weak reference, so holding the last started activity here does not keep it from being
    // collected.
    var activity : WeakReference<BaseActivity<*>>? = null

    val isAppBackground: Boolean
        get() = !isForehead

    val isAppForehead: Boolean
        get() = isForehead

    fun checkCode()
    {
        // Runs 500 ms later under this object's hash tag. The callback first removes other pending
        // posts with that tag, so several queued checks run only once. It skips the check if no
        // activity is held or the reference was collected.
        MainThreadPoster
            .postDelayedWithTag(this.hashCode(),
                                { MainThreadPoster.removeCallbacksWithTag(this.hashCode())
                                    this.activity?.get()?.let {
                                        ShareCodeHelper.checkShareCode(it)
                                    }
                                },
                                500)


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground()
    {
        isForehead = false
        activity =null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground()
    {
        isForehead = true
        if (!ShareCodeHelper.firstCheck)
        {

            //切入app后，解析动作
            checkCode()
        }
        VideoUtil.stopPlaying()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()
    {
    }

}
