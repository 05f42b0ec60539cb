/*
 * Base bottom-sheet fragment that applies the BaseBottomSheetDialog theme and calls initView,
 * initEvent, observeData and load only on the first onViewCreated of an instance. An optional
 * positive dialogHeight fixes both the root view height and the sheet's peek height, so the sheet
 * opens at that size. A value of zero or less keeps the defaults. Loading indicators are forwarded
 * to the host when it is a BaseActivity.
 */
package com.zenmerex.vchat.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.IContextWrap

abstract class BaseBottomDialogFragment(private val dialogHeight: Int = 0) : BottomSheetDialogFragment(), IContextWrap {

    private var isInit = false

    private fun setDialogHeight(view: View) {
        // Only positive values apply; for example, 600 sets both the root view's height and
        // peekHeight to 600 px.
        if (this.dialogHeight > 0) {
            val params = view.layoutParams as ViewGroup.LayoutParams
            params.height = dialogHeight
            view.layoutParams = params
            // The peek height is changed only when the framework dialog is a BottomSheetDialog.
            val dialog = dialog
            if (dialog is BottomSheetDialog) {
                val behavior: BottomSheetBehavior<FrameLayout> = dialog.behavior
                behavior.peekHeight = dialogHeight
            }
        }
    }

    override val activityInstance: BaseActivity<*> get() {
        // Throws ClassCastException when the host is not a BaseActivity, whereas showLoading and
        // hideLoading use as? and do nothing in that case.
        return this.requireActivity() as BaseActivity<*>
    }

    override fun getTheme(): Int {
        return R.style.BaseBottomSheetDialog
    }

    @Synchronized
    fun hideLoading() {
        (requireActivity() as? BaseActivity<*>)?.hideLoading()
    }

    abstract fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return this.getBindRoot(inflater, container, savedInstanceState)
    }

    protected abstract fun initView()

    protected abstract fun initEvent()

    protected abstract fun observeData()

    protected abstract fun load()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isInit lives on the fragment instance, so a recreated view gets neither the height setup
        // nor the hooks again.
        if (!this.isInit) {
            this.isInit = true
            this.setDialogHeight(view)
            this.initView()
            this.initEvent()
            this.observeData()
            this.load()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Takes effect only once the dialog exists; before that getDialog() is not a BottomSheetDialog
     * and nothing changes.
     */
    protected fun setHideable(hideable: Boolean) {
        val dialog = getDialog()
        if (dialog is BottomSheetDialog) {
            var behavior = dialog.behavior
            (behavior as BottomSheetBehavior<FrameLayout>).isHideable = hideable
        }
    }

    @Synchronized
    fun showLoading() {
        (requireActivity() as? BaseActivity<*>)?.showLoading()
    }
}
