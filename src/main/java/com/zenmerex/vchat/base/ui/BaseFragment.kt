/*
 * Base fragment that keeps its root view across view recreation and calls initView, initEvent,
 * back-button setup, observeData and load once per instance. It tracks resume state, holds at most
 * one dialog at a time, and hides the soft keyboard on pause unless a subclass opts out. Loading
 * indicators are forwarded to the host BaseActivity. A delayed keyboard show is posted under a
 * per-instance tag, so hideKeyBoard can cancel it before it runs.
 */
package com.zenmerex.vchat.base.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.growingio.android.sdk.autoburry.VdsAgent
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import ui.mainthread.MainThreadPoster

abstract class BaseFragment : Fragment() , IContextWrap{

    /**
     * 判断当前状态栏字体颜色亮暗模式
     * true:亮色模式
     * 这里注意 true代表Android原生设置的light模式
     */
    open fun isLightMode():Boolean{
        return true
    }

    protected var isResume = false
    // 是否需要从父布局中移除，默认关闭
    open fun needRemoveParent(): Boolean {
        return false
    }

    /**
     * 根据 isLightMode 切换状态栏亮暗模式
     */
    private fun changeStatusBarMode(){
        try{
            if (isLightMode!=isLightMode()){
                isLightMode = isLightMode()
                StatusBarUtil.StatusBarLightMode(requireActivity(), isLightMode)
            }
        } catch (e:Exception){
            WowoLog.e(e)
        }
    }

    protected var rootView: View? = null
    private var dialog: Dialog? = null
    protected var isInit = false
    protected var isInputPanMode = false
    override val activityInstance get() = this.activity as BaseActivity<*>

    abstract fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    protected abstract fun initView()
    protected abstract fun initEvent()
    protected abstract fun observeData()
    protected abstract fun load()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A cached root view is returned instead of inflating again. When needRemoveParent() is
        // true it is first detached from its old parent, because a view that still has a parent
        // cannot be added to another container.
        if (rootView != null) {
            if(needRemoveParent()){
                (rootView!!.parent as? ViewGroup)?.removeView(rootView)
            }
        } else {
            // getBindRoot runs only while nothing is cached, so a subclass inflates once per
            // fragment instance.
            this.rootView = getBindRoot(inflater, container, savedInstanceState)
        }
        return this.rootView
    }

    private fun initBackBtn(view: View) {
        view.findViewById<View?>(R.id.toolbarBack)?.setSafeOnClickListener {
        }
    }

    /**
     * 是否在onPause的时候自动关闭键盘，默认为true
     */
    open fun isAutoHideKeyboard() : Boolean{
        return true
    }

    open fun isBindingInited(): Boolean {
        return false
    }

    protected fun hideKeyBoard(){
        // Any pending delayed show is removed first, so a show posted by showKeyBoardPost cannot
        // reopen the keyboard after this hide.
        MainThreadPoster.removeCallbacksWithTag(TAG_KEYBOARD)
        KeyBoardUtil.hideSoftKeyboardNotAlways(activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the held dialog and the activity's loading dialog; hideLoading relies on
        // requireActivity, which throws if the fragment is no longer attached.
        closeDialog()
        hideLoading()
    }

    override fun onPause() {
        super.onPause()
        isResume = false
        if(isAutoHideKeyboard()){
            hideKeyBoard()
        }
    }

    override fun onResume() {
        isResume = true
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because rootView and isInit persist, a view rebuilt later, for example from the back
        // stack, reuses the old view without running the hooks again.
        if (!isInit) {
            isInit = true
            initView()
            initEvent()
            initBackBtn(view)
            observeData()
            load()
        }
    }

    open fun setSoftInputResizeMode(){
        // isInputPanMode records which soft-input mode this fragment set last: false for resize,
        // true for pan.
        isInputPanMode = false
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    open fun setSoftInputPanMode(){
        isInputPanMode = true
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    @Synchronized
    fun showDialog(dialog: Dialog) {
        // The previous dialog is closed first so only one is tracked. The new one is stored even
        // when the activity is finishing and the dialog is therefore not shown.
        closeDialog()
        this.dialog = dialog
        activity?.let {
            if (!it.isFinishing) {
                dialog.show()
                VdsAgent.showDialog(dialog)
            }
        }
    }

    @Synchronized
    fun closeDialog() {
        dialog?.let {
            // The reference is cleared only on an actual dismiss, so a dialog that is not showing,
            // or whose activity is finishing, stays held.
            if (it.isShowing && activity != null && !requireActivity().isFinishing) {
                it.dismiss()
                dialog = null
            }
        }
    }

    @Synchronized
    fun showLoading() {
        (requireActivity() as? BaseActivity<*>)?.showLoading()
    }

    @Synchronized
    fun hideLoading() {
        (requireActivity() as? BaseActivity<*>)?.hideLoading()
    }

    /**
     * The fragment's hash code keys its delayed keyboard posts for both posting and removal.
     */
    private val TAG_KEYBOARD = hashCode()

    protected fun showKeyBoardPost(view: View) {
        // Runs 500 ms later and shows the keyboard only if the fragment is still attached and
        // resumed at that moment.
        MainThreadPoster.postDelayedWithTag(TAG_KEYBOARD, Runnable {
            if (activity == null || !isResumed) {
                return@Runnable
            }
            KeyBoardUtil.showSoftKeyboardForce(requireActivity(), view)
        }, 500L)
    }
}
