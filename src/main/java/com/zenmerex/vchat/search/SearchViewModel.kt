/*
 * Runs a user search for a keyword and exposes its result as LiveData. search starts a coroutine
 * in viewModelScope that calls SearchUserUseCase with the keyword wrapped in SearchUserParam,
 * handing it _searchResult to receive the WResult. SearchActivity observes searchResult.
 */
package com.zenmerex.vchat.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.SearchUserBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.SearchUserParam
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.profile.SearchUserUseCase
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.launchX

/**
 * ViewModel for [SearchActivity].
 */

class SearchViewModel : ViewModel() {

    private val searchUserUseCase = SearchUserUseCase(WRepository)

    private val _searchResult = MutableLiveData<WResult<SearchUserBean>>()

    /**
     * A read-only view of _searchResult for observers.
     */
    val searchResult: LiveData<WResult<SearchUserBean>>
        get() = _searchResult

    fun search(keyword: String) {
        WowoLog.i("tomas search keyword:${keyword}")
        // Each call launches its own coroutine, and nothing here cancels an earlier search.
        viewModelScope.launchX {
            searchUserUseCase(SearchUserParam(keyword), _searchResult)
        }
    }
}
