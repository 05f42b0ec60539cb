/*
 * Shows a dialog at 70% of screen width whose single text view displays the given content. Tapping
 * that text calls onReportClick with the dialog and then dismisses it. On dismissal, onDismiss
 * gets the DialogInterface. The class holds no state, and all work goes through the static show.
 */
package com.zenmerex.vchat.profile.dialog

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment

class FeedSettingDialog {

    companion object {
        fun show(activity: FragmentActivity, content : String,
                 cancelableOutside: Boolean = true,
                 onReportClick: ((BaseDialogFragment) -> Unit)? = null,
                 onDismiss: ((DialogInterface) -> Unit)? = null
        ) {
            // Each call builds and shows a new dialog through the given activity's fragment
            // manager.
            TDialog.Builder(activity.supportFragmentManager)
                .setLayoutRes(R.layout.dialog_feed_setting)
                .setScreenWidthAspect(activity, 0.7f)
                .setCancelableOutside(cancelableOutside)
                .addOnClickListener(R.id.tv_content)
                .setDialogAnimationRes(R.style.animate_dialog)
                .setOnDismissListener {
                    onDismiss?.invoke(it)
                }
                .setOnBindViewListener{ _, viewHolder ->
                    viewHolder.setText(R.id.tv_content,content)
                }
                .setOnViewClickListener { viewHolder, view, tDialog ->
                    when (view.id) {
                        R.id.tv_content -> {
                            // The callback runs before dismiss, so it still receives the dialog
                            // while it is showing.
                            onReportClick?.invoke(tDialog)
                            tDialog.dismiss()
                        }
                    }
                }
                .create()
                .show()
        }
    }
}
