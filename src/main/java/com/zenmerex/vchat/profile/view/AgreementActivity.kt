/*
 * Shows a static agreements screen. The back button closes it, and two rows open the
 * user-agreement and privacy-agreement links through WebNavigation, each passing this activity as
 * the context. Every handler is attached with setSafeOnClickListener. The view, load and observe
 * hooks of the base activity are left empty.
 */
package com.zenmerex.vchat.profile.view

import android.view.LayoutInflater

import com.zenmerex.vchat.base.privacyAgreementLink
import com.zenmerex.vchat.base.userAgreementLink
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityAgreementBinding
import com.zenmerex.vchat.setting.WebNavigation
import com.zenmerex.vchat.ui.BaseImplActivity

class AgreementActivity : BaseImplActivity<ActivityAgreementBinding>() {
    override fun initEvent() {
        binding.ivBack.setSafeOnClickListener {
            finish()
        }
        binding.bgUserAgreement.setSafeOnClickListener {
            WebNavigation.navigateWebActivity(
                userAgreementLink,
                this@AgreementActivity
            )
        }

        binding.bgPrivateAgreement.setSafeOnClickListener {
            WebNavigation.navigateWebActivity(
                privacyAgreementLink,
                this@AgreementActivity
            )
        }
    }

    override fun initView() {

    }

    override fun load() {

    }

    override fun observeData() {

    }

    /**
     * Supplies the inflate reference that the base activity uses to create the binding.
     */
    override fun inflateBinding(): (LayoutInflater) -> ActivityAgreementBinding {
        return ActivityAgreementBinding::inflate
    }
}
