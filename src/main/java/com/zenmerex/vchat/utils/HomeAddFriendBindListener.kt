/*
 * Fills the add-friend dialog with the shared user's name and avatar thumbnail when its views are
 * bound.
 */
package com.zenmerex.vchat.utils

import android.widget.TextView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.share.ShareCodeBean
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnBindViewListener
import com.zenmerex.vchat.base.util.ext.load
import de.hdodenhof.circleimageview.CircleImageView

class HomeAddFriendBindListener(private val bean: ShareCodeBean) : OnBindViewListener {
    override fun bindView(dialog: TDialog?, holder: BindViewHolder?) {
        // Each lookup is null-safe, so a null holder or a missing view skips that field instead of
        // throwing.
        holder?.getView<TextView>(R.id.tvName)?.text = bean.user.name
        holder?.getView<CircleImageView>(R.id.headImg)?.load(bean.user.photo.thumbnail)
    }
}
