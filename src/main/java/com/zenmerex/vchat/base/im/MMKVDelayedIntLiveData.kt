/*
 * Mirrors an int key of the user's MMKV store in LiveData. postValue is debounced by one second,
 * so a burst of posts publishes and stores only its last value. setValue publishes and stores at
 * once.
 */
package com.zenmerex.vchat.base.im

import androidx.lifecycle.MutableLiveData

import com.zenmerex.vchat.base.MMKVUser

import ui.mainthread.MainThreadPoster

class MMKVDelayedIntLiveData(val mmkvKey: String) : MutableLiveData<Int>() {
    /**
     * This per-instance tag limits the cancellation in postValue to this object's pending posts.
     */
    val TAG = hashCode()
    init {
        postValue(MMKVUser()?.getInt(mmkvKey, 0) ?: 0)
    }

    override fun postValue(value: Int) {
        // drop any pending update for this tag before scheduling a new one
        MainThreadPoster.removeCallbacksWithTag(TAG)
        // Posting 1, 2 and 3 within a second leaves only 3, published and saved 1000 ms after the
        // last call. The initial read in init also goes through this delay.
        MainThreadPoster.postDelayedWithTag(TAG,object : Runnable{
            override fun run() {
                // The qualified super call reaches MutableLiveData directly; calling postValue
                // here would schedule another delayed post instead.
                super@MMKVDelayedIntLiveData.postValue(value)
                MMKVUser()?.putInt(mmkvKey, value)
            }
        }, 1000L)
    }

    override fun setValue(value: Int) {
        super.setValue(value)
        MMKVUser()?.putInt(mmkvKey, value)
    }
}
