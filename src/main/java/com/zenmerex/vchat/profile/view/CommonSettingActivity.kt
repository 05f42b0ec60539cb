/*
 * Shows four notification and feed switches and sends each change the user makes to
 * SecrecySettingViewModel. load starts a config load through AppSettingConfigManager. Each
 * setting-change emission sets the switches from the manager's stored values. About 100 ms after
 * that, the toggle listeners are attached. Because of this order, setting the loaded values does
 * not reach the view model as user changes.
 */
package com.zenmerex.vchat.profile.view

import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.activity.viewModels
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.zenmerex.vchat.base.account.AppSettingConfigManager
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityCommonSettingBinding
import com.zenmerex.vchat.profile.viewmodel.SecrecySettingViewModel
import com.zenmerex.vchat.ui.BaseImplActivity

class CommonSettingActivity : BaseImplActivity<ActivityCommonSettingBinding>() {

    private val viewModel by viewModels<SecrecySettingViewModel>()

    /**
     * Each listener passes the event to VdsAgent for tracking and then passes the new checked
     * state to its view model method. This runs after every settings emission.
     * setOnCheckedChangeListener replaces the previous listener on each switch, so listeners never
     * stack up.
     */
    private fun initCheckedChangeListener() {
        binding.swbNotify.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            @Instrumented
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked)
                // The raw isChecked value is passed on unchanged, although the switch's displayed
                // state comes from the inverted stored flag.
                viewModel.hideMessageDetail(this@CommonSettingActivity, isChecked)
            }
        })

        binding.swbFeedComment.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            @Instrumented
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked)
                viewModel.feedComment(this@CommonSettingActivity, isChecked)
            }
        })

        binding.swbFeedLike.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            @Instrumented
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked)
                viewModel.feedLike(this@CommonSettingActivity, isChecked)
            }
        })

        binding.swbMatch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            @Instrumented
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked)
                viewModel.feedMatch(this@CommonSettingActivity, isChecked)
            }
        })
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityCommonSettingBinding =
        ActivityCommonSettingBinding::inflate

    override fun initEvent() {
        binding.ivBack.setSafeOnClickListener {
            finish()
        }
    }

    override fun initView() {
        binding.swbFeedComment.setCanSlide(true)
        binding.swbFeedLike.setCanSlide(false)
        binding.swbNotify.setCanSlide(false)
        binding.swbMatch.setCanSlide(true)
    }

    override fun load() {
        // Nothing is returned here. The loaded values arrive through the settings-change LiveData
        // observed in observeData.
        AppSettingConfigManager.loadConfig(true)
    }

    override fun observeData() {
        AppSettingConfigManager.getSettingChangeLiveData().observe(this) {
            // The stored values are read from the manager, not from the emitted value. A repeated
            // emission therefore always shows the latest config.
            binding.swbFeedComment.setChecked(AppSettingConfigManager.getNoticeComment(), false)
            binding.swbFeedLike.setChecked(AppSettingConfigManager.getNoticeLike(), false)
            binding.swbMatch.setChecked(AppSettingConfigManager.getFeedMatch(), false)
            // The switch shows the inverse of the stored flag. For example, getMessageHideDetail()
            // returning true leaves the switch unchecked.
            binding.swbNotify.setChecked(!AppSettingConfigManager.getMessageHideDetail(), false)
            // Listeners are attached after the switches show the loaded state
            binding.root.postDelayed({
                // Every emission schedules one more attach. The later call only replaces the same
                // four listeners.
                initCheckedChangeListener()
            }, 100)
        }
    }
}
