/*
 * Renders a chat message that carries a shared location, either as a full card with thumbnail,
 * place name and address, or as a compact row with thumbnail and name only. One ViewHolder looks
 * up the views of both containers, and normalModeBindData and smallModeBindData each make their
 * own container visible and hide the other. Unless selection mode is on, tapping the visible
 * container builds an Intent for LocationDetailActivity that carries the message's location as a
 * Parcelable.
 */
package com.zenmerex.vchat.chat.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.makeramen.roundedimageview.RoundedImageView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.location.LocationDetailActivity
import com.zenmerex.vchat.widget.ChatMsgRoundLayout

class ChatLocationItemModel(chatData: ChatData) : BaseChatItemModel<ChatLocationItemModel.ViewHolder>(chatData) {

    override fun getFromLayoutRes(): Int = R.layout.item_chat_from_location

    override fun getToLayoutRes(): Int = R.layout.item_chat_to_location

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder>
        = object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder = ViewHolder(view)
        }

    /**
     * Views are looked up once, when the holder is created. Because each lookup is assigned to a
     * non-null Kotlin type, every inflated layout, both the from and the to variant, must contain
     * all of these ids, or creating the holder throws.
     */
    class ViewHolder(itemView: View) : BaseChatItemModel.ViewHolder(itemView) {

        var smallModeLayout: LinearLayout = itemView.findViewById(R.id.smallModeLayout)

        var ivSmallImg: RoundedImageView = itemView.findViewById(R.id.ivSmallImg)

        var tvSmallImgText: TextView = itemView.findViewById(R.id.tvSmallImgText)

        var normalLayout: FrameLayout = itemView.findViewById(R.id.normalLayout)

        var locationLayout: LinearLayout = itemView.findViewById(R.id.locationLayout)

        var imageLayout: ChatMsgRoundLayout = itemView.findViewById(R.id.imageLayout)

        var ivImage: ImageView = itemView.findViewById(R.id.ivImage)

        var tvAddressName: TextView = itemView.findViewById(R.id.tvAddressName)

        var tvAddress: TextView = itemView.findViewById(R.id.tvAddress)

        /**
         * Returns the compact container when IS_SMALL_MODE is set and the full card otherwise.
         */
        override fun getLongClickView(): View =
            if (IS_SMALL_MODE) smallModeLayout else normalLayout
    }

    override fun normalModeBindData(holder: ViewHolder) {
        super.normalModeBindData(holder)
        // Both visibilities are set on every bind, so a recycled holder last bound in the other
        // mode does not keep showing that container.
        holder.normalLayout.visibility = View.VISIBLE
        holder.smallModeLayout.visibility = View.GONE

        holder.imageLayout.setIsSelf(isSelf)
        holder.locationLayout.setRadius(UIUtils.getPixels(7F))
        // The width and height requested here are fixed, so every location card is given the same
        // size whatever image the thumbnail URL points to.
        setMediaLayoutSize(holder.normalLayout, 720, 720)
        ImageLoadUtils.loadImage(holder.ivImage, chatData.thumbnailUrl, R.drawable.ic_placeholder)
        // orEmpty turns a missing locationBean or a null field into an empty string, which clears
        // text left over from a recycled row.
        holder.tvAddressName.text = chatData.locationBean?.name.orEmpty()
        holder.tvAddress.text = chatData.locationBean?.address.orEmpty()

        // In selection mode the bind returns before a click listener is attached, so taps do not
        // open the detail page.
        if (selectChatMode)
            return
        holder.normalLayout.setSafeOnClickListener {
            val context: Context = it.context
            // The detail page cannot open without a location, so a message lacking one ignores
            // the tap.
            val locationBean = chatData.locationBean ?: return@setSafeOnClickListener
            val args = Args.LocationDetailArgs(locationBean)
            val intent = Intent(context, LocationDetailActivity::class.java)
            // Starting from a non-Activity context requires a new task
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The key is the class's toString(), e.g. "class
            // com.zenmerex.vchat.location.LocationDetailActivity", so LocationDetailActivity must
            // read the Parcelable back under exactly that string.
            intent.putExtras(Bundle().apply {
                putParcelable(LocationDetailActivity::class.java.toString(), args)
            })
            context.startActivity(intent)
        }

    }

    /**
     * The compact bind loads the same thumbnail into the rounded image and shows only the place
     * name; the address is not displayed here.
     */
    override fun smallModeBindData(holder: ViewHolder) {
        super.smallModeBindData(holder)
        holder.normalLayout.visibility = View.GONE
        holder.smallModeLayout.visibility = View.VISIBLE

        ImageLoadUtils.loadImage(holder.ivSmallImg, chatData.thumbnailUrl, R.drawable.ic_placeholder)
        holder.tvSmallImgText.text = chatData.locationBean?.name.orEmpty()

        if (selectChatMode)
            return
        // Apart from the container it listens on, this listener repeats the one in
        // normalModeBindData step for step, so any change to the launch Intent has to be made in
        // both places.
        holder.smallModeLayout.setSafeOnClickListener {
            val context: Context = it.context
            val locationBean = chatData.locationBean ?: return@setSafeOnClickListener
            val args = Args.LocationDetailArgs(locationBean)
            val intent = Intent(context, LocationDetailActivity::class.java)
            // Starting from a non-Activity context requires a new task
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(Bundle().apply {
                putParcelable(LocationDetailActivity::class.java.toString(), args)
            })
            context.startActivity(intent)
        }
    }
}
