/*
 * Forwards the string input to the repository's refuseRequest and returns its string reply, built
 * the same way as AgreeRequestUseCase.
 */
package com.zenmerex.vchat.base.domain.friend

import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class RefuseRequestUseCase(val repository: IRepository = WRepository): UseCase<String, String>(){
    override suspend fun execute(input: String): String {
        return repository.refuseRequest(input)
    }
}
