/*
 * Reads hello sessions from HelloDBHelper and publishes them sorted by lastMsgTime, newest first.
 * Deletion goes through IMDBHelper and publishes nothing itself.
 */
package com.zenmerex.vchat.session.hello

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.im.HelloDBHelper
import com.zenmerex.vchat.base.im.IMDBHelper
import com.zenmerex.vchat.base.im.SessionData
import com.zenmerex.vchat.base.util.ext.launchX

/** The hello (non-friend) sessions of the "新消息" list, newest first. */
class HelloSessionViewModel : ViewModel() {
    private val _sessionListResult = MutableLiveData<List<SessionData>>()
    val sessionListResult: LiveData<List<SessionData>> = _sessionListResult

    fun loadHelloSession() {
        viewModelScope.launchX {
            // sortedByDescending is stable, so sessions with equal lastMsgTime keep the order the
            // store returned.
            _sessionListResult.value = HelloDBHelper.findAllHelloSessionList("").sortedByDescending { it.lastMsgTime }
        }
    }

    /** The store reports the removal, and the list is read again on that event. */
    fun deleteSession(session: SessionData, includeMessages: Boolean) {
        viewModelScope.launchX {
            // includeMessages is passed unchanged to IMDBHelper.deleteSession, and the session
            // list is not republished here.
            IMDBHelper.deleteSession(session.chatType, session.chatWith, includeMessages)
        }
    }
}
