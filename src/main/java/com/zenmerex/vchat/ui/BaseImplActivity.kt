/*
 * Base activity that wires shared toolbar widgets, tracks resume state and feeds the app-wide
 * ApplicationObserver. onCreate may restart the task from the splash screen, then registers the
 * observer and sets up the back button, title and toolbar margin from the two overridable getters.
 * onStart hands this activity to the observer as a weak reference for share-code checks.
 */
package com.zenmerex.vchat.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import com.zenmerex.vchat.R
import com.zenmerex.vchat.SplashActivity
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.match.view.MatchPublishActivity
import com.zenmerex.vchat.match.view.MatchResultActivity
import com.zenmerex.vchat.utils.go.GotoExecutor
import com.mm.rifle.RifleLog
import androidx.viewbinding.ViewBinding
import java.lang.ref.WeakReference

abstract class BaseImplActivity<T : ViewBinding> : com.zenmerex.vchat.base.ui.BaseActivity<T>()
{

    /**
     * True between onResume and onPause.
     */
    var isResume = false

    private fun isInMatch()
    {
        // This is only evaluated in onCreate, so the global flag reflects the most recently
        // created activity, not necessarily the visible one.
        GotoExecutor.isInMatch = this@BaseImplActivity is MatchPublishActivity || this@BaseImplActivity is MatchResultActivity
    }

    private fun setCommonEvent()
    {
        // Each widget is optional: a missing view, or one of a different type, is skipped without
        // error.
        findViewById<View>(R.id.iv_back)?.let {
            if (it is ImageView)
            {
                it.setSafeOnClickListener {
                    onBackPressed()
                }
            }
        }
        if (getKakaTitle().isNotBlank())
        {
            findViewById<View>(R.id.tv_title)?.let {
                if (it is TextView)
                {
                    it.text = getKakaTitle()
                }
            }
        }
        if (getKakaToolbarMarginTop() > 0)
        {
            findViewById<View>(R.id.toolbar)?.also {
                if (it is FrameLayout)
                {
                    // Only MarginLayoutParams carry a top margin. Reassigning layoutParams makes
                    // the view lay itself out again with the new margin.
                    it.layoutParams?.also { lp ->
                        val marginLP = (lp as? ViewGroup.MarginLayoutParams)
                        if (marginLP != null)
                        {
                            marginLP.topMargin = getKakaToolbarMarginTop()
                            it.layoutParams = marginLP
                        }
                    }
                }
            }
        }
    }


    /**
     * Blank by default, which leaves the layout's own title text untouched.
     */
    protected open fun getKakaTitle(): String
    {
        return ""
    }

    /**
     * Zero or negative keeps the toolbar's existing margin.
     */
    protected open fun getKakaToolbarMarginTop(): Int
    {
        return 0
    }

    /**
     * Overridden with an empty body, so this class adds no logout handling.
     */
    override fun observeLogoutEvent()
    {
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {

        // For a recreated activity with WowoKit.splash false, the bundle is emptied before
        // super.onCreate so nothing is restored from it, and the task is restarted from the splash
        // screen.
        if (savedInstanceState != null && !WowoKit.splash)
        {
            WowoLog.i("startClearLastTask")
            RifleLog.e("Activity", "app is kill")
            savedInstanceState.clear()
            SplashActivity.startClearLastTask(this)
        }
        super.onCreate(savedInstanceState)
        // Called by every activity, but the lifecycle registry ignores an observer that is already
        // added, so it is registered only once.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver)
        setCommonEvent()
        isInMatch()
    }

    override fun onPause()
    {
        super.onPause()
        isResume = false
    }

    override fun onResume()
    {
        super.onResume()
        isResume = true
    }

    override fun onStart()
    {
        super.onStart()
        // Replaced on every start and cleared by ApplicationObserver when the process stops.
        ApplicationObserver.activity = WeakReference(this)
    }
}
