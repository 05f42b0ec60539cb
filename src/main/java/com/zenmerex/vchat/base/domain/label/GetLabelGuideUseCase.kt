/*
 * Fetches the label guide list from the repository with no input, using WRepository unless another
 * IRepository is injected.
 */
package com.zenmerex.vchat.base.domain.label

import com.zenmerex.vchat.base.bean.network.label.LabelGuideListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

//获取标签引导列表
class GetLabelGuideUseCase(
    val repository: IRepository = WRepository
) : UseCase<Unit, LabelGuideListBean>() {
    /**
     * Result and any thrown error come straight from getLabelGuideList.
     */
    override suspend fun execute(params: Unit): LabelGuideListBean {
        return repository.getLabelGuideList()
    }
}
