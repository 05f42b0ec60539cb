/*
 * Describes one extra input action by its icon resource, label and action id.
 */
package com.zenmerex.vchat.chat.bean

data class InputActionMoreInfo(
    var resId:Int,
    var name:String,
    var actionId:String
) {
}
