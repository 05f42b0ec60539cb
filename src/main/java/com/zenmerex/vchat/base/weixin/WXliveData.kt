/*
 * A single app-wide LiveData through which WResult string messages are posted and observed.
 */
package com.zenmerex.vchat.base.weixin

import androidx.lifecycle.MutableLiveData
import com.zenmerex.vchat.base.bean.result.WResult

object WXliveData {

    val wxmessage = MutableLiveData<WResult<String>>()

}
