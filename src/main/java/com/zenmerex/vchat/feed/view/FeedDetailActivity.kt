/*
 * Shows a feed's detail screen by placing a FeedDetailFragment in the fragment container under a
 * transparent status bar. The fragment receives the feed, the feed id (empty when absent), the
 * args and this activity's Bundle. On finish, any entries that Bundle then holds are returned to
 * the caller as the result.
 */
package com.zenmerex.vchat.feed.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.databinding.ActivityFragmentBinding
import com.zenmerex.vchat.ui.BaseImplActivity

/**
 * 描述：动态详情界面
 */
class FeedDetailActivity : BaseImplActivity<ActivityFragmentBinding>() {

    var fragment: FeedDetailFragment? = null

    /**
     * Lazily casts parcelArgs. A null value yields null args, while a value of another type would
     * throw on first access.
     */
    private val args: Args.FeedDetailArgs? by lazyX { this.parcelArgs as Args.FeedDetailArgs? }

    private val bundle = Bundle()

    override fun initView() {
        StatusBarUtil.transparencyBar(
            this
        )
        fragment = FeedDetailFragment.getNewInstance(
            args?.feed, args?.feedId ?: "",
            bundle, args
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment!!, "")
            .commit()
    }

    override fun onBackPressed() {
        // The fragment gets first refusal. Only when it does not report the press as handled does
        // the activity close.
        if (fragment?.onBackPressed() == true) return
        super.onBackPressed()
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

    override fun finish() {
        // RESULT_OK with the bundle's extras is set only when the bundle has entries. It must run
        // before super.finish() so the result is delivered. With an empty bundle, no result is set
        // at all.
        if (bundle.isEmpty.not()) {
            val intent = Intent().apply {
                putExtras(bundle)
            }
            setResult(RESULT_OK, intent)
        }
        super.finish()
    }
}
