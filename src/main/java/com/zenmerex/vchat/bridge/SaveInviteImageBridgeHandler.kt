/*
 * Bridge handler that saves an invite image to the gallery once the storage write permission is
 * granted. It tracks the event, asks for the permission through Dexter, then wires observers on an
 * activity-scoped InviteImageViewModel and triggers the fetch. A successful fetch passes the
 * image's pic to saveToGallery, while the view model's loading state drives the activity's loading
 * indicator.
 */
package com.zenmerex.vchat.bridge

import android.Manifest
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.karumi.dexter.Dexter
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.ui.BaseActivity
import com.zenmerex.vchat.base.ui.web.BridgeHandler
import com.zenmerex.vchat.base.ui.web.CallBackFunction
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.base.util.permission.KaPermissionListener
import com.zenmerex.vchat.invite.viewmodel.InviteImageViewModel
import app.util.DebugLogger

class SaveInviteImageBridgeHandler : BridgeHandler() {
    val TAG = "SaveInviteImageBridgeHandler"

    override fun handler(context: Context?, data: String, function: CallBackFunction?) {
        // The tracking event is sent on every call, before the context type or the permission is
        // checked.
        GIOBuilder().track("save_img").build()
        // Only BaseActivity hosts are handled, since showLoading and hideLoading come from it.
        val activity = context as? BaseActivity<*>
        if (activity != null) {
            // On grant, existing observers on the invite image LiveData are removed first, so
            // repeated taps do not stack observers and save the same image more than once. A
            // denial is only logged.
            Dexter.withContext(activity)
                .withPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(KaPermissionListener(
                    onGranted = {
                        val vm = ViewModelProvider(activity).get(InviteImageViewModel::class.java)
                        vm.inviteImageLiveData.removeObservers(activity)
                        vm.inviteImageLiveData.observe(
                            activity,
                            WResultObserver(
                                activity,
                                onSuccess = {
                                    vm.saveToGallery(it.data.pic)
                                },
                                onError = { activity.hideLoading() }
                            )
                        )
                        vm.loadingLiveData.observe(activity) {
                            // onError in the result observer also hides the indicator directly, so
                            // it does not stay on after a failed fetch.
                            if (it) activity.showLoading() else activity.hideLoading()
                        }
                        vm.getInviteImage()
                    },
                    onDenied = {
                        DebugLogger.log("保存失败，需要开启权限")
                    }
                )).check()

        }
    }
}
