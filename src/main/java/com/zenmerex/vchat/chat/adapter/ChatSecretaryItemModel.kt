/*
 * Renders a secretary-style chat card: a square image area sized from the screen width, a title
 * and a subtitle colored from the message with fixed fallbacks, and a row of up to two buttons
 * built in code. bindData fills the holder from chatData.secretaryMsg and rebuilds the button row
 * on every bind, calling createActionView for each button. A tapped button navigates through
 * GotoExecutor from the top activity, but only when the item is not in selection mode.
 */
package com.zenmerex.vchat.chat.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ActivityLifecycleMonitor
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.im.SecretaryMsg
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.ColorUtils
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.utils.go.GotoExecutor

class ChatSecretaryItemModel(chatData: ChatData) :
    BaseChatItemModel<ChatSecretaryItemModel.ViewHolder>(
        chatData
    ) {
    override fun getFromLayoutRes(): Int =
        -1

    override fun getToLayoutRes(): Int =
        -1

    override fun getLayoutRes(): Int = R.layout.item_chat_from_secretary

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The card is square: its side is the screen width minus getPixels(102f). For example, if
        // that call returns 306 on a 1080-px-wide screen, normalLayout becomes 774 by 774.
        val size = UIUtils.getScreenWidth() - UIUtils.getPixels(51f * 2)
        val layoutParams = holder.normalLayout.layoutParams
        layoutParams.width = size
        layoutParams.height = size
        holder.normalLayout.layoutParams = layoutParams
        ImageLoadUtils.loadImage(holder.ivImage, chatData.secretaryMsg.bgUrl, R.drawable.ic_placeholder)
        // A missing or unusable titleColor falls back to opaque black.
        holder.tvTitle.setTextColor(
            ColorUtils.getSafeColor(chatData.secretaryMsg.titleColor, Color.parseColor("#000000"))
        )
        holder.tvTitle.text = chatData.secretaryMsg.title
        // If the sent color can't be used, the subtitle falls back to the "#88000000" literal.
        holder.tvSubTitle.setTextColor(
            ColorUtils.getSafeColor(chatData.secretaryMsg.subtitleColor, Color.parseColor("#88000000"))
        )
        holder.tvSubTitle.text = chatData.secretaryMsg.subtitle
        val actions = chatData.secretaryMsg.actions
        // Clearing first matters because a reused holder would otherwise keep the buttons from an
        // earlier message next to the new ones.
        holder.actionsLayout.removeAllViews()
        if (actions.isNotEmpty()) {
            // Only the first two actions are shown; any later entries are ignored, and an empty
            // list leaves the row empty.
            if (actions.size == 1) {
                holder.actionsLayout.addView(createActionView(holder.itemView.context, actions[0]))
            } else {
                // With two actions, both get weight 1 so they share the row equally, and the
                // second gets a getPixels(10f) left margin as the gap between them.
                val action1View = createActionView(holder.itemView.context, actions[0])
                val action2View = createActionView(holder.itemView.context, actions[1])
                // This cast holds because createActionView always assigns
                // LinearLayout.LayoutParams before returning.
                val action1Params = action1View.layoutParams as LinearLayout.LayoutParams
                action1Params.weight = 1f
                action1View.layoutParams = action1Params
                val action2Params = action2View.layoutParams as LinearLayout.LayoutParams
                action2Params.weight = 1f
                action2Params.leftMargin = UIUtils.getPixels(10f)
                action2View.layoutParams = action2Params
                holder.actionsLayout.addView(action1View)
                holder.actionsLayout.addView(action2View)
            }
        }
    }

    /**
     * Builds one button as a rounded TextView that matches its parent's width and is
     * getPixels(39f) tall. The caller adjusts these params when two buttons share the row.
     */
    private fun createActionView(context: Context, action: SecretaryMsg.Action): View {
        val actionView = TextView(context)
        actionView.setRadius(UIUtils.getPixels(10f))
        actionView.setTextColor(
            ColorUtils.getSafeColor(
                action.titleColor,
                UIUtils.getColor(android.R.color.black)
            )
        )
        actionView.text = action.title
        actionView.setBackgroundColor(
            if (action.bgStyle == "dark") UIUtils.getColor(android.R.color.black)
            else UIUtils.getColor(android.R.color.white)
        )
        // In selection mode no listener is attached, so tapping the button does nothing.
        if (!selectChatMode) {
            actionView.setSafeOnClickListener {
                val topActivity = ActivityLifecycleMonitor.getTopActivity()
                // The tap is dropped if there is no top activity, if it is finishing, or if it is
                // not an AppCompatActivity.
                if (topActivity != null && !topActivity.isFinishing && topActivity is AppCompatActivity) {
                    GotoExecutor.goto(topActivity, action.goto)
                }
            }
        }
        actionView.gravity = Gravity.CENTER
        actionView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            UIUtils.getPixels(39f)
        )
        return actionView
    }

    class ViewHolder(itemView: View) : BaseChatItemModel.ViewHolder(itemView) {
        var bgView: View = itemView.findViewById(R.id.bgView)
        var normalLayout: FrameLayout = itemView.findViewById(R.id.normalLayout)
        var ivImage: ImageView = itemView.findViewById(R.id.ivImage)

        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var tvSubTitle: TextView = itemView.findViewById(R.id.tvSubTitle)

        var actionsLayout: LinearLayout = itemView.findViewById(R.id.actionsLayout)

        /**
         * The whole card takes long presses, while the text item uses only its message view.
         */
        override fun getLongClickView(): View {
            return itemView
        }
    }

}
