/*
 * Called once with the application. It turns on the player's event reporting first, then
 * initialises PlayerManager with a config whose storage directory is a folder in the app's private
 * files.
 */
package com.zenmerex.vchat.utils

import android.app.Application
import com.mm.player.PlayerManager
import com.mm.player.config.PlayerInitConfig
import com.mm.player.log.PlayerEventReporter
import java.io.File

/**
 * Starts the Cosmos player: its config cache lives under the app's files, and its pull and buffer
 * statistics are written.
 */
object VideoPlayerHelper {
    fun init(application: Application) {
        PlayerEventReporter.sdkEnabled = true
        val storage = File(application.filesDir, "cosmos_player").absolutePath
        PlayerManager.init(application, PlayerInitConfig.Builder("").storageConfig(storage).build())
    }
}
