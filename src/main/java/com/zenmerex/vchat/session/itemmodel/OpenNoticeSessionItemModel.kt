/*
 * Binds a prompt row whose texts are fixed; the data only supplies the id that the close button
 * removes. A tap opens this package's page in the system notification settings. The close button
 * asks the adapter that bound the holder to remove the row, and does nothing if that adapter is
 * not a SessionListAdapter.
 */
package com.zenmerex.vchat.session.itemmodel

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.bean.OpenNoticeSwitchSessionData
import com.zenmerex.vchat.databinding.ItemSessionOpenNoticeBinding

/** The prompt shown while the app's notices are off; a tap opens the system's notice settings, the close button hides it. */
class OpenNoticeSessionItemModel(sessionData: OpenNoticeSwitchSessionData) : BaseSessionItemModel(sessionData) {

    override fun getLayoutRes(): Int = R.layout.item_session_open_notice

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> = ViewHolderCreator { ViewHolder(it) }

    override fun bindData(holder: BaseViewHolder) {
        super.bindData(holder)
        holder as ViewHolder
        holder.binding.tvNickName.text = "打开通知"
        holder.binding.tvMsgContent.text = "及时收到好友的消息"
        holder.binding.root.setSafeOnClickListener {
            val context = holder.binding.root.context
            // EXTRA_APP_PACKAGE tells the settings screen which app's notices to show.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            // Starting an activity from a context that is not an Activity needs the new-task flag.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        // Closed until the tab's next resume, which shows it again while notices stay off.
        holder.binding.ivClose.setSafeOnClickListener {
            (holder.bindingAdapter as? SessionListAdapter)?.remove(sessionData.getId())
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ItemSessionOpenNoticeBinding = ItemSessionOpenNoticeBinding.bind(itemView)
    }
}
