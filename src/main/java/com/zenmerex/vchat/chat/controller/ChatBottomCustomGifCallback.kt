/*
 * Handles taps in the custom GIF panel: adding a GIF opens the image picker, a tap sends the GIF,
 * and a long press offers reordering or deletion.
 */
package com.zenmerex.vchat.chat.controller

import android.content.Intent
import com.zenmerex.vchat.base.bean.network.GifInfoBean
import com.zenmerex.vchat.chat.view.ChatCustomGifChildPanel
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.ext.withWriteExternalStoragePermission

class ChatBottomCustomGifCallback(
    private val controller: ChatBottomController,
    private val callback: IChatCallback
) :
    ChatCustomGifChildPanel.CustomGifInputCallback {
    override fun onAddGifClick() {
        withWriteExternalStoragePermission(callback.getActivity()) {
            // Needs the storage permission first; the picker's result comes back through the
            // controller's mSelectLauncher, not through this class.
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            controller.mSelectLauncher.launch(intent)
        }
    }

    override fun onGifClick(gifInfoBean: GifInfoBean) {
        controller.sendGif(gifInfoBean)
    }

    override fun onGifLongClick(gifInfoBean: GifInfoBean) {
        val list = mutableListOf<String>()
        list.add("移到最前")
        list.add("删除")
        // The dialog's labels also serve as the match keys below, so a label changed in the list
        // must be changed in the when branch too.
        KaDialog.showListDialog(callback.getActivity(), list, bindData = GifTitleBinder) { _, data, _ ->
            when (data) {
                "移到最前" -> controller.bottomCallback.moveGifToFirst(gifInfoBean)
                "删除" -> controller.bottomCallback.deleteGif(gifInfoBean)
            }
        }
    }
}
