/*
 * Submits student papers by sending only the parameter's guid to the service.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun submitStudentPapers(params: SubmitPapersParams) =
    WRetrofitClient.service.submitStudentPapers(params.guid)
