/*
 * Opens the camera record panel once the camera and record permissions have been granted.
 */
package com.zenmerex.vchat.chat.controller

import com.zenmerex.vchat.R
import com.zenmerex.vchat.utils.ext.withCameraRecordPermission

class ChatBottomCaptureRunnable(
    private val controller: ChatBottomController,
    private val callback: IChatCallback
) : Runnable {
    override fun run() {
        callback.getActivity().withCameraRecordPermission {
            callback.getActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.record_container, controller.recordFragment, null).commit()
            controller.recordFragment.isKakaChatMode = true
            // Commit runs asynchronously, so showCaptureInput is posted to the container and runs
            // after the fragment transaction has been queued.
            controller.inputBinding.recordContainer.post {
                controller.showCaptureInput()
            }
            controller.initRecordFragment = true
        }
    }
}
