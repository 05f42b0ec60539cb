/*
 * Privacy settings screen that shows three switches loaded from AppSettingConfigManager and
 * forwards user toggles to SecrecySettingViewModel. load() asks the manager to load its config,
 * and each emission of the manager's change LiveData writes the stored values into the switches.
 * Only after that, with a 100 ms delay, are change listeners attached, so setting the loaded
 * values does not call the view model. Tapping the blacklist row opens BlacklistActivity, and the
 * back icon closes the screen.
 */
package com.zenmerex.vchat.profile.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.zenmerex.vchat.base.account.AppSettingConfigManager
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivitySecrecySettingBinding
import com.zenmerex.vchat.profile.viewmodel.SecrecySettingViewModel
import com.zenmerex.vchat.ui.BaseImplActivity

/**
 * Describe: 隐私设置页面
 */
class SecrecySettingActivity : BaseImplActivity<ActivitySecrecySettingBinding>() {

    /**
     * Scoped to this activity by the viewModels delegate, so it is kept across configuration
     * changes.
     */
    private val viewModel by viewModels<SecrecySettingViewModel>()

    override fun inflateBinding(): (LayoutInflater) -> ActivitySecrecySettingBinding {
        return ActivitySecrecySettingBinding::inflate
    }

    override fun initEvent() {
        binding.ivBack.setSafeOnClickListener { finish() }
        binding.bgBlacklist.setSafeOnClickListener {
            val context: Context = this@SecrecySettingActivity
            val intent = Intent(this@SecrecySettingActivity, BlacklistActivity::class.java)
            // The NEW_TASK flag is only needed when starting from a non-Activity context; here the
            // context is this activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun initView() {
        binding.swbOpenContactRecommend.setCanSlide(false)
        binding.swbOpenRecommendMe.setCanSlide(false)
        binding.swbOpenPhoneSearch.setCanSlide(false)
    }

    override fun load() {
        AppSettingConfigManager.loadConfig(true)
    }

    override fun observeData() {
        // Observing with this activity as owner stops updates once the activity is destroyed.
        AppSettingConfigManager.getSettingChangeLiveData().observe(this) {
            binding.swbOpenContactRecommend.setChecked(AppSettingConfigManager.getOpenContactRecommend(), true)
            binding.swbOpenRecommendMe.setChecked(AppSettingConfigManager.getOpenRecommendMe(), true)
            binding.swbOpenPhoneSearch.setChecked(AppSettingConfigManager.getOpenPhoneSearch(), true)
            // Attach the listeners only after the switches show the loaded state
            binding.root.postDelayed({
                initCheckedChangeListener()
            }, 100)
        }
    }

    /**
     * Each callback passes this activity and the new checked state to the matching view model
     * method.
     */
    private fun initCheckedChangeListener() {
        binding.swbOpenContactRecommend.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.openContactRecommend(this@SecrecySettingActivity, isChecked)
        }
        binding.swbOpenRecommendMe.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.openRecommendMe(this@SecrecySettingActivity, isChecked)
        }
        binding.swbOpenPhoneSearch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.openPhoneSearch(this@SecrecySettingActivity, isChecked)
        }
    }
}
