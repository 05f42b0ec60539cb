/*
 * Forwards ReportStarParams to the repository's reportStar and returns its EmptyData.
 */
package com.zenmerex.vchat.base.domain.star

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.ReportStarParams
import com.zenmerex.vchat.base.domain.UseCase

class ReportStarUseCase(private val repository: IRepository) : UseCase<ReportStarParams, EmptyData>() {
    /**
     * Nothing is checked or caught here; the repository does the work.
     */
    override suspend fun execute(param: ReportStarParams): EmptyData {
        return repository.reportStar(param)
    }
}
