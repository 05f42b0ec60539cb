/*
 * Hosts a FeedShootFragment in the shared fragment container, built from the FeedShootArgs passed
 * in by the caller. load, initEvent and observeData do nothing.
 */
package com.zenmerex.vchat.feed.view

import android.view.LayoutInflater
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.databinding.ActivityFragmentBinding
import com.zenmerex.vchat.ui.BaseImplActivity

class FeedShootActivity : BaseImplActivity<ActivityFragmentBinding>() {
    override fun inflateBinding(): (LayoutInflater) -> ActivityFragmentBinding = {
        ActivityFragmentBinding.inflate(it)
    }

    /**
     * When the args are missing, the fragment gets source "", a null labelDetailBean and showLabel
     * false, while args of another type throw on the cast.
     */
    private val args by lazyX { parcelArgs as Args.FeedShootArgs? }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                FeedShootFragment.getNewInstance(
                    args?.source ?: "",
                    args?.labelDetailBean,
                    args?.showLabel ?: false
                ),
                ""
            )
            .commit()
    }

    override fun load() {

    }

    override fun initEvent() {

    }

    override fun observeData() {

    }
}
