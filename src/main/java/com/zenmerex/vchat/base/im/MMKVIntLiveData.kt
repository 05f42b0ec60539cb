/*
 * Mirrors an int key of the user's MMKV store in LiveData, starting from the stored value or 0,
 * and adds increment helpers. Every set or post writes through to storage.
 */
package com.zenmerex.vchat.base.im

import androidx.lifecycle.MutableLiveData

import com.zenmerex.vchat.base.MMKVUser

class MMKVIntLiveData(val mmkvKey: String) : MutableLiveData<Int>() {
    init {
        postValue(MMKVUser()?.getInt(mmkvKey, 0) ?: 0)
    }
    fun increase(){
        setValue((value ?: 0)+1)
    }
    /**
     * This reads the value already delivered, not posts still pending, so two quick calls starting
     * from 5 both post 6.
     */
    fun postIncrease(){
        postValue((value ?: 0)+1)
    }

    override fun postValue(value: Int) {
        super.postValue(value)
        MMKVUser()?.putInt(mmkvKey, value)
    }

    override fun setValue(value: Int) {
        super.setValue(value)
        MMKVUser()?.putInt(mmkvKey, value)
    }
}
