/*
 * Holds a search keyword, which is an empty string when none is given.
 */
package com.zenmerex.vchat.base.data

data class SearchUserParam(
    val keyword:String = ""
)
