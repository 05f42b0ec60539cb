/*
 * Fetches a list of labels by forwarding GetLabelListParams to the repository, WRepository by
 * default, and returning the LabelBeanList as received.
 */
package com.zenmerex.vchat.base.domain.label

import com.zenmerex.vchat.base.bean.network.label.LabelBeanList
import com.zenmerex.vchat.base.data.GetLabelListParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

//获取标签列表
class GetLabelListUseCase(
    val repository: IRepository = WRepository
) : UseCase<GetLabelListParams, LabelBeanList>() {
    /**
     * Any filtering or paging carried by params is applied by the repository, not here.
     */
    override suspend fun execute(params: GetLabelListParams): LabelBeanList {
        return repository.getLabelList(params)
    }
}
