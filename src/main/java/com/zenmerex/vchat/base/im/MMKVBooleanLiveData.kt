/*
 * Mirrors one boolean key of the user's MMKV store in LiveData. The constructor publishes the
 * stored value, which is false if the key is absent or if MMKVUser() yields null. Every set or
 * post writes the new value straight back to storage.
 */
package com.zenmerex.vchat.base.im

import androidx.lifecycle.MutableLiveData

import com.zenmerex.vchat.base.MMKVUser

class MMKVBooleanLiveData(val mmkvKey: String) : MutableLiveData<Boolean>() {
    init {
        postValue(MMKVUser()?.getBoolean(mmkvKey, false) ?: false)
    }

    override fun postValue(value: Boolean) {
        super.postValue(value)
        MMKVUser()?.putBoolean(mmkvKey, value)
    }

    override fun setValue(value: Boolean) {
        super.setValue(value)
        MMKVUser()?.putBoolean(mmkvKey, value)
    }
}
