/*
 * Fetches the emoji list by forwarding a FeedListParam to IProfileRepository.getEmojiList. It
 * reuses the same parameter type that the feed list takes and returns the result unchanged.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.bean.network.EmojiListBean
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.profile.FeedListParam
import com.zenmerex.vchat.base.domain.profile.IProfileRepository

class EmojiListUseCase(private val repository: IProfileRepository) : UseCase<FeedListParam, EmojiListBean>() {
    override suspend fun execute(param: FeedListParam): EmojiListBean {
        return repository.getEmojiList(param)
    }

}
