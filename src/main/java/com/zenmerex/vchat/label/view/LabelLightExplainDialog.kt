/*
 * Shows a bottom sheet that lists a label's lighting conditions and, on confirm, can open the feed
 * shoot screen for that label. The bean passed to the constructor drives both steps: initView
 * joins its lightenCondition entries into rich text, and initEvent hands the same bean to
 * FeedShootActivity. When navigatePublish is false, confirm only dismisses the sheet.
 */
package com.zenmerex.vchat.label.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.im.CustomMsgUtil
import com.zenmerex.vchat.base.ui.BaseBottomDialogFragment
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.DialogLabelLightExplainBinding
import com.zenmerex.vchat.feed.view.FeedShootActivity
import com.zenmerex.vchat.utils.dp

class LabelLightExplainDialog(
    var bean: LabelDetailBean,
    val navigatePublish: Boolean = true
) : BaseBottomDialogFragment() {

    private lateinit var binding: DialogLabelLightExplainBinding

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLabelLightExplainBinding.inflate(inflater)
        return binding.root
    }

    override fun initView() {
        // Each condition goes through CustomMsgUtil.parseRichText with the fixed colour and is
        // appended as its own line. The newline is added only once the builder already holds text,
        // so there is no leading blank line. An empty lightenCondition list leaves lightInfo with
        // empty text.
        SpannableStringBuilder().apply {
            bean.lightenCondition.forEach {
                if (length > 0) append("\n")
                append(CustomMsgUtil.parseRichText(it, Color.parseColor("#93DD2C")))
            }
        }.let {
            binding.lightInfo.text = it
        }
        binding.lightExplainConfirm.setRadius(20.dp)
    }

    override fun initEvent() {
        binding.lightClose.setOnClickListener {
            dismiss()
        }
        // Both branches end in dismiss(), so the sheet closes whether or not the publish screen is
        // launched.
        binding.lightExplainConfirm.setSafeOnClickListener {
            if (navigatePublish) {
                val args = Args.FeedShootArgs("", bean)
                val intent = Intent(activity, FeedShootActivity::class.java)
                val bundle = Bundle()
                // The key is the Class.toString() of FeedShootActivity, so the receiving side must
                // read the parcelable with that same string.
                bundle.putParcelable(FeedShootActivity::class.java.toString(), args)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            dismiss()
        }
    }

    override fun load() {

    }

    override fun observeData() {

    }
}
