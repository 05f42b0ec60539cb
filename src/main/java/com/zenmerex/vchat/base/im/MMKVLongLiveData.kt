/*
 * Mirrors a long key of the user's MMKV store in LiveData, defaulting to 0 when the key is absent
 * or MMKVUser() yields null. It offers increment helpers, and every set or post writes through to
 * storage.
 */
package com.zenmerex.vchat.base.im

import androidx.lifecycle.MutableLiveData

import com.zenmerex.vchat.base.MMKVUser

class MMKVLongLiveData(val mmkvKey: String) : MutableLiveData<Long>() {
    init {
        postValue(MMKVUser()?.getLong(mmkvKey, 0L) ?: 0L)
    }
    /**
     * This must run on the main thread, as setValue does. A null current value counts as 0, so the
     * first increase stores 1.
     */
    fun increase(){
        setValue((value ?: 0L)+1)
    }
    fun postIncrease(){
        postValue((value ?: 0L)+1)
    }

    override fun postValue(value: Long) {
        super.postValue(value)
        MMKVUser()?.putLong(mmkvKey, value)
    }

    override fun setValue(value: Long) {
        super.setValue(value)
        MMKVUser()?.putLong(mmkvKey, value)
    }
}
