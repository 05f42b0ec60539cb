/*
 * Passes the string input straight to the repository's agreeRequest and returns its string result
 * unchanged; the repository defaults to WRepository.
 */
package com.zenmerex.vchat.base.domain.friend

import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class AgreeRequestUseCase(val repository: IRepository = WRepository): UseCase<String, String>(){
    override suspend fun execute(input: String): String {
        return repository.agreeRequest(input)
    }
}
