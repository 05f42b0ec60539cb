/*
 * Renders a chat message that shares a user's profile card: the bubble background, the card's
 * avatar thumbnail, a title built from the card's name, and a description taken from the card's
 * user-info LiveData. If no user info is cached yet, the card's id is posted to its profile-id
 * LiveData, and the observer added at bind fills in the description once user info arrives.
 * Tapping the card opens UserProfileActivity for that id, and unbind detaches the observers that
 * bind attached.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.BubbleUtils

class ChatBusinessCardItemModelV3(chatData:ChatData):BaseChatItemModelV3<ChatBusinessCardItemModelV3.ViewHolder>(chatData) {

    /**
     * The item view's context must be a LifecycleOwner, because both the observe call here and the
     * cleanup in unbind cast it to one.
     */
    override fun normalModeBindData(holder: ViewHolder) {
        super.normalModeBindData(holder)
        holder.itemView.background=BubbleUtils.getDrawableByBubbleID(chatData.bubbleId)
        ImageLoadUtils.loadImage(holder.ivImage,chatData.businessCardMsg.avatar.thumbnail,R.drawable.ic_placeholder)
        holder.tvCardTitle.text=chatData.businessCardMsg.name+" 个人名片"
        // Each bind adds a new observer, so unbind must run before the holder is bound again, or
        // updates reach stale views.
        chatData.businessCardMsg.userInfoLiveData.observe(holder.itemView.context as LifecycleOwner,Observer <UserInfoBean?>{
            // A null user-info value leaves the previous description text in place.
            if(it==null)return@Observer
            holder.tvCardDes.text=it.getBusinessCardDes()
        })
        (chatData.businessCardMsg.userInfoLiveData.value)?.let {
            holder.tvCardDes.text=it.getBusinessCardDes()
        }?:chatData.businessCardMsg.userProfileId.postValue(chatData.businessCardMsg.id)
        holder.cardLayout.setSafeOnClickListener {
            val context:Context=it.context
            val args=Args.UserIdArgs(userId =chatData.businessCardMsg.id )
            val intent=Intent(context,UserProfileActivity::class.java)
            // Starting an activity from a non-Activity context needs a new task
            if(context !is Activity){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(Bundle().apply {
                // The key is the class's toString, "class " plus the full name, so the profile
                // screen must read the extras with that same string.
                putParcelable(UserProfileActivity::class.java.toString(),args)
            })
            context.startActivity(intent)
        }
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        // Drops every observer this LiveData holds for that lifecycle owner, not only the one this
        // item added.
        chatData.businessCardMsg.userInfoLiveData.removeObservers(holder.itemView.context as LifecycleOwner)
    }


    override fun getLayoutRes(): Int {
        return R.layout.chatv3_item_businesscard
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object :ViewHolderCreator<ViewHolder>{
            override fun create(v: View): ViewHolder {
                return ViewHolder(v)
            }
        }
    }

    class ViewHolder(itemView: View):BaseChatItemModelV3.ViewHolder(itemView){
        override fun getLongClickView(): View
            {
                return cardLayout
            }
        var cardLayout:LinearLayout = itemView.findViewById(R.id.cardLayout)
        var ivImage:ImageView=itemView.findViewById(R.id.ivImage)
        var tvCardTitle:TextView=itemView.findViewById(R.id.tvCardTitle)
        var tvCardDes:TextView=itemView.findViewById(R.id.tvCardDes)
    }
}
