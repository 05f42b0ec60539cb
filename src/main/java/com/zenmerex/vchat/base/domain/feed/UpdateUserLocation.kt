/*
 * Passes a pair of doubles unchanged to the profile repository's updateUserLocation and returns
 * its EmptyData, with no checks or thread switching here.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.profile.IProfileRepository

class UpdateUserLocation(private val repository: IProfileRepository) : UseCase<Pair<Double,Double>, EmptyData>() {
    override suspend fun execute(param: Pair<Double, Double>): EmptyData {
        return repository.updateUserLocation(param)
    }
}
