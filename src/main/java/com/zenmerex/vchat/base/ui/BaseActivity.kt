/*
 * Base activity that inflates the view binding a subclass supplies, sets it as the content view,
 * and then calls the subclass hooks in a fixed order: initView, initEvent, observeData, load,
 * observeLogoutEvent. It owns one lazily created loading dialog, which fragments reach through
 * showLoading and hideLoading. It also acts as a main-thread coroutine scope that is cancelled in
 * onDestroy. If inflation throws, the activity logs the error, shows a toast and finishes without
 * calling any hook.
 */
package com.zenmerex.vchat.base.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.LeakHelper
import com.zenmerex.vchat.base.util.WowoLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.kit.ui.tips.toast

@SuppressLint("Registered")
abstract class BaseActivity<T : ViewBinding> : AppCompatActivity(), IContextWrap, CoroutineScope by MainScope() {

    /**
     * Set only in onCreate, so reading it earlier, or after a failed inflation, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T
        protected set
    private var loadingDialog: WProcessDialog? = null
    //抽象

    abstract fun inflateBinding(): (LayoutInflater) -> T

    protected abstract fun initView()
    /**
     * 事件初始化
     */
    protected abstract fun initEvent()

    /**
     * 订阅LiveData
     */
    protected abstract fun observeData()
    /**
     * 加载数据
     */
    protected abstract fun load()

    abstract fun observeLogoutEvent()


    fun <R : Parcelable> getParcelArgs(): R? {
        // The Parcelable is looked up under the string form of the concrete activity class, so the
        // caller must store it under that same key or null comes back.
        return intent.extras?.getParcelable(javaClass.toString())
    }

    val parcelArgs: Parcelable?
        @JvmName("parcelArgs") get() = getParcelArgs()

    fun setInputResizeAlwaysHiddenMode() {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    @Synchronized
    fun showLoading() {
        // The dialog is created on first use and reused afterwards, and both showLoading overloads
        // share the same instance.
        if (loadingDialog == null) {
            loadingDialog = WProcessDialog(this)
        }
        loadingDialog?.show()
    }


    @Synchronized
    fun showLoading(text: String, shieldBack: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = WProcessDialog(this)
        }
        loadingDialog?.show(text, shieldBack)
    }

    override val activityInstance: BaseActivity<*> get() {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 在 super.onCreate 之前先获取 decorView
        window.decorView
        super.onCreate(savedInstanceState)
        try {
            val inflate: (LayoutInflater) -> T = inflateBinding()
            binding = inflate(layoutInflater)
            setContentView(binding.root)
        } catch (e: Exception) {
            WowoLog.e(e)
            "请重试".toast()
            finish()
            return
        }
        // Views exist before events are wired to them, and observers are attached before load
        // runs.
        initView()
        initEvent()
        observeData()
        load()
        observeLogoutEvent()
    }

    override fun onDestroy() {
        // The dialog is dismissed while the window still exists, and cancel() then stops every
        // coroutine launched in this scope.
        hideLoading()
        cancel()
        LeakHelper.fixInputMethod(this)
        super.onDestroy()
    }
}
