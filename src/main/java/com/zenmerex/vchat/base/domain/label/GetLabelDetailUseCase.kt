/*
 * Fetches one label's details by handing GetLabelDetailParams to the repository, WRepository by
 * default, and returning its LabelDetailBean unchanged.
 */
package com.zenmerex.vchat.base.domain.label

import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.data.GetLabelDetailParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

//获取标签详情
class GetLabelDetailUseCase(
    val repository: IRepository = WRepository
) : UseCase<GetLabelDetailParams, LabelDetailBean>() {
    /**
     * No transformation or error handling here; failures from getLabelDetail reach the caller
     * directly.
     */
    override suspend fun execute(params: GetLabelDetailParams): LabelDetailBean {
        return repository.getLabelDetail(params)
    }
}
