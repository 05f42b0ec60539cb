/*
 * Shows LikeOrCommentFeedListFragment under a transparent status bar; it takes no arguments, all
 * setup is in initView, and load, initEvent and observeData do nothing.
 */
package com.zenmerex.vchat.feed.view

import android.view.LayoutInflater
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.databinding.ActivityFragmentBinding
import com.zenmerex.vchat.ui.BaseImplActivity

class LikeOrCommentFeedListActivity:BaseImplActivity<ActivityFragmentBinding>() {

    override fun load() = Unit

    override fun inflateBinding(): (LayoutInflater) -> ActivityFragmentBinding =
        ActivityFragmentBinding::inflate

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        val newInstance = LikeOrCommentFeedListFragment.getNewInstance()
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in fragment_container before adding the new one.
        transaction.replace(R.id.fragment_container, newInstance, "")
        transaction.commit()
    }

    override fun initEvent() = Unit

    override fun observeData() = Unit
    
}
