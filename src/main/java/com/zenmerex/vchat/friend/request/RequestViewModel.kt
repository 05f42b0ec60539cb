/*
 * Loads friend requests from the local table and the server, and writes agree and refuse outcomes
 * back into that table. load first reads the stored rows into recordsFromDB, then fetches the
 * server list, caches its users and rows, and publishes the result. agree and refuse call the
 * server and rewrite the row with its new type only on success, before publishing. removeItem
 * deletes a row and republishes an empty success so that observers redraw from recordsFromDB.
 */
package com.zenmerex.vchat.friend.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.RequestListBean
import com.zenmerex.vchat.base.bean.network.RequestUserBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.db.AppDatabase
import com.zenmerex.vchat.base.domain.friend.AgreeRequestUseCase
import com.zenmerex.vchat.base.domain.friend.RefuseRequestUseCase
import com.zenmerex.vchat.base.domain.friend.RequestListUseCase
import com.zenmerex.vchat.base.im.IMDBHelper
import com.zenmerex.vchat.base.util.ext.launchX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The friend requests of [RequestActivity]. Requests are kept in the request table, so an agreed
 * (type 1) or refused (type 2) one stays listed until its row is closed; the server's pending
 * list (type 0) replaces the stored rows of the same ids.
 */
class RequestViewModel : ViewModel() {
    private val requestListUseCase = RequestListUseCase()
    private val agreeRequestUseCase = AgreeRequestUseCase()
    private val refuseRequestUseCase = RefuseRequestUseCase()

    private val _requestList = MutableLiveData<WResult<RequestListBean>>()
    val requestList: LiveData<WResult<RequestListBean>> = _requestList
    private val _agreeResult = MutableLiveData<WResult<String>>()
    val agreeResult: LiveData<WResult<String>> = _agreeResult
    private val _refuseResult = MutableLiveData<WResult<String>>()
    val refuseResult: LiveData<WResult<String>> = _refuseResult

    /**
     * A snapshot of the table taken at the start of load and pruned by removeItem; observers read
     * it alongside requestList, and only this class writes it.
     */
    var recordsFromDB: List<RequestUserBean> = emptyList()
        private set

    /**
     * This is null when AppDatabase.getInstance() returns null; every use goes through ?., so
     * database work is skipped then and load falls back to an empty list.
     */
    private val dao get() = AppDatabase.getInstance()?.requestUserDao()

    fun load() {
        viewModelScope.launchX {
            // The table is read before the network call, so this snapshot holds the rows as they
            // were before this fetch's insert.
            recordsFromDB = withContext(Dispatchers.IO) { dao?.findAll2() } ?: emptyList()
            val result = requestListUseCase.executeNow(Unit)
            if (result is WResult.Success) {
                withContext(Dispatchers.IO) {
                    // The table keeps only each user's id and reads the user back from the user store.
                    IMDBHelper.saveUserList(result.data.list.map { it.user })
                    dao?.insertAll(result.data.list)
                }
            }
            // The result is published on success and on failure, and only after the IO writes
            // finish, so on success the table is already updated when observers react.
            _requestList.value = result
        }
    }

    fun agree(request: RequestUserBean) {
        viewModelScope.launchX {
            val result = agreeRequestUseCase.executeNow(request.id)
            // Type 1 marks the request agreed; save finishes before the result posts, so the row
            // is stored before the screen reacts. A failed call leaves the row untouched.
            if (result is WResult.Success) save(request.copy(type = 1))
            _agreeResult.value = result
        }
    }

    fun refuse(request: RequestUserBean) {
        viewModelScope.launchX {
            val result = refuseRequestUseCase.executeNow(request.id)
            // Type 2 marks the request refused, with the same order as agree: store first, then
            // publish.
            if (result is WResult.Success) save(request.copy(type = 2))
            _refuseResult.value = result
        }
    }

    /**
     * Drops a handled request from the table and shows the list again without it.
     */
    fun removeItem(request: RequestUserBean) {
        viewModelScope.launchX {
            withContext(Dispatchers.IO) { dao?.delete(request) }
            // The in-memory list is pruned here as well, because recordsFromDB is not read from
            // the table again.
            recordsFromDB = recordsFromDB.filter { it.id != request.id }
            // An empty success makes observers redraw; the rows still shown come from the pruned
            // recordsFromDB.
            _requestList.value = WResult.Success(RequestListBean())
        }
    }

    private suspend fun save(request: RequestUserBean) {
        // The write runs on the IO dispatcher, and the caller suspends until it completes.
        withContext(Dispatchers.IO) { dao?.insert(request) }
    }
}
