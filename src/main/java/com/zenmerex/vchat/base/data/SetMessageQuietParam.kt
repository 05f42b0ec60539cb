/*
 * Holds a mutable chat type, remote id and switch, which default to zero or empty.
 */
package com.zenmerex.vchat.base.data

data class SetMessageQuietParam(
    var chatType :Int = 0,
    var remoteid:String = "",
    var switch:Int = 0,
)
