/*
 * Handles a WResult.Error according to its exception type. WException commands either log their
 * message or show a dialog, a FailException carrying a VerificationCommand opens a
 * VerificationDialog, and a CommonException goes to the caller's onCommonError when one is given.
 * Dialogs need an activity from the IContextWrap, and a branch without one either returns or logs.
 */
package com.zenmerex.vchat.base.util

import app.util.DebugLogger
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.ErrorCommand
import com.zenmerex.vchat.base.bean.VerificationCommand
import com.zenmerex.vchat.base.bean.result.CommonException
import com.zenmerex.vchat.base.bean.result.FailException
import com.zenmerex.vchat.base.bean.result.WException
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.ui.dialog.KaBaseDialog
import com.zenmerex.vchat.base.ui.dialog.VerificationDialog

object ErrorDialogHelper {
    /**
     * One-button dialog whose title and button fall back to built-in defaults; the right button
     * resets the soft-input mode and then passes rightAction to WowoKit.gotoExecutor.
     */
    private fun showConfirmDialog(context: IContextWrap, ecmd: ErrorCommand) {
        val activity = context.activityInstance ?: return
        // An empty anonymous KaBaseDialog exists only to reach the interface's dialog methods.
        object : KaBaseDialog {

        }.showConfirmDialog(
            activity,
            ecmd.dialog?.title ?: "警告",
            ecmd.message,
            ecmd.dialog?.rightBtn ?: "确定",
            onRightClick = { _ ->
                activity.setInputResizeAlwaysHiddenMode()
                WowoKit.gotoExecutor?.goto(activity, ecmd.dialog?.rightAction ?: "")
            },
            richText = ecmd.richMessage
        )
    }

    /**
     * Two-button variant; the left button gets only a label and no click handler here.
     */
    private fun showNormalDialog(context: IContextWrap, ecmd: ErrorCommand) {
        val activity = context.activityInstance ?: return
        object : KaBaseDialog {

        }.showNormalDialog(
            activity,
            ecmd.dialog?.title ?: "警告",
            ecmd.message,
            ecmd.dialog?.leftBtn ?: "取消",
            ecmd.dialog?.rightBtn ?: "确定",
            onRightClick = { _ ->
                activity.setInputResizeAlwaysHiddenMode()
                WowoKit.gotoExecutor?.goto(activity, ecmd.dialog?.rightAction ?: "")
            },
            richText = ecmd.richMessage
        )
    }

    /**
     * A missing or blank leftBtn selects the one-button dialog, so leftBtn "" gives a confirm
     * dialog while any visible label gives two buttons.
     */
    private fun showErrorDialog(context: IContextWrap, ecmd: ErrorCommand) {
        if (ecmd.dialog?.leftBtn.isNullOrBlank()) {
            showConfirmDialog(context, ecmd)
        } else {
            showNormalDialog(context, ecmd)
        }
    }

    /**
     * @param onVerificationSuccess 验证成功后的执行的任务
     * @param onCommonError <ec,message,data>
     */
    fun dealWithError(
        context: IContextWrap?, error: WResult.Error, onVerificationSuccess: (() -> Unit)? = null, onCommonError: ((Int, String?, Any?) -> Unit)? = null
    ) {
        val exception = error.exception
        if (exception is WException) {
            // Only the toast and dialog actions are expected; any other action is logged as an
            // IllegalStateException.
            when (exception.ecmd.action) {
                "toast" -> {
                    // The toast action only writes the message to DebugLogger.
                    DebugLogger.log(exception.ecmd.message)
                }
                "dialog" -> {
                    // Without a context the dialog is skipped silently.
                    context?.let { showErrorDialog(it, exception.ecmd) }
                }
                else -> {
                    WowoLog.e(IllegalStateException("不应该执行到这里"))
                }
            }
        } else if (exception is FailException) {
            when (val data = exception.data) {
                is VerificationCommand -> {
                    if (context != null) {
                        // A missing activity returns from dealWithError before any dialog is
                        // built.
                        VerificationDialog().showDialog(
                            context.activityInstance ?: return,
                            data.geeVerify,
                            data.geeToken, object : VerificationDialog.VerificationListener {
                                override fun onVerificationFailed() {

                                }

                                override fun onVerificationSuccess() {
                                    // The caller's hook runs only after verification succeeds.
                                    onVerificationSuccess?.invoke()
                                }
                            }
                        )
                    } else {
                        WowoLog.e(IllegalStateException("不应该执行到这里"))
                    }
                }
                else -> {
                    // Other FailException data is only logged.
                    DebugLogger.log(error.exception.message)
                }
            }
        } else if (exception is CommonException) {
            // The callback receives the error code, message and data; without a callback the
            // message is only logged.
            if (onCommonError == null) {
                DebugLogger.log(exception.message)
            } else {
                onCommonError(exception.ec, exception.message, exception.data)
            }
        } else {
            DebugLogger.log(exception.message)
        }
    }

}
