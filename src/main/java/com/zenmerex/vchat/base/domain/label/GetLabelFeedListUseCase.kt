/*
 * Loads a label's feed list from the repository, then fills in each item's location before
 * returning it. Each item's poi JSON string is parsed into a LocationBean with the shared WowoKit
 * Moshi instance. The parsing runs on the IO dispatcher, and execute only returns once every item
 * has been processed.
 */
package com.zenmerex.vchat.base.domain.label

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.label.LabelFeedListBean
import com.zenmerex.vchat.base.data.GetLabelFeedListParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//获取标签动态流
class GetLabelFeedListUseCase(
    val repository: IRepository = WRepository
) : UseCase<GetLabelFeedListParams, LabelFeedListBean>() {
    override suspend fun execute(params: GetLabelFeedListParams): LabelFeedListBean {
        // apply hands back the repository's own bean, so the parsed locations are written into the
        // object the caller receives.
        return repository.getLabelFeedList(params).apply {
            //解析每条动态的位置信息
            withContext(Dispatchers.IO) {
                // Items with an empty poi are skipped and keep their current locationBean.
                list.forEach { item ->
                    if (item.poi.isNotEmpty()) {
                        // A new adapter is looked up for each item that has a poi.
                        item.locationBean = WowoKit.moshi.adapter(LocationBean::class.java)
                            .fromJson(item.poi)
                    }
                }
            }
        }
    }
}
