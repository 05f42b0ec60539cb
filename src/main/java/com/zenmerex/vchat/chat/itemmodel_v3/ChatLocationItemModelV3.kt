/*
 * Binds a chat item that shows a shared location: a thumbnail, the place name and the address,
 * with a tap that opens LocationDetailActivity for that location. The holder looks up its views
 * once. normalModeBindData runs the base binding first and then fills these views from chatData.
 * The same layout handles taps and long presses.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.location.LocationDetailActivity

class ChatLocationItemModelV3(chatData: ChatData) : BaseChatItemModelV3<ChatLocationItemModelV3.ViewHolder>(chatData) {
    override fun getLayoutRes(): Int {
        return R.layout.chatv3_item_location
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun normalModeBindData(holder: ViewHolder) {
        super.normalModeBindData(holder)
        // The placeholder drawable is shown while the thumbnail loads.
        ImageLoadUtils.loadImage(holder.ivImage, chatData.thumbnailUrl, R.drawable.ic_placeholder)
        // A missing location bean leaves both text fields empty instead of null.
        holder.tvAddressName.text = chatData.locationBean?.name ?: ""
        holder.tvAddress.text = chatData.locationBean?.address ?: ""
        holder.locationLayout.setSafeOnClickListener {
            val context = it.context
            // If locationBean is null when tapped, the listener returns early and nothing opens.
            val args = Args.LocationDetailArgs(chatData.locationBean ?: return@setSafeOnClickListener)
            val intent = Intent(context, LocationDetailActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(Bundle().apply {
                // The extra is keyed by the Class toString() value, so LocationDetailActivity must
                // read it with the same key.
                putParcelable(LocationDetailActivity::class.java.toString(), args)
            })
            context.startActivity(intent)
        }
    }

    class ViewHolder(itemView: View) : BaseChatItemModelV3.ViewHolder(itemView) {
        var locationLayout: LinearLayout = itemView.findViewById(R.id.locationLayout)
        var ivImage: ImageView = itemView.findViewById(R.id.ivImage)
        var tvAddressName: TextView = itemView.findViewById(R.id.tvAddressName)
        var tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
        /**
         * Long presses use the same layout as the tap target, so both gestures act on one view.
         */
        override fun getLongClickView(): View {
            return locationLayout
        }
    }
}
