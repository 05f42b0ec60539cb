/*
 * On a click, opens ApplyActivity from inside the withCameraRecordPermission block, passing the
 * chat partner from the activity's args in an ApplyArgs bundle.
 */
package com.zenmerex.vchat.chat.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.friend.apply.ApplyActivity
import com.zenmerex.vchat.utils.ext.withCameraRecordPermission

internal class SplitChatApplyClickHandler(
    private val activity: SplitChatActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.withCameraRecordPermission {
            val context: Context = activity
            // A missing args or chatWith becomes an empty string; the first ApplyArgs field is
            // always null here.
            val applyArgs = Args.ApplyArgs(null, activity.args?.chatWith ?: "")
            val intent = Intent(context, ApplyActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val bundle = Bundle()
            // The key is the class's toString, such as "class
            // com.zenmerex.vchat.friend.apply.ApplyActivity", so the reader must build the same
            // key.
            bundle.putParcelable(ApplyActivity::class.java.toString(), applyArgs)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

    }
}
