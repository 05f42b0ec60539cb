/*
 * On the affected versions only, installs one ReferenceCleaner per created activity, listening to
 * focus changes on its decor view. The cleaner watches the focused view until it is detached. On
 * the main queue's next idle moment, while holding mH's monitor, it checks whether the served
 * view's window is gone and its activity destroyed or finishing. If so, it finishes input and
 * clears mNextServedView.
 */
package com.zenmerex.vchat.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * 修复输入法焦点 View 的内存泄露: on Android 4.0.3 to 6.0 InputMethodManager keeps the last focused
 * view (and so its destroyed activity) in mServedView/mNextServedView. Later versions fix it.
 */
object IMMLeaks {

    fun fixFocusedViewLeak(application: Application) {
        // API levels 15 to 23 match the versions named above; elsewhere nothing is installed.
        if (Build.VERSION.SDK_INT !in 15..23) {
            return
        }
        val imm = application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val servedView: Field
        val nextServedView: Field
        val lock: Field
        val finishInputLocked: Method
        // If any private member is missing, the fix does nothing and registers no callbacks.
        try {
            servedView = InputMethodManager::class.java.getDeclaredField("mServedView").apply { isAccessible = true }
            nextServedView = InputMethodManager::class.java.getDeclaredField("mNextServedView").apply { isAccessible = true }
            lock = InputMethodManager::class.java.getDeclaredField("mH").apply { isAccessible = true }
            finishInputLocked = InputMethodManager::class.java.getDeclaredMethod("finishInputLocked").apply { isAccessible = true }
        } catch (e: Exception) {
            return
        }
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Each activity gets its own cleaner, which holds only the shared manager and the
                // reflective handles.
                val cleaner = ReferenceCleaner(imm, lock, servedView, nextServedView, finishInputLocked)
                val rootView = activity.window.decorView.rootView
                rootView.viewTreeObserver.addOnGlobalFocusChangeListener(cleaner)
            }

            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    /**
     * Clears the served views once the focused view is detached and its activity is gone, so the
     * input method no longer holds the destroyed activity.
     */
    private class ReferenceCleaner(
        private val imm: InputMethodManager,
        private val lock: Field,
        private val servedView: Field,
        private val nextServedView: Field,
        private val finishInputLocked: Method
    ) : MessageQueue.IdleHandler, View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalFocusChangeListener {

        override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
            // A null new focus keeps the old view watched.
            newFocus ?: return
            oldFocus?.removeOnAttachStateChangeListener(this)
            // Drops any pending cleanup, since focus has moved to a view that is attached.
            Looper.myQueue().removeIdleHandler(this)
            newFocus.addOnAttachStateChangeListener(this)
        }

        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            // This view is no longer watched; the next focus change attaches the listener to the
            // new view.
            v.removeOnAttachStateChangeListener(this)
            Looper.myQueue().removeIdleHandler(this)
            // Removing first keeps the handler queued at most once.
            Looper.myQueue().addIdleHandler(this)
        }

        override fun queueIdle(): Boolean {
            clearInputMethodManagerLeak()
            // Returning false makes the handler run once; a later detach queues it again.
            return false
        }

        private fun clearInputMethodManagerLeak() {
            try {
                synchronized(lock.get(imm)!!) {
                    // When nothing is served there is nothing to clear.
                    val served = servedView.get(imm) as View? ?: return
                    if (served.windowVisibility != View.GONE) {
                        // The view is still shown; check again when it is detached.
                        served.removeOnAttachStateChangeListener(this)
                        served.addOnAttachStateChangeListener(this)
                    } else if (extractActivity(served.context)?.let { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) it.isDestroyed else it.isFinishing } != false) {
                        finishInputLocked.invoke(imm)
                        nextServedView.set(imm, null)
                    }
                }
            } catch (e: Exception) {
            }
        }

        private fun extractActivity(context: Context): Activity? {
            var c: Context? = context
            while (c != null) {
                if (c is Activity) return c
                // For example, a ContextThemeWrapper around an activity unwraps to that activity
                // in one step, while an application context ends at null.
                c = (c as? ContextWrapper)?.baseContext
            }
            return null
        }
    }
}
