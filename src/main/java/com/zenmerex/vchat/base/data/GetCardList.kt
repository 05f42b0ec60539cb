/*
 * Suspends while requesting the card list, passing each CardListParams field (lat, lng, gender,
 * score) as a named service argument.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * 卡片列表
 */
suspend fun getCardList(params: CardListParams): CardData {
    return WRetrofitClient.service.getCardList(
        lat = params.lat, lng = params.lng, gender = params.gender, score = params.score
    )
}
