/*
 * Drives a match session by fetching match feeds and sending like, dislike and quit requests. Each
 * use case receives its private MutableLiveData and posts its WResult there for observers of the
 * public LiveData. Like, dislike and quit run with NonCancellable, while getMatch is tied to the
 * ViewModel's lifetime. Session arguments and the matching flag are written to user storage so
 * they survive outside this ViewModel.
 */
package com.zenmerex.vchat.match.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.network.FeedListBean
import com.zenmerex.vchat.base.bean.network.MatchLikeBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.MatchParams
import com.zenmerex.vchat.base.domain.match.DislikeMatchUseCase
import com.zenmerex.vchat.base.domain.match.GetMatchUseCase
import com.zenmerex.vchat.base.domain.match.LikeMatchUseCase
import com.zenmerex.vchat.base.domain.match.QuitMatchUseCase
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.launchX
import kotlinx.coroutines.NonCancellable

class MatchResultViewModel : ViewModel() {

    private val getMatchUseCase = GetMatchUseCase()
    private val likeMatchUseCase = LikeMatchUseCase()
    private val dislikeMatchUseCase = DislikeMatchUseCase()
    private val quitMatchUseCase = QuitMatchUseCase()

    private val _matchList = MutableLiveData<WResult<FeedListBean>>()
    val matchList: LiveData<WResult<FeedListBean>>
        get() {
            return _matchList
        }

    private val _likeMatch = MutableLiveData<WResult<MatchLikeBean>>()
    val likeMatch: LiveData<WResult<MatchLikeBean>>
        get() {
            return _likeMatch
        }

    private val _dislikeMatch = MutableLiveData<WResult<EmptyData>>()
    val dislikeMatch: LiveData<WResult<EmptyData>>
        get() {
            return _dislikeMatch
        }

    private val _quitMatch = MutableLiveData<WResult<EmptyData>>()
    val quitMatch: LiveData<WResult<EmptyData>>
        get() {
            return _quitMatch
        }

    /**
     * Serializes args to JSON with the shared Moshi instance and stores it. Nothing is saved if
     * MMKVUser() returns null.
     */
    fun saveArgs(args: Args.MatchResultArgs) {
        val json =
            WowoKit.moshi.adapter(Args.MatchResultArgs::class.java).toJson(args)
        MMKVUser()?.putString("user.match.args", json)
    }

    /**
     * Persists whether a match is in progress. As with saveArgs, the write is skipped when
     * MMKVUser() is null.
     */
    fun isMatching(isMatching: Boolean) {
        MMKVUser()?.putBoolean("user.match.is.matching", isMatching)
    }

    fun dislike(feedId: String) {
        // NonCancellable is passed to launchX so the request is not dropped when viewModelScope is
        // cancelled as the screen closes.
        viewModelScope.launchX(NonCancellable) {
            dislikeMatchUseCase.invoke(feedId, _dislikeMatch)
        }
    }

    fun like(feedId: String) {
        viewModelScope.launchX(NonCancellable) {
            likeMatchUseCase.invoke(feedId, _likeMatch)
        }
    }

    /**
     * Both parameters default to 0. This launch has no NonCancellable, so a pending fetch is
     * abandoned when the ViewModel is cleared.
     */
    fun getMatch(distance: Long = 0, gender: Int = 0) {
        viewModelScope.launchX {
            getMatchUseCase.invoke(MatchParams(distance, gender), _matchList)
        }
    }

    fun quit() {
        // Quitting is also launched with NonCancellable, so leaving the screen right after quit()
        // still lets the request run.
        viewModelScope.launchX(NonCancellable) {
            quitMatchUseCase.invoke(Unit, _quitMatch)
        }
    }
}
