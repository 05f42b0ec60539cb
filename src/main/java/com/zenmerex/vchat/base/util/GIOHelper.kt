/*
 * Reports user attributes to the GrowingIO analytics SDK: init starts the SDK with a fixed
 * configuration, and the other methods push people variables such as gender, age and counts
 * through the shared instance, so init must run before them. Group counts are guarded by the
 * isRefreshGroup flag, which stays set after the first report.
 */
package com.zenmerex.vchat.base.util

import android.app.Application
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.growingio.android.sdk.collection.Configuration
import com.growingio.android.sdk.collection.GrowingIO
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.im.SessionData

object GIOHelper {
    var isRefreshGroup = false

    private fun doInit(context: Application) {
        val configuration = Configuration()
            .trackAllFragments()
            .setDebugMode(false)
            .setTestMode(false)
            .setChannel(BaseDeviceUtils.getMarketSource())
            .setImeiEnable(false)
        GrowingIO.startWithConfiguration(context, configuration)
    }

    fun init(app: Application) {
        doInit(app)
    }

    fun onLogin(accountUser: AccountUser) {
        AbstractGrowingIO.getInstance().setUserId(accountUser.userInfo.id)
            .setPeopleVariable("gender", accountUser.userInfo.gender)
    }

    /**
     * The same count goes to both the recent and final variables.
     */
    fun onGetFriendList(count: Int) {
        AbstractGrowingIO.getInstance().setPeopleVariable("friend_count_recent", count)
            .setPeopleVariable("friend_count_final", count)
    }

    fun onRefreshGroupList(list: List<SessionData>) {
        if (isRefreshGroup) {
            return
        }
        // The flag is set before filtering, so later calls return early; even an empty list counts
        // as the one report.
        isRefreshGroup = true
        // 只统计群聊会话
        val groups = list.filter { item->item.chatType == 2 }
        AbstractGrowingIO.getInstance().setPeopleVariable("group_count_final", groups.size)
            .setPeopleVariable("group_count_recent", groups.size)
    }

    fun setAge(age: Long) {
        // Zero or any value at or above 20990101 sends an empty age instead of the number.
        if (age == 0L || age >= 20990101) {
            AbstractGrowingIO.getInstance().setPeopleVariable("age", "")
            return
        }
        AbstractGrowingIO.getInstance().setPeopleVariable("age", age.toString())
    }

    fun setFollowCount(count:Long){
        AbstractGrowingIO.getInstance().setPeopleVariable("follow_count_recent",count)
            .setPeopleVariable("follow_count_final",count)
    }
}
