/*
 * Hosts a screen that makes the status bar transparent, pads its root by the status bar height and
 * places a FansListFragment in fragment_container; the other lifecycle hooks are empty, so loading
 * is left to the fragment.
 */
package com.zenmerex.vchat.follow.view

import android.view.LayoutInflater

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.databinding.ActivityFansActivityBinding
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.getStatusBarHeight

class FansListActivity : BaseImplActivity<ActivityFansActivityBinding>() {
    private val args by lazyX { getParcelArgs<Args.FansListArgs>() }

    override fun inflateBinding(): (LayoutInflater) -> ActivityFansActivityBinding =
        ActivityFansActivityBinding::inflate

    override fun initEvent() {

    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        binding.root.setPadding(0, getStatusBarHeight(), 0, 0)
        // Missing args give an empty user id, which the fragment then passes unchanged to every
        // fans-list request.
        val fragment = FansListFragment.newInstance(args?.userId ?: "")
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment, "").commit()
    }

    override fun observeData() {

    }

    override fun load() {

    }

}
