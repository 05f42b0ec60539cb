/*
 * Hands a URL typed into a text field to WebNavigation when the confirm button is tapped.
 * initEvent is the only hook with code, and it also makes the toolbar's navigation icon go back.
 */
package com.zenmerex.vchat.setting

import android.view.LayoutInflater

import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityWebTestBinding
import com.zenmerex.vchat.ui.BaseImplActivity

class WebTestActivity : BaseImplActivity<ActivityWebTestBinding>() {
    override fun initView() {

    }

    override fun observeData() {

    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityWebTestBinding = ActivityWebTestBinding::inflate

    override fun load() {

    }

    override fun initEvent() {
        val toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.btnConfirmed.setSafeOnClickListener {
            // Nothing here trims or checks the text, so an empty field is passed on as well.
            val url : String = binding.etUrl.text.toString()
            WebNavigation.navigateWebActivity(url, this)
        }
    }
}
