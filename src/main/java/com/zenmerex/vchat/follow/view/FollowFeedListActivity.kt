/*
 * Shows the follow feed full screen by putting a FollowFeedListFragment into fragment_container
 * after making the status bar transparent; the event, observe and load hooks are left empty.
 */
package com.zenmerex.vchat.follow.view

import android.view.LayoutInflater
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.databinding.ActivityFragmentBinding
import com.zenmerex.vchat.ui.BaseImplActivity

class FollowFeedListActivity : BaseImplActivity<ActivityFragmentBinding>() {
    override fun inflateBinding(): (LayoutInflater) -> ActivityFragmentBinding {
        return ActivityFragmentBinding::inflate
    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        // replace removes any fragment already in the container, so running this again leaves one
        // feed fragment instead of stacking two.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, FollowFeedListFragment.getNewInstance(),"").commit()
    }

    override fun initEvent() {
    }

    override fun observeData() {
    }

    override fun load() {
    }

}
