/*
 * Publishes the view model's current filters as a one-shot WEvent on the filter LiveData.
 */
package com.zenmerex.vchat.recorder

import com.zenmerex.vchat.base.bean.result.event.WEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RecorderViewModel.showFilterPanel() {
    withContext(Dispatchers.IO) {
        var data = filters
        // Setting LiveData.value requires the main thread.
        withContext(Dispatchers.Main) {
            _filterLiveData.value = WEvent(data)
        }
    }

}
