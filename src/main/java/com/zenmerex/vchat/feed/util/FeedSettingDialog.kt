/*
 * Shows a one-action dialog from dialog_feed_setting at 70% of screen width, with the caller's
 * content as the tv_content text. Tapping tv_content calls onReportClick with the dialog and then
 * dismisses it. The dismiss listener forwards to onDismiss when one is given.
 */
package com.zenmerex.vchat.feed.util

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment

class FeedSettingDialog {

    companion object {

        fun show(
            activity: FragmentActivity,
            content: String,
            cancelableOutside: Boolean = true,
            onReportClick: ((dialog: BaseDialogFragment) -> Unit)? = null,
            onDismiss: ((dialog: DialogInterface) -> Unit)? = null
        ) {
            TDialog.Builder(activity.supportFragmentManager)
                .setLayoutRes(com.zenmerex.vchat.R.layout.dialog_feed_setting)
                .setScreenWidthAspect(activity, .7f)
                .setCancelableOutside(cancelableOutside)
                .addOnClickListener(R.id.tv_content)
                .setDialogAnimationRes(R.style.animate_dialog)
                .setOnDismissListener {
                    onDismiss?.invoke(it)
                }
                .setOnBindViewListener { _, holder ->
                    holder.setText(R.id.tv_content, content)
                }
                .setOnViewClickListener { _, view, dialog ->
                    if (view.id == R.id.tv_content)  {
                        // The callback runs before dismiss, so it receives the dialog before it
                        // closes.
                        onReportClick?.invoke(dialog)
                        dialog.dismiss()
                    }
                }
                .create()
                .show()
        }
    }
}
