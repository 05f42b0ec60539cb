/*
 * Holds gid, gName and guid as mutable vars, so they can change after construction.
 */
package com.zenmerex.vchat.base.data

data class EditGroupParam(
    var gid: String = "",
    var gName: String = "",
    var guid: String = "",
)
