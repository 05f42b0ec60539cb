/*
 * Sends an UploadContact value to the repository's uploadContact and hands back the EmptyData it
 * returns; this class adds no error handling, so repository failures pass straight through.
 */
package com.zenmerex.vchat.base.domain.friend

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.UploadContact
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class UploadContactUseCase(val repository: IRepository = WRepository) : UseCase<UploadContact, EmptyData>() {
    override suspend fun execute(input: UploadContact): EmptyData {
        return repository.uploadContact(input)
    }
}
