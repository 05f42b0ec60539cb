/*
 * Shows a guide card that asks the logged-in user to publish. refresh fills the avatar, title,
 * description and button from the CardBean's guide, and a button tap logs an analytics event and
 * then navigates through GotoExecutor. The binding is inflated when the field is initialized, and
 * each constructor then rounds the button to 30 dp.
 */
package com.zenmerex.vchat.like.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.like.CardBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.databinding.LayoutCardPublishBinding
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.go.GotoExecutor

class CardGuidePublishView : FrameLayout {

    val binding = LayoutCardPublishBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {
        binding.cardPublishBtn.setRadius(getDp(30))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding.cardPublishBtn.setRadius(getDp(30))
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding.cardPublishBtn.setRadius(getDp(30))
    }

    fun refresh(data: CardBean) {
        // Without a guide nothing is updated, so the views keep whatever an earlier refresh put in
        // them.
        data.guide?.let { guide ->
            binding.cardPublishMyAvatar.load(AccountManager.getLoginUserAvatar() ?: "")
            binding.cardPublishTitle.text = guide.title
            binding.tvDec.text = guide.content
            // Empty content hides the description with GONE, so it takes no layout space. The
            // button below follows the same rule.
            binding.tvDec.visibility = if (guide.content.isNotEmpty()) View.VISIBLE else View.GONE

            binding.cardPublishBtn.visibility =
                if (guide.btnTitle.isNotEmpty()) View.VISIBLE else View.GONE
            binding.cardPublishBtn.text = guide.btnTitle
            // Each refresh replaces the previous listener, so a tap always uses the btnGoto of the
            // latest guide.
            binding.cardPublishBtn.setSafeOnClickListener {
                // The event is tracked before the context check. It is logged even when the view's
                // context is not an AppCompatActivity and no navigation happens.
                GIOBuilder().track("slip_card_publish_feed_enter").withAttributeToString(
                    "source", "slip_card"
                ).build()
                (it.context as? AppCompatActivity)?.let { activity ->
                    GotoExecutor.goto(
                        activity,
                        guide.btnGoto
                    )
                }
            }
        }
    }
}
