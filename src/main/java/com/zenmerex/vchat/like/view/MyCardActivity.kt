/*
 * Shows the user's own profile card screen. load asks MyCardViewModel for the card, and the
 * observer registered in observeData refreshes the card view with the result and picks the hint
 * text. initView makes the status bar transparent and moves the title down so it clears that bar.
 */
package com.zenmerex.vchat.like.view

import android.view.LayoutInflater
import androidx.activity.viewModels
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.databinding.ActivityMyCardBinding
import com.zenmerex.vchat.like.viewmodel.MyCardViewModel
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.getStatusBarHeight

class MyCardActivity : BaseImplActivity<ActivityMyCardBinding>() {

    private val viewModel by viewModels<MyCardViewModel>()

    private val emptyTitle = "你的资料卡展示的是你的优质公开瞬间，多多更新动态可快速拥有卡片～"
    private val title = "你的资料卡展示的是你的优质动态，多多更新动态会有更多的展示机会哦"

    override fun inflateBinding(): (LayoutInflater) -> ActivityMyCardBinding {
        return ActivityMyCardBinding::inflate
    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        // The top padding equals the status bar height, so the title is not drawn under the now
        // transparent bar.
        binding.titleContainer.setPadding(0, getStatusBarHeight(), 0, 0)
    }

    override fun initEvent() {

    }

    override fun load() {
        viewModel.getMyCard()
    }

    override fun observeData() {
        // Only the success result is handled here, and it drives both the card contents and the
        // hint.
        viewModel.myCardLiveData.observe(this, WResultObserver(this, onSuccess = {
            binding.myCard.refresh(it.data)
            if (it.data.feeds.isNotEmpty()) {
                binding.tvInfo.text = title
            } else {
                binding.tvInfo.text = emptyTitle
            }
        }))
    }

}
