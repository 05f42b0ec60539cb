/*
 * Loads the mood list from the profile repository with no input and returns the MomentMoodListBean
 * exactly as the repository gives it.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.bean.network.MomentMoodListBean
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.profile.IProfileRepository

class MomentMoodListUseCase(private val repository: IProfileRepository) :
    UseCase<Unit, MomentMoodListBean>() {
    override suspend fun execute(input: Unit): MomentMoodListBean {
        return repository.getMoodList()
    }
}
