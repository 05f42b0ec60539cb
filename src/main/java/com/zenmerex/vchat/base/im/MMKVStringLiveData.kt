/*
 * Mirrors one string key of the user's MMKV store in LiveData, defaulting to an empty string.
 * Every set or post is written back to storage.
 */
package com.zenmerex.vchat.base.im

import androidx.lifecycle.MutableLiveData

import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.isOnMainThread

class MMKVStringLiveData(val mmkvKey: String) : MutableLiveData<String>() {
    init {
        // Calling setValue on the main thread makes the stored text readable right after
        // construction; other threads have to post it.
        if (isOnMainThread()) {
            setValue(MMKVUser()?.getString(mmkvKey, "") ?: "")
        } else {
            postValue(MMKVUser()?.getString(mmkvKey, "") ?: "")
        }
    }

    override fun postValue(value: String) {
        super.postValue(value)
        MMKVUser()?.putString(mmkvKey, value)
    }

    override fun setValue(value: String) {
        super.setValue(value)
        MMKVUser()?.putString(mmkvKey, value)
    }
}
