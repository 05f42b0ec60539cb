/*
 * Shows the match list by placing a new FeedMatchListFragment in the fragment container under a
 * transparent status bar. initEvent, load and observeData are all empty, so the screen's behaviour
 * comes from that fragment.
 */
package com.zenmerex.vchat.feed.view

import android.view.LayoutInflater
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.databinding.ActivityFragmentBinding
import com.zenmerex.vchat.ui.BaseImplActivity

/**
 * 描述：搭子列表界面
 */
class FeedMatchListActivity : BaseImplActivity<ActivityFragmentBinding>() {

    override fun initView() {
        StatusBarUtil.transparencyBar(
            this
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, FeedMatchListFragment.getNewInstance(), "")
            .commit()
    }

    override fun initEvent() {
    }

    override fun load() {

    }

    override fun observeData() {
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityFragmentBinding {
        return ActivityFragmentBinding::inflate
    }
}
