/*
 * Keeps the user's message and privacy settings. loadConfig fetches them from the server through
 * MessageSettingUseCase, caches them in memory and persists them as Moshi JSON under
 * "messageSetting" in the MMKVUser store. Getters read through getAllMessageSetting, which prefers
 * the memory copy, then the stored JSON, and otherwise returns a fixed default per getter. Simple
 * setters change only the memory copy, so they do nothing until loadConfig has succeeded. The
 * quiet-list updates edit whichever copy getAllMessageSetting returns, or a fresh default bean,
 * and save it.
 */
package com.zenmerex.vchat.base.account

import androidx.lifecycle.MutableLiveData

import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.bean.network.MessageSettingAllBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.im.MessageSettingUseCase
import com.zenmerex.vchat.base.util.appScope
import com.zenmerex.vchat.base.util.ext.launchX

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object AppSettingConfigManager {

    /**
     * Assigned only by a successful loadConfig; the boolean setters act on this object alone.
     */
    private var messageSettingAllBean: MessageSettingAllBean? = null

    private val messageSettingUseCase: MessageSettingUseCase = MessageSettingUseCase(WRepository)

    /**
     * Receives true after a successful loadConfig called with isChange = true; otherwise a refresh
     * is silent.
     */
    private val settingChangeLiveData = MutableLiveData<Boolean>()

    fun getSettingChangeLiveData(): MutableLiveData<Boolean> = settingChangeLiveData

    fun saveMessageSetting(messageSettingAllBean: MessageSettingAllBean) {
        val settingAdapter =
            Moshi.Builder().apply { add(KotlinJsonAdapterFactory()) }.build().adapter(MessageSettingAllBean::class.java)
        // When MMKVUser() yields null nothing is written, and the memory copy is not touched here.
        MMKVUser()?.putString(
            "messageSetting",
            settingAdapter.toJson(messageSettingAllBean)
        )
    }

    private fun getAllMessageSetting(): MessageSettingAllBean? {
        // Memory copy wins over storage.
        messageSettingAllBean?.run { return this }
        // The parsed bean is not cached into messageSettingAllBean, so every call re-parses the
        // JSON until loadConfig succeeds, and each call returns a separate object.
        MMKVUser()?.getString("messageSetting", "")?.apply {
            if (isNotEmpty()) {
                val settingAdapter =
                    Moshi.Builder().apply { add(KotlinJsonAdapterFactory()) }.build().adapter(MessageSettingAllBean::class.java)
                return settingAdapter.fromJson(this)
            }
        }
        return null
    }

    fun loadConfig(isChange: Boolean = false) {
        // Non-success results are ignored, so the previous memory and stored copies stay in place.
        appScope.launchX {
            val result = messageSettingUseCase.executeNow(Unit)
            if (result is WResult.Success) {
                messageSettingAllBean = result.data
                // Persisting lets getters return server values on the next launch before any
                // network call completes.
                saveMessageSetting(result.data)
                if (isChange) {
                    settingChangeLiveData.postValue(true)
                }
            }
        }
    }

    fun isQuietGroup(gid: String): Boolean {
        getAllMessageSetting()?.run {
            return quietGroup.contains(gid)
        }
        return false
    }

    fun getQuietGroupList(): List<String> {
        getAllMessageSetting()?.run {
            return quietGroup.orEmpty()
        }
        return emptyList()
    }

    fun getQuietUserList(): List<String> {
        getAllMessageSetting()?.run {
            return quietUser.orEmpty()
        }
        return emptyList()
    }

    fun isQuietUser(id: String): Boolean {
        getAllMessageSetting()?.run {
            return quietUser.contains(id)
        }
        return false
    }


    fun getMessageHideDetail(): Boolean {
        getAllMessageSetting()?.run {
            return messageHideDetail
        }
        return false
    }

    fun getNoticeComment(): Boolean {
        getAllMessageSetting()?.run {
            return noticeComment
        }
        // Defaults differ by getter: noticeComment and feedMatch default to true, the other flags
        // to false.
        return true
    }

    fun getNoticeLike(): Boolean {
        getAllMessageSetting()?.run {
            return noticeLike
        }
        return false
    }


    fun getFeedMatch(): Boolean {
        getAllMessageSetting()?.run {
            return feedMatch
        }
        return true
    }

    fun getOpenContactRecommend(): Boolean {
        getAllMessageSetting()?.run {
            return openContactRecommend
        }
        return false
    }

    fun getOpenPhoneSearch(): Boolean {
        getAllMessageSetting()?.run {
            return openPhoneSearch
        }
        return false
    }

    fun getOpenRecommendMe(): Boolean {
        getAllMessageSetting()?.run {
            return openRecommendMe
        }
        return false
    }


    fun isShowSessionShare(): Boolean {
        getAllMessageSetting()?.run {
            return showSessionListRecommend
        }
        return false
    }

    fun isShowFriendInvite(): Boolean {
        getAllMessageSetting()?.run {
            return showFriendListRecommend
        }
        return false
    }

    fun setMessageHideDetail(value: Boolean) {
        // No-op when the memory copy is null, even if a stored copy exists, so a setting changed
        // before loadConfig succeeds is lost.
        messageSettingAllBean?.run {
            messageHideDetail = value
            saveMessageSetting(this)
        }
    }

    fun setNoticeComment(value: Boolean) {
        messageSettingAllBean?.run {
            noticeComment = value
            saveMessageSetting(this)
        }
    }

    fun setNoticeLike(value: Boolean) {
        messageSettingAllBean?.run {
            noticeLike = value
            saveMessageSetting(this)
        }
    }


    fun setFeedMatch(value: Boolean) {
        messageSettingAllBean?.run {
            feedMatch = value
            saveMessageSetting(this)
        }
    }

    fun setOpenContactRecommend(value: Boolean) {
        messageSettingAllBean?.run {
            openContactRecommend = value
            saveMessageSetting(this)
        }
    }

    fun setOpenPhoneSearch(value: Boolean) {
        messageSettingAllBean?.run {
            openPhoneSearch = value
            saveMessageSetting(this)
        }
    }

    fun setOpenRecommendMe(value: Boolean) {
        messageSettingAllBean?.run {
            openRecommendMe = value
            saveMessageSetting(this)
        }
    }


    /**
     * Any chatType other than 1 or 2 changes nothing.
     */
    fun updateSessionQuiet(chatType: Int, chatWith: String, isQuiet: Boolean) {
        // 1 私聊，2 群聊
        when (chatType) {
            1 -> {
                updateQuietUser(chatWith, isQuiet)
            }
            2 -> {
                updateQuietGroup(chatWith, isQuiet)
            }
        }
    }

    /**
     * Unknown chat types are reported as not quiet.
     */
    fun sessionIsQuiet(chatType: Int, chatWith: String): Boolean {
        // 1 私聊，2 群聊
        return when (chatType) {
            1 -> {
                isQuietUser(chatWith)
            }
            2 -> {
                isQuietGroup(chatWith)
            }
            else -> {
                false
            }
        }
    }


    private fun updateQuietGroup(id: String, isQuiet: Boolean) {
        // If the memory copy exists it is mutated in place, so getters see the change immediately.
        // Otherwise a parsed stored copy or a new default bean is edited and only persisted.
        val setting = getAllMessageSetting() ?: MessageSettingAllBean()
        if (isQuiet) {
            setting.quietGroup.add(id)
        } else {
            // Removing only when present leaves the list untouched for ids that were never muted.
            if (setting.quietGroup.contains(id)) {
                setting.quietGroup.remove(id)
            }
        }

        saveMessageSetting(setting)
    }


    private fun updateQuietUser(id: String, isQuiet: Boolean) {
        // Same flow as updateQuietGroup: with nothing stored, a new default bean holding just this
        // change is saved.
        val setting = getAllMessageSetting() ?: MessageSettingAllBean()
        if (isQuiet) {
            setting.quietUser.add(id)
        } else {
            if (setting.quietUser.contains(id)) {
                setting.quietUser.remove(id)
            }
        }
        // Saved even when nothing changed, for example when un-muting an id that was never in the
        // list.
        saveMessageSetting(setting)
    }


}
