/*
 * Contract for a task that performs a suspending block upload.
 */
package com.zenmerex.vchat.base.util.blockupload

interface IBlockUploadTask {
    suspend fun doUpload(): BlockUploadResult
}
