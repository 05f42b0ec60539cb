/*
 * Opens a tapped link by its scheme: tel: links go to ACTION_VIEW, mailto: links to a send chooser
 * with the address as recipient, and any other string to WebNavigation.navigateWebActivity.
 */
package com.zenmerex.vchat.chat.view

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.zenmerex.vchat.setting.WebNavigation

class TextUrlSpan(private val url: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        when {
            url.startsWith("tel:") -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                widget.context.startActivity(intent)
            }
            url.startsWith("mailto:") -> {
                val i = Intent(Intent.ACTION_SEND)
                i.type = "text/html"
                // Removes every "mailto:", leaving the bare address as the only EXTRA_EMAIL entry.
                i.putExtra(Intent.EXTRA_EMAIL, arrayOf(url.replace("mailto:", "")))
                widget.context.startActivity(Intent.createChooser(i, "Send Email"))
            }
            else -> {
                WebNavigation.navigateWebActivity(url, widget.context)
            }
        }

    }

}
