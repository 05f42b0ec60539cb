/*
 * Callback that receives a download's progress as one integer value.
 */
package com.zenmerex.vchat.base.image.okhttp

interface ImageDownloadProcess {

    fun onProcess(process:Int)

}
