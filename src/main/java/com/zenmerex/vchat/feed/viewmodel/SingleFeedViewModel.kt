/*
 * Relays feed deletion and publish notifications to observers without loading any data: each
 * method only sets a value on its LiveData. Deletions are wrapped in WEvent, carrying either the
 * deleted feed's id or true, while publishing goes through MutableLiveDataEvent.
 */
package com.zenmerex.vchat.feed.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenmerex.vchat.base.bean.result.event.WEvent
import com.zenmerex.vchat.base.util.LiveDataEvent
import com.zenmerex.vchat.base.util.MutableLiveDataEvent

class SingleFeedViewModel(application: Application) : AndroidViewModel(application) {

    /** 删除动态成功的数据通知 */
    private val _deleteFeedSuccessLiveData = MutableLiveData<WEvent<String>>()
    val deleteFeedSuccessLiveData: LiveData<WEvent<String>> = _deleteFeedSuccessLiveData

    /** 删除个人动态 */
    private val _deleteUserFeedLiveData = MutableLiveData<WEvent<Boolean>>()
    val deleteUserFeedLiveData: LiveData<WEvent<Boolean>> = _deleteUserFeedLiveData

    /** 发布动态成功 */
    private val _publishFeedSuccessLiveData = MutableLiveDataEvent<Boolean>()
    val publishFeedSuccessLiveData: LiveDataEvent<Boolean> = _publishFeedSuccessLiveData

    /**
     * 删除动态成功
     * @param feedId: 动态ID
     */
    fun deleteFeedSuccess(feedId: String) {
        // The value is assigned directly, so, as with any LiveData value assignment, this must be
        // called on the main thread.
        _deleteFeedSuccessLiveData.value = WEvent(feedId)
    }


    /**
     * 删除个人动态
     */
    fun deleteUserFeedSuccess() {
        _deleteUserFeedLiveData.value = WEvent(true)
    }


    /** 发布动态成功 */
    fun publishFeedSuccess() {
        _publishFeedSuccessLiveData.setValue(true)
    }
}
