package com.zenmerex.vchat.feed.util

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.widget.TextView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchBean
import com.zenmerex.vchat.base.data.ExposureFeedMatchParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.match.ExposureFeedMatchUseCase
import com.zenmerex.vchat.base.event.match.FeedMatchUpdateEvent
import com.zenmerex.vchat.base.ui.GotoClickableSpan
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.appScope
import com.zenmerex.vchat.utils.TimeUtils
import com.zenmerex.vchat.utils.getDp
import com.squareup.moshi.Types
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object FeedUtil {

    /**
     * The English locale makes the marker come out as AM or PM, so a time a quarter past three in
     * the afternoon gives "PM" and "3:15" on two lines.
     */
    fun getSquareFeedTime(time: Long): String {
        return SimpleDateFormat("aa\nh:mm", Locale.ENGLISH).format(time)
    }

    var myHasFeed = false


    //当前feed视频是否静音
    var isMute = true

    /**
     * Gives month and day when TimeUtils.isYear(time) is true, and adds the year otherwise.
     */
    fun getLikeOrCommentTime(time: Long): String {
        return if (TimeUtils.isYear(time)) {
            val month = SimpleDateFormat("MM月dd日", Locale.CHINA).format(time)
            month
        } else {
            val year = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(time)
            year
        }
    }

    /**
     * Picks one of four patterns: time only for today, "昨天 " plus time for yesterday, time then
     * MM-dd when TimeUtils.isYear holds, and time then the full date otherwise. Each branch builds
     * its own SimpleDateFormat, so no formatter is shared between calls.
     */
    private fun getFeedTime(time: Long): String {
        return if (TimeUtils.isToday(time)) {
            val time = SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(time)
            time
        } else if (TimeUtils.isYesterday(time)) {
            val time = "昨天 " + SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(time)
            time
        } else if (TimeUtils.isYear(time)) {
            val monthAndDay = SimpleDateFormat("HH:mm:ss MM-dd", Locale.CHINA).format(time)
            monthAndDay
        } else {
            val dayYearAndTime = SimpleDateFormat("HH:mm:ss yyyy-MM-dd", Locale.CHINA).format(time)
            dayYearAndTime
        }
    }

    /**
     * Uses the same four tiers as getFeedTime but without seconds, and puts the date before the
     * time ("MM-dd HH:mm"), the reverse of getNearbyFeedTime.
     */
    fun getCommentTime(time: Long): String {
        return if (TimeUtils.isToday(time)) {
            SimpleDateFormat("HH:mm", Locale.CHINA).format(time)
        } else if (TimeUtils.isYesterday(time)) {
            val yesterday = "昨天 "
            yesterday + SimpleDateFormat("HH:mm", Locale.CHINA).format(time)
        } else if (TimeUtils.isYear(time)) {
            SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(time)
        } else {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(time)
        }
    }

    /**
     * A minute-precision form of getFeedTime that keeps the time before the date.
     */
    fun getNearbyFeedTime(time: Long): String {
        return if (TimeUtils.isToday(time)) {
            val time = SimpleDateFormat("HH:mm", Locale.CHINA).format(time)
            time
        } else if (TimeUtils.isYesterday(time)) {
            val time = "昨天 " + SimpleDateFormat("HH:mm", Locale.CHINA).format(time)
            time
        } else if (TimeUtils.isYear(time)) {
            val monthAndDay = SimpleDateFormat("HH:mm MM-dd", Locale.CHINA).format(time)
            monthAndDay
        } else {
            val dayYearAndTime = SimpleDateFormat("HH:mm yyyy-MM-dd", Locale.CHINA).format(time)
            dayYearAndTime
        }
    }

    fun getFeedShowTimeString(time: Long): String {
        return "拍摄于 ${getFeedTime(time)}"
    }

    fun getNearByFeedShowTimeString(time: Long): String {
        return "拍摄于 ${getNearbyFeedTime(time)}"
    }

    /**
     * getBigFeedContentText leaves plain text with no clickable span, so unlike setFeedText no
     * movement method is set.
     */
    fun setBigFeedText(textView: TextView, content: String) {
        textView.text = getBigFeedContentText(content)
    }

    /**
     * 设置feed的文本内容
     */
    fun setFeedText(textView: TextView, content: String) {
        // Without LinkMovementMethod the GotoClickableSpan built by getLinkContentText would not
        // receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = getLinkContentText(content)
    }

    /**
     * 解析选购的文本
     */
    fun getLinkContentText(content: String): SpannableStringBuilder {
        try {
            val split = content.split("**")
            if (split.size == 3 && isConvert(split[1])) {
                return SpannableStringBuilder().apply {
                    append(split[0])
                    // The dot of " ." is a placeholder character that the ImageSpan at length - 1
                    // draws over with the link icon, and start is taken right after it.
                    append(" .")
                    val start = length
                    //设置图片
                    val d = UIUtils.getResources().getDrawable(R.drawable.ic_feed_link)
                    // The icon is given fixed 20dp bounds; a drawable with no bounds set would
                    // draw at zero size inside the ImageSpan.
                    d.setBounds(0, 0, getDp(20), getDp(20))
                    setSpan(
                        ImageSpan(d, ImageSpan.ALIGN_BOTTOM),
                        length - 1,
                        length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // The label plus its trailing space is five characters, which is why the
                    // click, color and bold spans all run from start to start + 5.
                    append("点击购买 ")
                    // The matched URL is URL-encoded so it stays intact as the url query parameter
                    // of the in-app address.
                    val url = "viewchat://web?url=${URLEncoder.encode(split[1])}"
                    val child = object : GotoClickableSpan(url) {
                        override val clickTextColor: Int get() {
                            return Color.parseColor("#537FB0")
                        }
                    }
                    setSpan(child, start, start + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    //设置文字颜色
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#537FB0")), start,
                        start + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    //设置文字加粗
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        start + 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    append(split[2])
                }
            }
        } catch (e: Exception) {
            WowoLog.e(e)
        }
        return SpannableStringBuilder(content)
    }

    /**
     * 判断链接的域名是否在feed域名列表中
     */
    private fun isConvert(url: String): Boolean {
        // Matching is exact on the host, so a subdomain of a listed host does not match. A string
        // that is not a valid URL throws here and is caught by the callers.
        val urlHost = URL(url).host
        getDomainList().forEach {
            if (urlHost == it) {
                return true
            }
        }
        return false
    }

    /**
     * Holds the cached host list filled by getDomainList. Because it is public, setting it to null
     * makes the next lookup reread storage.
     */
    var feedDomainList: List<String>? = null

    private fun getDomainList(): List<String> {
        if (feedDomainList != null) {
            return feedDomainList as MutableList<String>
        }
        val host =
            MMKVDefault()?.decodeString("feed.domain.json") ?: ""
        val type = Types.newParameterizedType(MutableList::class.java, String::class.java)
        val adapter = WowoKit.moshi.adapter<MutableList<String>>(type)
        feedDomainList = adapter.fromJson(host)
        // A null parse result is not cached, so storage is read again on the next call, and an
        // empty list is returned meanwhile.
        return feedDomainList ?: arrayListOf()
    }

    /**
     * 解析选购的文本
     */
    private fun getBigFeedContentText(text: String): String {
        // Uses the same "**" parsing as getLinkContentText, but a recognized link is removed and
        // the two surrounding parts are joined directly.
        try {
            val split = text.split("**")
            if (split.size == 3 && isConvert(split[1])) {
                return split[0] + split[2]
            }
        } catch (e: Exception) {
            WowoLog.e(e)
        }
        return text
    }

    private var exposureFeedMatchUseCase = ExposureFeedMatchUseCase(WRepository)

    fun exposureFeedMatch() {
        // Runs in appScope and posts FeedMatchUpdateEvent("refresh_unread") only after executeNow
        // returns, so subscribers refresh after the exposure call.
        appScope.launch {
            exposureFeedMatchUseCase.executeNow(ExposureFeedMatchParams())
            EventBus.getDefault().post(FeedMatchUpdateEvent("refresh_unread"))
        }
    }

    fun getMatchName(data: FeedMatchBean): String {
        // When the left feed's user is the logged-in user, the right user's name is returned;
        // otherwise the left user's name is returned. A missing user or name gives an empty
        // string.
        val isAtLeft = data.leftFeed?.user?.id == AccountManager.getLoginUserId()

        if (isAtLeft) {
            return data.rightFeed?.user?.displayName ?: ""
        } else {
            return data.leftFeed?.user?.displayName ?: ""
        }
    }
}
