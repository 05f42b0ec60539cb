/*
 * Shows LabelFeedListFragment under a transparent status bar, built from the user id and label
 * detail in the parcelled arguments; all setup is in initView.
 */
package com.zenmerex.vchat.feed.view

import android.view.LayoutInflater
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.databinding.ActivityFragmentBinding
import com.zenmerex.vchat.ui.BaseImplActivity

class LabelFeedListActivity : BaseImplActivity<ActivityFragmentBinding>() {


    /**
     * A null parcelArgs yields null here, so the fragment gets a null userId and labelDetailBean;
     * an argument object of another type throws on first access.
     */
    private val args by lazyX { parcelArgs as Args.LabelFeedListArgs? }

    override fun load() = Unit

    override fun inflateBinding(): (LayoutInflater) -> ActivityFragmentBinding =
        ActivityFragmentBinding::inflate

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        val newInstance = LabelFeedListFragment.getNewInstance(args?.userId, args?.labelDetailBean)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, newInstance, "")
        transaction.commit()
    }

    override fun initEvent() = Unit

    override fun observeData() = Unit
}
