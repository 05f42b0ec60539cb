/*
 * Base class for dialog fragments that set up their dialog window in two stages. In onCreateView,
 * setupDialog applies the no-title feature, touch-outside cancelling, the optional animation and
 * the optional key listener before the content view is built. That view comes from getDialogView()
 * or the inflated getLayoutRes() and is handed to bindView. In onStart, the window gets its size
 * from dialogWidth/dialogHeight, plus dim and gravity. Exceptions from show and dismiss are logged
 * and swallowed rather than thrown.
 */
package com.zenmerex.vchat.base.ui.dialog.base

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.Nullable
import androidx.fragment.app.FragmentManager
import com.zenmerex.vchat.base.util.WowoLog

/**
 * 统一dialog height、width处理
 *
 */
abstract class BaseDialogFragment : AvoidLeakedDialogFragment() {


    /**
     * dialog高度
     */
    open var dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * dialog宽度
     */
    open var dialogWidth = ViewGroup.LayoutParams.WRAP_CONTENT


    /**
     * 点击外部可否取消
     */
    open var isCancelableOutside = true

    private fun setupDialog() {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(isCancelableOutside)
            // The animation is applied only for a positive resource id, so the default 0 leaves
            // the window's own animations unchanged.
            if (window != null && getDialogAnimationRes() > 0) {
                window?.setWindowAnimations(getDialogAnimationRes())
            }
            if (getOnKeyListener() != null) {
                setOnKeyListener(getOnKeyListener())
            }
        }
    }


    /**
     * Exceptions from dismissing, such as a commit after state was saved, are logged at info level
     * and not rethrown.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            WowoLog.i(e)
        }
    }

    @Nullable
    override fun onCreateView(
        inflater: LayoutInflater,
        @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?,
    ): View? {
        setupDialog()
        // The layout is inflated with attachToRoot false, because the fragment machinery attaches
        // the returned view itself.
        var view = if (getLayoutRes() > 0) {
            inflater.inflate(getLayoutRes(), container, false)
        } else null
        // A non-null getDialogView() wins over the inflated layout even when getLayoutRes() is
        // positive.
        if (getDialogView() != null) {
            view = getDialogView()
        }
        // If neither source gives a view, this throws instead of returning null.
        return view?.also {
            bindView(it)
        } ?: throw NullPointerException()
    }



    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Replacing the window's default background with transparent leaves only the bound
                // view's own background visible.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val layoutParams = window.attributes
                // For example, 600 is kept as 600 px and MATCH_PARENT (-1) is kept, while
                // WRAP_CONTENT (-2), 0 or any other negative value falls back to WRAP_CONTENT.
                if (dialogWidth > 0 || dialogWidth == WindowManager.LayoutParams.MATCH_PARENT) {
                    layoutParams.width = dialogWidth
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                if (dialogHeight > 0 || dialogHeight == WindowManager.LayoutParams.MATCH_PARENT) {
                    layoutParams.height = dialogHeight
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // The default dim amount is 0, so the area behind the dialog is not darkened
                // unless getDimAmount is overridden.
                layoutParams.dimAmount = getDimAmount()
                layoutParams.gravity = getGravity()
                // The edited attributes are assigned back, because that is what makes the window
                // apply them.
                window.attributes = layoutParams
            }
        }
    }


    /**
     * 显示dialog
     */

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, getFragmentTag())
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // If showing throws, the error is only logged.
            super.show(manager, tag)
        } catch (e: Exception) {
            WowoLog.i(e)
        }
    }


    protected abstract fun bindView(view: View)


    protected abstract fun getLayoutRes(): Int


    protected abstract fun getDialogView(): View?


    open fun getDimAmount(): Float {
        return 0f
    }


    /**
     * This returns the companion's "TDialog", which is the tag the single-argument show uses.
     */
    open fun getFragmentTag(): String? {
        return TAG
    }


    open fun getGravity(): Int {
        return Gravity.CENTER
    }


    protected open fun getDialogAnimationRes(): Int {
        return 0
    }


    protected open fun getOnKeyListener(): DialogInterface.OnKeyListener? {
        return null
    }

    companion object {

        const val TAG = "TDialog"


        /**
         * Both helpers return the current display size in pixels, which suits computing pixel
         * values for dialogWidth or dialogHeight.
         */
        @JvmStatic
        fun getScreenWidth(context: Context): Int {
            return context.resources.displayMetrics.widthPixels
        }


        @JvmStatic
        fun getScreenHeight(context: Context): Int {
            return context.resources.displayMetrics.heightPixels
        }
    }
}
