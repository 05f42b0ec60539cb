/*
 * Fetches match configuration, match count and a people match, and publishes each WResult through
 * read-only LiveData backed by private MutableLiveData. Every call runs on viewModelScope through
 * launchX, so requests stop when the ViewModel is cleared. getConfig also caches a successful
 * config in matchDialogBean before publishing it. matchPeople first resolves a gender filter,
 * preferring a stored choice and otherwise using the account's gender. It turns that filter into a
 * numeric code and hands the use case the LiveData to fill.
 */
package com.zenmerex.vchat.match.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.match.MatchConfigBean
import com.zenmerex.vchat.base.bean.network.match.MatchCountBean
import com.zenmerex.vchat.base.bean.network.match.MatchPeopleResultBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.MatchPeopleParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.match.GetMatchConfigUseCase
import com.zenmerex.vchat.base.domain.match.GetMatchCountUseCase
import com.zenmerex.vchat.base.domain.match.MatchPeopleUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class MatchPeopleViewModel : ViewModel() {

    private val getMatchCountUseCase = GetMatchCountUseCase(WRepository)
    private val getMatchConfigUseCase = GetMatchConfigUseCase(WRepository)
    private val matchPeopleUseCase = MatchPeopleUseCase(WRepository)

    private val _matchCountResult = MutableLiveData<WResult<MatchCountBean>>()
    val matchCountResult: LiveData<WResult<MatchCountBean>>
        get() {
            return _matchCountResult
        }

    private val _matchConfigResult = MutableLiveData<WResult<MatchConfigBean>>()
    val matchConfigResult: LiveData<WResult<MatchConfigBean>>
        get() {
            return _matchConfigResult
        }

    private val _matchPeople = MutableLiveData<WResult<MatchPeopleResultBean>>()
    val matchPeople: LiveData<WResult<MatchPeopleResultBean>>
        get() {
            return _matchPeople
        }

    /**
     * Holds the last successfully fetched config. It stays null until a fetch succeeds, and a
     * later failure leaves the previous value in place.
     */
    var matchDialogBean : MatchConfigBean? = null


    fun getConfig() {
        viewModelScope.launchX {
            val result = getMatchConfigUseCase.executeNow(Unit)
            if (result is WResult.Success) {
                matchDialogBean = result.data
            }
            // This is set after caching, so observers of matchConfigResult already see the updated
            // matchDialogBean. Failures are published too, so observers must check the result
            // type.
            _matchConfigResult.value = result
        }
    }

    fun getMatchCount() {
        viewModelScope.launchX {
            val result = getMatchCountUseCase.executeNow(Unit)
            _matchCountResult.value = result
        }
    }

    fun matchPeople(){
        // The saved filter is read with an empty default. If MMKVUser() returns null, let receives
        // null and takes the same fallback as a missing or empty value. The fallback uses the
        // account's gender: gender "1" gives "female", "2" gives "male", and anything else,
        // including no account, gives "all".
        val filter = MMKVUser()?.decodeString("user.match.filer_select", "").let {
            if (it.isNullOrEmpty()) {
                when(AccountManager.getAccountUser()?.userInfo?.gender){
                    "1" -> {
                        "female"
                    }
                    "2" -> {
                        "male"
                    }
                    else -> {
                        "all"
                    }
                }
            } else it
        }
        // Example: with no saved filter and account gender "2", the filter is "male" and the code
        // is 1. An unknown saved string such as "x" falls through to 0.
        val gender = when(filter){
            "female" -> {
                2
            }
            "male" -> {
                1
            }
            else -> {
                //认为是 all
                0
            }
        }
        viewModelScope.launchX {
            // Unlike getConfig and getMatchCount, the LiveData itself is passed in, so the use
            // case decides when and what to post.
            matchPeopleUseCase.invoke(MatchPeopleParams(gender),_matchPeople)
        }
    }

}
