/*
 * Shows one incoming friend request in a cement-based list: the request's msg field is parsed as
 * JSON into a RequestInfoBean to choose between an image and a video preview, and the attached
 * user fills in avatar, name, description and time. The request's type picks which action buttons
 * are visible. A full bind sets up every view, while a payload bind only starts or stops the
 * preview video using the two payload constants. The unbind path parses msg again so that a video
 * view's player is released when the row leaves the screen.
 */
package com.zenmerex.vchat.friend.request.itemmodel

import android.text.TextUtils
import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.RequestInfoBean
import com.zenmerex.vchat.base.bean.network.RequestUserBean
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.ItemFriendRequestBinding
import com.zenmerex.vchat.utils.TimeUtils

class RequestItemModel(var request: RequestUserBean) : CementModel<RequestItemModel.ItemHolder>() {

    /**
     * Payload values that the payload-based bindData compares against each element of its payload
     * list.
     */
    companion object {
        const val PAYLOAD_VIDEO_PLAY = 1
        const val PAYLOAD_VIDEO_STOP = 2
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_friend_request
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }

        }
    }

    /**
     * Parses msg again on each call; true only when the parsed type is exactly 2, and false for a
     * null parse result or any exception, which is logged along with the raw msg.
     */
    fun isVideo(): Boolean {
        try {
            return WowoKit.moshi.adapter(RequestInfoBean::class.java).fromJson(request.msg)?.type == 2
        } catch (e: Exception) {
            WowoLog.e(e)
            WowoLog.e(request.msg)
        }

        return false
    }

    /**
     * Two models count as the same content when their request beans are equal under ==, which
     * calls equals.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        if (item is RequestItemModel) {
            return item.request == request
        }

        return super.isContentTheSame(item)
    }

    /**
     * Row identity comes only from the request time, so two requests with the same time are
     * treated as the same item.
     */
    override fun isItemTheSame(item: CementModel<*>): Boolean {
        if (item is RequestItemModel) {
            return item.request.time == request.time
        }

        return super.isItemTheSame(item)
    }

    /**
     * Releases the player for every non-image type; if msg fails to parse, the error is only
     * logged at debug level and nothing is released.
     */
    override fun unbind(holder: ItemHolder) {
        super.unbind(holder)
        try {
            WowoKit.moshi.adapter(RequestInfoBean::class.java).fromJson(request.msg)?.apply {
                if (type != 1) {
                    holder.binding.videoView.releaseVideo()
                }
            }
        } catch (e: Exception) {
            WowoLog.d(e)
        }
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        val binding = holder.binding
        try {
            // Type 1 shows a static image; every other type shows the video view, with the same
            // url used both as the video source and as its cover image.
            WowoKit.moshi.adapter(RequestInfoBean::class.java).fromJson(request.msg)?.apply {
                if (type == 1) {
                    binding.ivContent.visibility = View.VISIBLE
                    binding.videoView.visibility = View.GONE
                    binding.ivContent.load(url)
                } else {
                    binding.ivContent.visibility = View.GONE
                    binding.videoView.visibility = View.VISIBLE
                    binding.videoView.videoUrl = url
                    binding.videoView.coverView.load(
                            url
                    )

                    // scale mode code understood by the video view
                    binding.videoView.setScaleType(25)

                }

                // An empty text falls back to a fixed default prompt instead of leaving the label
                // blank.
                binding.content.text = if (text.isEmpty()) {
                    "申请添加你为好友"
                } else {
                    text
                }
            }
        } catch (e: Exception) {
            WowoLog.e(e)
        }

        // With a null user, the description, time, avatar and name keep whatever the recycled
        // holder showed before.
        request.user?.let {
            val des = it.getBusinessCardDes(false)
            if (TextUtils.isEmpty(des)) {
                binding.tvDesc.visibility = View.GONE
            } else {
                binding.tvDesc.visibility = View.VISIBLE
                binding.tvDesc.text = des
            }

            // request.time is multiplied by 1000 before formatting, so a value of 1700 reaches
            // TimeUtils as 1700000.
            binding.tvTime.text = TimeUtils.getTimeFormat(request.time * 1000)

            binding.ivAvatar.load(it.photo.thumbnail)
            binding.tvNickName.text = it.name
        }

        binding.container.setIsSelf(
                false
        )

        // Type 0 shows ignore and confirm; types 1 and 2 swap them for a status label plus the
        // close icon; any other value leaves these visibilities unchanged.
        when (request.type) {
            0 -> {
                binding.ignoreRequest.visibility = View.VISIBLE
                binding.space.visibility = View.VISIBLE
                binding.confirmRequest.visibility = View.VISIBLE
                binding.btnConfirmed.visibility = View.GONE
                binding.ivClose.visibility = View.GONE
            }
            1 -> {
                binding.ignoreRequest.visibility = View.GONE
                binding.space.visibility = View.GONE
                binding.confirmRequest.visibility = View.GONE
                binding.btnConfirmed.visibility = View.VISIBLE
                binding.btnConfirmed.text = "已通过"
                binding.ivClose.visibility = View.VISIBLE
            }
            2 -> {
                binding.ignoreRequest.visibility = View.GONE
                binding.space.visibility = View.GONE
                binding.confirmRequest.visibility = View.GONE
                binding.btnConfirmed.visibility = View.VISIBLE
                binding.btnConfirmed.text = "已拒绝"
                binding.ivClose.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Handles only the play and stop payloads and ignores any other value; it does not run the
     * full bind.
     */
    override fun bindData(holder: ItemHolder, payloads: List<Any>) {
        payloads.forEach {
            if (it == PAYLOAD_VIDEO_PLAY) {
                // Play only starts a video that is not already playing, then turns on mute mode
                // after playback starts.
                if (holder.binding.videoView.isPlaying.not()) {
                    holder.binding.videoView.playVideo()
                    holder.binding.videoView.isMuteMode = true
                }
            } else if (it == PAYLOAD_VIDEO_STOP) {
                if (holder.binding.videoView.isPlaying) {
                    holder.binding.videoView.releaseVideo()
                }
            }
        }
    }

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding: ItemFriendRequestBinding = ItemFriendRequestBinding.bind(view)
    }
}
