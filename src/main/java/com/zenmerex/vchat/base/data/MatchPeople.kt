/*
 * Forwards params.gender to service.matchPeople and returns the service's result.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun matchPeople(params: MatchPeopleParams) = WRetrofitClient.service.matchPeople(params.gender)
