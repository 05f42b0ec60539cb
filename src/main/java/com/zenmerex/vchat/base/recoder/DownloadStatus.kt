/*
 * Integer codes for an effect's download state; WEffectV2 starts at 0, which is INIT.
 */
package com.zenmerex.vchat.base.recoder

object DownloadStatus {
    const val INIT = 0
    const val SUCCESS = 1
    const val DOWNLOADING = 2
    const val FAILED = 3
}
