/*
 * Loads the recommended feed match, then decodes the poi JSON of its left and right feeds into
 * LocationBean objects on the IO dispatcher. This works the same way as the feed match list, but
 * on the single feedMatch. The bean is changed in place and returned.
 */
package com.zenmerex.vchat.base.domain.match

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchRecommendBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetRecommendFeedMatchUseCase(private val repository: IRepository) :
    UseCase<Unit, FeedMatchRecommendBean>() {
    override suspend fun execute(params: Unit): FeedMatchRecommendBean {
        val recommendFeedMatch = repository.getRecommendFeedMatch()
        // Parse each feed's poi JSON into its location bean
        withContext(Dispatchers.IO) {
            // When feedMatch is null, nothing is decoded and the bean is returned as the
            // repository gave it.
            recommendFeedMatch.feedMatch?.apply {
                // A null or empty poi is skipped, so the non-null assertions here only run after
                // leftFeed or rightFeed has already been checked.
                this.leftFeed?.poi?.apply { if (isNotEmpty()) recommendFeedMatch.feedMatch!!.leftFeed!!.locationBean = WowoKit.moshi.adapter(LocationBean::class.java).fromJson(this) }
                this.rightFeed?.poi?.apply { if (isNotEmpty()) recommendFeedMatch.feedMatch!!.rightFeed!!.locationBean = WowoKit.moshi.adapter(LocationBean::class.java).fromJson(this) }
            }
        }
        return recommendFeedMatch
    }
}
