/*
 * Builds the consent text for the agreement dialog as one styled string and puts it into the
 * content TextView. The string is a plain prefix, then two titles in Color.BLACK that call the
 * optional user-agreement and privacy callbacks when tapped. The joining word and the closing
 * sentence use the colour #7b7d89.
 */
package com.zenmerex.vchat.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnBindViewListener

class KaDialogAgreementBindView(
    private val onUserAgreementClick: (() -> Unit)?,
    private val onPrivacyAgreementClick: (() -> Unit)?
) : OnBindViewListener {
    override fun bindView(dialog: TDialog, holder: BindViewHolder) {
        val ssb = SpannableStringBuilder("在你使用咔咔APP前，请认真阅读并了解")
        SpanUtil.appendClickText(ssb, "《咔咔用户协议》", Color.BLACK, true) {
            // If the callback is null the title is still appended, but tapping it does nothing.
            onUserAgreementClick?.invoke()
        }
        SpanUtil.appendClickText(ssb, "和", Color.parseColor("#7b7d89"))
        SpanUtil.appendClickText(ssb, "《咔咔隐私政策》", Color.BLACK, true) {
            onPrivacyAgreementClick?.invoke()
        }
        SpanUtil.appendClickText(ssb, "，点击同意即可表示你已阅读并同意全部条款。", Color.parseColor("#7b7d89"))
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        // Clickable spans in a TextView only receive taps when a LinkMovementMethod is set, so
        // without this line neither title would call its callback.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = ssb
    }

}
