/*
 * Shows a certification's name and number taken from the launch arguments, with an underlined
 * helper link. Tapping either the helper text or its arrow calls help(), which opens a chat
 * through a deep link. load and initEvent are empty.
 */
package com.zenmerex.vchat.alipay

import android.graphics.Paint
import android.view.LayoutInflater
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityAliCertifyInfoBinding
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.go.GotoExecutor

class AliCertifyInfoActivity : BaseImplActivity<ActivityAliCertifyInfoBinding>() {

    private val args by lazyX {
        // A null parcelArgs gives null, but an argument of another type makes this cast throw
        // ClassCastException.
        parcelArgs as Args.CertifyArgs?
    }

    override fun load() {
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityAliCertifyInfoBinding {
        return ActivityAliCertifyInfoBinding::inflate
    }

    override fun initView() {

        // Assigning flags replaces every existing paint flag, so anti-aliasing must be turned back
        // on afterwards.
        binding.helperContent.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.helperContent.paint.isAntiAlias = true
        // With null args or info, both fields are set to null text.
        binding.nameInfo.text = args?.info?.name
        binding.numberInfo.text = args?.info?.no
    }

    fun help() {
        GotoExecutor.goto(this, "viewchat://goto_user_chat?chat_id=10000")
    }

    override fun observeData() {
        binding.run {
            helperContent.setSafeOnClickListener {
                help()
            }
            helperArrow.setSafeOnClickListener {
                help()
            }
        }
    }

    override fun initEvent() {
    }
}
