/*
 * Shows a TopicFeedListFragment in the shared fragment_container layout, passing it the user id
 * and topic from the activity's parcel arguments.
 */
package com.zenmerex.vchat.feed.view

import android.view.LayoutInflater
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.databinding.ActivityFragmentBinding
import com.zenmerex.vchat.ui.BaseImplActivity

class TopicFeedListActivity : BaseImplActivity<ActivityFragmentBinding>() {

    /**
     * The nullable cast lets a null parcel give null args instead of throwing.
     */
    private val args: Args.TopicFeedListArgs? by lazyX { getParcelArgs() as Args.TopicFeedListArgs? }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        // With null args, both the user id and the topic reach the fragment as null.
        val fragment = TopicFeedListFragment.getNewInstance(args?.userId, args?.topic)
        // Replace removes any fragment already in the container before adding this one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, "")
            .commit()
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityFragmentBinding {
        return ActivityFragmentBinding::inflate
    }

    override fun initEvent() {

    }

    override fun observeData() {
    }

    override fun load() {
    }
}
