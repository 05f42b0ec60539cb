/*
 * Sends each privacy or notification toggle to the server through a use case and, once the server
 * accepts it, copies the new value into AppSettingConfigManager. All seven use cases share one
 * ProfileRepository. Each method launches a coroutine, passes the switch to executeNow as 1 or 0,
 * and branches on the WResult. Loading ends the coroutine, None does nothing, Success writes the
 * local setting, and Error is handed to ErrorDialogHelper with the caller's context wrapper. The
 * local setting is written only on Success, so a failed request leaves the stored value as it was.
 */
package com.zenmerex.vchat.profile.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.friendStateChangeLiveData
import com.zenmerex.vchat.base.account.AppSettingConfigManager
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.profile.FeedCommentChangeUseCase
import com.zenmerex.vchat.base.domain.profile.FeedLikeChangeUseCase
import com.zenmerex.vchat.base.domain.profile.FeedMatchChangeUseCase
import com.zenmerex.vchat.base.domain.profile.MessageHideDetailChangeUseCase
import com.zenmerex.vchat.base.domain.profile.OpenContactRecommendUseCase
import com.zenmerex.vchat.base.domain.profile.OpenPhoneSearchUseCase
import com.zenmerex.vchat.base.domain.profile.OpenRecommendMeUseCase
import com.zenmerex.vchat.base.domain.profile.ProfileRepository
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.ext.launchX

import kotlinx.coroutines.NonCancellable

class SecrecySettingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Shared by all seven use cases below, so every request here goes through this one instance.
     */
    private val repository = ProfileRepository()
    private val messageHideDetailChangeUseCase = MessageHideDetailChangeUseCase(repository)
    private val openContactRecommendUseCase = OpenContactRecommendUseCase(repository)
    private val openRecommendMeUseCase = OpenRecommendMeUseCase(repository)
    private val openPhoneSearchUseCase = OpenPhoneSearchUseCase(repository)

    private val feedLikeChangeUseCase = FeedLikeChangeUseCase(repository)
    private val feedCommentChangeUseCase = FeedCommentChangeUseCase(repository)
    /**
     * Backs feedMatch; on success it writes setFeedMatch.
     */
    private val dailyMatchChangeUseCase = FeedMatchChangeUseCase(repository)

    fun feedLike(contextWrap: IContextWrap, switch: Boolean) {
        viewModelScope.launchX {
            // The stored flag is the opposite of the sent code: switch true sends 1 and then
            // stores setNoticeLike(false), while switch false sends 0 and stores true.
            when (val result = feedLikeChangeUseCase.executeNow(if (switch) 1 else 0)) {
                is WResult.None -> {}
                is WResult.Loading -> return@launchX
                is WResult.Success -> AppSettingConfigManager.setNoticeLike(!switch)
                is WResult.Error -> ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }

    fun feedComment(contextWrap: IContextWrap, switch: Boolean) {
        viewModelScope.launchX {
            // Same inverse mapping as feedLike: switch true sends 1 and stores
            // setNoticeComment(false).
            when (val result = feedCommentChangeUseCase.executeNow(if (switch) 1 else 0)) {
                is WResult.None -> {}
                is WResult.Loading -> return@launchX
                is WResult.Success -> AppSettingConfigManager.setNoticeComment(!switch)
                is WResult.Error -> ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }

    fun feedMatch(contextWrap: IContextWrap, switch: Boolean) {
        viewModelScope.launchX {
            // Same inverse mapping again: switch true sends 1 and stores setFeedMatch(false).
            when (val result = dailyMatchChangeUseCase.executeNow(if (switch) 1 else 0)) {
                is WResult.None -> {}
                is WResult.Loading -> return@launchX
                is WResult.Success -> AppSettingConfigManager.setFeedMatch(!switch)
                is WResult.Error -> ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }

    fun hideMessageDetail(
        contextWrap: IContextWrap,
        switch: Boolean
    ) {
        // This and the next three methods pass NonCancellable as context to launchX, unlike the
        // three feed toggles above.
        viewModelScope.launchX(NonCancellable) {
            // The sent code is inverted here, so the stored flag matches it: switch true sends 0
            // and stores false, while switch false sends 1 and stores true.
            when (val result = messageHideDetailChangeUseCase.executeNow(if (!switch) 1 else 0)) {
                is WResult.None -> {}
                is WResult.Loading -> return@launchX
                is WResult.Success -> AppSettingConfigManager.setMessageHideDetail(!switch)
                is WResult.Error -> ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }

    fun openContactRecommend(contextWrap: IContextWrap, switch: Boolean) {
        viewModelScope.launchX(NonCancellable) {
            when (val result = openContactRecommendUseCase.executeNow(if (switch) 1 else 0)) {
                is WResult.None -> {}
                is WResult.Loading -> return@launchX
                is WResult.Success -> {
                    // Stores switch unchanged. Only after the local write does it bump
                    // friendStateChangeLiveData, so that signal never fires for a failed or
                    // loading result.
                    AppSettingConfigManager.setOpenContactRecommend(switch)
                    friendStateChangeLiveData.increase()
                }
                is WResult.Error -> ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }

    fun openRecommendMe(contextWrap: IContextWrap, switch: Boolean) {
        viewModelScope.launchX(NonCancellable) {
            when(val result = openRecommendMeUseCase.executeNow(if (switch) 1 else 0)){
                is WResult.None -> {}
                is WResult.Loading -> return@launchX
                is WResult.Success -> {
                    // Same order as openContactRecommend: store switch as given, then bump
                    // friendStateChangeLiveData.
                    AppSettingConfigManager.setOpenRecommendMe(switch)
                    friendStateChangeLiveData.increase()
                }
                is WResult.Error -> ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }

    fun openPhoneSearch(contextWrap: IContextWrap, switch: Boolean) {
        viewModelScope.launchX(NonCancellable) {
            when(val result = openPhoneSearchUseCase.executeNow(if (switch) 1 else 0)){
                is WResult.None -> {}
                is WResult.Loading -> return@launchX
                is WResult.Success -> {
                    // Stores switch as given. Unlike the two recommend toggles, it does not touch
                    // friendStateChangeLiveData.
                    AppSettingConfigManager.setOpenPhoneSearch(switch)
                }
                is WResult.Error -> ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }

}
