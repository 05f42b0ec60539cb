/*
 * Builds the styled, clickable agreement text for the login and phone-binding screens, plus a
 * short operator label. Each builder starts from a fixed prefix and adds black bold titles through
 * appendClickText. Their click lambdas open the matching agreement page through WebNavigation on
 * the current top activity. Operator variants switch on an integer operator type and leave out the
 * title for unknown codes.
 */
package com.zenmerex.vchat.login

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.zenmerex.vchat.base.ActivityLifecycleMonitor
import com.zenmerex.vchat.base.privacyAgreementLink
import com.zenmerex.vchat.base.userAgreementLink
import com.zenmerex.vchat.setting.WebNavigation
import com.zenmerex.vchat.utils.SpanUtil.appendClickText

const val none = 0
const val loginAgreement = 2
const val allAgreement = 3

/**
 * Top-level var, so one value is shared by every caller in the process; it starts as none.
 */
var select = none

/**
 * Getter with no backing field: every read builds a new builder with new click spans, so two reads
 * return separate objects.
 */
val loginText: SpannableStringBuilder get() {
    val spannableString = SpannableStringBuilder("我已阅读并同意")
    spannableString.appendClickText("《用户协议》", Color.BLACK, isBold = true) {
        // The activity is fetched when the span is tapped, not when the text is built, so the page
        // opens over whichever screen is on top at that moment; with no top activity the tap does
        // nothing.
        ActivityLifecycleMonitor.getTopActivity()?.let {
            WebNavigation.navigateWebActivity(userAgreementLink, it)
        }
    }
    spannableString.appendClickText(" 和 ", Color.parseColor("#3d3e45"))
    spannableString.appendClickText("《隐私政策》", Color.BLACK, isBold = true) {
        ActivityLifecycleMonitor.getTopActivity()?.let {
            WebNavigation.navigateWebActivity(privacyAgreementLink, it)
        }
    }
    return spannableString
}

// operatorType: 1 = China Mobile, 2 = China Telecom, 3 = China Unicom
fun getOnClickText(operatorType: Int): SpannableStringBuilder {
    var spannableString = SpannableStringBuilder("我已阅读并阅读")
    // Only codes 1, 2 and 3 add a title; any other value, such as 0, returns just the prefix.
    when (operatorType) {
        1 -> {
            spannableString.appendClickText("《中国移动认证服务协议》", Color.BLACK, isBold = true) {
                ActivityLifecycleMonitor.getTopActivity()?.let {
                    WebNavigation.navigateWebActivity("https://wap.cmpassport.com/resources/html/contract.html", it)
                }
            }
        }
        2 -> {
            spannableString.appendClickText("《天翼账号认证服务条款》", Color.BLACK, isBold = true) {
                ActivityLifecycleMonitor.getTopActivity()?.let {
                    WebNavigation.navigateWebActivity("https://e.189.cn/sdk/agreement/detail.do?hidetop=true", it)
                }
            }
        }
        3 -> {
            spannableString.appendClickText("《中国联通认证服务协议》", Color.BLACK, isBold = true) {
                ActivityLifecycleMonitor.getTopActivity()?.let {
                    WebNavigation.navigateWebActivity("https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true", it)
                }
            }
        }
    }
    return spannableString
}

/**
 * Starts empty so the user agreement title leads; the connector and closing sentence go through
 * plain append and carry no color or click span.
 */
fun getOnClickUserText(): SpannableStringBuilder {
    var spannableString = SpannableStringBuilder("")
    spannableString.appendClickText("《用户协议》", Color.BLACK, isBold = true) {
        ActivityLifecycleMonitor.getTopActivity()?.let {
            WebNavigation.navigateWebActivity(userAgreementLink, it)
        }
    }
    spannableString.append("和")
    spannableString.appendClickText("《隐私政策》", Color.BLACK, isBold = true) {
        ActivityLifecycleMonitor.getTopActivity()?.let {
            WebNavigation.navigateWebActivity(privacyAgreementLink, it)
        }
    }
    spannableString.append("并授权咔咔获取本机号码")
    return spannableString
}

/**
 * Same prefix and switch as getOnClickText, but the closing sentence is appended for every code,
 * so an unknown code gives the prefix followed directly by that sentence.
 */
fun getOnClickBindText(operatorType: Int): SpannableStringBuilder {
    var spannableString = SpannableStringBuilder("我已阅读并阅读")
    when (operatorType) {
        1 -> {
            spannableString.appendClickText("《中国移动认证服务协议》", Color.BLACK, isBold = true) {
                ActivityLifecycleMonitor.getTopActivity()?.let {
                    WebNavigation.navigateWebActivity("https://wap.cmpassport.com/resources/html/contract.html", it)
                }
            }
        }
        2 -> {
            spannableString.appendClickText("《天翼账号认证服务条款》", Color.BLACK, isBold = true) {
                ActivityLifecycleMonitor.getTopActivity()?.let {
                    WebNavigation.navigateWebActivity("https://e.189.cn/sdk/agreement/detail.do?hidetop=true", it)
                }
            }
        }
        3 -> {
            spannableString.appendClickText("《中国联通认证服务协议》", Color.BLACK, isBold = true) {
                ActivityLifecycleMonitor.getTopActivity()?.let {
                    WebNavigation.navigateWebActivity("https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true", it)
                }
            }
        }
    }
    spannableString.append("并授权咔咔获取本机号码登录")
    return spannableString
}

/**
 * Maps the same 1 to 3 codes to a short label; any other code yields an empty string.
 */
fun getOnClickType(operatorType: Int): String {
    return when (operatorType) {
        1 -> {
            "移动"
        }
        2 -> {
            "天翼账号"
        }
        3 -> {
            "联通"
        }
        else -> {
            ""
        }
    }
}
