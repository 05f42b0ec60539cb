/*
 * A LiveData observer that routes each WResult to callbacks, toggling the host activity's loading
 * indicator when showLoading is set. It calls getContentIfNotHandled, so a result already consumed
 * elsewhere is skipped, and None is ignored.
 */
package com.zenmerex.vchat.base.bean.result

import androidx.lifecycle.Observer

import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.IContextWrap

class WResultObserver<T>(
    private val contextWrap: IContextWrap,
    private val onSuccess: ((data: WResult.Success<T>) -> Unit),
    private val onLoading: ((loading: WResult.Loading) -> Unit)? = null,
    private val onError: ((error: WResult.Error) -> Unit)? = null,
    private val showLoading: Boolean = true,
    private val onVerificationSuccess: Function0<Unit>? = null,
    private val showErrorToast: Boolean = true
) :
    Observer<WResult<T>> {
    override fun onChanged(t: WResult<T>) {
        // Consumes the result; if another caller already took it, nothing below runs.
        t?.getContentIfNotHandled()?.run {
            when (this) {
                is WResult.Success -> {
                    // activityInstance may be null, in which case hiding the loading indicator is
                    // skipped and onSuccess still runs.
                    if (showLoading) contextWrap.activityInstance?.hideLoading()
                    onSuccess.invoke(this)
                }
                is WResult.Loading -> {
                    // Loading shows the indicator first, then calls the optional onLoading
                    // callback.
                    if (showLoading) contextWrap.activityInstance?.showLoading()
                    onLoading?.invoke(this)
                }
                is WResult.Error -> {
                    // The shared error dialog (unless showErrorToast is false) runs before the optional onError callback,
                    // even when onError is given.
                    if (showLoading) contextWrap.activityInstance?.hideLoading()
                    if (showErrorToast) ErrorDialogHelper.dealWithError(contextWrap, this, onVerificationSuccess)
                    onError?.invoke(this)
                }
                is WResult.None -> Unit
            }

        }
    }
}
