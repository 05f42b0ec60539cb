/*
 * Carries a friend-request status that defaults to 1 when not given.
 */
package com.zenmerex.vchat.base.bean.network

data class ApplyFriendBean (val status:Int = 1)
