package com.zenmerex.vchat.utils

import android.app.Application
import com.mm.player.PlayerManager
import com.mm.player.config.PlayerInitConfig
import com.zenmerex.vchat.base.util.BaseDeviceUtils
import java.io.File

/**
 * 视频播放初始化: sets up the player with its log directory under filesDir and the app version.
 */
object VideoPlayerHelper {

    fun init(application: Application) {
        val config = PlayerInitConfig.Builder("")
            .storageConfig(File(application.filesDir, "player").absolutePath)
            .version(BaseDeviceUtils.getVersionName(), "")
            .build()
        PlayerManager.init(application, config)
    }
}
