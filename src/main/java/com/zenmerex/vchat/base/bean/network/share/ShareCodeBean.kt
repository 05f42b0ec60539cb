/*
 * Pairs an integer status, default zero, with a user, default a fresh UserInfoBean().
 */
package com.zenmerex.vchat.base.bean.network.share

import com.zenmerex.vchat.base.bean.UserInfoBean

data class ShareCodeBean(val status: Int=0, val user: UserInfoBean= UserInfoBean())
