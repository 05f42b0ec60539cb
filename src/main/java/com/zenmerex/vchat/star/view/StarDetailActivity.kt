/*
 * Shows one star's detail and lets the viewer open its owner's profile or a chat with them. The
 * star id is read lazily from the parcel args and sent to the view model in load. The view model's
 * starDetail result is observed, and each success binds the feed card and rewires the card and
 * chat-button taps. Pause and resume are passed on to the feed card.
 */
package com.zenmerex.vchat.star.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityStarDetailBinding
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.star.StarDetailViewModel
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.dp
import com.zenmerex.vchat.utils.ext.startChatActivity
import com.zenmerex.vchat.base.statusBarHeight

class StarDetailActivity : BaseImplActivity<ActivityStarDetailBinding>() {
    /**
     * Resolved on first access and may be null, so load falls back when no args were passed.
     */
    private val args by lazyX { getParcelArgs<Args.StarDetailArgs>() }

    private val viewModel by viewModels<StarDetailViewModel>()

    override fun inflateBinding(): (LayoutInflater) -> ActivityStarDetailBinding =
        ActivityStarDetailBinding::inflate

    override fun initEvent() {
        binding.ivClose.setSafeOnClickListener {
            finish()
        }
        binding.ivAvatar.setSafeOnClickListener {
        }
        // Shows the logged-in user's avatar, not the star owner's; a null avatar is loaded as an
        // empty string.
        binding.ivAvatar.load(AccountManager.getLoginUserAvatar() ?: "")
    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        // The transparent status bar lets content draw under it, so the root is padded down by the
        // bar's height.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        binding.feedCardView.setRadius(30.dp)
    }

    override fun load() {
        // Without args the request is still made, with an empty id.
        val id = args?.id ?: ""
        viewModel.getDetail(id)
    }

    override fun observeData() {
        // Listeners are set again on every successful emission, so each tap uses the newest
        // result.data.
        viewModel.starDetail.observe(this, WResultObserver(this, onSuccess = { result ->
            binding.feedCardView.refresh(result.data)
            binding.feedCardView.setSafeOnClickListener {
                val context: Context = this
                val intent = Intent(context, UserProfileActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                val bundle = Bundle()
                // The user-id args go under UserProfileActivity's class string as the key; a
                // missing owner id is sent as an empty string.
                bundle.putParcelable(
                    UserProfileActivity::class.java.toString(),
                    Args.UserIdArgs(userId = result.data.user?.id.orEmpty())
                )
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
            binding.tvChat.setSafeOnClickListener {
                // The chat targets the star owner's id, or an empty string when the detail has no
                // user.
                startChatActivity(Args.ChatArgs(1, result.data.user?.id.orEmpty()))
            }
            // No chat entry on the logged-in user's own star
            binding.tvChat.isVisible =
                result.data.user?.id != AccountManager.getLoginUserId()
        }))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the activity's pause so the feed card can pause its own content.
        binding.feedCardView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onPause so the feed card resumes along with the activity.
        binding.feedCardView.onResume()
    }
}
