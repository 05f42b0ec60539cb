/*
 * Submits student papers by forwarding SubmitPapersParams to the repository and returning
 * EmptyData.
 */
package com.zenmerex.vchat.base.domain.student

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.SubmitPapersParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * repository defaults to WRepository, so no argument is needed; passing another IRepository
 * replaces it.
 */
class SubmitStudentPapersUseCase(val repository: IRepository = WRepository) : UseCase<SubmitPapersParams, EmptyData>() {
    override suspend fun execute(params: SubmitPapersParams): EmptyData {
        return repository.submitStudentPapers(params)
    }
}
