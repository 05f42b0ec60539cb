/*
 * View model cached in a companion field by getInstance and held in ApplicationViewModelFactory's
 * user store, both cleared by logout. It cycles a text-mode background through a string set read
 * from default MMKV storage, sets a per-user session-list flag at login, and launches friend-list
 * fetches.
 */
package com.zenmerex.vchat.app

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.domain.friend.GetFriendUseCase
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.ext.launchX
import com.tencent.mmkv.MMKV
import java.io.File

class UserViewModel(application: Application) : AndroidViewModel(application) {

    //语音模式背景
    private var chatTextModelBgList: Array<String>? = null
    private var textModeBackgroundIndex = 0

    /**
     * Steps the index forward and wraps it to 0 at the end of the list. On the first call the list
     * is loaded and the index is reset to 0, so that step is lost. With three entries, later calls
     * give 1, 2, 0. An absent or empty set gives size 0, which keeps the index at 0.
     */
    fun changeChatTextModeBackground() {
        textModeBackgroundIndex++
        if (chatTextModelBgList == null) {
            chatTextModelBgList = MMKVDefault().decodeStringSet("app.record.textModeIcon")?.toTypedArray()
            textModeBackgroundIndex = 0
        }

        if (textModeBackgroundIndex >= chatTextModelBgList?.size ?: 0) {
            textModeBackgroundIndex = 0
        }
    }

    /**
     * Loads the list lazily, defaulting to an empty set, then returns the entry at the current
     * index, or "" when there is no such entry.
     */
    val chatTextModeBackground: String get() {
        if (chatTextModelBgList == null) {
            chatTextModelBgList = MMKVDefault().decodeStringSet("app.record.textModeIcon", setOf<String>()).toTypedArray()
        }
        return chatTextModelBgList?.getOrNull(textModeBackgroundIndex) ?: ""
    }


    //对方打字时间
    var textModeTime = 0L
    var hasGetGifList = false

    private val getFriendListUseCase = GetFriendUseCase()

    /**
     * Writes false to the user store's session-list key if an MMKV directory named by id already
     * exists under the MMKV root, and true otherwise.
     */
    fun login(id: String) {
        val mmkvId = id
        File(MMKV.getRootDir(), mmkvId).let {
            if (it.exists()) {
                MMKVUser()?.encode("user.get.session.list", false)
            } else {
                MMKVUser()?.encode("user.get.session.list", true)
            }
        }
    }

    /**
     * Clearing both the factory store and the cached reference makes the next getInstance call
     * build a new view model.
     */
    fun logout() {
        ApplicationViewModelFactory.userViewModelStore.clear()
        userViewModel = null
    }

    fun refreshFriends() {
        viewModelScope.launchX {
            getFriendListUseCase.executeNow(Unit)
        }
    }

    companion object {
        private var userViewModel: UserViewModel? = null

        @Synchronized
        fun getInstance(): UserViewModel {
            return userViewModel
                ?: (ApplicationViewModelFactory.getUserViewModel(UserViewModel::class) as UserViewModel).also { userViewModel = it }
        }
    }

}
