/*
 * Binds a chat item for a feed-match greeting message: it shows the message text, loads a cover
 * image for a left and a right feed, and makes each cover open FeedDetailActivity for its feed.
 * The holder is created through the view holder creator, bound once by view binding, and filled in
 * normalModeBindData after the base class has bound its shared parts. Long presses are routed to
 * feedMatchGoneView rather than to the covers.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.FeedMatchHelloMessage
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.Chatv3ItemFeedMatchHelloBinding
import com.zenmerex.vchat.feed.view.FeedDetailActivity

class ChatFeedMatchHelloItemModelV3(var message: FeedMatchHelloMessage) : BaseChatItemModelV3<ChatFeedMatchHelloItemModelV3.ViewHolder>(message) {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun normalModeBindData(holder: ViewHolder) {
        super.normalModeBindData(holder)
        // When the custom body is null, this method sets no text, image or click listener on the
        // holder.
        message.feedMatchCustomBody?.apply {
            holder.binding.apply {
                tvMsg.text = text ?: ""
                // Covers are skipped only when the feed has an empty content list
                if (leftFeed?.content?.isEmpty() != true) {
                    val cover = leftFeed?.content?.get(0)?.icon ?: ""
                    leftFeedCover.load(cover)
                }
                if (rightFeed?.content?.isEmpty() != true) {
                    val cover = rightFeed?.content?.get(0)?.icon ?: ""
                    rightFeedCover.load(cover)
                }
                leftFeedCover.setSafeOnClickListener {
                    val context = it.context
                    // The arguments are built even when leftFeed is null, with the feed id falling
                    // back to an empty string.
                    val args = Args.FeedDetailArgs(leftFeed, leftFeed?.feedId ?: "")
                    val intent = Intent(context, FeedDetailActivity::class.java)
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK, or Android throws at startActivity.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    intent.putExtras(Bundle().apply {
                        // The key is the Class toString() value, which is "class " plus the full
                        // class name, so the reader must use the same expression.
                        putParcelable(FeedDetailActivity::class.java.toString(), args)
                    })
                    context.startActivity(intent)
                }
                rightFeedCover.setSafeOnClickListener {
                    val context = it.context
                    val args = Args.FeedDetailArgs(rightFeed, rightFeed?.feedId ?: "")
                    val intent = Intent(context, FeedDetailActivity::class.java)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    intent.putExtras(Bundle().apply {
                        putParcelable(FeedDetailActivity::class.java.toString(), args)
                    })
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.chatv3_item_feed_match_hello
    }

    class ViewHolder(itemView: View) : BaseChatItemModelV3.ViewHolder(itemView) {
        /**
         * The binding is created once per holder and reused on every rebind.
         */
        val binding = Chatv3ItemFeedMatchHelloBinding.bind(itemView)
        override fun getLongClickView(): View {
            return binding.feedMatchGoneView
        }
    }
}
