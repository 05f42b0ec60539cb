/*
 * Sends a text log to the image spam-log upload use case, tagged with the feed scene, the key
 * "image" and an empty URL, with the log text as keywords.
 */
package com.zenmerex.vchat.recorder

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.ImageSpamLogParams
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.app.UCUploadImageSpamLog
import com.zenmerex.vchat.base.util.SCENE

internal suspend fun RecorderViewModel.reportImageSpamLog(log: String) {
    val uc: UseCase<ImageSpamLogParams, EmptyData> = UCUploadImageSpamLog()
    val params = ImageSpamLogParams(
        scene = SCENE.SCENE_FEED.value,
        key = "image",
        url = "",
        keywords = log
    )
    // Whatever executeNow returns is not used here.
    uc.executeNow(params)
}
